/*
 * Top of the player statistics tree: Gson places each format's record, found under the keys
 * one-day, test and t20, into OneDay, Test and T20 objects.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stats {

    /**
     * The hyphenated key cannot be a Java field name, so SerializedName maps it to oneDay.
     */
    @SerializedName("one-day")
    @Expose
    private OneDay oneDay;
    @SerializedName("test")
    @Expose
    private Test test;
    @SerializedName("t20")
    @Expose
    private T20 t20;

    public OneDay getOneDay() {
        return oneDay;
    }

    public void setOneDay(OneDay oneDay) {
        this.oneDay = oneDay;
    }

    public T20 getT20() {
        return t20;
    }

    public void setT20(T20 t20) {
        this.t20 = t20;
    }

    public Test getTest() {
        return test;
    }

    public void setTest(Test test) {
        this.test = test;
    }

}
