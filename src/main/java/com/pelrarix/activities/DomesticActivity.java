package com.pelrarix.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.adapter.DomesticAdapter;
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

public class DomesticActivity extends BaseActivity implements View.OnClickListener, HttpReqResCallBack
{
	private RecyclerView rvDomestic;
	private ImageView ivBackArrow;
	private ImageView ivShare;
	private ImageView ivMenu;
	private TextView tvError;
	private NetworkDetection networkDetection;
	private List<Card> listOfSelectedCards;

	/**
	 * @param bundle : will be used to save the state of activity and
	 * setContentView will initialize the layout of activity.
	 */
	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.layout_domestic_activity);
		initializeUi();
		initializeListeners();
		serviceCallForRecentMatches();
	}




	/**
	 * InitializeUi is used to bind the layout views with their corresponding
	 * java objects.
	 */
	private void initializeUi()
	{
		rvDomestic = findViewById(R.id.rvDomestic);
		tvError = findViewById(R.id.tvError);
		ivBackArrow = findViewById(R.id.ivBackArrow);
		ivShare = findViewById(R.id.ivShare);
		ivMenu = findViewById(R.id.ivMenu);
		TextView tvActionBarTitle = findViewById(R.id.tvActionBarTitle);
		networkDetection = new NetworkDetection();
		tvActionBarTitle.setText(getString(R.string.domestic_matches));
	}




	/**
	 * initializeListeners method is used to initialize click listeners
	 * to perform click Events for certain UI elements.
	 */
	private void initializeListeners()
	{
		ivBackArrow.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivMenu.setOnClickListener(this);
	}



	/**
	 * Implementation of click listener if any one of the view of current layout
	 * performs any click event then this callBack will be trigger.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.ivBackArrow:
				onBackPressed();
				break;

			case R.id.ivShare:
				goToShareApp();
				break;

			case R.id.ivMenu:
				goToDashboard();
				break;

			default:
				break;
		}
	}




	/**
	 * serviceCallForRecentMatches method is used to initialize
	 * recent match HttpClient and makes service call.
	 */
	private void serviceCallForRecentMatches()
	{
		// The request is made only when either Wi-Fi or mobile data is reported as available;
		// otherwise only a toast appears and the progress bar is never shown.
		if (networkDetection.isWifiAvailable(this) || networkDetection.isMobileNetworkAvailable(this))
		{
			showProgressBar();
			// An empty token is sent when none has been stored.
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




	/**
	 * @param response    : is json response received from server.
	 * @param statusCode  -> is code tell the status of server. 200 means service is success otherwise service is not reachable.
	 * @param requestCode -> is identifier of service call. As one class can make multiple http calls and response
	 *                    will be come inside same callback so it is valueable to indentify status of which http call
	 *                    will be come.
	 *                    jsonResponseReceived -> is method inherited from HttpReqResCallBack implemented to perform
	 *                    callBack event with json response when service call complete.
	 */
	@Override
	public void jsonResponseReceived(String response, int statusCode, int requestCode)
	{
		if (requestCode == 1)
		{
			// Recreated on every response so repeated calls do not pile up earlier results.
			listOfSelectedCards = new ArrayList<>();
			if (response != null && statusCode == 200)
			{
				RecentMatchesResponse recentMatchesResponse = new Gson().fromJson(response, RecentMatchesResponse.class);
				if (recentMatchesResponse != null)
				{
					if (recentMatchesResponse.getStatus())
					{
						List<Card> listOfCards = recentMatchesResponse.getData().getCards();
						// Keeps only cards flagged as domestic; if none match, the adapter is
						// still set with an empty list and the error text stays hidden.
						for (int i = 0; i < listOfCards.size(); i++)
						{
							boolean isDomestic = listOfCards.get(i).isDomestic();
							if (isDomestic)
								listOfSelectedCards.add(listOfCards.get(i));
						}
						initializeAdapter();
					} else
					{
						// A false status, unparsable null body, failed request or null response
						// all show the same error view.
						rvDomestic.setVisibility(View.GONE);
						tvError.setVisibility(View.VISIBLE);
					}
				} else
				{
					rvDomestic.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
				}

			} else
			{
				rvDomestic.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
			}
			// Runs on every branch for this request, including failures, so the progress bar
			// always closes.
			closeProgressbar();
		}
	}




	/**
	 * Initializing recycler view adapter to bind the
	 * filtered collection of matched.
	 */
	private void initializeAdapter()
	{
		rvDomestic.setVisibility(View.VISIBLE);
		tvError.setVisibility(View.GONE);
		DomesticAdapter mAdapter = new DomesticAdapter(this, listOfSelectedCards);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvDomestic.setLayoutManager(mLayoutManager);
		rvDomestic.setItemAnimator(new DefaultItemAnimator());
		rvDomestic.setAdapter(mAdapter);
	}
}
