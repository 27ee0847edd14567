package com.google.android.youtube.player;

/**
 * Plain stand-in for the YouTube player API's initialisation result; the stand-in service always
 * initialises, so no failure is handed out.
 */
public enum YouTubeInitializationResult {
    /**
     * The library's enum also has failure values; this one has SUCCESS alone.
     */
    SUCCESS
}
