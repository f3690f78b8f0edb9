package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the player stats reply (type 8).
 */
public class PlayerStatsResponse {

    /**
     * This reply carries no status field, so check data for null instead.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}
