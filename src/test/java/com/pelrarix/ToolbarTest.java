/*
 * Tests the toolbar of the News and Videos screens: share opens a chooser around a SEND intent,
 * the menu icon goes to the dashboard on a cleared task, and the back arrow finishes the screen.
 * It only starts the server and never signs in, since none of these actions wait for a reply.
 */
package com.pelrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelrarix.activities.DashboardActivity;
import com.pelrarix.activities.NewsActivity;
import com.pelrarix.activities.VideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Every screen's toolbar shares the app, goes home to the dashboard and goes back. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    @Test
    public void toolbarSharesGoesHomeAndBack() throws Exception {
        TestApp.server();
        for (Class<? extends Activity> screen : Arrays.asList(NewsActivity.class, VideosActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();

            activity.findViewById(R.id.ivShare).performClick();
            // getNextStartedActivity removes the intent it returns, so the menu click below is
            // read on its own.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the actual SEND intent in EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).isEmpty());

            activity.findViewById(R.id.ivMenu).performClick();
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
            int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            // Masks the flags so that other flags may be set too, but both NEW_TASK and CLEAR_TASK
            // must be present.
            assertEquals(cleared, home.getFlags() & cleared);

            activity.findViewById(R.id.ivBackArrow).performClick();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
