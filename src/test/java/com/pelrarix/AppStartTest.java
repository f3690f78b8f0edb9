/*
 * Checks the app's start as a user sees it, from the manifest's launch intent to the dashboard's
 * home screen. The test finds the launcher activity through the package manager rather than naming
 * it, and runs it until it asks to start another activity. It then confirms a sign-in token was
 * stored and moves on to the dashboard that the launcher asked for. Once the home pager has a
 * page, the test reads the screen's texts and renders the decor view to a PNG file.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelrarix.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the manifest's launcher signs in against the stand-in server
 * and opens the dashboard, whose home screen shows the recent matches. Prints what the screen
 * shows and writes it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherSignsInAndDashboardShowsRecentMatches() throws Exception {
        // Called before any activity is built, so the launcher's sign-in has a server to reach.
        TestApp.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelrarix");
        assertNotNull("the manifest names a launcher", launch);
        // Loads the launcher class named by the intent's component; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // peekNextStartedActivity leaves the intent queued, so TestApp.next can still take it
        // below.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(TestApp.token(splash).length() > 0);

        DashboardActivity dashboard = TestApp.next(splash, DashboardActivity.class);
        ViewPager pager = dashboard.findViewById(R.id.pager);
        // An adapter with at least one laid-out child means the home screen has handled the recent
        // matches; checking the adapter alone would pass before any page exists.
        idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        View screen = dashboard.getWindow().getDecorView();
        String texts = TestApp.texts(screen);
        System.out.println("---- the screen shows ----\n" + texts + "--------------------------");
        // One page for each recent match that the server's data yields for the home pager.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(texts, texts.contains("ENG vs IND"));

        // In NATIVE graphics mode, draw renders real pixels into this ARGB_8888 bitmap sized to
        // the laid-out window.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory; FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen picture: " + png.getAbsolutePath());
    }
}
