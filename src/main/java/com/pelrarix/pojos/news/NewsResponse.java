/*
 * Wraps a news reply in an envelope of status flag, numeric status code, message, version and
 * cache key around a nested Data payload. Gson fills each field from its key, including the
 * capitalised "Etag". Etag and expires are typed Object, so their Java type depends on the JSON: a
 * number becomes a Double, an object a map, a string a String.
 */
package com.pelrarix.pojos.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsResponse {

    @SerializedName("Etag")
    @Expose
    private Object etag;
    @SerializedName("cache_key")
    @Expose
    private String cacheKey;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("expires")
    @Expose
    private Object expires;
    /**
     * Boxed Boolean, so a missing status key leaves null, and unboxing it in an if test throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Also boxed: a missing code is null, and a fractional JSON number here makes Gson reject the
     * whole reply.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("status_msg")
    @Expose
    private String statusMsg;

    public Object getEtag() {
        return etag;
    }

    public void setEtag(Object etag) {
        this.etag = etag;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Object getExpires() {
        return expires;
    }

    public void setExpires(Object expires) {
        this.expires = expires;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

}
