/*
 * Holds a reply whose JSON keys are capitalised. Gson fills status, the nested MazzScore object
 * and message only from the exact keys "Status", "MazzScore" and "Message", so a key that differs
 * in case is left unmatched and its field stays null.
 */
package com.pelrarix.pojos.MazaScore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MazaScoreResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The nested object is built by Gson, and it stays null when the key is absent.
     */
    @SerializedName("MazzScore")
    @Expose
    private MazzScore mazzScore;
    @SerializedName("Message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public MazzScore getMazzScore() {
        return mazzScore;
    }

    public void setMazzScore(MazzScore mazzScore) {
        this.mazzScore = mazzScore;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
