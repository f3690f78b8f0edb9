package com.pelrarix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrarix.activities.SplashActivity;
import com.pelrarix.utils.PreferenceConnector;

import org.robolectric.Robolectric;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * What the tests share: the stand-in server on 127.0.0.1 with the app's server setting pointed at
 * it, the app's own sign-in, and running the main looper until the app has handled a reply.
 */
public final class TestApp {

    /**
     * One server is shared by every test in the JVM. Tokens it issued stay valid across tests.
     */
    private static StubServer server;

    private TestApp() {
    }

    /** Starts the stand-in server once for the JVM and points UrlBuilder at it. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            // Port 0 takes a free port. A null path means the stubserver.data property or the
            // default data file.
            server = StubServer.start(0, null);
            // This must be set before any activity builds an address, so every caller goes through
            // server() first.
            System.setProperty("pelrarix.server", server.url());
        }
        return server;
    }

    public interface Body {
        void run() throws Exception;
    }

    /** Runs the body against a second stand-in server that serves a changed copy of the data. */
    public static void withChangedData(Consumer<JsonObject> change, Body body) throws Exception {
        // The first server's address is kept so it can be restored afterwards.
        String own = server().url();
        JsonObject data = data();
        change.accept(data);
        // StubServer.start reads from a path, so the changed data goes into a temporary file.
        File file = File.createTempFile("cricket", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        StubServer other = StubServer.start(0, file.getPath());
        // Tokens belong to each server, so the body must sign in again against this one.
        System.setProperty("pelrarix.server", other.url());
        try {
            body.run();
        } finally {
            // The address is restored before the second server stops, so later tests never point
            // at a closed port.
            System.setProperty("pelrarix.server", own);
            other.stop();
            file.delete();
        }
    }

    /** A fresh copy of the stand-in server's data file. */
    public static JsonObject data() throws Exception {
        // The path is relative, so tests must run from the project root. Each call parses the file
        // again, so changes made by a caller do not leak.
        try (FileReader reader = new FileReader("stubs/data/cricket.json")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * A reply of the data file's matches, each starting at the given date: type 7's one day when
     * schedule is set, else type 1's cards.
     */
    public static String matchesStartingAt(String iso, boolean schedule) throws Exception {
        JsonObject data = data();
        JsonArray matches = data.getAsJsonArray("matches");
        for (JsonElement match : matches) {
            // Every match gets the same string, even one that cannot be parsed, such as "TBC".
            match.getAsJsonObject().getAsJsonObject("start_date").addProperty("iso", iso);
        }
        JsonObject body = new JsonObject();
        if (schedule) {
            JsonObject day = new JsonObject();
            day.add("matches", matches);
            JsonArray days = new JsonArray();
            days.add(day);
            body.add("days", days);
        } else {
            // The card reply carries active_match like the server's recent matches reply.
            body.add("active_match", data.get("active_match"));
            body.add("cards", matches);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", body);
        return reply.toString();
    }

    /** Signs in through the launcher as a user's start does, and returns the stored token. */
    public static String signIn() throws Exception {
        server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // token() falls back to "", so an empty token means the sign-in reply has not been stored
        // yet.
        idleUntil(() -> !token(splash).isEmpty());
        return token(splash);
    }

    public static String token(Activity activity) {
        return PreferenceConnector.readString(activity, activity.getString(R.string.access_token), "");
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, because replies are produced on the server's threads
        // and not on the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle() runs only the tasks already posted. The loop repeats because a reply may post
            // further work after this pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in ten seconds");
            }
            // The sleep lets the server and network threads move on between passes.
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a while, for the cases where nothing should happen. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // This wait never fails. It only gives posted work a chance to run.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The texts of every shown text view under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees add
        // nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so the result has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The activity that the given one started last, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The null check comes first, because a null intent has no component to read.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        // Building from the started intent carries its extras into the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
