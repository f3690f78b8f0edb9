/*
 * Gson fills each capitalised key into a String field and leaves a field null when its key is
 * missing, and the getters hand the values back unchanged. A rate sent as a JSON number is read as
 * its text, so callers parse any number themselves.
 */
package com.pelrarix.pojos.MazaScore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The live odds of one match. Keys are capitalised like those of MazaScoreResponse, and every
 * value is kept as the server's text.
 */
public class MazzScore {

    @SerializedName("FavouriteTeam")
    @Expose
    private String favouriteTeam;
    @SerializedName("BackRate")
    @Expose
    private String backRate;
    @SerializedName("LayRate")
    @Expose
    private String layRate;
    /**
     * Session over, no and yes are three independent strings, and nothing here ties one to
     * another.
     */
    @SerializedName("SessionOver")
    @Expose
    private String sessionOver;
    @SerializedName("SessionNo")
    @Expose
    private String sessionNo;
    @SerializedName("SessionYes")
    @Expose
    private String sessionYes;
    /**
     * LastUpdated stays as the text sent, with no date parsing done here.
     */
    @SerializedName("LastUpdated")
    @Expose
    private String lastUpdated;

    public String getFavouriteTeam() {
        return favouriteTeam;
    }

    public String getBackRate() {
        return backRate;
    }

    public String getLayRate() {
        return layRate;
    }

    public String getSessionOver() {
        return sessionOver;
    }

    public String getSessionNo() {
        return sessionNo;
    }

    public String getSessionYes() {
        return sessionYes;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

}
