/*
 * Loads the playlists in one request and lists them. serviceCallForPlaylists sends the stored
 * access token through PlaylistHttpClient. jsonResponseReceived parses each entry of the reply's
 * items array into four parallel collections, and initializeAdapter hands them to VideosAdapter.
 * The two lists hold ids and titles by position, while the two maps hold item counts and thumbnail
 * addresses by playlist id. A tap reads the id and title at the tapped position and passes them to
 * PlaylistActivity under the key and name extras it reads.
 */
package com.pelrarix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.adapter.VideosAdapter;
import com.pelrarix.http.PlaylistHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.NetworkDetection;
import com.pelrarix.utils.PreferenceConnector;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing the video playlists; a tap opens the playlist's videos in PlaylistActivity.
 */
public class VideosActivity extends BaseActivity implements HttpReqResCallBack, VideosAdapter.ItemClickListener
{
	private RecyclerView rvVideos;
	private TextView tvError;
	private NetworkDetection networkDetection;
	/**
	 * Keyed by playlist id; a duplicate id keeps the first entry's place and the last entry's
	 * value, while the two lists below keep both entries.
	 */
	private LinkedHashMap<String, Integer> mapOfPlaylistIdAndTotalVideosCount;
	private LinkedHashMap<String, String> mapOfPlaylistIdAndImageUrls;
	/**
	 * Titles indexed like listOfPlaylistId, so position i in both lists is the same playlist.
	 */
	private LinkedList<String> listOfPlaylistCategories;
	private LinkedList<String> listOfPlaylistId;

	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		// The domestic layout holds the same toolbar, list and error views.
		setContentView(R.layout.layout_domestic_activity);
		initializeUi();
		serviceCallForPlaylists();
	}

	private void initializeUi()
	{
		rvVideos = findViewById(R.id.rvDomestic);
		tvError = findViewById(R.id.tvError);
		networkDetection = new NetworkDetection();
		initializeToolbar(getString(R.string.videos));
	}

	private void serviceCallForPlaylists()
	{
		if (networkDetection.isWifiAvailable(this) || networkDetection.isMobileNetworkAvailable(this))
		{
			showProgressBar();
			String accessToken = PreferenceConnector.readString(this, getString(R.string.access_token), "");
			Map<String, String> params = new HashMap<>();
			params.put("access_token", accessToken);
			PlaylistHttpClient playlistHttpClient = new PlaylistHttpClient(this);
			playlistHttpClient.callBack = this;
			playlistHttpClient.getJsonForType(params);
		} else
			Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void jsonResponseReceived(String response, int statusCode, int requestCode)
	{
		// Only replies tagged with request code 9 are handled.
		if (requestCode == 9)
		{
			if (response != null && statusCode == 200)
			{
				try
				{
					JSONObject jsonObject = new JSONObject(response);
					// All four collections are replaced on each reply, so entries from an earlier
					// reply are not carried over.
					mapOfPlaylistIdAndTotalVideosCount = new LinkedHashMap<>();
					mapOfPlaylistIdAndImageUrls = new LinkedHashMap<>();
					listOfPlaylistCategories = new LinkedList<>();
					listOfPlaylistId = new LinkedList<>();
					JSONArray items = jsonObject.getJSONArray("items");
					for (int i = 0; i < items.length(); i++)
					{
						JSONObject playlist = items.getJSONObject(i);
						JSONObject snippet = playlist.getJSONObject("snippet");
						String playlistId = playlist.getString("id");
						listOfPlaylistId.add(playlistId);
						listOfPlaylistCategories.add(snippet.getString("title"));
						// getInt and getString throw JSONException when a field is absent, so one
						// incomplete item drops the whole reply into the error branch and no
						// adapter is set.
						mapOfPlaylistIdAndTotalVideosCount.put(playlistId, playlist.getJSONObject("contentDetails").getInt("itemCount"));
						mapOfPlaylistIdAndImageUrls.put(playlistId, snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url"));
					}
					initializeAdapter();
				} catch (JSONException e)
				{
					// A reply without items, such as an error reply, shows the error view.
					e.printStackTrace();
					rvVideos.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
				}
			} else
			{
				rvVideos.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
			}
			closeProgressbar();
		}
	}

	private void initializeAdapter()
	{
		rvVideos.setVisibility(View.VISIBLE);
		tvError.setVisibility(View.GONE);
		VideosAdapter mAdapter = new VideosAdapter(this, mapOfPlaylistIdAndTotalVideosCount, mapOfPlaylistIdAndImageUrls, listOfPlaylistCategories, listOfPlaylistId);
		mAdapter.setClickListener(this);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvVideos.setLayoutManager(mLayoutManager);
		rvVideos.setItemAnimator(new DefaultItemAnimator());
		rvVideos.setAdapter(mAdapter);
	}

	/**
	 * Opens the tapped playlist, passing its id and title.
	 */
	@Override
	public void onClick(View v, int pos)
	{
		Intent playlistIntent = new Intent(this, PlaylistActivity.class);
		// The id and title are read at the same position because the two lists were filled
		// together in the reply loop.
		playlistIntent.putExtra(getString(R.string.key), listOfPlaylistId.get(pos));
		playlistIntent.putExtra(getString(R.string.name), listOfPlaylistCategories.get(pos));
		startActivity(playlistIntent);
	}
}
