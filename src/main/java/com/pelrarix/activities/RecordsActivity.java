package com.pelrarix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.adapter.RecordsAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Screen listing the player keys of the player_keys array; a tap opens that player's stats.
 */
public class RecordsActivity extends BaseActivity implements RecordsAdapter.ItemClickListener
{
	private RecyclerView rvRecords;
	private TextView tvError;
	private List<String> listOfAllPlayers;

	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		// The domestic layout holds the same toolbar, list and error views.
		setContentView(R.layout.layout_domestic_activity);
		initializeUi();
		// No request is made. The list comes from resources and is shown at once, so the error
		// view is never left showing.
		initializeAdapter();
	}

	private void initializeUi()
	{
		rvRecords = findViewById(R.id.rvDomestic);
		tvError = findViewById(R.id.tvError);
		initializeToolbar(getString(R.string.records));
		// Arrays.asList gives a fixed-size list backed by the array, so adding or removing entries
		// throws UnsupportedOperationException. Row order is the resource array's order.
		listOfAllPlayers = Arrays.asList(getResources().getStringArray(R.array.player_keys));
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
		// pos indexes listOfAllPlayers, the same list the adapter was built from.
		playerStatsIntent.putExtra(getString(R.string.player_name), listOfAllPlayers.get(pos));
		startActivity(playerStatsIntent);
	}
}
