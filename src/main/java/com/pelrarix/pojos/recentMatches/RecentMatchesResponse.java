package com.pelrarix.pojos.recentMatches;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the recent matches reply (type 1); status is a boxed Boolean, null when absent.
 */
public class RecentMatchesResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Test with Boolean.TRUE.equals; unboxing a missing status throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

}
