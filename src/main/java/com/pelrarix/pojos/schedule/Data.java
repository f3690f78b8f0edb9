package com.pelrarix.pojos.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The month's days that have matches, in order.
 */
public class Data {

    /**
     * Null when "days" is absent; an empty array gives an empty list.
     */
    @SerializedName("days")
    @Expose
    private List<Day> days = null;

    public List<Day> getDays() {
        return days;
    }

}
