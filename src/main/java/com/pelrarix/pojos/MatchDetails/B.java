package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Team "b" of the match card, with its lineup for this match.
 */
public class B {

    /**
     * Null when "name" is absent; Gson fills only the keys the reply carries.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    /**
     * An image URL; may be null or empty.
     */
    @SerializedName("team_badge")
    @Expose
    private String teamBadge;
    /**
     * This side's lineup; null when the reply has no "match" key.
     */
    @SerializedName("match")
    @Expose
    private Match match;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTeamBadge() {
        return teamBadge;
    }

    public Match getMatch() {
        return match;
    }

}
