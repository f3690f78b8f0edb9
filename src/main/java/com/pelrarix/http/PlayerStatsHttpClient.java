/*
 * Fetches player statistics with a GET and passes the raw response text to a listener.
 * getJsonForType builds the URL for request type 8 and asks UriRequestParameters for that type's
 * query parameters. Both success and failure reach callBack, tagged with 8, so a shared listener
 * can tell which request answered.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class PlayerStatsHttpClient extends BaseHttpClient {

	/**
	 * Listener for both outcomes. It has no null check, so it must be assigned before the response
	 * comes back.
	 */
	public HttpReqResCallBack callBack;
	
	public PlayerStatsHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for PlayerStats requests
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {

		// Stored on HttpClient's shared static field, which only post reads.
		HttpClient.context = context;
		final String urlRequest = UrlBuilder.formatRequestURLByRequestType(8, requestFields);
		HttpClient.get(urlRequest, UriRequestParameters.getRequestParamsForType(8, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 8);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 8);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 8);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 8);
						}
					}
				}, 8);
	}
}
