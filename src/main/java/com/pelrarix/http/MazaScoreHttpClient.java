/*
 * Fetches MazaScore data with a GET and passes the raw response text to a listener. getJsonForType
 * builds the URL for request type 5 and asks UriRequestParameters for matching query parameters.
 * Both success and failure reach callBack, tagged with 5, and a missing body arrives as null.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class MazaScoreHttpClient extends BaseHttpClient {

	/**
	 * Listener for both outcomes. It must be set before the request completes, or the handler
	 * throws a NullPointerException.
	 */
	public HttpReqResCallBack callBack;
	
	public MazaScoreHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for MazaScore Response
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {

		// Stored on HttpClient's shared static context, which post uses when it sends.
		HttpClient.context = context;
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(5, requestFields);
		HttpClient.get(requestUrl, UriRequestParameters.getRequestParamsForType(5, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 5);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 5);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 5);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 5);
						}
					}
				}, 5);
	}
}
