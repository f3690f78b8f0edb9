package com.pelrarix.pojos.ballByBall;

/**
 * Has no fields: nothing reads the over's details, so Gson skips the "over" JSON.
 */
public class Over {
}
