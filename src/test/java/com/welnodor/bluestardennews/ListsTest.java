/*
 * Checks each list screen against the server's data: the Home tabs and the first tab's rows, and
 * the video rows with their thumbnail, share action and list update. It also checks the full and
 * most-viewed news lists, and the warning toast that every list screen shows on a 404 reply and on
 * a refused connection. Screens are reached through MainView's bottom bar with select or, for the
 * error cases, swapped straight into the main frame. Expected titles come from news, so they
 * follow the served JSON.
 */
package com.welnodor.bluestardennews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.welnodor.bluestardennews.SubFragments.ItemFourFragment;
import com.welnodor.bluestardennews.SubFragments.ItemOneFragment;
import com.welnodor.bluestardennews.SubFragments.ItemSixFragment;
import com.welnodor.bluestardennews.activity.MainView;
import com.welnodor.bluestardennews.adapters.MoviesAdapter;
import com.welnodor.bluestardennews.adapters.RecyclerVideoAdapter;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.Video;
import com.welnodor.bluestardennews.main.FragmentChild;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListsTest extends Host {

    /**
     * Reads the title view of a laid-out row; the row index is a child position, so it works only
     * for rows on screen.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void homeHasATabOfNewsPerMenu() throws Exception {
        MainView activity = mainView();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView[] list = new RecyclerView[1];
        // findViewById returns the first shimmer list under the pager; the wait passes once that
        // list has a MoviesAdapter with bound rows.
        assertTrue(until(() -> pager.getAdapter() != null
                && (list[0] = pager.findViewById(R.id.shimmer_recycler_view)).getAdapter() instanceof MoviesAdapter
                && list[0].getChildCount() > 0));

        JsonArray menus = server.data.getAsJsonArray("menu");
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // One tab per menu entry, in reply order.
        assertEquals(menus.size(), tabs.getTabCount());
        for (int i = 0; i < menus.size(); i++) {
            assertEquals(menus.get(i).getAsJsonObject().get("name").getAsString(), tabs.getTabAt(i).getText());
        }
        // instantiateItem returns the page fragment, whose arguments came from the pager adapter's
        // getItem for position 0.
        Bundle first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getArguments();
        assertEquals("ગુજરાત", first.getString("data"));
        assertEquals("1", first.getString("id"));
        // The first category's tab lists two rows, news 1 and then news 2.
        assertEquals(2, list[0].getAdapter().getItemCount());
        assertEquals(news("1").get("titel").getAsString(), title(list[0], 0));
        assertEquals(news("2").get("titel").getAsString(), title(list[0], 1));
    }

    @Test
    public void videosShowTheirThumbnailsAndShareTheWatchUrl() throws Exception {
        // action_item2 is the Videos item.
        RecyclerView list = select(mainView(), R.id.action_item2);

        assertTrue(list.getAdapter() instanceof RecyclerVideoAdapter);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("આજના મુખ્ય સમાચાર", ((TextView) row.findViewById(R.id.txt_title)).getText());
        ImageView thumbnail = row.findViewById(R.id.youtube_thumbnail);
        // The thumbnail loads asynchronously, so the wait keeps the looper running until it lands.
        assertTrue(until(() -> thumbnail.getDrawable() != null));
        assertTrue(thumbnail.isShown());

        row.findViewById(R.id.imgShare).performClick();
        // Sharing turns the row's video id into a watch URL carried as the send text.
        assertEquals("https://www.youtube.com/watch?v=M7lc1UVf-VE", started().getStringExtra(Intent.EXTRA_TEXT));

        // The rows are bound again for a new list, which shrinks before their thumbnails could answer.
        RecyclerVideoAdapter adapter = (RecyclerVideoAdapter) list.getAdapter();
        // Fetched synchronously on the test thread, outside the callback path, and copied into a
        // list the adapter can own.
        ArrayList<Video> videos = new ArrayList<>(RetroClient.getClient().create(WebService.class).getVideos().execute().body().getVideo());
        adapter.updateList(videos);
        // Forcing measure and layout binds rows for both videos, so both thumbnail loads are in
        // flight before the next update.
        list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Shrinks to the first video; the copy keeps the new list from being a view onto videos.
        adapter.updateList(new ArrayList<>(videos.subList(0, 1)));
        // Lets the pending thumbnail answers arrive and the looper run them.
        settle();
        // One row remains, and its thumbnail is still visible after the late answers.
        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.youtube_thumbnail).isShown());
    }

    @Test
    public void newsListsAllNews() throws Exception {
        RecyclerView list = select(mainView(), R.id.action_item4);

        assertTrue(list.getAdapter() instanceof MoviesAdapter);
        // The News screen lists every item the server holds.
        assertEquals(server.data.getAsJsonArray("news").size(), list.getAdapter().getItemCount());
        assertEquals(news("1").get("titel").getAsString(), title(list, 0));
    }

    @Test
    public void popularListsMostViewedFirst() throws Exception {
        RecyclerView list = select(mainView(), R.id.action_item5);

        assertTrue(list.getAdapter() instanceof MoviesAdapter);
        // The order comes straight from the popular reply; the screen sorts nothing.
        assertEquals(news("3").get("titel").getAsString(), title(list, 0));
        assertEquals(news("2").get("titel").getAsString(), title(list, 1));
    }

    @Test
    public void listsWarnOnAnErrorReplyAndOnAFailedCall() throws Exception {
        MainView activity = mainView();
        Bundle menu = new Bundle();
        menu.putString("data", "ગુજરાત");
        menu.putString("id", "1");
        FragmentChild child = new FragmentChild();
        child.setArguments(menu);
        // FragmentChild gets the same arguments the Home pager would give it; each screen is tried
        // against both bad servers.
        Fragment[] screens = {child, ItemOneFragment.newInstance(), ItemFourFragment.newInstance(), ItemSixFragment.newInstance()};
        // A path the server doesn't know answers 404; nothing listens on port 1.
        String[] servers = {server.getUrl() + "missing/", "http://127.0.0.1:1/"};
        for (Fragment screen : screens) {
            for (String url : servers) {
                // Set before the screen is attached, since each screen builds its client when its
                // view is created.
                System.setProperty("bluestar.server", url);
                // Cleared so a toast from the previous round cannot pass this round's wait.
                ShadowToast.reset();
                // commitNow creates the view and sends the request at once; for the first URL the
                // base becomes missing/api/ on the server.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, screen).commitNow();
                // When the wait fails, the message names the screen and the server.
                assertTrue(screen + " at " + url, until(() -> ShadowToast.getLatestToast() != null));
                assertEquals("Currently We are Facing Some Issues Try Agin Later", ShadowToast.getTextOfLatestToast());
                // Removing the same instance lets the next round attach it again with a fresh view
                // and a fresh request.
                activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
            }
        }
    }
}
