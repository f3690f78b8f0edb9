/*
 * Checks that the launcher's two failures each end in a toast and no started activity. In the
 * first test the app's secret key is changed, so the sign-in is refused and no token is saved. In
 * the second test both network types are cleared, and the network error toast is expected instead.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleFor;
import static com.pelrarix.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.pelrarix.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher opens no dashboard when the keys are refused or there is no network. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void refusedKeysShowStatusErrorAndOpenNoDashboard() throws Exception {
        // Changes the secret key only while the body runs, so the sign-in below is refused.
        TestApp.withChangedData(data -> data.getAsJsonObject("app").addProperty("secret_key", "another-secret"), () -> {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Any toast ends the wait; the next line checks which one it is.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(splash.getString(R.string.status_error), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
            // A refused sign-in leaves the stored token empty.
            assertEquals("", TestApp.token(splash));
        });
    }

    @Test
    public void noNetworkShowsNetworkErrorAndOpensNoDashboard() throws Exception {
        TestApp.server();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the Wi-Fi and the mobile entries leaves the connectivity manager reporting
        // no network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fixed 500 ms of clock rather than a wait for a condition, so the check below also
        // covers that nothing starts during that time.
        idleFor(500);
        assertEquals(splash.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
