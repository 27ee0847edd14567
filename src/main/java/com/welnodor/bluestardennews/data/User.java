/*
 * Gson reads only token; any other keys in the reply are ignored.
 */
package com.welnodor.bluestardennews.data;

/**
 * The reply of add_user.php and update_token.php: the user as the server now holds it.
 */
public class User {
    private String token;

    public String getToken() {
        return token;
    }
}
