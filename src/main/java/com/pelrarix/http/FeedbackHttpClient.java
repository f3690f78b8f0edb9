/*
 * Sends user feedback with a POST and passes the raw response text to a listener. The URL is built
 * for request type 11, and HttpClient.post copies six fields (Feedback_Id, Device_Id, Name, Email,
 * Description, Rating) from the map into form parameters. Success and failure both reach callBack,
 * tagged with 11.
 */
package com.pelrarix.http;

import android.content.Context;

import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.UrlBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public class FeedbackHttpClient extends BaseHttpClient {
	/**
	 * Must be set before the response arrives, because both handler methods call it directly.
	 */
	public HttpReqResCallBack callBack;
	
	public FeedbackHttpClient(Context context){
		this.context = context;
	}
	
	/**
	 * Get Json for FeedbackRequest
	 * 
	 * @param httpRequestFields
	 *            as HashMap<String, String>
	 */
	public void getJsonForType(Map<String, String> httpRequestFields) {

		// HttpClient.post hands this shared context to the library when it sends.
		HttpClient.context = context;
		final String requestUrl = UrlBuilder.formatRequestURLByRequestType(11, httpRequestFields);
		// Because type 11 produces form parameters in post, the given content type does not shape
		// this request.
		HttpClient.post(requestUrl, httpRequestFields, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					callBack.jsonResponseReceived(new String(responseBody), statusCode, 11);
				} else {
					callBack.jsonResponseReceived(null, statusCode, 11);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (responseBody != null) {
					callBack.jsonResponseReceived(new String(responseBody), statusCode, 11);
				} else {
					callBack.jsonResponseReceived(null, statusCode, 11);
				}
			}
		}, "application/json", 11);
	}
}
