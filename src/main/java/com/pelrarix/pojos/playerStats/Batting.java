/*
 * Gson stores the counts in boxed Integers and the two rates in Object fields, and the getters
 * return them without change. A caller must null-check each count before unboxing it. A caller
 * must also test the runtime type of average and strike rate before use, since Gson gives a Double
 * for a JSON number, a String for text, and a map or list for an object or array.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a player's batting figures for one format.
 */
public class Batting {

    /**
     * Counts are boxed Integers and stay null when the key is missing.
     */
    @SerializedName("matches")
    @Expose
    private Integer matches;
    @SerializedName("innings")
    @Expose
    private Integer innings;
    @SerializedName("not_outs")
    @Expose
    private Integer notOuts;
    @SerializedName("runs")
    @Expose
    private Integer runs;
    @SerializedName("balls")
    @Expose
    private Integer balls;
    /**
     * Because high_score is an Integer, text such as "45*" makes Gson fail on the whole reply,
     * while "45" is read as 45.
     */
    @SerializedName("high_score")
    @Expose
    private Integer highScore;
    @SerializedName("hundreds")
    @Expose
    private Integer hundreds;
    @SerializedName("fifties")
    @Expose
    private Integer fifties;
    @SerializedName("fours")
    @Expose
    private Integer fours;
    @SerializedName("sixes")
    @Expose
    private Integer sixes;
    /**
     * Object, as in Bowling: a number arrives as a Double, anything else as sent.
     */
    @SerializedName("average")
    @Expose
    private Object average;
    @SerializedName("strike_rate")
    @Expose
    private Object strikeRate;

    public Integer getMatches() {
        return matches;
    }

    public Integer getInnings() {
        return innings;
    }

    public Integer getNotOuts() {
        return notOuts;
    }

    public Integer getRuns() {
        return runs;
    }

    public Integer getBalls() {
        return balls;
    }

    public Integer getHighScore() {
        return highScore;
    }

    public Integer getHundreds() {
        return hundreds;
    }

    public Integer getFifties() {
        return fifties;
    }

    public Integer getFours() {
        return fours;
    }

    public Integer getSixes() {
        return sixes;
    }

    /**
     * A whole-number average such as 45 comes back as the Double 45.0.
     */
    public Object getAverage() {
        return average;
    }

    public Object getStrikeRate() {
        return strikeRate;
    }

}
