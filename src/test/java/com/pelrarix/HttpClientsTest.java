/*
 * Drives the ball-by-ball and domestic match details HTTP clients directly, one per call, with a
 * callback that records every reply. Each helper builds the request fields, including the access
 * token from sign-in, sets the callback and starts the request. The reply helper then waits on the
 * main looper for the first recorded reply, checks its HTTP status and request type, and parses
 * it. Replies are taken in the order they arrived, so each call uses the reply that its own
 * request produced.
 */
package com.pelrarix;

import static com.pelrarix.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelrarix.http.BallByBallHttpClient;
import com.pelrarix.http.DomesticMatchDetailsHttpClient;
import com.pelrarix.interfaces.HttpReqResCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The calls that no screen makes, ball by ball (type 3) and domestic match details (type 6). */
@RunWith(RobolectricTestRunner.class)
public class HttpClientsTest {

    /**
     * Both clients are built on the application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each entry holds the raw JSON, the HTTP status and the request type, in the order the
     * callback received them.
     */
    private final List<Object[]> replies = new ArrayList<>();
    private final HttpReqResCallBack record = (json, status, type) -> replies.add(new Object[] {json, status, type});

    @Test
    public void ballByBallAndDomesticDetailsDeliverTheReply() throws Exception {
        String token = TestApp.signIn();
        // Over b_2_51 of the match; its data holds the over with the keys of its four balls and a
        // map from ball key to ball.
        JSONObject over = ballByBall(token, "engind_2026_test_02", "b_2_51").getJSONObject("data");
        assertEquals("b_2_51", over.getJSONObject("over").getString("key"));
        assertEquals(4, over.getJSONObject("over").getJSONArray("balls").length());
        assertEquals("wide", over.getJSONObject("balls").getJSONObject("b_2_51_2").getString("ball_type"));

        JSONObject card = domestic(token, "surgla_2026_t20_05").getJSONObject("data").getJSONObject("card");
        assertEquals("surgla_2026_t20_05", card.getString("key"));
        assertEquals("Surrey won by 14 runs", card.getJSONObject("msgs").getString("result"));
    }

    @Test
    public void unknownOverOrMatchGetsTheFailureForm() throws Exception {
        String token = TestApp.signIn();
        // An unknown over or match still gets HTTP 200, as reply checks, with a false status in
        // the body.
        assertFalse(ballByBall(token, "engind_2026_test_02", "b_2_99").getBoolean("status"));
        assertFalse(ballByBall(token, "nosuch_match", "b_2_51").getBoolean("status"));
        assertFalse(domestic(token, "nosuch_match").getBoolean("status"));
    }

    private JSONObject ballByBall(String token, String match, String over) throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("match_id", match);
        fields.put("over_id", over);
        fields.put("access_token", token);
        BallByBallHttpClient client = new BallByBallHttpClient(context);
        // The callback is set before the request starts, so the reply is recorded instead of being
        // lost.
        client.callBack = record;
        client.getJsonForType(fields);
        return reply(3);
    }

    private JSONObject domestic(String token, String match) throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("match_id", match);
        fields.put("access_token", token);
        DomesticMatchDetailsHttpClient client = new DomesticMatchDetailsHttpClient(context);
        client.callBack = record;
        client.getJsonForType(fields);
        return reply(6);
    }

    /** The reply that reached the callBack: HTTP 200 under the client's type, as JSON. */
    private JSONObject reply(int type) throws Exception {
        idleUntil(() -> !replies.isEmpty());
        // Removing the oldest entry keeps later calls from reading an earlier reply.
        Object[] reply = replies.remove(0);
        assertEquals(200, reply[1]);
        assertEquals(type, reply[2]);
        JSONObject json = new JSONObject((String) reply[0]);
        // Both the success and failure replies carry a status field.
        assertTrue(json.has("status"));
        return json;
    }
}
