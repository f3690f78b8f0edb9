/*
 * Fetches domestic match details with a GET and passes the raw response text to a listener. The
 * URL built for request type 6 carries the whole request, because no query parameters are passed.
 * Both success and failure reach callBack, tagged with 6.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class DomesticMatchDetailsHttpClient extends BaseHttpClient {

	/**
	 * Listener for both outcomes. It has no null check, so it must be assigned before the response
	 * arrives.
	 */
	public HttpReqResCallBack callBack;
	
	public DomesticMatchDetailsHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for Domestic Match Details Request
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {

		// Written to HttpClient's shared static field, which post uses when it sends.
		HttpClient.context = context;
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(6, requestFields);
		// Null params mean only the URL from UrlBuilder reaches the server.
		HttpClient.get(requestUrl, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					callBack.jsonResponseReceived(new String(responseBody), statusCode, 6);
				} else {
					callBack.jsonResponseReceived(null, statusCode, 6);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failure bodies are forwarded too, so the listener gets any error text along with
				// the status code.
				if (responseBody != null) {
					callBack.jsonResponseReceived(new String(responseBody), statusCode, 6);
				} else {
					callBack.jsonResponseReceived(null, statusCode, 6);
				}
			}
		}, 6);
	}
}
