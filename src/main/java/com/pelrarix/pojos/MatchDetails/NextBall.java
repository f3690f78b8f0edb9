/*
 * Has no fields, so any keys inside a "next_ball" JSON object are dropped during parsing.
 */
package com.pelrarix.pojos.MatchDetails;

public class NextBall {
}
