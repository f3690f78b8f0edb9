/*
 * Declares no fields, so Gson binds no JSON keys into it.
 */
package com.pelrarix.pojos.MatchDetails;

public class Batsman {
}
