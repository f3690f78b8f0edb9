/*
 * Maps four JSON keys with underscores, "a_1", "a_2", "b_1" and "b_2", to fields typed A1, A2, B1
 * and B2. The accessors only store and return them, and any absent key leaves its field null.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Innings {

    @SerializedName("b_1")
    @Expose
    private B1 b1;
    @SerializedName("a_1")
    @Expose
    private A1 a1;
    @SerializedName("b_2")
    @Expose
    private B2 b2;
    @SerializedName("a_2")
    @Expose
    private A2 a2;

    public B1 getB1() {
        return b1;
    }

    public void setB1(B1 b1) {
        this.b1 = b1;
    }

    public A1 getA1() {
        return a1;
    }

    public void setA1(A1 a1) {
        this.a1 = a1;
    }

    public B2 getB2() {
        return b2;
    }

    public void setB2(B2 b2) {
        this.b2 = b2;
    }

    public A2 getA2() {
        return a2;
    }

    public void setA2(A2 a2) {
        this.a2 = a2;
    }
}
