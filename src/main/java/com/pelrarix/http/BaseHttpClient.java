/*
 * Holds the package-private Context that each request client stores when it is constructed.
 */
package com.pelrarix.http;

import android.content.Context;

public class BaseHttpClient {
	Context context;
}
