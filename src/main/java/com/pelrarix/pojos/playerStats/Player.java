/*
 * Gson fills the card name and the two style lists from the player JSON. The lists start as null,
 * so an absent key leaves them null rather than empty.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One player: the name shown on cards, the batting and bowling styles and the per-format stats.
 */
public class Player {

    @SerializedName("card_name")
    @Expose
    private String cardName;
    @SerializedName("batting_styles")
    @Expose
    private List<String> battingStyles = null;
    @SerializedName("bowling_styles")
    @Expose
    private List<String> bowlingStyles = null;
    /**
     * The per-format figures stay null when "stats" is missing.
     */
    @SerializedName("stats")
    @Expose
    private Stats stats;

    public String getCardName() {
        return cardName;
    }

    public List<String> getBattingStyles() {
        return battingStyles;
    }

    public List<String> getBowlingStyles() {
        return bowlingStyles;
    }

    public Stats getStats() {
        return stats;
    }

}
