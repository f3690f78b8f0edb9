package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The toss, as the display text, e.g. "India won the toss and chose to bat".
 */
public class Toss {

    /**
     * Shown as sent; null when "str" is absent.
     */
    @SerializedName("str")
    @Expose
    private String str;

    public String getStr() {
        return str;
    }

}
