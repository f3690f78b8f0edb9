package com.pelrarix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a Wi-Fi or a mobile data network is connected.
 */
public class NetworkDetection {

    /**
     * MARK :- Below method will return true if a Wi-Fi network is connected.
     */
    public boolean isWifiAvailable(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * MARK :- Below method will return true if a mobile data network is connected.
     */
    public boolean isMobileNetworkAvailable(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Checks only the given network type; true means that type is connected, and says nothing
     * about the others.
     */
    private boolean isConnected(Context context, int networkType) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networkType);
        // getNetworkInfo gives null for a type the device lacks, so null counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
