package com.pelrarix.pojos.recentMatches;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The key of the active match and the match cards.
 */
public class Data {

    @SerializedName("active_match")
    @Expose
    private String activeMatch;
    /**
     * Null when "cards" is absent; an empty array gives an empty list instead.
     */
    @SerializedName("cards")
    @Expose
    private List<Card> cards = null;

    public String getActiveMatch() {
        return activeMatch;
    }

    public List<Card> getCards() {
        return cards;
    }

}
