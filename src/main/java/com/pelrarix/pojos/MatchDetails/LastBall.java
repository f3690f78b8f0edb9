package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The last ball bowled. The over is boxed, so unboxing it while "over" is absent throws.
 */
public class LastBall {

    /**
     * The innings number as text, e.g. "1" or "2".
     */
    @SerializedName("innings")
    @Expose
    private String innings;
    @SerializedName("over")
    @Expose
    private Integer over;
    /**
     * Boxed like the over: null when "runs" is absent, and unboxing it then throws.
     */
    @SerializedName("runs")
    @Expose
    private Integer runs;
    /**
     * Striker as text; null when absent.
     */
    @SerializedName("striker")
    @Expose
    private String striker;

    public String getInnings() {
        return innings;
    }

    public Integer getOver() {
        return over;
    }

    public Integer getRuns() {
        return runs;
    }

    public String getStriker() {
        return striker;
    }

}
