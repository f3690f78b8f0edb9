/*
 * Filters one recent-matches request down to matches that have not started.
 * serviceCallForRecentMatches sends the stored access token with card_type summary_card.
 * jsonResponseReceived keeps each card whose status matches R.string.not_started and hands them to
 * UpcomingMatchesAdapter. A failed request or a false status hides the list and shows the error
 * view, and the progress bar opened for the request is closed once the reply is handled.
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
import com.pelrarix.adapter.UpcomingMatchesAdapter;
import com.pelrarix.http.RecentMatchesHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.recentMatches.Card;
import com.pelrarix.pojos.recentMatches.RecentMatchesResponse;
import com.pelrarix.utils.NetworkDetection;
import com.pelrarix.utils.PreferenceConnector;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen listing the recent-matches cards whose status is not started.
 */
public class UpcomingMatchesActivity extends BaseActivity implements HttpReqResCallBack
{
	private RecyclerView rvUpcomingMatches;
	private TextView tvError;
	private NetworkDetection networkDetection;
	/**
	 * Cards kept from the latest reply; rebuilt on each reply, so repeated replies do not add to
	 * earlier ones.
	 */
	private List<Card> listOfSelectedCards;

	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		// The domestic layout holds the same toolbar, list and error views.
		setContentView(R.layout.layout_domestic_activity);
		initializeUi();
		serviceCallForRecentMatches();
	}

	private void initializeUi()
	{
		rvUpcomingMatches = findViewById(R.id.rvDomestic);
		tvError = findViewById(R.id.tvError);
		networkDetection = new NetworkDetection();
		initializeToolbar(getString(R.string.upcoming_matches));
	}

	private void serviceCallForRecentMatches()
	{
		if (networkDetection.isWifiAvailable(this) || networkDetection.isMobileNetworkAvailable(this))
		{
			showProgressBar();
			String accessToken = PreferenceConnector.readString(this, getString(R.string.access_token), "");
			Map<String, String> params = new HashMap<>();
			params.put("access_token", accessToken);
			params.put("card_type", "summary_card");
			RecentMatchesHttpClient recentMatchesHttpClient = new RecentMatchesHttpClient(this);
			recentMatchesHttpClient.callBack = this;
			recentMatchesHttpClient.getJsonForType(params);
		} else
			Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void jsonResponseReceived(String response, int statusCode, int requestCode)
	{
		// Only replies tagged with request code 1 are handled; others are left alone, progress bar
		// included.
		if (requestCode == 1)
		{
			listOfSelectedCards = new ArrayList<>();
			if (response != null && statusCode == 200)
			{
				RecentMatchesResponse recentMatchesResponse = new Gson().fromJson(response, RecentMatchesResponse.class);
				if (recentMatchesResponse != null && recentMatchesResponse.getStatus())
				{
					List<Card> listOfCards = recentMatchesResponse.getData().getCards();
					// Keeps only the cards whose match has not started yet.
					for (int i = 0; i < listOfCards.size(); i++)
					{
						// Calling equalsIgnoreCase on the resource string makes a null card status
						// a non-match instead of an exception, and ignores case. Three cards, one
						// whose status equals the not_started text in another case and two with
						// other statuses, keep only the first.
						if (getString(R.string.not_started).equalsIgnoreCase(listOfCards.get(i).getStatus()))
							listOfSelectedCards.add(listOfCards.get(i));
					}
					// This runs even when no card was kept, so an empty list is shown with the
					// error view hidden rather than the error text.
					initializeAdapter();
				} else
				{
					rvUpcomingMatches.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
				}
			} else
			{
				rvUpcomingMatches.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
			}
			closeProgressbar();
		}
	}

	private void initializeAdapter()
	{
		rvUpcomingMatches.setVisibility(View.VISIBLE);
		tvError.setVisibility(View.GONE);
		UpcomingMatchesAdapter mAdapter = new UpcomingMatchesAdapter(this, listOfSelectedCards);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvUpcomingMatches.setLayoutManager(mLayoutManager);
		rvUpcomingMatches.setItemAnimator(new DefaultItemAnimator());
		rvUpcomingMatches.setAdapter(mAdapter);
	}
}
