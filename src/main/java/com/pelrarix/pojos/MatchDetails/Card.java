/*
 * Holds one match record read from JSON by Gson. @SerializedName ties each snake_case JSON key to
 * a camelCase field, and nested JSON objects are bound to sibling classes such as Season, Toss,
 * Innings, Now, Teams, StartDate and WinningRatio. The "players" key is the exception: it is kept
 * as an untyped Gson tree. The getters and setters only read and write the fields, with no checks
 * or conversions, so any value the JSON sends, including null, reaches callers unchanged. Field
 * order in the class has no effect on parsing, because Gson matches fields by key name, not by
 * position.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-arg constructor.
 * That runs field initializers such as battingOrder = null, and any key absent from the JSON then
 * leaves its field at that value.
 */
public class Card {

    /**
     * Stored as a raw JsonObject instead of a typed class, so callers must walk its members
     * themselves with JsonObject lookups. A "players" value that is not a JSON object makes
     * parsing fail.
     */
    @SerializedName("players")
    @Expose
    private JsonObject jsonObjectPlayers;

    /**
     * These accessors sit above the relatedName field they use, which is declared further down.
     * Java allows that, so the placement has no effect.
     */
    public String getRelatedName() {
        return relatedName;
    }

    public void setRelatedName(String relatedName) {
        this.relatedName = relatedName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Message getMsgs() {
        return msgs;
    }

    public void setMsgs(Message msgs) {
        this.msgs = msgs;
    }

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("msgs")
    @Expose
    private Message msgs;
    /**
     * A list of string lists, kept in JSON order. For example, [["a","b"],["c"]] gives an outer
     * list of size 2 whose first inner list holds "a" and "b". If the key is absent, the field
     * stays null, not an empty list.
     */
    @SerializedName("batting_order")
    @Expose
    private List<List<String>> battingOrder = null;
    @SerializedName("season")
    @Expose
    private Season season;
    @SerializedName("toss")
    @Expose
    private Toss toss;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is missing or is
     * JSON null.
     */
    @SerializedName("dl_applied")
    @Expose
    private Boolean dlApplied;

    public Integer getApproxCompletedTs() {
        return approxCompletedTs;
    }

    public void setApproxCompletedTs(Integer approxCompletedTs) {
        this.approxCompletedTs = approxCompletedTs;
    }

    /**
     * Boxed Integer. Gson rejects a JSON number that does not fit in the int range, and a missing
     * key leaves this field null.
     */
    @SerializedName("approx_completed_ts")
    @Expose
    private Integer approxCompletedTs;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("ref")
    @Expose
    private String ref;
    @SerializedName("cache_key")
    @Expose
    private String cacheKey;
    @SerializedName("data_review_checkpoint")
    @Expose
    private String dataReviewCheckpoint;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("winning_ratio")
    @Expose
    private WinningRatio winningRatio;
    @SerializedName("winner_team")
    @Expose
    private String winnerTeam;
    @SerializedName("long_description")
    @Expose
    private String longDescription;
    @SerializedName("innings")
    @Expose
    private Innings innings;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("first_batting")
    @Expose
    private String firstBatting;
    /**
     * Kept as raw text; nothing here parses it into a date or time, so any comparison is left to
     * the caller.
     */
    @SerializedName("expires")
    @Expose
    private String expires;
    @SerializedName("start_date")
    @Expose
    private StartDate startDate;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the JSON omits the key, so unboxing it to int without a check throws
     * NullPointerException.
     */
    @SerializedName("match_overs")
    @Expose
    private Integer matchOvers;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("status_overview")
    @Expose
    private String statusOverview;
    @SerializedName("format")
    @Expose
    private String format;

    public String getResultBy() {
        return resultBy;
    }

    public void setResultBy(String resultBy) {
        this.resultBy = resultBy;
    }

    @SerializedName("result_by")
    @Expose
    private String resultBy;

    public String getManOfMatch() {
        return manOfMatch;
    }

    public void setManOfMatch(String manOfMatch) {
        this.manOfMatch = manOfMatch;
    }

    @SerializedName("man_of_match")
    @Expose
    private String manOfMatch;
    @SerializedName("related_name")
    @Expose
    private String relatedName;
    @SerializedName("now")
    @Expose
    private Now now;
    @SerializedName("teams")
    @Expose
    private Teams teams;

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this Card's
     * state.
     */
    public List<List<String>> getBattingOrder() {
        return battingOrder;
    }

    public void setBattingOrder(List<List<String>> battingOrder) {
        this.battingOrder = battingOrder;
    }

    public Toss getToss() {
        return toss;
    }

    public void setToss(Toss toss) {
        this.toss = toss;
    }

    public String getWinnerTeam() {
        return winnerTeam;
    }

    public void setWinnerTeam(String winnerTeam) {
        this.winnerTeam = winnerTeam;
    }

    public WinningRatio getWinningRatio() {
        return winningRatio;
    }

    public void setWinningRatio(WinningRatio winningRatio) {
        this.winningRatio = winningRatio;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public Innings getInnings() {
        return innings;
    }

    public void setInnings(Innings innings) {
        this.innings = innings;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Can return null, and using the result directly in a boolean condition auto-unboxes it and
     * throws NullPointerException in that case.
     */
    public Boolean getDlApplied() {
        return dlApplied;
    }

    public void setDlApplied(Boolean dlApplied) {
        this.dlApplied = dlApplied;
    }

    public StartDate getStartDate() {
        return startDate;
    }

    public void setStartDate(StartDate startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Season getSeason() {
        return season;
    }

    public void setSeason(Season season) {
        this.season = season;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getStatusOverview() {
        return statusOverview;
    }

    public void setStatusOverview(String statusOverview) {
        this.statusOverview = statusOverview;
    }

    public Integer getMatchOvers() {
        return matchOvers;
    }

    public void setMatchOvers(Integer matchOvers) {
        this.matchOvers = matchOvers;
    }

    public Now getNow() {
        return now;
    }

    public void setNow(Now now) {
        this.now = now;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public Teams getTeams() {
        return teams;
    }

    public void setTeams(Teams teams) {
        this.teams = teams;
    }




    /**
     * Returns the stored tree itself, so adding or removing members through JsonObject methods
     * changes this Card.
     */
    public JsonObject getJsonObjectPlayers() {
        return jsonObjectPlayers;
    }

    public void setJsonObjectPlayers(JsonObject jsonObjectPlayers) {
        this.jsonObjectPlayers = jsonObjectPlayers;
    }

    public String getDataReviewCheckpoint() {
        return dataReviewCheckpoint;
    }

    public void setDataReviewCheckpoint(String dataReviewCheckpoint) {
        this.dataReviewCheckpoint = dataReviewCheckpoint;
    }

    public String getFirstBatting() {
        return firstBatting;
    }

    public void setFirstBatting(String firstBatting) {
        this.firstBatting = firstBatting;
    }


    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

}
