/*
 * Drives the dashboard after sign-in: the home fragment, the toolbar, the drawer menu, the share
 * controls, the grid of screens, the match pager and the About and Rate rows. The dashboard helper
 * signs in, builds the activity, waits for the pager to fill and drains the intents the build
 * started, so each test sees only the intents its own clicks start. Robolectric draws no frames on
 * its own, so the drawer and pager only finish animating when settle advances the main looper
 * clock and draws the window. The gridEntry helper scrolls the grid so that the requested position
 * has a bound view holder.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrarix.activities.AppFeedbackActivity;
import com.pelrarix.activities.DashboardActivity;
import com.pelrarix.activities.DomesticActivity;
import com.pelrarix.activities.LiveMazaActivity;
import com.pelrarix.activities.NewsActivity;
import com.pelrarix.activities.RecordsActivity;
import com.pelrarix.activities.ScheduleActivity;
import com.pelrarix.activities.UpcomingMatchesActivity;
import com.pelrarix.activities.VideosActivity;
import com.pelrarix.fragment.AboutLiveMazaFragment;
import com.pelrarix.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The dashboard, its home grid and pager, the About page and Rate the app. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardShowsHomeToolbarDrawerMenuAndShares() throws Exception {
        DashboardActivity dashboard = dashboard();
        // The home fragment is the first content placed in the details container.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.detailsFragment) instanceof HomeFragment);
        // On the home screen the toolbar shows the logo and hides the title text; this layout has
        // no back arrow at all, so the lookup returns null.
        assertTrue(dashboard.findViewById(R.id.ivLogo).isShown());
        assertFalse(dashboard.findViewById(R.id.tvActionBarTitle).isShown());
        assertNull(dashboard.findViewById(R.id.ivBackArrow));
        openDrawer(dashboard);
        RecyclerView menu = dashboard.findViewById(R.id.rvMenu);
        // texts ends each text it finds with a newline, so four rows give four lines.
        assertEquals("Home\nAbout\nRate the App\nApp Feedback\n", TestApp.texts(menu));
        // Each of the four share controls, on the toolbar and in the menu, must start a chooser
        // that wraps an ACTION_SEND intent; getNextStartedActivity removes the intent it returns,
        // so each click is checked on its own.
        for (int id : new int[] {R.id.ivShare, R.id.llMenuShare, R.id.ivMenuShare, R.id.tvMenuShare}) {
            dashboard.findViewById(id).performClick();
            Intent chooser = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
        }
    }

    @Test
    public void homePagerPutsActiveMatchFirstAndTappedPageChoosesLiveMatch() throws Exception {
        // The active match is the last non-domestic card here, so the pager must move it to the front.
        TestApp.withChangedData(data -> data.addProperty("active_match", "pakeng_2026_odi_03"), () -> {
            // Built inside withChangedData, so the dashboard loads the data with the changed
            // active_match.
            DashboardActivity dashboard = dashboard();
            ViewPager pager = dashboard.findViewById(R.id.pager);
            ViewGroup dots = dashboard.findViewById(R.id.llDots);
            // Nine grid entries; the screens array in eachGridEntryOpensItsScreenAndPollsNothing
            // lists what each one opens.
            assertEquals(9, ((RecyclerView) dashboard.findViewById(R.id.rvCricketMenu)).getAdapter().getItemCount());
            assertEquals(3, pager.getAdapter().getCount());
            // One dot for each page.
            assertEquals(3, dots.getChildCount());
            // Page tags are page positions, so tag 0 is the first page, which now holds the active
            // PAK vs ENG match.
            assertEquals("PAK vs ENG\n", TestApp.texts(pager.findViewWithTag(0).findViewById(R.id.tvMatchFullName)));
            pager.setCurrentItem(2);
            // Without settle the page change would not finish, and the dots would still mark page
            // 0.
            settle(dashboard);
            assertTrue(dots.getChildAt(2).isSelected());
            assertFalse(dots.getChildAt(0).isSelected());
            // Tapping page 2 chooses its match, and grid entry 0 then opens the live screen for
            // that match; the three extras below are that page's key, status and name.
            pager.findViewWithTag(2).performClick();
            gridEntry(dashboard, 0).performClick();
            Intent live = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(LiveMazaActivity.class.getName(), live.getComponent().getClassName());
            assertEquals("indpak_2026_t20_01", live.getStringExtra(dashboard.getString(R.string.key)));
            assertEquals("notstarted", live.getStringExtra(dashboard.getString(R.string.match_status)));
            assertEquals("India vs Pakistan", live.getStringExtra(dashboard.getString(R.string.name)));
        });
    }

    @Test
    public void homePageWithUnreadableStartDateShowsNoTime() throws Exception {
        DashboardActivity dashboard = dashboard();
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.detailsFragment);
        // Feeds the fragment a reply directly as type 1 with status 200, bypassing the server,
        // with a start date the code cannot read.
        home.jsonResponseReceived(TestApp.matchesStartingAt("TBC", false), 200, 1);
        ViewPager pager = dashboard.findViewById(R.id.pager);
        idleUntil(() -> pager.findViewWithTag(0) != null);
        // The date and time are left out, leaving only the two spaces after "at".
        assertEquals("Match starts at  ",
                ((TextView) pager.findViewWithTag(0).findViewById(R.id.tvMatchDateTime)).getText().toString());
    }

    @Test
    public void eachGridEntryOpensItsScreenAndPollsNothing() throws Exception {
        DashboardActivity dashboard = dashboard();
        // Index 5 holds null, marking the entry whose tap starts no activity.
        Class<?>[] screens = {LiveMazaActivity.class, UpcomingMatchesActivity.class, RecordsActivity.class,
                NewsActivity.class, VideosActivity.class, null, DomesticActivity.class, ScheduleActivity.class,
                AppFeedbackActivity.class};
        for (int i = 0; i < screens.length; i++) {
            gridEntry(dashboard, i).performClick();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(started);
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void drawerAboutRowOpensAboutPage() throws Exception {
        DashboardActivity dashboard = dashboard();
        // In this menu's adapter, positions 2, 3 and 4 are the About, Rate the App and App
        // Feedback rows.
        View about = openDrawer(dashboard).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("About\n", TestApp.texts(about));
        about.performClick();
        // Lets the fragment change and the drawer's closing slide complete before the checks
        // below.
        settle(dashboard);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.detailsFragment) instanceof AboutLiveMazaFragment);
        assertFalse(((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        // Away from home the toolbar hides the logo and shows the page title instead.
        assertFalse(dashboard.findViewById(R.id.ivLogo).isShown());
        String texts = TestApp.texts(dashboard.findViewById(R.id.detailsFragment));
        assertTrue(texts, texts.contains("We respect the privacy of all parties"));
        assertEquals("About\n", TestApp.texts(dashboard.findViewById(R.id.tvActionBarTitle)));
    }

    @Test
    public void rateTheAppOpensStoreOrToastsWhereNoStoreAnswers() throws Exception {
        DashboardActivity dashboard = dashboard();
        openDrawer(dashboard).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is built from the package name.
        assertEquals("market://details?id=com.pelrarix", store.getDataString());

        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that no activity resolves, as on a device without a store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openDrawer(dashboard).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Nothing is started; the dashboard reports the failure with the status_error toast
        // instead.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(dashboard.getString(R.string.status_error), ShadowToast.getTextOfLatestToast());
    }

    /** Signs in and opens the dashboard, once its home screen has handled the recent matches. */
    private static DashboardActivity dashboard() throws Exception {
        // Signs in first, so the dashboard's own requests carry a token.
        TestApp.signIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewPager pager = dashboard.findViewById(R.id.pager);
        // Same readiness test as in AppStartTest: an adapter plus at least one laid-out page.
        idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // drops the launcher's start of this dashboard
        }
        return dashboard;
    }

    private static RecyclerView openDrawer(DashboardActivity dashboard) throws Exception {
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // Settling before the click lets the first layout finish, and settling after it lets the
        // slide end; otherwise isDrawerOpen would still be false.
        settle(dashboard);
        dashboard.findViewById(R.id.ivMenu).performClick();
        settle(dashboard);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        return dashboard.findViewById(R.id.rvMenu);
    }

    /** Runs the clock and draws the window frame by frame (Robolectric draws none), so the drawer's slide ends. */
    private static void settle(Activity activity) {
        // The pixels are never read, so a one-pixel bitmap is enough to make draw run.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Thirty frames of 20 ms each give the clock 600 ms.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static View gridEntry(DashboardActivity dashboard, int position) throws Exception {
        RecyclerView grid = dashboard.findViewById(R.id.rvCricketMenu);
        // RecyclerView binds holders only for positions in view, so the grid must scroll first for
        // the lookup below to find one.
        grid.scrollToPosition(position);
        idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
