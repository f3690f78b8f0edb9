package com.pelrarix.pojos.playerStats;

/**
 * Has no fields: no screen shows fielding figures, so Gson skips the "fielding" JSON.
 */
public class Fielding {
}
