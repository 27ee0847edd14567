/*
 * Subclasses add nothing, so one parse fits every news script; news stays null if the key is
 * missing.
 */
package com.welnodor.bluestardennews.data;

import java.util.List;

/**
 * The news list of a reply: {"news": [...]}.
 */
public class NewsArg {
    private List<News> news;

    public List<News> getNews() {
        return news;
    }
}
