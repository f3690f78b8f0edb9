/*
 * Fetches schedule data with a GET and passes the raw response text to a listener. getJsonForType
 * builds the URL for request type 7 and asks UriRequestParameters for that type's query
 * parameters. Both success and failure reach callBack, tagged with 7, and a missing body arrives
 * as null rather than as empty text.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class ScheduleHttpClient extends BaseHttpClient {

	/**
	 * Must be set before the response comes back, because both handler methods call it with no
	 * null check.
	 */
	public HttpReqResCallBack callBack;
	
	public ScheduleHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for ScheduleHttpClient
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {

		// Stored on HttpClient's shared static context, which only post reads.
		HttpClient.context = context;
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(
				7, requestFields);
		HttpClient.get(
				requestUrl,
				UriRequestParameters.getRequestParamsForType(
						7, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody),
									statusCode, 7);
						} else {
							callBack.jsonResponseReceived(null, statusCode,
									7);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody),
									statusCode, 7);
						} else {
							callBack.jsonResponseReceived(null, statusCode,
									7);
						}
					}
				}, 7);
	}
}
