/*
 * Gson model of the match details reply's data, holding only the card, which stays null when
 * absent.
 */
package com.pelrarix.pojos.MatchDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("card")
    @Expose
    private Card card;

    public Card getCard() {
        return card;
    }

}
