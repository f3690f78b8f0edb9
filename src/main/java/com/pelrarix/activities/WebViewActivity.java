/*
 * Shows one web address inside the app. onCreate reads the link extra and sets an empty toolbar
 * title. When a network is available, it loads the link into the WebView, whose client ties the
 * progress bar to each page load.
 */
package com.pelrarix.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pelrarix.R;
import com.pelrarix.utils.NetworkDetection;

/**
 * Screen that loads the address passed under R.string.link (a news item or a video) in a WebView.
 */
public class WebViewActivity extends BaseActivity
{
	private WebView webView;
	private NetworkDetection networkDetection;
	/**
	 * Stays empty when the intent has no extras; with extras but no link entry, getString gives
	 * null.
	 */
	private String link = "";

	@Override
	protected void onCreate(@Nullable Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.layout_web_view);
		getDataFromIntent();
		initializeUi();
		loadLink();
	}

	private void getDataFromIntent()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
			link = bundle.getString(getString(R.string.link));
	}

	private void initializeUi()
	{
		initializeToolbar("");
		webView = findViewById(R.id.webView);
		networkDetection = new NetworkDetection();
	}

	/**
	 * Loads the link inside this screen; the progress bar shows while a page loads.
	 */
	private void loadLink()
	{
		if (networkDetection.isWifiAvailable(this) || networkDetection.isMobileNetworkAvailable(this))
		{
			webView.getSettings().setJavaScriptEnabled(true);
			// With a WebViewClient set, links the page follows also load in this WebView. Each
			// page start replaces the dialog through showProgressBar, so redirects do not stack
			// dialogs.
			webView.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon)
				{
					showProgressBar();
				}

				@Override
				public void onPageFinished(WebView view, String url)
				{
					closeProgressbar();
				}
			});
			webView.loadUrl(link);
		} else
			Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
	}
}
