/*
 * Runs the app's start-up sign-in: onCreate sends the key resources and the device's ANDROID_ID
 * through AuthenticationHttpClient, and jsonResponseReceived reads the reply. On a true status the
 * access token is saved under R.string.access_token, where the other screens read it for their
 * requests. The dashboard then opens while this screen finishes. Without a network, or on any
 * failed reply, only a toast is shown.
 */
package com.pelrarix.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelrarix.R;
import com.pelrarix.http.AuthenticationHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.pojos.authentication.AuthResponse;
import com.pelrarix.utils.NetworkDetection;
import com.pelrarix.utils.PreferenceConnector;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher: authenticates the app (type 0), stores the access token every screen reads and opens
 * the dashboard.
 */
public class SplashActivity extends BaseActivity implements HttpReqResCallBack {

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        serviceCallForAuthentication();
    }

    @SuppressLint("HardwareIds")
    private void serviceCallForAuthentication() {
        NetworkDetection networkDetection = new NetworkDetection();
        if (networkDetection.isWifiAvailable(this) || networkDetection.isMobileNetworkAvailable(this)) {
            showProgressBar();
            Map<String, String> params = new HashMap<>();
            params.put("access_key", getString(R.string.access_key));
            params.put("secret_key", getString(R.string.secret_key));
            params.put("app_id", getString(R.string.app_id));
            // ANDROID_ID is read through Settings.Secure; the HardwareIds lint suppression on this
            // method covers this read.
            params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            AuthenticationHttpClient authenticationHttpClient = new AuthenticationHttpClient(this);
            authenticationHttpClient.callBack = this;
            authenticationHttpClient.getJsonForType(params);
        } else {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void jsonResponseReceived(String response, int statusCode, int requestType) {
        if (requestType == 0) {
            // The dialog is closed before the reply is examined, so it goes away on success and
            // failure alike.
            closeProgressbar();
            AuthResponse authResponse = null;
            if (response != null && statusCode == 200) {
                authResponse = new Gson().fromJson(response, AuthResponse.class);
            }
            // Boolean.TRUE.equals treats a null status the same as false without unboxing it.
            if (authResponse != null && Boolean.TRUE.equals(authResponse.getStatus())) {
                PreferenceConnector.writeString(this, getString(R.string.access_token),
                        authResponse.getAuth().getAccessToken());
                startActivity(new Intent(this, DashboardActivity.class));
                // finish removes the splash from the back stack once the dashboard has been
                // started, so back does not return to it.
                finish();
            } else {
                Toast.makeText(this, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
