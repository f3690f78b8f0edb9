package com.pelrarix.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.adapter.DashBoardMenuAdapter;
import com.pelrarix.fragment.AboutLiveMazaFragment;
import com.pelrarix.fragment.AppFeedbackFragment;
import com.pelrarix.fragment.HomeFragment;
import com.pelrarix.fragment.WeAreSocialFragment;

import java.util.LinkedList;

public class DashboardActivity extends BaseActivity implements View.OnClickListener, DashBoardMenuAdapter.ItemClickListener
{
	private Toolbar toolbar;
	private ImageView ivMenu;
	private ImageView ivLogo;
	private ImageView ivShare;
	private RecyclerView rvMenu;
	private LinearLayout llMenuShare;
	private ImageView ivMenuShare;
	private TextView tvMenuShare;
	private TextView tvActionBarTitle;
	private Fragment fragment;
	private DrawerLayout drawer;
	private LinkedList<Integer> listOfMenuCollectionImages;
	private LinkedList<String> listOfMenuCollectionNames;

	/**
	 * @param bundle : will be used to save the state of activity.
	 * it is used to initialize the design of activity.
	 */
	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.layout_dashboard);
		initializeUi();
		initializeListeners();
		prepareCollections();
		initializeMenuAdapter();
		// Shows the home fragment on start; an empty title means the drawer is not toggled for
		// this initial call.
		onClick(null, 1, "");
	}





	/**
	 * InitializeUi method is used to bind the design layout views
	 * with their correspond Java objects.
	 */
	private void initializeUi()
	{
		//Initializing Toolbar and setting custom Toolbar in activity.
		toolbar = findViewById(R.id.action_toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		ivMenu = findViewById(R.id.ivMenu);
		ivShare = findViewById(R.id.ivShare);
		rvMenu = findViewById(R.id.rvMenu);
		ivLogo = findViewById(R.id.ivLogo);
		llMenuShare = findViewById(R.id.llMenuShare);
		ivMenuShare = findViewById(R.id.ivMenuShare);
		tvMenuShare = findViewById(R.id.tvMenuShare);
		tvActionBarTitle = findViewById(R.id.tvActionBarTitle);
		drawer = findViewById(R.id.drawer_layout);
		// Lists are created here, so prepareCollections must run after initializeUi.
		listOfMenuCollectionNames = new LinkedList<>();
		listOfMenuCollectionImages = new LinkedList<>();
	}



	/**
	 * Initializing click listeners for some specific UI
	 * elements to manage click callbacks.
	 */
	private void initializeListeners()
	{
		ivMenu.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		llMenuShare.setOnClickListener(this);
		ivMenuShare.setOnClickListener(this);
		tvMenuShare.setOnClickListener(this);
	}




	/**
	 * Preparing collection of images and titles to be bind onto
	 * Recyclerview in adapter.
	 */
	private void prepareCollections()
	{
		// Names and images must stay in the same order and equal in length, since the adapter
		// pairs them by index.
		listOfMenuCollectionNames.add(getString(R.string.home));
		listOfMenuCollectionNames.add(getString(R.string.about_live_maza));
		listOfMenuCollectionNames.add(getString(R.string.rate_the_app));
		listOfMenuCollectionNames.add(getString(R.string.app_feedback));
		listOfMenuCollectionImages.add(R.drawable.ic_menu_home);
		listOfMenuCollectionImages.add(R.drawable.ic_menu_about);
		listOfMenuCollectionImages.add(R.drawable.ic_menu_rate);
		listOfMenuCollectionImages.add(R.drawable.ic_menu_feedback);
	}




	/**
	 * Initializing of adapter for Menu to bind list of
	 * collections
	 */
	private void initializeMenuAdapter()
	{
		DashBoardMenuAdapter adapter = new DashBoardMenuAdapter(this, listOfMenuCollectionNames, listOfMenuCollectionImages);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvMenu.setLayoutManager(mLayoutManager);
		rvMenu.setItemAnimator(new DefaultItemAnimator());
		adapter.setClickListener(this);
		rvMenu.setAdapter(adapter);
	}




	/**
	 * Implementation of click listener if any one of the view of current layout
	 * performs any click event then this callBack will be trigger.
	 */
	@Override
	public void onClick(View view)
	{
		// The view must not be null here; a null view would throw. The initial selection goes
		// through the three-argument overload instead.
		switch (view.getId())
		{
			case R.id.ivMenu:
				if (drawer.isDrawerOpen(Gravity.START))
					drawer.closeDrawer(Gravity.START);
				else
					drawer.openDrawer(Gravity.START);
				break;

			case R.id.ivMenuShare:
				goToShareApp();
				break;
			case R.id.llMenuShare:
				goToShareApp();
				break;
			case R.id.tvMenuShare:
				goToShareApp();
				break;
			case R.id.ivShare:
				goToShareApp();
				break;

			default:
				break;
		}
	}


	/**
	 * Positions start at 1, so position 1 is Home; a change to the adapter's numbering must be
	 * matched here.
	 */
	@Override
	public void onClick(View view, int position, String menuTitle)
	{
		switch (position)
		{
			case 1:
				ivLogo.setVisibility(View.VISIBLE);
				tvActionBarTitle.setVisibility(View.GONE);
				fragment = new HomeFragment();
				break;

			case 2:
				ivLogo.setVisibility(View.GONE);
				tvActionBarTitle.setVisibility(View.VISIBLE);
				tvActionBarTitle.setText(getString(R.string.about_live_maza));
				fragment = new AboutLiveMazaFragment();
				break;

			// Rating does not set a fragment, so the previous fragment stays, with its header, and
			// is replaced again with itself below.
			case 3:
				rateApplication();
				break;

			case 4:
				ivLogo.setVisibility(View.GONE);
				tvActionBarTitle.setVisibility(View.VISIBLE);
				tvActionBarTitle.setText(getString(R.string.app_feedback));
				fragment = new AppFeedbackFragment();
				break;

			case 5:
				ivLogo.setVisibility(View.GONE);
				tvActionBarTitle.setVisibility(View.VISIBLE);
				tvActionBarTitle.setText(getString(R.string.we_are_social));
				fragment = new WeAreSocialFragment();
				break;

			default:
				break;
		}

		// Null only before any page has been chosen, such as when position 3 or an unknown
		// position is the first selection.
		if (fragment != null)
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.detailsFragment, fragment);
			// Allows the commit after state is saved, at the cost of the change being lost if the
			// activity is restored.
			ft.commitAllowingStateLoss();
		}

		// Toggles rather than closes, so a menu tap while the drawer is shut would open it.
		if (!menuTitle.isEmpty())
		{
			if (drawer.isDrawerOpen(Gravity.START))
				drawer.closeDrawer(Gravity.START);
			else
				drawer.openDrawer(Gravity.START);
		}
	}



	/**
	 * this will help you to open Application in Google Play Store so that
	 * user can rate the application.
	 * ActivityNotFoundException is used to catch exception in
	 * case if user have pressed Click to rate the application but
	 * google play store is not installed in the device.
	 */
	private void rateApplication()
	{
		// The market scheme opens the store app; if no app handles it, the catch shows an error
		// instead of crashing.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_LONG).show();
		}
	}
}
