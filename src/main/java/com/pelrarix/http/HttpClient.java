/*
 * Routes every request in the package through one shared static AsyncHttpClient. Callers set the
 * static context, then call get with prepared query parameters or post with a field map. post
 * picks form parameters for types 0 and 11 and an empty JSON body for any other type, and it
 * installs the socket factory from createSSLSocketFactory before sending. Settings made here, such
 * as the timeout, redirects and socket factory, stay on the shared client for all later requests.
 */
package com.pelrarix.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.Map;

import org.json.JSONObject;

public class HttpClient {

	/**
	 * Set by request clients before they call post, and read only by post. Every caller overwrites
	 * the same value.
	 */
	static Context context;
	/**
	 * HTTPClient
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Get Method
	 * 
	 * @param url
	 * @param params
	 * @param responseHandler
	 * @param requestType
	 *            -- Integer - Type of the information
	 *            e.g.:Authentication,ScoreboardContentDetail
	 */
	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler, int requestType) {
		Log.i("Get Info",url+params);
		// 120000 ms, which is two minutes, is applied to the shared client on every GET.
		client.setTimeout(120000);
		client.get(url, params, responseHandler);
	}

	/**
	 * Post Method
	 * 
	 * @param url
	 * @param params
	 * @param responseHandler
	 * @param contentType
	 * @param requestType
	 *            -- Integer - Type of the information
	 *            e.g.:Authentication,Feedback
	 */
	public static void post(String url, Map<String, String> params, AsyncHttpResponseHandler responseHandler, String contentType, int requestType) {
		Log.i("Get Info",url);
		client.setTimeout(120000);
		client.setEnableRedirects(true);

		// Never filled in, so for any type other than 0 and 11 the body sent is the text {}.
		JSONObject jsonObjRequest = new JSONObject();
		try {
			RequestParams requestParams = null;
			// For example, type 0 copies access_key, secret_key, app_id and device_id into form
			// parameters. Type 5 matches no case, so requestParams stays null and the JSON branch
			// runs.
			switch (requestType) {
			case 0:
				requestParams = new RequestParams();
				requestParams.put("access_key", params.get("access_key"));
				requestParams.put("secret_key", params.get("secret_key"));
				requestParams.put("app_id", params.get("app_id"));
				requestParams.put("device_id", params.get("device_id"));
				break;
			case 11:
				requestParams = new RequestParams();
				requestParams.put("Feedback_Id", params.get("Feedback_Id"));
				requestParams.put("Device_Id", params.get("Device_Id"));
				requestParams.put("Name", params.get("Name"));
				requestParams.put("Email", params.get("Email"));
				requestParams.put("Description", params.get("Description"));
				requestParams.put("Rating", params.get("Rating"));
				break;
			default:
				break;
			}

			StringEntity entity = null;

			if (requestParams == null) {
				try {
					try {
						// If building the entity throws, entity stays null and the post is still
						// made with no body.
						entity = new StringEntity(jsonObjRequest.toString());
					} catch (UnsupportedEncodingException e) {
						entity = null;
						e.printStackTrace();
					}
					// Replacing the factory affects every later request on the shared client,
					// including GETs.
					CustomSSLSocketFactory sslSocketFactory = createSSLSocketFactory();
					if (sslSocketFactory != null)
						client.setSSLSocketFactory(sslSocketFactory);
					// An empty contentType sends null, so the library picks the header. A null
					// contentType throws here, the catch below takes it, and nothing is sent.
					if (contentType.equalsIgnoreCase(""))
						client.post(context, url, entity, null, responseHandler);
					else
						client.post(context, url, entity, contentType, responseHandler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				CustomSSLSocketFactory sslSocketFactory = createSSLSocketFactory();
				if (sslSocketFactory != null)
					client.setSSLSocketFactory(sslSocketFactory);
				// Form parameters are posted the same way whatever contentType holds.
				if (contentType.equalsIgnoreCase(""))
					client.post(context, url, requestParams, responseHandler);
				else
					client.post(context, url, requestParams, responseHandler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Helper method to handle SSL
	 * 
	 * @return CustomSSLSocketFactory
	 */
	private static CustomSSLSocketFactory createSSLSocketFactory() {
		// Loads an empty keystore of the default type and wraps it in CustomSSLSocketFactory. It
		// returns null if any step throws, and post then keeps the client's current factory.
		CustomSSLSocketFactory sf = null;
		KeyStore trustStore;
		try {
			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			sf = new CustomSSLSocketFactory(trustStore);
		} catch (Exception e) {
			Log.d("exception", e.getMessage());
		}

		return sf;
	}
}
