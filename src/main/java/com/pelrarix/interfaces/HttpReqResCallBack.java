package com.pelrarix.interfaces;

/**
 * Callback for HTTP replies; the response type and code let one listener route several different
 * requests.
 */
public interface HttpReqResCallBack {
	/**
	 * @param httpResponse
	 *            Json String data
	 * @param requestType
	 *            constant int id to differentiate response
	 * @param code
	 *            internal int id per request to redirect response
	 */
	public void jsonResponseReceived(String httpResponse, int requestType, int code);
}
