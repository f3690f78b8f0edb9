/*
 * Holds a player's Test-match record with the same shape as OneDay: batting, bowling and fielding
 * sections and an Object-typed last match date and key. Gson fills the nested sections from their
 * JSON objects and leaves any absent one null. The getters return each value unchanged.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Test {

    /**
     * An Object field takes the JSON value in Gson's default form: a string stays a String and a
     * number becomes a Double. Cast only after an instanceof check.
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
