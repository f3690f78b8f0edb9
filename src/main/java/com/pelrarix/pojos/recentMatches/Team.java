package com.pelrarix.pojos.recentMatches;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One side of a match card; the badge is an image URL.
 */
public class Team {

    @SerializedName("key")
    @Expose
    private String key;
    /**
     * URL text as sent; null when "team_badge" is absent.
     */
    @SerializedName("team_badge")
    @Expose
    private String teamBadge;

    public String getKey() {
        return key;
    }

    public String getTeamBadge() {
        return teamBadge;
    }

}
