package com.pelrarix.interfaces;

/**
 * Callback for HTTP replies; the status code and request type let one listener tell apart the
 * replies to several different requests.
 */
public interface HttpReqResCallBack {
	/**
	 * @param httpResponse
	 *            Json String data
	 * @param statusCode
	 *            HTTP status of the reply
	 * @param requestType
	 *            the request type, to route the response
	 */
	public void jsonResponseReceived(String httpResponse, int statusCode, int requestType);
}
