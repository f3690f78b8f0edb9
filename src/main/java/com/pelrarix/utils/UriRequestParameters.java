package com.pelrarix.utils;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Query parameters of the GET request types. The posts (0, 11) build their form in HttpClient and
 * type 6 carries everything in its address, so those get null.
 */
public class UriRequestParameters {

	/**
	 * Type numbers follow UrlBuilder's list. A field the caller did not put is read as null.
	 */
	public static RequestParams getRequestParamsForType(int requestType, Map<String, String> requestFields) {
		RequestParams requestParams = new RequestParams();
		switch (requestType) {
		// Recent matches also send "card_type".
		case 1:
			requestParams.put("access_token", requestFields.get("access_token"));
			requestParams.put("card_type", requestFields.get("card_type"));
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 8:
		case 9:
			requestParams.put("access_token", requestFields.get("access_token"));
			break;
		// The schedule also sends "date".
		case 7:
			requestParams.put("access_token", requestFields.get("access_token"));
			requestParams.put("date", requestFields.get("date"));
			break;
		// Videos of a playlist also send "page_token".
		case 10:
			requestParams.put("access_token", requestFields.get("access_token"));
			requestParams.put("page_token", requestFields.get("page_token"));
			break;
		// Types 0, 6 and 11 land here together with unknown types.
		default:
			return null;
		}
		return requestParams;
	}
}
