package com.pelrarix.pojos.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of the schedule with its matches.
 */
public class Day {

    /**
     * Null when "matches" is missing; an empty array gives an empty list.
     */
    @SerializedName("matches")
    @Expose
    private List<Match> matches = null;

    public List<Match> getMatches() {
        return matches;
    }

}
