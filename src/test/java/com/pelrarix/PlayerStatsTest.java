/*
 * Tests for the records list and the player stats screen. The screen gets the player key as an
 * intent extra and builds two tabs from the server's reply, Batting and Bowling. Each tab fills
 * llScoreContainer with titled rows of Test, ODI and T20 figures. The row() helper finds a row by
 * its title, and shown() waits for the tabs, so the assertions run only after the reply is bound.
 * Figures removed from the data should show as "--", and an unknown player should give the status
 * error toast with no tabs.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrarix.activities.PlayerStatsActivity;
import com.pelrarix.activities.RecordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Records list -> player stats with Batting and Bowling tabs, and their branches. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStatsTest {

    /** The Test, ODI and T20 figures of the shown tab's row with the given title. */
    private static String row(Activity activity, int title) {
        // Looked up on every call, so after a tab change it reads whatever container the activity
        // then holds.
        ViewGroup rows = activity.findViewById(R.id.llScoreContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Matches on the title text against the resource string, for example R.string.runs.
            if (((TextView) row.findViewById(R.id.tvTitle)).getText().toString().equals(activity.getString(title))) {
                // The figures joined in Test, ODI, T20 order, for example "11940 6510 893".
                return ((TextView) row.findViewById(R.id.tvTest)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tvODI)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tvT20)).getText();
            }
        }
        // The failure message lists every shown text in the container, to show which rows were
        // there.
        throw new AssertionError("no row " + activity.getString(title) + " in\n" + TestApp.texts(rows));
    }

    /**
     * Starts the screen directly, using the same extra key that the records list puts into its
     * intent.
     */
    private static PlayerStatsActivity start(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerStatsActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.player_name), key);
        return Robolectric.buildActivity(PlayerStatsActivity.class, intent).setup().get();
    }

    /** Waits until the reply has built the tabs and the Batting tab shows. */
    private static <T extends Activity> T shown(T activity) throws InterruptedException {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Needs both the two tabs and a score container, because the tabs can exist before the
        // rows are added.
        idleUntil(() -> tabs.getTabCount() == 2 && activity.findViewById(R.id.llScoreContainer) != null);
        return activity;
    }

    @Test
    public void recordsRowOpensThePlayersBattingAndBowling() throws Exception {
        TestApp.signIn();
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.rvDomestic);
        // Asserted right after setup() with no idling, so these rows are present once setup()
        // returns.
        assertEquals("Virat Kohli\nJoe Root\n", TestApp.texts(rv));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // peekNextStartedActivity leaves the intent in place, so TestApp.next can still take it
        // below.
        assertEquals("joe_root", shadowOf(records).peekNextStartedActivity()
                .getStringExtra(records.getString(R.string.player_name)));

        PlayerStatsActivity player = shown(TestApp.next(records, PlayerStatsActivity.class));
        assertEquals("J Root", ((TextView) player.findViewById(R.id.tvPlayerName)).getText().toString());
        assertEquals("Right-hand bat | Right-arm offbreak,Legbreak",
                ((TextView) player.findViewById(R.id.tvBatManHand)).getText().toString());
        assertEquals("11940 6510 893", row(player, R.string.runs));
        assertEquals("262 166 90", row(player, R.string.high_score));

        ((TabLayout) player.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Waits because the Bowling rows appear only after the looper has handled the tab
        // selection.
        idleUntil(() -> row(player, R.string.runs).equals("3270 1510 139"));
        assertEquals("68 27 6", row(player, R.string.wickets));
    }

    @Test
    public void missingFigureFormatOrPartShowsDashes() throws Exception {
        // Removes three kinds of data: one figure (Test high_score), one part (ODI bowling) and a
        // whole format (t20).
        TestApp.withChangedData(data -> {
            JsonObject stats = data.getAsJsonObject("players").getAsJsonObject("joe_root").getAsJsonObject("stats");
            stats.getAsJsonObject("test").getAsJsonObject("batting").remove("high_score");
            stats.getAsJsonObject("one-day").remove("bowling");
            stats.remove("t20");
        }, () -> {
            TestApp.signIn();
            PlayerStatsActivity player = shown(start("joe_root"));
            // The Test figure and the whole T20 format are gone, so both show "--", while ODI
            // keeps 166.
            assertEquals("-- 166 --", row(player, R.string.high_score));
            ((TabLayout) player.findViewById(R.id.tabLayout)).getTabAt(1).select();
            // Only Test bowling is left, so the wickets row reads "68 -- --".
            idleUntil(() -> row(player, R.string.wickets).equals("68 -- --"));
        });
    }

    @Test
    public void unknownPlayerShowsTheStatusError() throws Exception {
        TestApp.signIn();
        // For an unknown key the server answers HTTP 404 with a failing status.
        PlayerStatsActivity activity = start("no_such_player");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.status_error), ShadowToast.getTextOfLatestToast());
        // No tabs are built from a failed reply.
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
    }
}
