/*
 * Eight fields are strings kept as sent, while season, start date and teams are nested models.
 * Every reference field is null when its key is absent, whereas domestic falls back to false, so a
 * missing flag and an explicit false cannot be told apart. Callers should null-check before
 * chaining, as in getTeams().getA().getKey().
 */
package com.pelrarix.pojos.recentMatches;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Summary card of one match; "domestic" is a primitive, so a missing flag reads as false.
 */
public class Card {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("venue")
    @Expose
    private String venue;
    /**
     * Status is free text from the server, and this class does not check its value.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("related_name")
    @Expose
    private String relatedName;
    /**
     * A JSON null here also leaves false, because Gson skips assigning null to a primitive field.
     */
    @SerializedName("domestic")
    @Expose
    private boolean domestic;
    @SerializedName("season")
    @Expose
    private Season season;
    /**
     * This wraps the ISO start text, and no date parsing happens in this class.
     */
    @SerializedName("start_date")
    @Expose
    private StartDate startDate;
    @SerializedName("teams")
    @Expose
    private Teams teams;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public String getVenue() {
        return venue;
    }

    public String getStatus() {
        return status;
    }

    public String getRelatedName() {
        return relatedName;
    }

    public boolean isDomestic() {
        return domestic;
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
