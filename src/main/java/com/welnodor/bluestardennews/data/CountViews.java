/*
 * The field's spelling must match the reply's key, since Gson maps by name; a missing key leaves
 * null.
 */
package com.welnodor.bluestardennews.data;

/**
 * The reply of news_count.php: whether the view count went up.
 */
public class CountViews {
    private Boolean sucess;

    public Boolean getSucess() {
        return sucess;
    }
}
