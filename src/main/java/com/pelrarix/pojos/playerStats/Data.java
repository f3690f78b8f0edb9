/*
 * Gson model of the player stats reply's data, wrapping one player, which stays null when absent.
 */
package com.pelrarix.pojos.playerStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("player")
    @Expose
    private Player player;

    public Player getPlayer() {
        return player;
    }

}
