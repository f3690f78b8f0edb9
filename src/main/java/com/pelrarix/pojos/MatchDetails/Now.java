/*
 * Holds a snapshot object from JSON: string fields such as the bowler, striker, nonstriker and
 * batting and bowling teams, boxed Integer counts, and nested Req, Break, LastBall and NextBall
 * objects. Gson fills the fields by key name, and the accessors only store and return them, so
 * absent keys stay null. Number-like values such as run_rate are kept as strings and never parsed
 * here.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Now {

    @SerializedName("bowler")
    @Expose
    private String bowler;
    @SerializedName("run_rate")
    @Expose
    private String runRate;
    /**
     * A nested object bound to Req; null when the JSON has no "req" key.
     */
    @SerializedName("req")
    @Expose
    private Req req;
    /**
     * Boxed Integer, so a missing "runs" or "wicket" key yields null instead of 0, and callers
     * must null-check before unboxing.
     */
    @SerializedName("runs")
    @Expose
    private Integer runs;
    @SerializedName("wicket")
    @Expose
    private Integer wicket;
    @SerializedName("runs_str")
    @Expose
    private String runsStr;
    @SerializedName("balls")
    @Expose
    private Integer balls;
    @SerializedName("lead_by_str")
    @Expose
    private String leadByStr;
    @SerializedName("striker")
    @Expose
    private String striker;

    @SerializedName("nonstriker")
    @Expose
    private String nonstriker;

    public String getNonstriker() {
        return nonstriker;
    }

    public void setNonstriker(String nonstriker) {
        this.nonstriker = nonstriker;
    }

    public String getRunsStr() {
        return runsStr;
    }

    public void setRunsStr(String runsStr) {
        this.runsStr = runsStr;
    }

    @SerializedName("batting_team")
    @Expose
    private String battingTeam;

    public String getBattingTeam() {
        return battingTeam;
    }

    public void setBattingTeam(String battingTeam) {
        this.battingTeam = battingTeam;
    }

    @SerializedName("break")
    @Expose
    private Break _break;
    @SerializedName("innings")
    @Expose
    private String innings;
    @SerializedName("last_ball")
    @Expose
    private LastBall lastBall;
    /**
     * NextBall declares no fields, so this holds an empty instance when the key is present and
     * null when it is absent.
     */
    @SerializedName("next_ball")
    @Expose
    private NextBall nextBall;
    @SerializedName("trail_by_str")
    @Expose
    private String trailByStr;
    @SerializedName("bowling_team")
    @Expose
    private String bowlingTeam;
    public String getBowlingTeam() {
        return bowlingTeam;
    }

    public void setBowlingTeam(String bowlingTeam) {
        this.bowlingTeam = bowlingTeam;
    }

    public Integer getRuns() {
        return runs;
    }

    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getRunRate() {
        return runRate;
    }

    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

    public Req getReq() {
        return req;
    }

    public void setReq(Req req) {
        this.req = req;
    }

    public LastBall getLastBall() {
        return lastBall;
    }

    public void setLastBall(LastBall lastBall) {
        this.lastBall = lastBall;
    }

    public String getStriker() {
        return striker;
    }

    public void setStriker(String striker) {
        this.striker = striker;
    }

    /**
     * The name differs from the field so the keyword clash stays out of the public API.
     */
    public Break getBreak() {
        return _break;
    }

    public void setBreak(Break _break) {
        this._break = _break;
    }

    public String getBowler() {
        return bowler;
    }

    public void setBowler(String bowler) {
        this.bowler = bowler;
    }

    public String getLeadByStr() {
        return leadByStr;
    }

    public void setLeadByStr(String leadByStr) {
        this.leadByStr = leadByStr;
    }


    public NextBall getNextBall() {
        return nextBall;
    }

    public void setNextBall(NextBall nextBall) {
        this.nextBall = nextBall;
    }

    public Integer getWicket() {
        return wicket;
    }

    public void setWicket(Integer wicket) {
        this.wicket = wicket;
    }

    public String getTrailByStr() {
        return trailByStr;
    }

    public void setTrailByStr(String trailByStr) {
        this.trailByStr = trailByStr;
    }

    public Integer getBalls() {
        return balls;
    }

    public void setBalls(Integer balls) {
        this.balls = balls;
    }
}
