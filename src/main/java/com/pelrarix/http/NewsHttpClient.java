/*
 * Fetches news with a GET and passes the raw response text to a listener. getJsonForType builds
 * the URL for request type 4 and asks UriRequestParameters for that type's query parameters.
 * Success and failure both reach callBack, tagged with 4, and a missing body arrives as null.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class NewsHttpClient extends BaseHttpClient {

	/**
	 * Must be set before the response arrives, because both handler methods call it with no null
	 * check.
	 */
	public HttpReqResCallBack callBack;
	
	public NewsHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for News Response
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {

		// Written to HttpClient's shared static field, which post reads when it sends.
		HttpClient.context = context;
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(4, requestFields);
		HttpClient.get(requestUrl, UriRequestParameters.getRequestParamsForType(4, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 4);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 4);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 4);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 4);
						}
					}
				}, 4);
	}
}
