/*
 * Maps one ball-by-ball reply: the match section, the current over, the next_over and pre_over
 * values and an expiry string. The balls field is kept as a raw Gson JsonObject, so its entries
 * are not typed here and callers read them by key. No field is computed; each getter returns what
 * Gson or its setter stored.
 */
package com.pelrarix.pojos.ballByBall;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("match")
    @Expose
    private Match match;
    /**
     * Each entry must be read with JsonObject methods such as get and has, and a missing key
     * yields null.
     */
    @SerializedName("balls")
    @Expose
    private JsonObject jsonObjectBalls;
    @SerializedName("next_over")
    @Expose
    private String nextOver;
    @SerializedName("over")
    @Expose
    private Over over;
    @SerializedName("expires")
    @Expose
    private String expires;
    /**
     * Typed Object, so Gson builds whatever form arrives: a number becomes a Double, an object a
     * map, a string a String. Check the type before casting.
     */
    @SerializedName("pre_over")
    @Expose
    private Object preOver;

    public String getNextOver() {
        return nextOver;
    }

    public void setNextOver(String nextOver) {
        this.nextOver = nextOver;
    }

    public Over getOver() {
        return over;
    }

    public void setOver(Over over) {
        this.over = over;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public Object getPreOver() {
        return preOver;
    }

    public void setPreOver(Object preOver) {
        this.preOver = preOver;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public JsonObject getJsonObjectBalls() {
        return jsonObjectBalls;
    }

    public void setJsonObjectBalls(JsonObject jsonObjectBalls) {
        this.jsonObjectBalls = jsonObjectBalls;
    }
}
