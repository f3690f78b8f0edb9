package com.pelrarix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.adapter.RecordsAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Screen listing the player keys of the player_keys array; a tap opens that player's stats.
 */
public class RecordsActivity extends BaseActivity implements View.OnClickListener, RecordsAdapter.ItemClickListener
{
	private RecyclerView rvRecords;
	private ImageView ivBackArrow;
	private ImageView ivShare;
	private ImageView ivMenu;
	private TextView tvError;
	private List<String> listOfAllPlayers;

	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		// The domestic layout holds the same toolbar, list and error views.
		setContentView(R.layout.layout_domestic_activity);
		initializeUi();
		initializeListeners();
		initializeAdapter();
	}

	private void initializeUi()
	{
		rvRecords = findViewById(R.id.rvDomestic);
		tvError = findViewById(R.id.tvError);
		ivBackArrow = findViewById(R.id.ivBackArrow);
		ivShare = findViewById(R.id.ivShare);
		ivMenu = findViewById(R.id.ivMenu);
		TextView tvActionBarTitle = findViewById(R.id.tvActionBarTitle);
		tvActionBarTitle.setText(getString(R.string.records));
		listOfAllPlayers = Arrays.asList(getResources().getStringArray(R.array.player_keys));
	}

	private void initializeListeners()
	{
		ivBackArrow.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivMenu.setOnClickListener(this);
		ivMenu.setImageResource(R.drawable.ic_home_white);
	}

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

	private void initializeAdapter()
	{
		rvRecords.setVisibility(View.VISIBLE);
		tvError.setVisibility(View.GONE);
		RecordsAdapter mAdapter = new RecordsAdapter(this, listOfAllPlayers);
		mAdapter.setClickListener(this);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvRecords.setLayoutManager(mLayoutManager);
		rvRecords.setItemAnimator(new DefaultItemAnimator());
		rvRecords.setAdapter(mAdapter);
	}

	/**
	 * Opens the stats of the tapped player; PlayerStatsActivity sends the key as the player name.
	 */
	@Override
	public void onClick(View v, int pos)
	{
		Intent playerStatsIntent = new Intent(this, PlayerStatsActivity.class);
		playerStatsIntent.putExtra(getString(R.string.player_name), listOfAllPlayers.get(pos));
		startActivity(playerStatsIntent);
	}
}
