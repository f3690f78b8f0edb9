package com.pelrarix.pojos.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The two sides of a match, keyed "a" and "b".
 */
public class Teams {

    /**
     * Team holds only a key; each side is null when absent.
     */
    @SerializedName("a")
    @Expose
    private Team a;
    @SerializedName("b")
    @Expose
    private Team b;

    public Team getA() {
        return a;
    }

    public Team getB() {
        return b;
    }

}
