/*
 * A base for the Robolectric tests. Before each test it resets Glide's and FileProvider's static
 * caches, starts a fresh NewsServer and sets the bluestar.server property to its URL; after each
 * test it stops the server. The static helpers drive the app from the test thread: until and
 * settle run the main looper while network threads work, and mainView, select and started step
 * through screens and launched activities. news reads the server's live data. A test that swaps
 * the property, as ListsTest does, affects only the clients built afterwards.
 */
package com.welnodor.bluestardennews;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.JsonObject;
import com.welnodor.bluestardennews.activity.MainView;
import com.welnodor.bluestardennews.others.SessionManager;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the app: starts the news server stand-in on 127.0.0.1, points the
 * app's server setting at it, and runs the main looper, where Retrofit and Glide deliver their
 * results, while the app waits on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class Host {
    /**
     * The server for the running test; its data field is the JSON it serves and updates, which
     * news and the tests read.
     */
    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        // Glide and FileProvider keep the first test's cache folder in statics; each test has its own.
        Object[][] statics = {{Glide.class, "glide", null}, {DiskLruCacheWrapper.class, "wrapper", null},
                {RequestManagerRetriever.class, "applicationManager", RequestManagerRetriever.get()}, {FileProvider.class, "sCache"}};
        // Three-element entries name a field and its owner, null for a static field or the
        // retriever singleton for its instance field, and set that field to null; two-element
        // entries name a static map, which gets cleared.
        for (Object[] owner : statics) {
            Field field = ((Class<?>) owner[0]).getDeclaredField((String) owner[1]);
            field.setAccessible(true);
            if (owner.length > 2) {
                field.set(owner[2], null);
            } else {
                ((Map<?, ?>) field.get(null)).clear();
            }
        }
        // A new server for each test, so counts changed by one test never reach the next.
        server = new NewsServer(0);
        // Set once the server is up; RetroClient reads this property each time a client is built.
        System.setProperty("bluestar.server", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, for ten seconds at most; returns done. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // Polls the condition before each round. Each round sleeps at least 20 ms, which caps the
        // loop at about 500 rounds within the ten seconds.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Advances the looper's clock by 50 ms so delayed posts come due, then sleeps so the
            // network and image threads can make progress.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // One more pass after success runs the work posted by the step that made the condition
        // true.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    /** Lets the replies to what the app has asked come in. */
    public static void settle() throws InterruptedException {
        // A fixed wait with no condition, for checks that something did not happen or happened
        // only once.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
    }

    /** Starts MainView, the launcher, for a reader whose session already holds a name. */
    public static MainView mainView() {
        // With a name stored, MainView skips the account picker;
        // asksForTheGoogleAccountOnceAndShowsIt covers the opposite case.
        new SessionManager(RuntimeEnvironment.getApplication()).setname("reader@gmail.com");
        return Robolectric.setupActivity(MainView.class);
    }

    /** Taps a bottom item; returns the list of the screen it shows once the reply is in it. */
    public static RecyclerView select(MainView activity, int item) throws InterruptedException {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Remembered so the wait does not pass on the list of the screen shown before the tap.
        Fragment before = fragments.findFragmentById(R.id.frame_layout);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        RecyclerView[] list = new RecyclerView[1];
        // Shimmer placeholder rows also count as children; the adapter's class name, nested under
        // ShimmerRecyclerView, tells them apart from the real adapter. The one-element array lets
        // the lambda hand the list out. If the wait times out, the result is null or the last list
        // seen.
        until(() -> fragments.findFragmentById(R.id.frame_layout) != before
                && (list[0] = fragments.findFragmentById(R.id.frame_layout).getView().findViewById(R.id.shimmer_recycler_view)).getChildCount() > 0
                && !list[0].getAdapter().getClass().getName().startsWith(ShimmerRecyclerView.class.getName()));
        return list[0];
    }

    /** Waits for the next activity that the app starts; null if none comes in ten seconds. */
    public static Intent started() throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each launch is yielded only
        // once.
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The news item with that id as the server now holds it. */
    public JsonObject news(String nid) {
        // There is no upper bound: when no item has that nid, get throws once i passes the end of
        // the array. Reads the live data, so a count raised by the app shows here.
        for (int i = 0; ; i++) {
            JsonObject news = server.data.getAsJsonArray("news").get(i).getAsJsonObject();
            if (news.get("nid").getAsString().equals(nid)) {
                return news;
            }
        }
    }
}
