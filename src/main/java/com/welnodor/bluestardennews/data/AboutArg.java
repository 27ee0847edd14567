/*
 * Gson fills the list by field name; it stays null if the key is absent.
 */
package com.welnodor.bluestardennews.data;

import java.util.List;

/**
 * The reply of view_about.php: {"about": [...]}.
 */
public class AboutArg {
    private List<About> about;

    public List<About> getAbout() {
        return about;
    }
}
