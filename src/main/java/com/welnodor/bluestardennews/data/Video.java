/*
 * Gson fills all four fields by name from one entry of the video array; a missing key stays null.
 */
package com.welnodor.bluestardennews.data;

/**
 * One video; link is its YouTube video id.
 */
public class Video {
    private String link, title, date, description;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }
}
