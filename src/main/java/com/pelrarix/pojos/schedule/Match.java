/*
 * Title, venue and status stay as the text sent, while season, start date and teams are nested
 * models. Any field whose key is missing stays null, so callers check each level before reading
 * nested values such as getTeams().getA().getKey().
 */
package com.pelrarix.pojos.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One scheduled match.
 */
public class Match {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("season")
    @Expose
    private Season season;
    @SerializedName("start_date")
    @Expose
    private StartDate startDate;
    @SerializedName("teams")
    @Expose
    private Teams teams;

    public String getTitle() {
        return title;
    }

    public String getVenue() {
        return venue;
    }

    public String getStatus() {
        return status;
    }

    public Season getSeason() {
        return season;
    }

    public StartDate getStartDate() {
        return startDate;
    }

    public Teams getTeams() {
        return teams;
    }

}
