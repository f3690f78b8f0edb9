/*
 * Fetches authentication data with a POST and passes the raw response text to a listener. The
 * caller sets callBack, then calls getJsonForType. The URL is built for request type 0, and
 * HttpClient.post turns four credential fields from the map into form parameters. Success and
 * failure both reach callBack, tagged with 0.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class AuthenticationHttpClient extends BaseHttpClient {
	/**
	 * Receives every outcome. It must be assigned before the response arrives, or the handler
	 * throws a NullPointerException.
	 */
	public HttpReqResCallBack callBack;
	
	public AuthenticationHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for AuthenticationRequest
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {

		// HttpClient.post hands this shared static context to the library, so the most recent
		// caller's context is the one used.
		HttpClient.context = context;
		final String requestUrlAuth = UrlBuilder.formatRequestURLByRequestType(0, requestFields);
		HttpClient.post(requestUrlAuth, requestFields, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// A null body is passed on as null rather than as empty text, so the listener must
				// check for null.
				if (responseBody != null) {
					callBack.jsonResponseReceived(new String(responseBody), statusCode, 0);
				} else {
					callBack.jsonResponseReceived(null, statusCode, 0);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (responseBody != null) {
					callBack.jsonResponseReceived(new String(responseBody), statusCode, 0);
				} else {
					callBack.jsonResponseReceived(null, statusCode, 0);
				}
			}
		}, "application/json", 0);
	}
}
