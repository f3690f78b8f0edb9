/*
 * Fetches video details with a GET and passes the raw response text to a listener. getJsonForType
 * builds the URL for request type 10 and asks UriRequestParameters for that type's query
 * parameters. Success and failure both reach callBack, tagged with 10, so a shared listener can
 * tell this response apart from others.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UriRequestParameters;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class VideoDetailsHttpClient extends BaseHttpClient {

	/**
	 * Listener for both outcomes. It must be assigned before the response arrives, since neither
	 * handler method checks for null.
	 */
	public HttpReqResCallBack callBack;
	
	public VideoDetailsHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for VideoDetailsHttpClient
	 * 
	 * @param requestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> requestFields) {
		// The static context is not set here, because HttpClient.get does not read it.
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(10, requestFields);
		HttpClient.get(requestUrl, UriRequestParameters.getRequestParamsForType(10, requestFields),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 10);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 10);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (responseBody != null) {
							callBack.jsonResponseReceived(new String(responseBody), statusCode, 10);
						} else {
							callBack.jsonResponseReceived(null, statusCode, 10);
						}
					}
				}, 10);
	}
}
