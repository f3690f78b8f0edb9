/*
 * Fetches match details with a GET and passes the raw response text to a listener. getJsonForType
 * builds the URL for request type 2 and asks UriRequestParameters for that type's query
 * parameters. Success and failure both reach callBack, tagged with 2, so a shared listener can
 * tell this response from others.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class MatchDetailsHttpClient extends BaseHttpClient {

	/**
	 * Must be assigned before the response arrives, since both handler methods call it without a
	 * null check.
	 */
	public HttpReqResCallBack callBack;
	
	public MatchDetailsHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for MatchDetails
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {

		// Written to HttpClient's shared static field, which only post reads.
		HttpClient.context = context;
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(2, requestFields);
		HttpClient.get(requestUrl, UriRequestParameters.getRequestParamsForType(2, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 2);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 2);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 2);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 2);
						}
					}
				}, 2);
	}
}
