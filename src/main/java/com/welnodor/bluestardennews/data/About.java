/*
 * Gson fills both fields by name from one about entry; there are no setters.
 */
package com.welnodor.bluestardennews.data;

public class About {
    private String title, description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
