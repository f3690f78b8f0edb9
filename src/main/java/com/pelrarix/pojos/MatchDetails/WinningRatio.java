package com.pelrarix.pojos.MatchDetails;

/**
 * Has no fields: no screen shows the winning ratio, so Gson skips the "winning_ratio" JSON.
 */
public class WinningRatio {
}
