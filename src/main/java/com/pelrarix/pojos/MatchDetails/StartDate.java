/*
 * Binds a start-time object with a numeric timestamp and two string forms, "iso" and "str", which
 * are stored as sent without parsing.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartDate {

    /**
     * Primitive int, so a missing or null "timestamp" leaves it at 0, and a number outside the int
     * range makes Gson fail the parse.
     */
    @SerializedName("timestamp")
    @Expose
    private int timeStamp;
    @SerializedName("iso")
    @Expose
    private String iso;
    @SerializedName("str")
    @Expose
    private String str;

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

}
