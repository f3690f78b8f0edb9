package com.pelrarix.pojos.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The start time as ISO text, e.g. "2019-03-10T14:30+05:30".
 */
public class StartDate {

    @SerializedName("iso")
    @Expose
    private String iso;

    /**
     * Text as sent; keep the offset when parsing it, or the time shifts.
     */
    public String getIso() {
        return iso;
    }

}
