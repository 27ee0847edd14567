/*
 * Gson fills menu by field name and each Menu by its mid and name keys; an absent key leaves null.
 */
package com.welnodor.bluestardennews.data;

import java.util.List;

/**
 * The reply of view_menu.php: the news categories, {"menu": [{"mid": ..., "name": ...}]}.
 */
public class Example {
    private List<Menu> menu;

    public List<Menu> getMenu() {
        return menu;
    }

    /**
     * Static nested, so Gson can build it without an Example instance.
     */
    public static class Menu {
        private String mid, name;

        public String getMid() {
            return mid;
        }

        public String getName() {
            return name;
        }
    }
}
