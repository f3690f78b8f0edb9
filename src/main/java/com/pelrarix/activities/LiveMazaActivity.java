package com.pelrarix.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.adapter.LiveMazaTabsAdapter;
import com.pelrarix.application.AppController;
import com.pelrarix.fragment.LiveMazaFragment;
import com.pelrarix.fragment.MatchInfoFragment;
import com.pelrarix.fragment.ScoreCardFragment;

public class LiveMazaActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView ivBackArrow;
	private TextView tvActionBarTitle;
	private TabLayout tabLayout;
	private ImageView ivHome;
	private ImageView ivShare;
	private Bundle bundle;
	private String name = "";

	/**
	 * @param bundle : will be used to save the state of activity.
	 * it is used to initialize the design of activity.
	 */
	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.layout_live_maza);
		// Must run before initializeUi, which reads name for the title, and before initializeTabs,
		// which passes the same bundle to each tab.
		getDataFromIntent();
		initializeUi();
		initializeListeners();
		initializeTabs();
	}



	/**
	 * getDataFromIntent method is used to get values which are passed
	 * from previous activity.
	 */
	private void getDataFromIntent()
	{
		bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// Name may be null when the extra is missing, which leaves the title blank.
			name = bundle.getString(getString(R.string.name));
		}
	}




	/**
	 * initializeUi method is used to bind the design layout views
	 * with their correspond Java objects.
	 */
	private void initializeUi()
	{
		ivBackArrow = findViewById(R.id.ivBackArrow);
		tvActionBarTitle = findViewById(R.id.tvActionBarTitle);
		tabLayout = findViewById(R.id.tabLayout);
		ivShare = findViewById(R.id.ivShare);
		// The home icon uses the ivMenu id, which is why onClick matches R.id.ivMenu for it.
		ivHome = findViewById(R.id.ivMenu);
		tvActionBarTitle.setText(name);
	}




	/**
	 * initializeListeners method is used to initialize click listeners to perform
	 * click events on certain UI elements.
	 */
	private void initializeListeners()
	{
		ivBackArrow.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivHome.setOnClickListener(this);
	}




	/**
	 * InitializeTabs method is used to set tabs on Tab layout of current layout.
	 */
	private void initializeTabs()
	{
		// Shares the title view through the app-wide controller so other components can change it,
		// until the screen is destroyed.
		AppController.getInstance().setTvActionBarTitle(tvActionBarTitle);
		LiveMazaTabsAdapter mAdapter = new LiveMazaTabsAdapter(this, getSupportFragmentManager(), tabLayout, R.id.detailsFragment);
		// Tab order sets the order shown: live, match info, then scorecard, each given the same
		// intent extras.
		mAdapter.addTab(tabLayout.newTab().setText(getResources().getString(R.string.live_maza)).setTag(getResources().getString(R.string.live_maza)), LiveMazaFragment.class, bundle);
		mAdapter.addTab(tabLayout.newTab().setText(getResources().getString(R.string.match_info)).setTag(getResources().getString(R.string.match_info)), MatchInfoFragment.class, bundle);
		mAdapter.addTab(tabLayout.newTab().setText(getResources().getString(R.string.score_card)).setTag(getResources().getString(R.string.score_card)), ScoreCardFragment.class, bundle);
	}



	/**
	 * The controller lets go of this screen's title view, so the screen can be freed.
	 */
	@Override
	protected void onDestroy()
	{
		if (AppController.getInstance().getTvActionBarTitle() == tvActionBarTitle)
			AppController.getInstance().setTvActionBarTitle(null);
		super.onDestroy();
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
}
