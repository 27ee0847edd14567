/*
 * Checks MainView's shell: the title, the date text, the drawer header and items, the bottom bar's
 * size and Home as the first screen. It checks that each bottom and drawer item shows its screen
 * or starts the live player. It also covers the share menu action and the one-time Google account
 * prompt, whose answer is kept in SessionManager.
 */
package com.welnodor.bluestardennews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.TextView;

import com.welnodor.bluestardennews.SubFragments.ItemFiveFragment;
import com.welnodor.bluestardennews.SubFragments.ItemFourFragment;
import com.welnodor.bluestardennews.SubFragments.ItemOneFragment;
import com.welnodor.bluestardennews.SubFragments.ItemSixFragment;
import com.welnodor.bluestardennews.activity.ExoPlayerV2;
import com.welnodor.bluestardennews.activity.MainView;
import com.welnodor.bluestardennews.others.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MainViewTest extends Host {

    @Test
    public void opensWithDrawerBottomBarAndHome() {
        MainView activity = mainView();

        assertEquals("બ્લ્યુસ્ટાર ન્યૂઝ", activity.getSupportActionBar().getTitle());
        // Checks only that the date text is filled, so the test holds on any day.
        assertFalse(((TextView) activity.findViewById(R.id.datentime)).getText().toString().isEmpty());
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // The header shows the name mainView stored in the session.
        assertEquals("reader@gmail.com", ((TextView) navigationView.getHeaderView(0).findViewById(R.id.txt_UserEmail)).getText());
        Menu drawer = navigationView.getMenu();
        String[] titles = {"Home", "Videos", "Live", "News"};
        assertEquals(titles.length, drawer.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], drawer.getItem(i).getTitle());
        }
        // The bottom bar has five items; Popular is the one the drawer lacks.
        assertEquals(5, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ItemOneFragment);
    }

    @Test
    public void drawerAndBottomItemsShowTheirScreens() throws Exception {
        MainView activity = mainView();
        BottomNavigationView bottom = activity.findViewById(R.id.navigation);
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        int[] bottomItems = {R.id.action_item2, R.id.action_item3, R.id.action_item4, R.id.action_item5, R.id.action_item1};
        // Screens in the same order as bottomItems; null marks the Live item, which starts
        // ExoPlayerV2 instead of swapping the frame.
        Class<?>[] bottomScreens = {ItemFourFragment.class, null, ItemSixFragment.class, ItemFiveFragment.class, ItemOneFragment.class};
        Class<?>[] drawerScreens = {ItemOneFragment.class, ItemFourFragment.class, null, ItemSixFragment.class};
        // i runs from 0 to 8: indexes 0 to 4 tap bottom items and 5 to 8 fire drawer items. Home
        // comes last in the bottom order, so every earlier bottom step is a real switch away from
        // the starting screen.
        for (int i = 0; i < bottomItems.length + drawerScreens.length; i++) {
            Class<?> screen;
            if (i < bottomItems.length) {
                bottom.setSelectedItemId(bottomItems[i]);
                screen = bottomScreens[i];
            } else {
                // Relies on the drawer items having ids 1 to 4 in menu order: for example, i = 7
                // fires id 3, the drawer's Live item.
                drawer.performIdentifierAction(i - bottomItems.length + 1, 0);
                screen = drawerScreens[i - bottomItems.length];
            }
            if (screen == null) {
                // started waits for the launch and consumes it, so a later null entry sees only
                // its own.
                assertEquals(ExoPlayerV2.class.getName(), started().getComponent().getClassName());
            } else {
                // The frame's fragment changes asynchronously, so the check waits for it.
                assertTrue(until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getClass() == screen));
            }
        }
    }

    @Test
    public void sharesTheApp() {
        MainView activity = mainView();

        // The action bar item with id search is the share action.
        shadowOf(activity).clickMenuItem(R.id.search);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Only the end of the text is fixed: the share text finishes with the app's store page
        // link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.welnodor.bluestardennews"));
    }

    @Test
    public void asksForTheGoogleAccountOnceAndShowsIt() {
        // A Google account is on the device and, unlike with mainView, no name is stored, so
        // MainView asks.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("reader@gmail.com", "com.google"));
        MainView activity = Robolectric.setupActivity(MainView.class);

        // The picker is started for a result with request code 0.
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, asked.requestCode);
        // Answering with an account name is what stores it in the session.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "reader@gmail.com"));

        assertEquals("reader@gmail.com", new SessionManager(activity).getname());
        MainView again = Robolectric.setupActivity(MainView.class);
        // The second start finds the stored name and asks for nothing.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        NavigationView navigationView = again.findViewById(R.id.nav_view);
        assertEquals("reader@gmail.com", ((TextView) navigationView.getHeaderView(0).findViewById(R.id.txt_UserEmail)).getText());
    }
}
