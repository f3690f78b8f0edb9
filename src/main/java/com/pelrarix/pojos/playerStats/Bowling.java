/*
 * Carries one format's bowling figures for a player as Gson maps them from JSON. Counts such as
 * runs, wickets, balls, innings, matches and wicket hauls are boxed Integer. Economy, strike rate
 * and average are Object, so a rate sent as a number arrives as a Double and one sent as text as a
 * String. Nothing is computed here; the getters and setters only pass values through.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bowling {

    /**
     * Integer rather than int: an absent key leaves null, and unboxing it in arithmetic then
     * throws NullPointerException. A fractional JSON number here makes the parse fail.
     */
    @SerializedName("runs")
    @Expose
    private Integer runs;
    @SerializedName("wickets")
    @Expose
    private Integer wickets;
    @SerializedName("balls")
    @Expose
    private Integer balls;
    @SerializedName("innings")
    @Expose
    private Integer innings;
    /**
     * Not recomputed from runs and balls, for example 300 runs off 360 balls. Whatever the JSON
     * holds, including null, is returned as it is.
     */
    @SerializedName("economy")
    @Expose
    private Object economy;
    /**
     * Nested object that stays null if best_innings is absent, so guard before calling getRuns or
     * getWickets on it.
     */
    @SerializedName("best_innings")
    @Expose
    private BestInnings bestInnings;
    @SerializedName("strike_rate")
    @Expose
    private Object strikeRate;
    /**
     * A separate counter for each haul size, each copied from its own key without being checked
     * against wickets or innings.
     */
    @SerializedName("four_wickets")
    @Expose
    private Integer fourWickets;
    @SerializedName("five_wickets")
    @Expose
    private Integer fiveWickets;
    @SerializedName("ten_wickets")
    @Expose
    private Integer tenWickets;
    @SerializedName("matches")
    @Expose
    private Integer matches;
    @SerializedName("average")
    @Expose
    private Object average;

    public Object getAverage() {
        return average;
    }

    public void setAverage(Object average) {
        this.average = average;
    }

    public Integer getBalls() {
        return balls;
    }

    public void setBalls(Integer balls) {
        this.balls = balls;
    }

    public BestInnings getBestInnings() {
        return bestInnings;
    }

    public void setBestInnings(BestInnings bestInnings) {
        this.bestInnings = bestInnings;
    }

    public Object getEconomy() {
        return economy;
    }

    public void setEconomy(Object economy) {
        this.economy = economy;
    }

    public Integer getFiveWickets() {
        return fiveWickets;
    }

    public void setFiveWickets(Integer fiveWickets) {
        this.fiveWickets = fiveWickets;
    }

    public Integer getFourWickets() {
        return fourWickets;
    }

    public void setFourWickets(Integer fourWickets) {
        this.fourWickets = fourWickets;
    }

    public Integer getInnings() {
        return innings;
    }

    public void setInnings(Integer innings) {
        this.innings = innings;
    }

    public Integer getMatches() {
        return matches;
    }

    public void setMatches(Integer matches) {
        this.matches = matches;
    }

    public Integer getRuns() {
        return runs;
    }

    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    public Object getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(Object strikeRate) {
        this.strikeRate = strikeRate;
    }

    public Integer getTenWickets() {
        return tenWickets;
    }

    public void setTenWickets(Integer tenWickets) {
        this.tenWickets = tenWickets;
    }

    public Integer getWickets() {
        return wickets;
    }

    public void setWickets(Integer wickets) {
        this.wickets = wickets;
    }

}
