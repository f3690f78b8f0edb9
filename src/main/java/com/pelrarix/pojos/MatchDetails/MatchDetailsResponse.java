package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the match details reply (type 2); status is a boxed Boolean, null when absent.
 */
public class MatchDetailsResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when "data" is absent, so check it before reading the card.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Test with Boolean.TRUE.equals, since unboxing a missing status throws.
     */
    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

}
