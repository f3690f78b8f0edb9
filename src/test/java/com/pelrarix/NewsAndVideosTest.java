/*
 * Tests for news, whose item click opens the item's link in WebViewActivity, and for a news image
 * whose address serves HTML. It also follows the video flow: the playlists screen, a playlist's
 * videos loaded page by page, and a video's watch address. TestApp.next takes the intent an
 * activity last started and builds that activity from it, so each step continues from the click
 * before it.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.pelrarix.activities.NewsActivity;
import com.pelrarix.activities.PlaylistActivity;
import com.pelrarix.activities.VideosActivity;
import com.pelrarix.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** News opens its link in the web view; playlists -> paged videos -> a video. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndVideosTest {

    /**
     * Waits only until at least one row is attached, unlike the full-list wait in MatchListsTest.
     */
    private static RecyclerView loaded(RecyclerView rv) throws InterruptedException {
        idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv;
    }

    /**
     * The URL the shadow WebView was last asked to load.
     */
    private static String loadedUrl(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void newsItemOpensItsLink() throws Exception {
        TestApp.signIn();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView rv = loaded(news.findViewById(R.id.rvNews));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(TestApp.texts(rv), TestApp.texts(rv).contains("Pakistan take the ODI series against England"));

        // Position 1 is the second item. The server rewrites quoted paths that start with "/" into
        // absolute addresses on itself, which gives the expected server url + "/news/2/".
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        WebViewActivity web = TestApp.next(news, WebViewActivity.class);
        assertEquals(TestApp.server().url() + "/news/2/", loadedUrl(web));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newsImageThatIsNoPictureIsLeftOut() throws Exception {
        // Collects uncaught exceptions from any thread, for example one that decodes the image.
        // The list is copy-on-write because the handler may run on another thread.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler own = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the default handler so a background crash is recorded instead of being lost.
        // The previous handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // The page at the image's address is a web page, not a picture.
        try {
            // withChangedData serves a changed copy of the data from a second server and points
            // the app back at the first one afterwards. The image src "/news/1/" is rewritten to
            // that server's news page, which is served as text/html.
            TestApp.withChangedData(data -> data.getAsJsonArray("news").get(0).getAsJsonObject()
                    .addProperty("description", "<p><img src=\"/news/1/\"/></p><p>India need 97 more runs.</p>"), () -> {
                TestApp.signIn();
                NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
                RecyclerView rv = loaded(news.findViewById(R.id.rvNews));
                // Gives the image request a fixed time to finish or fail before the text is
                // checked.
                TestApp.idleFor(1500);
                assertTrue(TestApp.texts(rv), TestApp.texts(rv).contains("India need 97 more runs."));
            });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(own);
        }
        // Checked after the handler is restored; "[]" means no thread died with an uncaught
        // exception.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void playlistOpensItsVideosPageByPage() throws Exception {
        TestApp.signIn();
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        RecyclerView playlists = loaded(videos.findViewById(R.id.rvDomestic));
        // The server gives each playlist's itemCount as the size of its videos array, here 10 and
        // 8.
        assertEquals("Classic Finishes\n10\nTest Match Highlights\n8\n", TestApp.texts(playlists));

        playlists.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlaylistActivity playlist = TestApp.next(videos, PlaylistActivity.class);
        RecyclerView rv = loaded(playlist.findViewById(R.id.rvDomestic));
        assertTrue(TestApp.texts(playlist.getWindow().getDecorView()).contains("Classic Finishes"));
        assertTrue(TestApp.texts(rv).startsWith("Last-over thriller in Karachi\n"));

        // Binding the third row from the end asks for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Scrolling to the last bound row makes the adapter request the next page. The server's
        // nextPageToken is the index of the next page's first video, so loading ends at all 10
        // videos.
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        // Scrolls to the last of the ten videos so that its row is bound before it is read.
        rv.scrollToPosition(9);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(9) != null);
        assertTrue(TestApp.texts(rv.findViewHolderForAdapterPosition(9).itemView).contains("The 10th-wicket stand"));

        rv.findViewHolderForAdapterPosition(9).itemView.performClick();
        // Clicking a video opens a watch address built from the video's id.
        assertEquals("https://www.youtube.com/watch?v=cf-10", loadedUrl(TestApp.next(playlist, WebViewActivity.class)));
    }
}
