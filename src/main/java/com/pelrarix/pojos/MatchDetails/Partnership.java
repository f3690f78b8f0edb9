/*
 * Holds one JSON object with per-player figures for two players, a and b (runs, balls, fours,
 * sixes), the combined runs, balls, fours and sixes, and string markers for the first and last
 * ball and the start and end over. Gson fills the fields by key name, and the accessors only store
 * and return them. Nothing here derives or reconciles totals from the per-player values, so each
 * number is exactly what the JSON sent, and absent keys leave their fields null.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Partnership {

    /**
     * The player_a_* and player_b_* fields are separate keys and are never summed into six, four,
     * runs or balls by this class.
     */
    @SerializedName("player_a_six")
    @Expose
    private Integer playerASix;
    @SerializedName("six")
    @Expose
    private Integer six;
    @SerializedName("player_a_four")
    @Expose
    private Integer playerAFour;
    @SerializedName("player_b_runs")
    @Expose
    private Integer playerBRuns;
    /**
     * Kept as a string. A JSON object under "first_ball" or "last_ball" makes parsing fail,
     * because Gson expects a string for these fields.
     */
    @SerializedName("first_ball")
    @Expose
    private String firstBall;
    @SerializedName("four")
    @Expose
    private Integer four;
    /**
     * Boxed Boolean; null when the key is missing, so unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("dismissed")
    @Expose
    private Boolean dismissed;
    @SerializedName("player_b_six")
    @Expose
    private Integer playerBSix;
    @SerializedName("player_b_balls")
    @Expose
    private Integer playerBBalls;
    @SerializedName("balls")
    @Expose
    private Integer balls;
    @SerializedName("match")
    @Expose
    private String match;
    /**
     * The over markers are strings, so any numeric comparison or arithmetic needs parsing by the
     * caller.
     */
    @SerializedName("start_over")
    @Expose
    private String startOver;
    @SerializedName("player_b")
    @Expose
    private String playerB;
    @SerializedName("team")
    @Expose
    private String team;
    @SerializedName("player_a_balls")
    @Expose
    private Integer playerABalls;
    @SerializedName("last_ball")
    @Expose
    private String lastBall;
    @SerializedName("end_over")
    @Expose
    private String endOver;
    @SerializedName("index")
    @Expose
    private Integer index;
    @SerializedName("player_a")
    @Expose
    private String playerA;
    @SerializedName("player_a_runs")
    @Expose
    private Integer playerARuns;
    @SerializedName("player_b_four")
    @Expose
    private Integer playerBFour;
    /**
     * Stored as sent. With player_a_runs 30, player_b_runs 12 and runs 45, the fields hold 30, 12
     * and 45, and no code compares them.
     */
    @SerializedName("runs")
    @Expose
    private Integer runs;

    @SerializedName("overs_balls")
    @Expose
    private String oversBalls;

    @SerializedName("innings")
    @Expose
    private String innings;

    public String getOversBalls() {
        return oversBalls;
    }

    public void setOversBalls(String oversBalls) {
        this.oversBalls = oversBalls;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public Integer getPlayerASix() {
        return playerASix;
    }

    public void setPlayerASix(Integer playerASix) {
        this.playerASix = playerASix;
    }

    public Integer getPlayerAFour() {
        return playerAFour;
    }

    public void setPlayerAFour(Integer playerAFour) {
        this.playerAFour = playerAFour;
    }

    public String getFirstBall() {
        return firstBall;
    }

    public void setFirstBall(String firstBall) {
        this.firstBall = firstBall;
    }

    public Integer getFour() {
        return four;
    }

    public void setFour(Integer four) {
        this.four = four;
    }

    public Integer getSix() {
        return six;
    }

    public void setSix(Integer six) {
        this.six = six;
    }

    public Boolean getDismissed() {
        return dismissed;
    }

    public void setDismissed(Boolean dismissed) {
        this.dismissed = dismissed;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getStartOver() {
        return startOver;
    }

    public void setStartOver(String startOver) {
        this.startOver = startOver;
    }

    public String getEndOver() {
        return endOver;
    }

    public void setEndOver(String endOver) {
        this.endOver = endOver;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getPlayerBRuns() {
        return playerBRuns;
    }

    public void setPlayerBRuns(Integer playerBRuns) {
        this.playerBRuns = playerBRuns;
    }

    public Integer getPlayerBSix() {
        return playerBSix;
    }

    public void setPlayerBSix(Integer playerBSix) {
        this.playerBSix = playerBSix;
    }

    public Integer getPlayerBBalls() {
        return playerBBalls;
    }

    public void setPlayerBBalls(Integer playerBBalls) {
        this.playerBBalls = playerBBalls;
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

    public String getPlayerB() {
        return playerB;
    }

    public void setPlayerB(String playerB) {
        this.playerB = playerB;
    }

    public String getPlayerA() {
        return playerA;
    }

    public void setPlayerA(String playerA) {
        this.playerA = playerA;
    }

    public Integer getPlayerABalls() {
        return playerABalls;
    }

    public void setPlayerABalls(Integer playerABalls) {
        this.playerABalls = playerABalls;
    }

    public String getLastBall() {
        return lastBall;
    }

    public void setLastBall(String lastBall) {
        this.lastBall = lastBall;
    }

    public Integer getPlayerARuns() {
        return playerARuns;
    }

    public void setPlayerARuns(Integer playerARuns) {
        this.playerARuns = playerARuns;
    }

    public Integer getPlayerBFour() {
        return playerBFour;
    }

    public void setPlayerBFour(Integer playerBFour) {
        this.playerBFour = playerBFour;
    }


    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * Declared after the other accessors; Gson still binds "run_rate" by name, and the value stays
     * a string.
     */
    @SerializedName("run_rate")
    @Expose
    private String runRate;

    public String getRunRate() {
        return runRate;
    }

    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

}
