/*
 * Holds the match section of a ball-by-ball reply as three strings copied straight from JSON:
 * status, status_overview and data_review_checkpoint. No value is parsed or checked, so any key
 * missing from the JSON leaves its field null, and each getter returns exactly what Gson or the
 * matching setter stored.
 */
package com.pelrarix.pojos.ballByBall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Match {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data_review_checkpoint")
    @Expose
    private String dataReviewCheckpoint;
    @SerializedName("status_overview")
    @Expose
    private String statusOverview;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDataReviewCheckpoint() {
        return dataReviewCheckpoint;
    }

    public void setDataReviewCheckpoint(String dataReviewCheckpoint) {
        this.dataReviewCheckpoint = dataReviewCheckpoint;
    }

    public String getStatusOverview() {
        return statusOverview;
    }

    public void setStatusOverview(String statusOverview) {
        this.statusOverview = statusOverview;
    }

}
