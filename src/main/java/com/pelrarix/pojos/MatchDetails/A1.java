/*
 * Holds one block of match scoring data as Gson binds it from JSON. Each field is tied to its
 * snake_case key by SerializedName, so run_rate lands in runRate. Counts are boxed Integer and the
 * five lists start as null, so any key missing from the reply stays null rather than becoming zero
 * or an empty list. Overs, run rate and run string stay raw strings and are never parsed here.
 * Each getter and setter only reads or writes its own field, with no checks, derived values or
 * copies.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class A1 {

    /**
     * Expose only matters when Gson is built to skip fields that lack it. All twenty fields here
     * carry it, so every one of them is read and written either way.
     */
    @SerializedName("fours")
    @Expose
    private Integer fours;
    @SerializedName("sixes")
    @Expose
    private Integer sixes;
    @SerializedName("extras")
    @Expose
    private Integer extras;
    @SerializedName("bye")
    @Expose
    private Integer bye;
    @SerializedName("legbye")
    @Expose
    private Integer legbye;
    /**
     * Boxed like every count here, so a reply without runs leaves null. Unboxing getRuns() into an
     * int would then throw NullPointerException.
     */
    @SerializedName("runs")
    @Expose
    private Integer runs;
    @SerializedName("wide")
    @Expose
    private Integer wide;
    @SerializedName("noball")
    @Expose
    private Integer noball;
    @SerializedName("wickets")
    @Expose
    private Integer wickets;
    @SerializedName("dotballs")
    @Expose
    private Integer dotballs;
    @SerializedName("balls")
    @Expose
    private Integer balls;
    /**
     * Kept as the JSON string rather than a number, so this class does no parsing or rounding of
     * overs.
     */
    @SerializedName("overs")
    @Expose
    private String overs;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("run_rate")
    @Expose
    private String runRate;
    @SerializedName("run_str")
    @Expose
    private String runStr;
    /**
     * The explicit null means an omitted batting_order key gives null, not an empty list, so
     * callers must check before iterating. The other four lists behave the same way.
     */
    @SerializedName("batting_order")
    @Expose
    private List<String> battingOrder = null;
    @SerializedName("fall_of_wickets")
    @Expose
    private List<String> fallOfWickets = null;
    @SerializedName("wicket_order")
    @Expose
    private List<String> wicketOrder = null;
    @SerializedName("bowling_order")
    @Expose
    private List<String> bowlingOrder = null;
    /**
     * In the same pass, Gson binds each element of the partnerships array into its own Partnership
     * object.
     */
    @SerializedName("partnerships")
    @Expose
    private List<Partnership> partnerships = null;

    /**
     * Hands back the stored list itself rather than a copy, so a caller that edits it also edits
     * this object.
     */
    public List<String> getBattingOrder() {
        return battingOrder;
    }

    /**
     * Keeps the given reference as it is, and accepts and stores null.
     */
    public void setBattingOrder(List<String> battingOrder) {
        this.battingOrder = battingOrder;
    }

    public Integer getRuns() {
        return runs;
    }

    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    public Integer getBalls() {
        return balls;
    }

    public void setBalls(Integer balls) {
        this.balls = balls;
    }

    public List<String> getFallOfWickets() {
        return fallOfWickets;
    }

    public void setFallOfWickets(List<String> fallOfWickets) {
        this.fallOfWickets = fallOfWickets;
    }

    public Integer getWide() {
        return wide;
    }

    public void setWide(Integer wide) {
        this.wide = wide;
    }

    public String getRunRate() {
        return runRate;
    }

    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

    public Integer getFours() {
        return fours;
    }

    public void setFours(Integer fours) {
        this.fours = fours;
    }

    public String getRunStr() {
        return runStr;
    }

    public void setRunStr(String runStr) {
        this.runStr = runStr;
    }

    public Integer getWickets() {
        return wickets;
    }

    public void setWickets(Integer wickets) {
        this.wickets = wickets;
    }

    public List<String> getWicketOrder() {
        return wicketOrder;
    }

    public void setWicketOrder(List<String> wicketOrder) {
        this.wicketOrder = wicketOrder;
    }

    public Integer getExtras() {
        return extras;
    }

    public void setExtras(Integer extras) {
        this.extras = extras;
    }

    public List<String> getBowlingOrder() {
        return bowlingOrder;
    }

    public void setBowlingOrder(List<String> bowlingOrder) {
        this.bowlingOrder = bowlingOrder;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getNoball() {
        return noball;
    }

    public void setNoball(Integer noball) {
        this.noball = noball;
    }

    public Integer getSixes() {
        return sixes;
    }

    public void setSixes(Integer sixes) {
        this.sixes = sixes;
    }

    public Integer getLegbye() {
        return legbye;
    }

    public void setLegbye(Integer legbye) {
        this.legbye = legbye;
    }

    public Integer getBye() {
        return bye;
    }

    public void setBye(Integer bye) {
        this.bye = bye;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public Integer getDotballs() {
        return dotballs;
    }

    public void setDotballs(Integer dotballs) {
        this.dotballs = dotballs;
    }

    public List<Partnership> getPartnerships() {
        return partnerships;
    }

    public void setPartnerships(List<Partnership> partnerships) {
        this.partnerships = partnerships;
    }

}
