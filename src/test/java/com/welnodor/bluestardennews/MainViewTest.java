package com.welnodor.bluestardennews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.TextView;

import com.welnodor.bluestardennews.SubFragments.ItemOneFragment;
import com.welnodor.bluestardennews.activity.MainView;
import com.welnodor.bluestardennews.others.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainViewTest extends Host {

    @Test
    public void opensWithDrawerBottomBarAndHome() {
        new SessionManager(RuntimeEnvironment.getApplication()).setname("reader@example.com");
        MainView activity = Robolectric.setupActivity(MainView.class);

        assertEquals("બ્લ્યુસ્ટાર ન્યૂઝ", activity.getSupportActionBar().getTitle());
        assertFalse(((TextView) activity.findViewById(R.id.datentime)).getText().toString().isEmpty());
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        assertEquals("reader@example.com", ((TextView) navigationView.getHeaderView(0).findViewById(R.id.txt_UserEmail)).getText());
        Menu drawer = navigationView.getMenu();
        assertEquals(4, drawer.size());
        String[] titles = {"Home", "Videos", "Live", "News"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], drawer.getItem(i).getTitle());
        }
        assertEquals(5, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ItemOneFragment);
    }
}
