package com.pelrarix.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Forms the address of each request type from the server address, which is the system property
 * pelrarix.server, read each time an address is formed.
 */
public class UrlBuilder {

	/**
	 * Used only when the pelrarix.server property is unset.
	 */
	private static final String DEFAULT_SERVER = "https://api.pelrarix.example";

	/**
	 * @param requestType
	 *            0 auth, 1 recent matches, 2 match details, 3 ball by ball, 4 news, 5 live odds,
	 *            6 domestic match details, 7 schedule, 8 player stats, 9 playlists, 10 videos of
	 *            a playlist, 11 feedback
	 * @param requestFields
	 *            the fields the caller put; only the ones named in the address are read here
	 * @return the address, or null for an unknown type
	 */
	public static String formatRequestURLByRequestType(int requestType, Map<String, String> requestFields) {
		// Read on each call, so setting the property changes every later address without a
		// restart.
		String server = System.getProperty("pelrarix.server", DEFAULT_SERVER);
		switch (requestType) {
		case 0:
			return server + "/auth/";
		case 1:
			return server + "/recent_matches/";
		case 2:
			// Each value is encoded on its own, so a slash in an id stays inside its segment.
			// Example: "a/b" becomes "a%2Fb".
			return server + "/match/" + encode(requestFields.get("match_id")) + "/";
		case 3:
			return server + "/match/" + encode(requestFields.get("match_id")) + "/balls/"
					+ encode(requestFields.get("over_id")) + "/";
		case 4:
			return server + "/news_aggregation/";
		case 5:
			return server + "/match/" + encode(requestFields.get("match_id")) + "/odds/";
		case 6:
			// Type 6 is sent without query parameters, so the token goes into the address.
			return server + "/domestic/match/" + encode(requestFields.get("match_id")) + "/?access_token="
					+ encode(requestFields.get("access_token"));
		case 7:
			return server + "/schedule/";
		case 8:
			// Both values are path segments. Example: a name "two words" becomes "two%20words".
			return server + "/player/" + encode(requestFields.get("playerName")) + "/league/"
					+ encode(requestFields.get("LEAGUE OR BOARD KEY")) + "/stats/";
		case 9:
			return server + "/videos/playlists/";
		case 10:
			return server + "/videos/playlists/" + encode(requestFields.get("playlist_id")) + "/items/";
		case 11:
			return server + "/feedback/";
		default:
			return null;
		}
	}

	/**
	 * Encodes one path or query value; a missing value becomes empty.
	 */
	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			// URLEncoder writes a space as "+", which a path reads literally, so it becomes "%20".
			// A literal plus is already "%2B" before this step, so it is not touched.
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not reached
			// in practice.
			return value;
		}
	}
}
