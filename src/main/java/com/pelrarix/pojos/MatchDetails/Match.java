/*
 * Binds one JSON object holding a key, a season team key, keeper and captain strings, and two
 * string lists, playing_xi and players. The accessors only store and return values, with no
 * cross-checks between fields.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Match {

    @SerializedName("keeper")
    @Expose
    private String keeper;
    @SerializedName("season_team_key")
    @Expose
    private String seasonTeamKey;
    @SerializedName("key")
    @Expose
    private String key;
    /**
     * Read as a list of strings in JSON order; it stays null, not empty, when the key is absent.
     */
    @SerializedName("playing_xi")
    @Expose
    private List<String> playingXi = null;


    /**
     * Stored as sent; nothing checks that the captain or keeper string appears in playingXi or
     * players.
     */
    @SerializedName("captain")
    @Expose
    private String captain;

    public List<String> getPlayingXi() {
        return playingXi;
    }

    public void setPlayingXi(List<String> playingXi) {
        this.playingXi = playingXi;
    }

    public List<String> getPlayers() {
        return players;
    }

    public void setPlayers(List<String> players) {
        this.players = players;
    }

    @SerializedName("players")
    @Expose
    private List<String> players = null;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public String getKeeper() {
        return keeper;
    }

    public void setKeeper(String keeper) {
        this.keeper = keeper;
    }

    public String getSeasonTeamKey() {
        return seasonTeamKey;
    }

    public void setSeasonTeamKey(String seasonTeamKey) {
        this.seasonTeamKey = seasonTeamKey;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }
}
