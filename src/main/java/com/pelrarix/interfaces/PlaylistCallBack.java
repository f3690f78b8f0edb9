/*
 * Passes a single int position to whichever class implements scrollPosition.
 */
package com.pelrarix.interfaces;

public interface PlaylistCallBack {
	public void scrollPosition(int pos);
}
