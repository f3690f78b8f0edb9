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
import com.pelrarix.adapter.PlaylistAdapter;
import com.pelrarix.http.VideoDetailsHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.interfaces.PlaylistCallBack;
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
 * Screen listing the videos of one playlist, a page at a time; the adapter asks for the next page
 * through scrollPosition, and a tap opens the video's link in WebViewActivity.
 */
public class PlaylistActivity extends BaseActivity implements HttpReqResCallBack, PlaylistCallBack, PlaylistAdapter.ItemClickListener
{
	private RecyclerView rvPlaylist;
	private TextView tvError;
	private NetworkDetection networkDetection;
	private PlaylistAdapter playlistAdapter;
	private String playlistId = "";
	private String name = "";
	/**
	 * Token of the page to ask for next; null on the last page and while a page is being asked for.
	 */
	private String nextPageToken = null;
	/**
	 * The three lists run in step: index i of each belongs to the same video, in reply order. The
	 * maps are keyed by video id. Every page is appended, and nothing is ever cleared.
	 */
	private LinkedList<String> listOfTitle = new LinkedList<>();
	private LinkedList<String> listOfUrls = new LinkedList<>();
	private LinkedList<String> listOfVideoIds = new LinkedList<>();
	private LinkedHashMap<String, String> mapOfVideoIdAndDuration = new LinkedHashMap<>();
	private LinkedHashMap<String, String> mapOfVideoIdAndPublishedDate = new LinkedHashMap<>();

	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		// The domestic layout holds the same toolbar, list and error views.
		setContentView(R.layout.layout_domestic_activity);
		// The intent is read first, since initializeUi puts the name on the toolbar and the
		// request sends the playlist id.
		getDataFromIntent();
		initializeUi();
		serviceCallForVideos(null);
	}

	private void getDataFromIntent()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			playlistId = bundle.getString(getString(R.string.key));
			name = bundle.getString(getString(R.string.name));
		}
	}

	private void initializeUi()
	{
		rvPlaylist = findViewById(R.id.rvDomestic);
		tvError = findViewById(R.id.tvError);
		networkDetection = new NetworkDetection();
		initializeToolbar(name);
	}

	/**
	 * Asks for one page of the playlist's videos; a null page token asks for the first page.
	 */
	private void serviceCallForVideos(String pageToken)
	{
		if (networkDetection.isWifiAvailable(this) || networkDetection.isMobileNetworkAvailable(this))
		{
			showProgressBar();
			String accessToken = PreferenceConnector.readString(this, getString(R.string.access_token), "");
			Map<String, String> params = new HashMap<>();
			params.put("access_token", accessToken);
			params.put("playlist_id", playlistId);
			params.put("page_token", pageToken);
			VideoDetailsHttpClient videoDetailsHttpClient = new VideoDetailsHttpClient(this);
			videoDetailsHttpClient.callBack = this;
			videoDetailsHttpClient.getJsonForType(params);
		} else
			Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Called by the adapter near the end of the list: asks for the next page while one remains.
	 * The token is cleared when asked, so the same page is not asked for twice.
	 */
	@Override
	public void scrollPosition(int pos)
	{
		if (nextPageToken != null)
		{
			String pageToken = nextPageToken;
			nextPageToken = null;
			serviceCallForVideos(pageToken);
		}
	}

	@Override
	public void jsonResponseReceived(String response, int statusCode, int requestCode)
	{
		// 10 marks the reply to serviceCallForVideos; replies with other codes are ignored.
		if (requestCode == 10)
		{
			if (response != null && statusCode == 200)
			{
				try
				{
					JSONObject jsonObject = new JSONObject(response);
					// The token is absent (or empty) on the last page.
					String pageToken = jsonObject.optString("nextPageToken");
					nextPageToken = pageToken.isEmpty() ? null : pageToken;
					// A missing field anywhere below throws JSONException, which skips
					// initializeAdapter for this page.
					JSONArray items = jsonObject.getJSONArray("items");
					for (int i = 0; i < items.length(); i++)
					{
						JSONObject item = items.getJSONObject(i);
						JSONObject snippet = item.getJSONObject("snippet");
						String videoId = snippet.getJSONObject("resourceId").getString("videoId");
						listOfVideoIds.add(videoId);
						listOfTitle.add(snippet.getString("title"));
						listOfUrls.add(snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url"));
						// "PT4M13S" is kept as "4M13S", the form the adapter shows as "4 : 13".
						mapOfVideoIdAndDuration.put(videoId, item.getJSONObject("contentDetails").getString("duration").replace("PT", ""));
						// Keyed by id, so a video listed twice appears twice in the lists but
						// keeps one duration and date, the last ones read.
						mapOfVideoIdAndPublishedDate.put(videoId, snippet.getString("publishedAt"));
					}
					initializeAdapter();
				} catch (JSONException e)
				{
					// A reply without items, such as an error reply, shows the status error.
					e.printStackTrace();
					Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
				}
			} else
			{
				// A failed reply leaves nextPageToken null, so scrolling asks for no further
				// pages.
				Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
			}
			// An empty list, from the first page failing, shows the error view.
			if (listOfTitle.isEmpty())
			{
				rvPlaylist.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
			}
			// Closed for every reply with this code, whether it succeeded or not.
			closeProgressbar();
		}
	}

	/**
	 * Sets the adapter on the first page; later pages were appended to the same lists, so the
	 * adapter is only told that they changed.
	 */
	private void initializeAdapter()
	{
		if (playlistAdapter == null)
		{
			rvPlaylist.setVisibility(View.VISIBLE);
			tvError.setVisibility(View.GONE);
			playlistAdapter = new PlaylistAdapter(this, listOfTitle, listOfUrls, mapOfVideoIdAndDuration, mapOfVideoIdAndPublishedDate, listOfVideoIds);
			playlistAdapter.setClickListener(this);
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
			rvPlaylist.setLayoutManager(mLayoutManager);
			rvPlaylist.setItemAnimator(new DefaultItemAnimator());
			rvPlaylist.setAdapter(playlistAdapter);
		} else
			playlistAdapter.notifyDataSetChanged();
	}

	/**
	 * Opens the tapped video's watch page in WebViewActivity.
	 */
	@Override
	public void onClick(View v, int pos)
	{
		Intent webViewIntent = new Intent(this, WebViewActivity.class);
		// pos is used as an index into listOfVideoIds, which is filled in the same order as the
		// titles given to the adapter.
		webViewIntent.putExtra(getString(R.string.link), "https://www.youtube.com/watch?v=" + listOfVideoIds.get(pos));
		startActivity(webViewIntent);
	}
}
