/*
 * Each getClient call builds a new Retrofit from the current server setting, with Gson decoding
 * the replies and callbacks handed to the main thread. getServer reads the property on every call,
 * so a change takes effect for the next client built. The screens build theirs in onCreateView.
 */
package com.welnodor.bluestardennews.apiservicesinterfaces;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that WebService is created from. The news server's root comes from the
 * system property bluestar.server; the service's scripts sit in its api/ folder, one below the
 * root, where the stored image paths ("../images/...") point back up to.
 */
public class RetroClient {
    /**
     * The fallback root, used only when the property is unset; it ends in a slash so the relative
     * paths appended to it stay under it.
     */
    private static final String SERVER = "http://203.0.113.10/";

    public static String getServer() {
        return System.getProperty("bluestar.server", SERVER);
    }

    public static Retrofit getClient() {
        // One Handler on the main looper per client; every callback Retrofit delivers is posted to
        // it.
        final Handler main = new Handler(Looper.getMainLooper());
        // The base URL must end with a slash; the root followed by api/ does, so relative script
        // paths resolve inside api/.
        return new Retrofit.Builder()
                .baseUrl(getServer() + "api/")
                .addConverterFactory(GsonConverterFactory.create())
                // The callbacks touch views: they run on the main thread on any platform, not only
                // on one that Retrofit knows as Android.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build();
    }
}
