package com.pelrarix.pojos.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One side of a scheduled match; its key picks the flag shown.
 */
public class Team {

    @SerializedName("key")
    @Expose
    private String key;

    /**
     * Null when "key" is absent, so check it before looking up a flag.
     */
    public String getKey() {
        return key;
    }

}
