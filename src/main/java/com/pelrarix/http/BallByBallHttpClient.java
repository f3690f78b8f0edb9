/*
 * Fetches ball-by-ball data with a GET and passes the raw response text to a listener.
 * getJsonForType builds the URL for request type 3 and asks UriRequestParameters for that type's
 * query parameters. Both success and failure end in callBack, tagged with 3, so one listener can
 * sort responses from several clients.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class BallByBallHttpClient extends BaseHttpClient {

	/**
	 * Must be set before getJsonForType's response comes back, since both handler methods call it
	 * without a null check.
	 */
	public HttpReqResCallBack callBack;
	
	public BallByBallHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for Ball By Ball Response
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {

		// Stored on HttpClient's shared static field, which post reads when it sends a request.
		HttpClient.context = context;
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(3, requestFields);
		HttpClient.get(requestUrl, UriRequestParameters.getRequestParamsForType(3, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 3);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 3);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 3);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 3);
						}
					}
				}, 3);
	}
}
