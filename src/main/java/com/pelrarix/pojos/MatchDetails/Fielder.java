/*
 * Has no fields, so Gson keeps none of a JSON object's keys here.
 */
package com.pelrarix.pojos.MatchDetails;

public class Fielder {
}
