/*
 * Gson fills each field from the key of the same name, so titel and tname must keep the reply's
 * spellings, and any key the reply lacks stays null. No getter converts anything, so callers parse
 * count or ids themselves.
 */
package com.welnodor.bluestardennews.data;

/**
 * One news item as the server sends it. Every value is a string, the count and ids included.
 */
public class News {
    private String nid, mid, titel, date, count, image, description, tname, name;

    public String getNid() {
        return nid;
    }

    public String getMid() {
        return mid;
    }

    public String getTitel() {
        return titel;
    }

    public String getDate() {
        return date;
    }

    public String getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getTname() {
        return tname;
    }

    public String getName() {
        return name;
    }
}
