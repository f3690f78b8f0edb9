/*
 * Fetches recent matches with a GET and passes the raw response text to a listener. getJsonForType
 * builds the URL for request type 1 and asks UriRequestParameters for that type's query
 * parameters. Success and failure both reach callBack, tagged with 1, so one listener can sort
 * responses from several clients.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class RecentMatchesHttpClient extends BaseHttpClient {

	/**
	 * Listener for both outcomes. It must be assigned before the response arrives, or the handler
	 * throws a NullPointerException.
	 */
	public HttpReqResCallBack callBack;
	
	public RecentMatchesHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for Recent Matches Request
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {
		
		// Written to HttpClient's shared static field, which post reads when it sends.
		HttpClient.context = context;
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(1, requestFields);
		HttpClient.get(requestUrl, UriRequestParameters.getRequestParamsForType(1, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 1);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 1);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 1);
						}
					}
				}, 1);
	}
}
