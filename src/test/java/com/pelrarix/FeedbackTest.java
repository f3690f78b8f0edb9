/*
 * Sends feedback from both places the form appears and checks what reaches the server, plus one
 * case where the page is left before the reply arrives. The send helper records how many posts the
 * server's feedback list held before the tap. It fills every field, taps send and waits for the
 * submitted toast. It then returns the one new entry, whose fields the tests compare with what was
 * typed.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.pelrarix.activities.AppFeedbackActivity;
import com.pelrarix.activities.DashboardActivity;
import com.pelrarix.fragment.AppFeedbackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The drawer's feedback page and the grid's feedback screen post type 11 and confirm the reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void drawerFeedbackPostsFormAndConfirms() throws Exception {
        TestApp.signIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewPager pager = dashboard.findViewById(R.id.pager);
        // Only the adapter is awaited here; the drawer is opened by the loop below.
        idleUntil(() -> pager.getAdapter() != null);
        dashboard.findViewById(R.id.ivMenu).performClick();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Thirty steps of 20 ms give the drawer's slide 600 ms of clock.
        for (int frame = 0; frame < 30; frame++) {
            // Robolectric draws no frames; the drawer slides open as the window is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dashboard.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView menu = dashboard.findViewById(R.id.rvMenu);
        // Adapter position 4 is the App Feedback row.
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The page appears once the fragment transaction has run on the main looper.
        idleUntil(() -> dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.detailsFragment) instanceof AppFeedbackFragment);

        JsonObject posted = send(dashboard, "Asha", "asha@mail.example", "Fast scores", "Scores come in at once", 4);
        // A new post carries the id "0", and the rating float is posted as its string form.
        assertEquals("0", posted.get("Feedback_Id").getAsString());
        assertEquals("Asha", posted.get("Name").getAsString());
        assertEquals("asha@mail.example", posted.get("Email").getAsString());
        assertEquals("Scores come in at once", posted.get("Description").getAsString());
        assertEquals("4.0", posted.get("Rating").getAsString());
    }

    @Test
    public void feedbackScreenPostsWithAnEmptyFieldAndConfirms() throws Exception {
        // The grid's feedback screen is opened without signing in; only the server is set up.
        TestApp.server();
        AppFeedbackActivity screen = Robolectric.buildActivity(AppFeedbackActivity.class).setup().get();
        // startsWith, since the title may carry more text after "App Feedback".
        assertTrue(TestApp.texts(screen.findViewById(R.id.tvActionBarTitle)).startsWith("App Feedback"));

        JsonObject posted = send(screen, "Ravi", "", "More videos", "Please add older finals", 3);
        assertEquals("Ravi", posted.get("Name").getAsString());
        // An empty email field is posted as an empty string rather than left out.
        assertEquals("", posted.get("Email").getAsString());
        assertEquals("Please add older finals", posted.get("Description").getAsString());
        assertEquals("3.0", posted.get("Rating").getAsString());
    }

    @Test
    public void leavingTheFeedbackPageBeforeTheReplyIsSafe() throws Exception {
        TestApp.signIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Calls the dashboard's menu handler directly with position 4, the feedback row, instead
        // of opening the drawer.
        dashboard.onClick(null, 4, "");
        // Commits the page change at once, so the form's views can be found next.
        dashboard.getSupportFragmentManager().executePendingTransactions();
        // The list is kept and read again later; the wait below expects it to grow when the server
        // receives the post.
        List<JsonObject> feedback = TestApp.server().feedback();
        int before = feedback.size();
        ((EditText) dashboard.findViewById(R.id.etFeedback)).setText("Thanks");
        dashboard.findViewById(R.id.tvSendFeedback).performClick();
        // Moves to position 1 straight after the tap, before any reply could be handled.
        dashboard.onClick(null, 1, "");
        dashboard.getSupportFragmentManager().executePendingTransactions();
        // Clears toasts only now, so any toast found later came from the reply.
        ShadowToast.reset();
        idleUntil(() -> feedback.size() == before + 1);
        // Waits another 300 ms after the server has the post, giving its reply time to come back.
        TestApp.idleFor(300);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Fills the form shown in the activity, taps send, and returns what the server got once the toast shows. */
    private static JsonObject send(Activity activity, String name, String email, String subject, String text, float rating)
            throws Exception {
        // The count taken here before the tap gives the index the new post will have.
        List<JsonObject> feedback = TestApp.server().feedback();
        int before = feedback.size();
        ((EditText) activity.findViewById(R.id.etFirstName)).setText(name);
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etSubject)).setText(subject);
        ((EditText) activity.findViewById(R.id.etFeedback)).setText(text);
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(rating);
        View sendButton = activity.findViewById(R.id.tvSendFeedback);
        sendButton.performClick();
        String submitted = activity.getString(R.string.app_feedback_submitted);
        // Waits for the submitted toast, which shows once the reply has been handled.
        idleUntil(() -> submitted.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one post must have arrived for this single tap.
        assertEquals(before + 1, feedback.size());
        return feedback.get(before);
    }
}
