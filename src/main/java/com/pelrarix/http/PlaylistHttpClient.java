/*
 * Fetches playlist data with a GET and passes the raw response text to a listener. getJsonForType
 * builds the URL for request type 9 and asks UriRequestParameters for that type's query
 * parameters. Success and failure both reach callBack, tagged with 9, and a missing body arrives
 * as null.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class PlaylistHttpClient extends BaseHttpClient {

	/**
	 * Must be set before the response arrives, since both handler methods call it directly.
	 */
	public HttpReqResCallBack callBack;
	
	public PlaylistHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for Playlist Response
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {
		// The static context is not set here, because HttpClient.get does not read it.
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(9, requestFields);
		HttpClient.get(requestUrl, UriRequestParameters.getRequestParamsForType(9, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 9);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 9);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 9);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 9);
						}
					}
				}, 9);
	}
}
