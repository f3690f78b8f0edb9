/*
 * Has no fields at all, so Gson would map nothing into it.
 */
package com.pelrarix.pojos.MatchDetails;

public class Break {
}
