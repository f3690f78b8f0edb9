/*
 * Builds the month screen from one request: serviceCallForSchedule sends the stored access token
 * with the current month through ScheduleHttpClient, and the reply comes back through
 * jsonResponseReceived. A successful reply hands its days to a new ScheduleAdapter. A failed,
 * unparsed or empty reply hides the list and shows the error view instead. The progress bar opened
 * before the request is closed in the reply handler.
 */
package com.pelrarix.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.adapter.ScheduleAdapter;
import com.pelrarix.http.ScheduleHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.schedule.Day;
import com.pelrarix.pojos.schedule.ScheduleResponse;
import com.pelrarix.utils.NetworkDetection;
import com.pelrarix.utils.PreferenceConnector;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen showing the current month's schedule, one row per day with that day's matches.
 */
public class ScheduleActivity extends BaseActivity implements HttpReqResCallBack
{
	private RecyclerView rvSchedule;
	private TextView tvError;
	private NetworkDetection networkDetection;
	/**
	 * Days of the last successful reply; set only in jsonResponseReceived and read by
	 * initializeAdapter, which must run after it is set.
	 */
	private List<Day> listOfDays;

	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		// The domestic layout holds the same toolbar, list and error views.
		setContentView(R.layout.layout_domestic_activity);
		initializeUi();
		// Must follow initializeUi, since the request and its reply use networkDetection and the
		// views found there.
		serviceCallForSchedule();
	}

	private void initializeUi()
	{
		rvSchedule = findViewById(R.id.rvDomestic);
		tvError = findViewById(R.id.tvError);
		networkDetection = new NetworkDetection();
		initializeToolbar(getString(R.string.schedule));
	}

	/**
	 * Asks for the schedule of the current month, sent as "yyyy-MM".
	 */
	private void serviceCallForSchedule()
	{
		if (networkDetection.isWifiAvailable(this) || networkDetection.isMobileNetworkAvailable(this))
		{
			showProgressBar();
			String accessToken = PreferenceConnector.readString(this, getString(R.string.access_token), "");
			Map<String, String> params = new HashMap<>();
			params.put("access_token", accessToken);
			// Locale.US keeps the digits in plain ASCII whatever the device language, giving a
			// four-digit year, a dash and a two-digit month.
			params.put("date", new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
			ScheduleHttpClient scheduleHttpClient = new ScheduleHttpClient(this);
			scheduleHttpClient.callBack = this;
			scheduleHttpClient.getJsonForType(params);
		} else
			Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void jsonResponseReceived(String response, int statusCode, int requestCode)
	{
		// Replies tagged with any other request code are left alone, progress bar included.
		if (requestCode == 7)
		{
			if (response != null && statusCode == 200)
			{
				ScheduleResponse scheduleResponse = new Gson().fromJson(response, ScheduleResponse.class);
				// getStatus returns a Boolean, so it is checked for null before being unboxed; a
				// null result from Gson, a missing status or a false one all take the error
				// branch.
				if (scheduleResponse != null && scheduleResponse.getStatus() != null && scheduleResponse.getStatus())
				{
					listOfDays = scheduleResponse.getData().getDays();
					// initializeAdapter makes the list visible, so the empty check below has to
					// come after it to leave the error view showing.
					initializeAdapter();
					// A month without matches shows the error view's no-data text.
					if (listOfDays.isEmpty())
					{
						rvSchedule.setVisibility(View.GONE);
						tvError.setVisibility(View.VISIBLE);
					}
				} else
				{
					rvSchedule.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
				}
			} else
			{
				rvSchedule.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
			}
			closeProgressbar();
		}
	}

	private void initializeAdapter()
	{
		rvSchedule.setVisibility(View.VISIBLE);
		tvError.setVisibility(View.GONE);
		ScheduleAdapter mAdapter = new ScheduleAdapter(this, listOfDays);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvSchedule.setLayoutManager(mLayoutManager);
		rvSchedule.setItemAnimator(new DefaultItemAnimator());
		rvSchedule.setAdapter(mAdapter);
	}
}
