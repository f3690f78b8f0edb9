/*
 * Binds a JSON object of Integer counts (runs, balls, target_runs, target_balls), a Double rate
 * and a text form in runs_str. The accessors only store and return them, and absent keys leave
 * their fields null.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Req {

    @SerializedName("runs")
    @Expose
    private Integer runs;
    @SerializedName("target_balls")
    @Expose
    private Integer targetBalls;
    @SerializedName("target_runs")
    @Expose
    private Integer targetRuns;
    @SerializedName("balls")
    @Expose
    private Integer balls;
    /**
     * Unlike the other numbers, this one is a Double, so a fractional JSON value such as 7.5 is
     * kept whole and not truncated.
     */
    @SerializedName("runs_rate")
    @Expose
    private Double runsRate;
    @SerializedName("runs_str")
    @Expose
    private String runsStr;

    public String getRunsStr() {
        return runsStr;
    }

    public void setRunsStr(String runsStr) {
        this.runsStr = runsStr;
    }

    public Integer getBalls() {
        return balls;
    }

    public void setBalls(Integer balls) {
        this.balls = balls;
    }

    public Double getRunsRate() {
        return runsRate;
    }

    public void setRunsRate(Double runsRate) {
        this.runsRate = runsRate;
    }

    public Integer getRuns() {
        return runs;
    }

    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    public Integer getTargetRuns() {
        return targetRuns;
    }

    public void setTargetRuns(Integer targetRuns) {
        this.targetRuns = targetRuns;
    }

    public Integer getTargetBalls() {
        return targetBalls;
    }

    public void setTargetBalls(Integer targetBalls) {
        this.targetBalls = targetBalls;
    }
}
