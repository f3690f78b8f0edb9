/*
 * Holds a player's best innings as runs and wickets, both typed Object, so Gson keeps the JSON
 * form that arrives, such as a number as Double or text as String.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BestInnings {

    @SerializedName("runs")
    @Expose
    private Object runs;
    @SerializedName("wickets")
    @Expose
    private Object wickets;

    public Object getRuns() {
        return runs;
    }

    public void setRuns(Object runs) {
        this.runs = runs;
    }

    public Object getWickets() {
        return wickets;
    }

    public void setWickets(Object wickets) {
        this.wickets = wickets;
    }

}
