package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The match messages ("msgs"); result is the result text of a finished match.
 */
public class Message {

    /**
     * Null when "result" is absent from the messages.
     */
    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }

}
