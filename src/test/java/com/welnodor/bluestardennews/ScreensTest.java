/*
 * Drives four screens against the news server in Host's server field: the live tab and the player
 * it opens, the About list as its reply arrives, the feedback form's send, and the exit screen.
 * Tests that need an HTTP reply poll with until and assert its result. They then compare the
 * screen, or what the server recorded, with server.data rather than with fixed values.
 */
package com.welnodor.bluestardennews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnodor.bluestardennews.activity.AboutActivity;
import com.welnodor.bluestardennews.activity.ExitActivity;
import com.welnodor.bluestardennews.activity.ExoPlayerV2;
import com.welnodor.bluestardennews.activity.FeedbackActivity;
import com.welnodor.bluestardennews.adapters.AboutAdapter;
import com.welnodor.bluestardennews.others.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

public class ScreensTest extends Host {

    /**
     * Returns the root view the activity set as its content, which is the first child of the
     * android.R.id.content frame. T is inferred at the call, so a wrong type fails there with
     * ClassCastException.
     */
    private static <T> T content(Activity activity) {
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void livePlaysTheServersStream() throws Exception {
        ((BottomNavigationView) mainView().findViewById(R.id.navigation)).setSelectedItemId(R.id.action_item3);
        // Choosing the third navigation item must make the main screen start ExoPlayerV2, and
        // started() hands back that Intent.
        Intent live = started();
        assertEquals(ExoPlayerV2.class.getName(), live.getComponent().getClassName());

        VideoView video = content(Robolectric.buildActivity(ExoPlayerV2.class, live).setup().get());

        // The URL is the server root plus live/index.m3u8, and START means start() was called on
        // the view.
        assertEquals(server.getUrl() + "live/index.m3u8", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void aboutShowsTheDialogThenTheEntries() throws Exception {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // Read straight after setup, before any reply is handled, the latest dialog is the loading
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);

        RecyclerView list = activity.findViewById(R.id.shimmer_recycler_view);
        // The list starts with a placeholder adapter, so the wait lasts until AboutAdapter
        // replaces it and lays out a row, which getChildAt(0) below needs.
        assertTrue(until(() -> list.getAdapter() instanceof AboutAdapter && list.getChildCount() > 0));
        assertFalse(dialog.isShowing());
        JsonArray about = server.data.getAsJsonArray("about");
        assertEquals(about.size(), list.getAdapter().getItemCount());
        assertEquals(about.get(0).getAsJsonObject().get("title").getAsString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText());
    }

    @Test
    public void aboutReplyWithoutAListKeepsThePlaceholder() throws Exception {
        // With no about list in the reply, the placeholder and its six rows (PLACEHOLDER_ROWS)
        // stay, so only the dialog's dismissal can be waited on.
        server.data.remove("about");
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(until(() -> !dialog.isShowing()));
        RecyclerView list = activity.findViewById(R.id.shimmer_recycler_view);
        assertFalse(list.getAdapter() instanceof AboutAdapter);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackSendsWhatWasTyped() throws Exception {
        // The feedback's email is expected to be this session value, so it is stored before the
        // activity is set up.
        new SessionManager(RuntimeEnvironment.getApplication()).setname("reader@gmail.com");
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.mono)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.subject)).setText("સૂચન");
        ((EditText) activity.findViewById(R.id.message)).setText("વધુ રમતગમત સમાચાર આપો");
        // This is the live array inside server.data, so the server's later add shows up in it
        // without another lookup.
        JsonArray feedback = server.data.getAsJsonArray("feedback");
        // Being still empty after settle shows that opening the screen and typing send nothing;
        // only the click may.
        settle();
        assertEquals(0, feedback.size());

        activity.findViewById(R.id.send).performClick();

        // The send is an HTTP call, so the test waits for one entry. cnumber must hold what
        // R.id.mono held, and the Gujarati text must arrive unchanged.
        assertTrue(until(() -> feedback.size() == 1));
        JsonObject sent = feedback.get(0).getAsJsonObject();
        assertEquals("reader@gmail.com", sent.get("email").getAsString());
        assertEquals("9876543210", sent.get("cnumber").getAsString());
        assertEquals("સૂચન", sent.get("subject").getAsString());
        assertEquals("વધુ રમતગમત સમાચાર આપો", sent.get("message").getAsString());
    }

    @Test
    public void exitShowsItsScreen() {
        assertTrue(content(Robolectric.setupActivity(ExitActivity.class)) instanceof FrameLayout);
    }
}
