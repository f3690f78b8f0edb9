/*
 * Groups a player's one-day record into batting, bowling and fielding sections plus the date and
 * key of the last match. Gson builds each section from its nested JSON object, and a missing
 * section stays null. last_match_date and last_match_key are Object, unlike the String fields with
 * the same keys in T20, so their Java type follows the JSON.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OneDay {

    /**
     * Use an instanceof check before casting, since a number arrives as a Double and a string as a
     * String.
     */
    @SerializedName("last_match_date")
    @Expose
    private Object lastMatchDate;
    @SerializedName("last_match_key")
    @Expose
    private Object lastMatchKey;
    @SerializedName("batting")
    @Expose
    private Batting batting;
    @SerializedName("bowling")
    @Expose
    private Bowling bowling;
    @SerializedName("fielding")
    @Expose
    private Fielding fielding;

    public Batting getBatting() {
        return batting;
    }

    public void setBatting(Batting batting) {
        this.batting = batting;
    }

    public Bowling getBowling() {
        return bowling;
    }

    public void setBowling(Bowling bowling) {
        this.bowling = bowling;
    }

    public Fielding getFielding() {
        return fielding;
    }

    public void setFielding(Fielding fielding) {
        this.fielding = fielding;
    }

    public Object getLastMatchDate() {
        return lastMatchDate;
    }

    public void setLastMatchDate(Object lastMatchDate) {
        this.lastMatchDate = lastMatchDate;
    }

    public Object getLastMatchKey() {
        return lastMatchKey;
    }

    public void setLastMatchKey(Object lastMatchKey) {
        this.lastMatchKey = lastMatchKey;
    }

}
