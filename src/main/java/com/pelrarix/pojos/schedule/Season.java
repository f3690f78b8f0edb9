/*
 * Gson model of a scheduled match's season, keeping only its name, which stays null when absent.
 */
package com.pelrarix.pojos.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Season {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

}
