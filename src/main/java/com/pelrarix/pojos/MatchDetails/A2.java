/*
 * Carries one block of match scoring figures as Gson builds it from a JSON object. SerializedName
 * maps each snake_case key onto a camelCase field, for example fall_of_wickets onto fallOfWickets.
 * Every count is a boxed Integer and every list starts at null, so a key the reply leaves out
 * reads back as null, not zero or empty. Overs, run rate and run string are stored as text exactly
 * as received. The accessors do nothing beyond reading or assigning their field, so any check on a
 * value has to happen in the caller.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class A2 {

    /**
     * Expose takes effect only on a Gson instance built to exclude unannotated fields. Since all
     * twenty fields carry it, serialization and deserialization cover every field in both setups.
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
     * A missing runs key leaves this null, the same as the other Integer counts. Assigning
     * getRuns() to an int would then throw NullPointerException.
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
     * Stored as the raw JSON text, so no numeric parsing or formatting of overs is done in this
     * class.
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
     * Starting at null means an absent batting_order key yields null rather than an empty list.
     * The same holds for the other four lists, so callers must null-check before looping.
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
     * Gson turns each entry of the partnerships array into a Partnership object during the same
     * deserialization.
     */
    @SerializedName("partnerships")
    @Expose
    private List<Partnership> partnerships = null;

    /**
     * Returns the field's own list, not a copy, so changes a caller makes show up in this object.
     */
    public List<String> getBattingOrder() {
        return battingOrder;
    }

    /**
     * Assigns the reference directly, without copying it and without rejecting null.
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
