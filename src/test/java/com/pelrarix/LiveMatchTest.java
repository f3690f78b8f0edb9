/*
 * Opens the live match screen with the three extras that HomeFragment puts and checks its odds,
 * current over and score card tabs. With a known match the tabs fill from the server's replies.
 * With an unknown match each tab shows its own failure, and a card written to the preferences
 * cache shows before any reply arrives. Some tests call the shown fragment's callback directly to
 * feed it replies, including an HTML error page. The activity controller is kept in a field so the
 * After method can close the screen and stop any polling that remains.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleUntil;
import static com.pelrarix.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrarix.activities.LiveMazaActivity;
import com.pelrarix.interfaces.HttpReqResCallBack;
import com.pelrarix.utils.PreferenceConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The live match screen's three tabs, opened with the extras HomeFragment puts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LiveMatchTest {

    /**
     * Set by open; null when a test ends before opening the screen.
     */
    private ActivityController<LiveMazaActivity> controller;

    /**
     * An HTML body, not JSON, delivered with status 200.
     */
    private static final String ERROR_PAGE = "<!DOCTYPE html><html><body>Bad gateway</body></html>";

    /** Closes the screen, which stops the polls of the tab shown last. */
    @After
    public void closeScreen() {
        // Skips closing when the screen was never opened.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void liveMatchShowsOddsScoreCardAndCurrentOver() throws Exception {
        TestApp.signIn();
        Activity live = open("ENG vs IND", "engind_2026_test_02", "started");
        assertEquals("ENG vs IND", ((TextView) live.findViewById(R.id.tvActionBarTitle)).getText().toString());
        View details = live.findViewById(R.id.detailsFragment);
        // The odds tab shows first and fills from the server's odds reply.
        idleUntil(() -> texts(details).contains("Session Yes\n240\n"));
        assertTrue(texts(details).contains("Favourite Team\nIND\nBack Rate\n38\nLay Rate\n40\n"));

        // Opened first, with nothing cached: the reply itself fills and shows the tab.
        clickTab(live, 1);
        ViewGroup balls = live.findViewById(R.id.llBallByBallContainer);
        // The tab counts as shown once all four balls are added and the scroll view is visible.
        idleUntil(() -> balls.getChildCount() == 4 && live.findViewById(R.id.scrollView).isShown());
        // Team two's current innings comes first and its first innings follows after the "&" line.
        assertEquals("201/4 in 51.3\n          &\n298/10 in 88.4",
                ((TextView) live.findViewById(R.id.tvTeamTwoScore)).getText().toString());
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < balls.getChildCount(); i++) {
            labels.append(label(balls.getChildAt(i).findViewById(R.id.ivBallByBall))).append(' ');
        }
        // One label for each ball: a four, one wide, a dot ball and one leg bye.
        assertEquals("4 1WD 0 1LB ", labels.toString());

        clickTab(live, 2);
        idleUntil(() -> texts(details).contains("India 2ND INN"));
        String card = texts(details);
        assertTrue(card, card.contains("England 1ST INN\n352/10 in 98.2\nIndia 1ST INN\n298/10 in 88.4\n"
                + "England 2ND INN\n243/8 in 70.0\nIndia 2ND INN\n201/4 in 51.3\n"));
        // The details reply is stored in the preferences under match_details_response.
        assertTrue(cached(live).contains("\"key\":\"engind_2026_test_02\""));

        // A tab that is left polls no more.
        clickTab(live, 0);
        // Both the looper's clock and real time pass, so a poll set off by either would leave a
        // task waiting on the main looper.
        TestApp.idleFor(1500);
        Thread.sleep(1500);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void matchInfoShowsCachedAndPolledCardsOfAnyWeekdayAndInnings() throws Exception {
        TestApp.signIn();
        // The server knows no such match, so its polls leave the shown card in place.
        Activity live = open("", "nosuch_match", "started");
        // A Tuesday, with India yet to start its second innings.
        PreferenceConnector.writeString(live, live.getString(R.string.match_details_response), card("2026-12-15T09:30+0530"));
        clickTab(live, 1);
        View details = live.findViewById(R.id.detailsFragment);
        assertTrue(texts(details), texts(details).contains("Date\nTue,Dec 15,2026\n"));
        // Team one, England, shows its second innings above its first.
        assertEquals("243/8 in 70.0\n          &\n352/10 in 98.2",
                ((TextView) live.findViewById(R.id.tvTeamOneScore)).getText().toString());

        HttpReqResCallBack info = shown(live);
        // Type 2 is the details request; a good reply with a new date replaces the shown card.
        info.jsonResponseReceived(card("2026-12-17T09:30+0530"), 200, 2);
        assertTrue(texts(details), texts(details).contains("Date\nThu,Dec 17,2026\n"));
        // The error page is ignored, so the Thursday card stays on screen.
        info.jsonResponseReceived(ERROR_PAGE, 200, 2);
        assertTrue(texts(details), texts(details).contains("Date\nThu,Dec 17,2026\n"));
    }

    @Test
    public void unknownMatchShowsFailures() throws Exception {
        TestApp.signIn();
        Activity live = open("", "nosuch_match", "started");
        TextView error = live.findViewById(R.id.tvError);
        idleUntil(() -> error.isShown() && error.getText().length() > 0);
        // The odds tab puts the server's failure message in its error view.
        assertEquals("No odds for match nosuch_match", error.getText().toString());

        clickTab(live, 1);
        // The over tab shows the status_error toast for an unknown match.
        idleUntil(() -> live.getString(R.string.status_error).equals(ShadowToast.getTextOfLatestToast()));

        clickTab(live, 2);
        // The failure reply is still cached; the tab then shows the error view and hides the
        // scroll view.
        idleUntil(() -> cached(live).contains("Unknown match nosuch_match"));
        assertTrue(live.findViewById(R.id.tvError).isShown());
        assertFalse(live.findViewById(R.id.scrollView).isShown());

        // An error page is neither cached nor read.
        shown(live).jsonResponseReceived(ERROR_PAGE, 200, 2);
        assertTrue(cached(live).contains("Unknown match nosuch_match"));
    }

    /** The live match's details reply, starting at the given date, without India's second innings. */
    private static String card(String iso) throws Exception {
        // The reply's outer form, with status true and an empty data object to hold the card.
        JsonObject reply = JsonParser.parseString("{\"status\":true,\"data\":{}}").getAsJsonObject();
        for (JsonElement match : TestApp.data().getAsJsonArray("matches")) {
            if (match.getAsJsonObject().get("key").getAsString().equals("engind_2026_test_02")) {
                // Changes the match from the server's data in place: the new start date, and
                // innings b_2 removed.
                match.getAsJsonObject().getAsJsonObject("start_date").addProperty("iso", iso);
                match.getAsJsonObject().getAsJsonObject("innings").remove("b_2");
                reply.getAsJsonObject("data").add("card", match);
            }
        }
        return reply.toString();
    }

    /** The tab's fragment, which the details replies reach. */
    private static HttpReqResCallBack shown(Activity activity) {
        return (HttpReqResCallBack) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.detailsFragment);
    }

    private Activity open(String name, String key, String status) {
        Context app = RuntimeEnvironment.getApplication();
        // The same three extras, keyed by string resources, that HomeFragment puts.
        Intent intent = new Intent(app, LiveMazaActivity.class);
        intent.putExtra(app.getString(R.string.name), name);
        intent.putExtra(app.getString(R.string.key), key);
        intent.putExtra(app.getString(R.string.match_status), status);
        // setup creates, starts and resumes the screen; the controller is kept for closeScreen.
        controller = Robolectric.buildActivity(LiveMazaActivity.class, intent).setup();
        return controller.get();
    }

    private static void clickTab(Activity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        // Runs the tasks the click posted, so the chosen tab's fragment is in place on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String cached(Activity activity) {
        // Returns an empty string when nothing has been cached.
        return PreferenceConnector.readString(activity, activity.getString(R.string.match_details_response), "");
    }

    /** The text the badge draws. */
    private static String label(ImageView badge) {
        Drawable drawable = badge.getDrawable();
        // A drawable draws nothing useful without bounds, so it gets the same 40 by 40 size as the
        // canvas.
        drawable.setBounds(0, 0, 40, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        drawable.draw(canvas);
        // In LEGACY graphics mode the shadow canvas records the text drawn on it; the first text
        // event is the badge's label.
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }
}
