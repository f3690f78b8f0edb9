package com.pelrarix.pojos.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the authentication reply (type 0); status is a boxed Boolean, null when absent.
 */
public class AuthResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when "auth" is absent; check it before reading its fields.
     */
    @SerializedName("auth")
    @Expose
    private Auth auth;

    /**
     * Test with Boolean.TRUE.equals, since a missing status is null.
     */
    public Boolean getStatus() {
        return status;
    }

    public Auth getAuth() {
        return auth;
    }

}
