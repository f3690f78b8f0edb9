/*
 * Carries an authentication reply read by Gson: the access token, its expiry kept as raw text, and
 * a list of push servers. The getters and setters only read and write these fields.
 */
package com.pelrarix.pojos.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Auth {

    @SerializedName("expires")
    @Expose
    private String expires;
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    /**
     * Initialised to null, so when the JSON has no push_servers key the list stays null rather
     * than empty, and callers must check before iterating.
     */
    @SerializedName("push_servers")
    @Expose
    private List<PushServer> pushServers = null;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public List<PushServer> getPushServers() {
        return pushServers;
    }

    public void setPushServers(List<PushServer> pushServers) {
        this.pushServers = pushServers;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}
