package com.pelrarix.pojos.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The news items of a news reply; null when "news" is absent.
 */
public class Data {

    @SerializedName("news")
    @Expose
    private List<News> news = null;

    /**
     * Returned as held, so a caller's change to it shows to later callers.
     */
    public List<News> getNews() {
        return news;
    }

}
