/*
 * Holds a player's T20 record: the Batting, Bowling and Fielding sections plus the last match
 * date, last match key and last update time. Unlike OneDay and Test, these three are typed String.
 * Gson turns a JSON number or boolean into text, but an object or array there makes the parse fail
 * instead of being mapped.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class T20 {

    @SerializedName("batting")
    @Expose
    private Batting batting;
    @SerializedName("bowling")
    @Expose
    private Bowling bowling;
    @SerializedName("fielding")
    @Expose
    private Fielding fielding;
    @SerializedName("last_match_date")
    @Expose
    private String lastMatchDate;
    @SerializedName("last_match_key")
    @Expose
    private String lastMatchKey;
    /**
     * Kept as raw text and never parsed into a date here, so any ordering or comparison of times
     * is left to callers.
     */
    @SerializedName("last_update_time")
    @Expose
    private String lastUpdateTime;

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

    public String getLastMatchDate() {
        return lastMatchDate;
    }

    public void setLastMatchDate(String lastMatchDate) {
        this.lastMatchDate = lastMatchDate;
    }

    public String getLastMatchKey() {
        return lastMatchKey;
    }

    public void setLastMatchKey(String lastMatchKey) {
        this.lastMatchKey = lastMatchKey;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
