/*
 * Wraps one private SharedPreferences file holding a privacy flag, user name, profile, email and
 * JSON-encoded integer lists under caller-chosen keys. The constructor creates one editor that the
 * setters reuse, and each setter commits synchronously. Getters return null, or false for the
 * flag, when nothing is stored. logOut empties the whole file.
 */
package com.welnodor.bluestardennews.others;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SessionManager {

    // Sharedpref file name
    private static final String PREF_NAME = "BlueStarDen";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_PRIVACY = "ISPrivacy";

    public static final String KEY_UNAME = "UNAME";
    public static final String KEY_UPROFILE = "UPROFILE";
    public static final String KEY_NAME = "NAME";
    public static final String KEY_EMAIL = "EMAIL";

    int mode = Context.MODE_PRIVATE;
    SharedPreferences.Editor editor;
    Context context;
    SharedPreferences preferences;

    public SessionManager(Context context) {
        this.context = context;

        // shared pref mode
        preferences = this.context.getSharedPreferences(PREF_NAME, mode);
        // This shared editor is reused by every setter. Any puts still pending on it are written
        // by whichever commit comes next.
        editor = preferences.edit();
    }


    public void createisPrivacy(Boolean isPrivacy) {
        editor.putBoolean(IS_PRIVACY, isPrivacy);

        // commit changes
        editor.commit();
    }
    public boolean isPrivacy() {
        return preferences.getBoolean(IS_PRIVACY, false);
    }

    public void setname(String name) {
        editor.putString(KEY_UNAME, name);
        editor.commit();
    }

    public String getname() {
        return preferences.getString(KEY_UNAME, null);
    }

    public void removename() {
        // Uses a fresh editor, so the removal commits on its own without touching the shared one.
        preferences.edit().remove(KEY_UNAME).commit();
    }

    public void setprofile(String profile) {
        editor.putString(KEY_UPROFILE, profile);
        editor.commit();
    }

    public String getprofile() {
        return preferences.getString(KEY_UPROFILE, null);
    }

    public void removeprofile() {
        preferences.edit().remove(KEY_UPROFILE).commit();
    }


    /**
     * The key shares this file with the fixed keys above, so a matching name overwrites that
     * entry.
     */
    public void setFList(String key, String json) {
        editor.putString(key, json);
        editor.commit();
    }

    public List<Integer> getFList(String key) {

        Gson gson = new Gson();

        String json = preferences.getString(key, null);
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // With no stored value json is null and Gson returns null rather than an empty list;
        // "[3,7]" gives a list of 3 and 7.
        List<Integer> list = gson.fromJson(json, type);
        return list;
    }


    public void setEmail(String email) {
        editor.putString(KEY_EMAIL, email);
        editor.commit();
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, null);
    }





    /**
     * Clear session details
     * */
    public void logOut() {
        // clear removes every entry in the file, including the privacy flag and any lists saved
        // with setFList.
        editor.clear().commit();
    }

}
