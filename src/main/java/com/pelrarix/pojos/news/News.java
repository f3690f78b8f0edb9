package com.pelrarix.pojos.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news item; the description is HTML and the link is the full article's address.
 */
public class News {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * HTML, so render it or strip its tags before showing it as plain text.
     */
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Null when "link" is absent.
     */
    @SerializedName("link")
    @Expose
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

}
