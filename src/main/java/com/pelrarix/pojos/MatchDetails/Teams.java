package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The two sides of the match, keyed "a" and "b" as in the innings keys a_1, b_1.
 */
public class Teams {

    /**
     * A and B are separate classes with the same fields; each side is null when absent.
     */
    @SerializedName("a")
    @Expose
    private A a;
    @SerializedName("b")
    @Expose
    private B b;

    public A getA() {
        return a;
    }

    public B getB() {
        return b;
    }

}
