package com.pelrarix.pojos.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the schedule reply (type 7); status is a boxed Boolean, null when absent.
 */
public class ScheduleResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Test with Boolean.TRUE.equals, since a missing status is null.
     */
    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

}
