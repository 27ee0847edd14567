package com.welnodor.bluestardennews;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the app: starts the news server stand-in on 127.0.0.1, points the
 * app's server setting at it, and runs the main looper, where Retrofit and Glide deliver their
 * results, while the app waits on the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        server = new NewsServer(0);
        System.setProperty("bluestar.server", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, for ten seconds at most; returns done. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }
}
