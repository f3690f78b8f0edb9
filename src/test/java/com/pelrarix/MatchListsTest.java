/*
 * Robolectric tests for the upcoming, domestic and schedule match lists, which all show their rows
 * in a RecyclerView with the id rvDomestic. Each test usually signs in through TestApp first,
 * which starts the local StubServer and stores a token. It then builds the screen with setup() and
 * runs the main looper with idleUntil until the reply has been bound into the list. The schedule
 * test works out its expected rows from the same data file, shifting the dates the way the server
 * does. The branch tests cover a direct reply with an unreadable start, a missing token and a
 * missing network.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleFor;
import static com.pelrarix.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrarix.activities.DomesticActivity;
import com.pelrarix.activities.ScheduleActivity;
import com.pelrarix.activities.UpcomingMatchesActivity;
import com.pelrarix.interfaces.HttpReqResCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/** The upcoming, domestic and schedule lists, and their error branches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MatchListsTest {

    /**
     * The screens the branch tests loop over; all three are expected to use the same view ids and
     * the HttpReqResCallBack interface.
     */
    private static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(UpcomingMatchesActivity.class, DomesticActivity.class, ScheduleActivity.class);

    private static RecyclerView list(Activity activity) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.rvDomestic);
        idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
    }

    /**
     * Returns the texts shown in the row bound at position i. findViewHolderForAdapterPosition
     * gives null for a row that is not bound, so this relies on list() having waited.
     */
    private static String row(RecyclerView rv, int i) {
        return TestApp.texts(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    @Test
    public void upcomingAndDomesticKeepTheirCards() throws Exception {
        TestApp.signIn();
        RecyclerView upcoming = list(Robolectric.buildActivity(UpcomingMatchesActivity.class).setup().get());
        assertEquals(1, upcoming.getAdapter().getItemCount());
        assertTrue(row(upcoming, 0), row(upcoming, 0).contains("India vs Pakistan - 1st T20I"));

        RecyclerView domestic = list(Robolectric.buildActivity(DomesticActivity.class).setup().get());
        assertEquals(1, domestic.getAdapter().getItemCount());
        assertTrue(row(domestic, 0), row(domestic, 0).contains("Surrey vs Glamorgan - Match 5"));
    }

    @Test
    public void scheduleShowsTheMonthsMatchesByDay() throws Exception {
        TestApp.signIn();
        // The stand-in moves every start by the days between data_date and today.
        JsonObject data = TestApp.data();
        // Applies the same shift as the StubServer constructor, in whole UTC days. If today is
        // three days after data_date, every start moves three days later.
        long shift = ChronoUnit.DAYS.between(LocalDate.parse(data.get("data_date").getAsString()), LocalDate.now(ZoneOffset.UTC));
        // The current month as "yyyy-MM", matched against the shifted starts by prefix.
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        TreeMap<String, StringBuilder> days = new TreeMap<>();
        for (JsonElement element : data.getAsJsonArray("matches")) {
            JsonObject match = element.getAsJsonObject();
            // OffsetDateTime.toString() keeps the match's own offset, so its first ten characters
            // are the same day string the server groups by.
            String start = OffsetDateTime.parse(match.getAsJsonObject("start_date").get("iso").getAsString(),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx")).plusDays(shift).toString();
            if (start.startsWith(month)) {
                // TreeMap keeps the days in ascending order, as the server's TreeMap does, so
                // entry k lines up with row k.
                days.computeIfAbsent(start.substring(0, 10), d -> new StringBuilder()).append(match.get("title").getAsString()).append('\n');
            }
        }

        RecyclerView rv = list(Robolectric.buildActivity(ScheduleActivity.class).setup().get());
        // One row is expected per day that has at least one match this month.
        assertEquals(days.size(), rv.getAdapter().getItemCount());
        int i = 0;
        for (StringBuilder titles : days.values()) {
            String shown = row(rv, i++);
            for (String title : titles.toString().split("\n")) {
                assertTrue(shown, shown.contains(title));
            }
            // Uses i - 1 because i was already advanced for the row read above.
            ViewGroup container = rv.findViewHolderForAdapterPosition(i - 1).itemView.findViewById(R.id.llContainer);
            // The day's container should hold one child view per match that day.
            assertEquals(titles.toString().split("\n").length, container.getChildCount());
        }
    }

    @Test
    public void unreadableStartDateKeepsTheRowWithoutTime() throws Exception {
        TestApp.signIn();
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            RecyclerView rv = list(activity);
            boolean schedule = screen == ScheduleActivity.class;
            ((HttpReqResCallBack) activity).jsonResponseReceived(TestApp.matchesStartingAt("TBC", schedule), 200, schedule ? 7 : 1);
            // Waits for position 0 to be bound again after the new reply.
            idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
            TextView time = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMatchDateTime);
            // The row stays in the list; only the time part after "at " is left empty.
            assertEquals("at ", time.getText().toString());
        }
    }

    @Test
    public void withoutTokenEachListShowsItsError() throws Exception {
        // Starts the server but never signs in, so no token is stored and the server answers with
        // its "Invalid access token" failure.
        TestApp.server();
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View error = activity.findViewById(R.id.tvError);
            // Each screen must show tvError and hide its list.
            idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.rvDomestic).getVisibility());
        }
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        TestApp.signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no Wi-Fi and no mobile network info, the shadow ConnectivityManager reports no
        // connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        for (Class<? extends Activity> screen : SCREENS) {
            // Clears the toast from the previous screen, so the check reads only this screen's
            // toast.
            ShadowToast.reset();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Idles for a fixed time instead of waiting for a condition, because no reply should
            // arrive.
            idleFor(300);
            assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
            // The adapter is never set, which shows that no list was built from a reply.
            assertNull(((RecyclerView) activity.findViewById(R.id.rvDomestic)).getAdapter());
            assertFalse(activity.findViewById(R.id.tvError).isShown());
        }
    }
}
