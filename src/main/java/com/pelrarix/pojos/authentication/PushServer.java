package com.pelrarix.pojos.authentication;

/**
 * Has no fields: nothing reads the push servers' details, so Gson skips them.
 */
public class PushServer {
}
