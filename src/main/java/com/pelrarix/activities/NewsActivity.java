/*
 * Fetches and lists news items. On creation it checks for a mobile or Wi-Fi connection, sends the
 * stored access token through NewsHttpClient, and gets the reply back in jsonResponseReceived.
 * That method parses the reply with Gson into NewsResponse and hands the news list to a
 * NewsAdapter on the RecyclerView. The same listOfNews field backs both the adapter and the
 * row-click handler, so a tapped position maps to the item whose link opens in WebViewActivity.
 */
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
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.adapter.NewsAdapter;
import com.pelrarix.http.NewsHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.news.News;
import com.pelrarix.pojos.news.NewsResponse;
import com.pelrarix.utils.NetworkDetection;
import com.pelrarix.utils.PreferenceConnector;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the toolbar click listener, the HTTP callback and the adapter's row listener; the two
 * onClick overloads are told apart by their parameters.
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener, HttpReqResCallBack, NewsAdapter.ItemClickListener {

    private ImageView ivBackArrow, ivShare, ivMenu;
    private TextView tvActionBarTitle, tvError;
    private RecyclerView rvNews;

    private NetworkDetection networkDetection;
    /**
     * Null until a successful reply fills it; rows, and so row clicks, exist only after that.
     */
    private List<News> listOfNews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.layout_news_activity);

        // initializeListeners needs the views found by initializeUi, and serviceCallForNews needs
        // the networkDetection created there.
        initializeUi();
        initializeListeners();
        serviceCallForNews();
    }

    private void initializeUi() {
        ivBackArrow = findViewById(R.id.ivBackArrow);
        ivShare = findViewById(R.id.ivShare);
        ivMenu = findViewById(R.id.ivMenu);

        tvActionBarTitle = findViewById(R.id.tvActionBarTitle);

        rvNews = findViewById(R.id.rvNews);

        tvError = findViewById(R.id.tvError);

        networkDetection = new NetworkDetection();

        tvActionBarTitle.setText(getString(R.string.news));
    }

    private void initializeListeners() {
        ivBackArrow.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivMenu.setOnClickListener(this);

        ivMenu.setImageResource(R.drawable.ic_home_white);
    }

    private void serviceCallForNews() {
        boolean isMobileNetwork = networkDetection.isMobileNetworkAvailable(this);
        boolean isWifiNetwork = networkDetection.isWifiAvailable(this);

        // With neither connection only a toast appears: no progress bar is opened and the list
        // stays empty.
        if (isMobileNetwork || isWifiNetwork) {
            showProgressBar();
            // A missing token reads as the empty default and is still sent.
            String accessToken = PreferenceConnector.readString(this, getString(R.string.access_token), "");

            Map<String, String> params = new HashMap<>();
            params.put("access_token", accessToken);

            NewsHttpClient newsHttpClient = new NewsHttpClient(this);
            newsHttpClient.callBack = this;
            newsHttpClient.getJsonForType(params);
        } else {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackArrow:
                onBackPressed();
                break;

            case R.id.ivShare:
                goToShareApp();
                break;

            case R.id.ivMenu:
                goToDashboard();
                break;
        }
    }

    @Override
    public void jsonResponseReceived(String result, int status, int requestType) {
        // Only request type 4 is handled; other types leave the progress bar alone.
        if (requestType == 4) {
            if (result != null && status == 200) {
                Gson gson = new Gson();
                NewsResponse newsResponse = gson.fromJson(result, NewsResponse.class);

                if (newsResponse != null) {
                    if (newsResponse.getStatus()) {
                        listOfNews = newsResponse.getData().getNews();
                        // A null or empty list sets no adapter and shows no message, so the
                        // RecyclerView stays blank.
                        if (listOfNews != null && listOfNews.size() != 0) {
                            initializeAdapter();
                        }
                    } else {
                        Toast.makeText(this, newsResponse.getStatusMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
            }
            // Runs after every outcome of a type-4 reply, so the bar opened in serviceCallForNews
            // closes.
            closeProgressbar();
        }
    }

    private void initializeAdapter() {
        NewsAdapter newsAdapter = new NewsAdapter(this, listOfNews);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvNews.setLayoutManager(layoutManager);
        rvNews.setItemAnimator(new DefaultItemAnimator());
        newsAdapter.setClickListener(NewsActivity.this);
        rvNews.setAdapter(newsAdapter);
    }

    @Override
    public void onClick(View view, int position) {
        // position comes from the adapter built over this same list, so it indexes the tapped
        // item.
        String newsURL = listOfNews.get(position).getLink();
        Intent webViewIntent = new Intent(NewsActivity.this, WebViewActivity.class);
        webViewIntent.putExtra(getString(R.string.link), newsURL);
        startActivity(webViewIntent);
    }
}
