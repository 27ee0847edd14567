/*
 * Checks NewsDetail as reached from the News list. A tapped row opens its item with formatted
 * fields and raises the view count on the server. Sharing from a row or from the detail sends the
 * image through the app's FileProvider with the title or the full text, and the provider reports
 * jpeg. A detail started with no extras shows empty text and leaves the server data alone.
 * Activities started by taps are only recorded, so each test builds them from the recorded intent.
 */
package com.welnodor.bluestardennews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnodor.bluestardennews.activity.NewsDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class NewsDetailTest extends Host {
    /**
     * The app's store link, which the detail's share text ends with.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.welnodor.bluestardennews";

    private static String text(NewsDetail activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedRowOpensItsNewsAndCountsTheView() throws Exception {
        RecyclerView list = select(mainView(), R.id.action_item4);
        // Row 2 is the third item in server order, news 3; lineOne is the part of the row that
        // opens the detail.
        list.getChildAt(2).findViewById(R.id.lineOne).performClick();
        Intent opened = started();
        assertEquals(NewsDetail.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records the launch, so the activity is built from that intent.
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, opened).setup().get();

        JsonObject news = news("3");
        assertEquals(news.get("titel").getAsString(), text(activity, R.id.title));
        // Fixed labels wrap each field: a date prefix, a source label, a tag label, and the count
        // followed by Views. The count shown is 45, the value before this open.
        assertEquals("Date ::2026-12-15", text(activity, R.id.year));
        assertEquals("સૌજન્ય  : અમિત દેસાઈ", text(activity, R.id.editor));
        assertEquals("Tag : ક્રિકેટ", text(activity, R.id.tag));
        assertEquals("45 Views", text(activity, R.id.views));
        assertEquals(news.get("description").getAsString(), text(activity, R.id.Discription));
        // Opening the detail asks the server to count the view, so the served count goes from 45
        // to 46.
        assertTrue(until(() -> news.get("count").getAsString().equals("46")));
    }

    @Test
    public void rowAndDetailShareTheImageWithTheTitle() throws Exception {
        RecyclerView list = select(mainView(), R.id.action_item4);
        list.getChildAt(0).findViewById(R.id.imgShare).performClick();
        Intent shared = started();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("image/jpeg", shared.getType());
        assertEquals(news("1").get("titel").getAsString(), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content://com.welnodor.bluestardennews.share", shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().substring(0, 44));

        // Opens the detail for the same first row.
        list.getChildAt(0).findViewById(R.id.lineOne).performClick();
        NewsDetail activity = Robolectric.buildActivity(NewsDetail.class, started()).setup().get();
        activity.findViewById(R.id.imgShare).performClick();
        shared = started();
        assertEquals("image/jpeg", shared.getType());
        assertEquals("content://com.welnodor.bluestardennews.share", shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().substring(0, 44));
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // The detail's share text starts with the title, carries the description and the source
        // name, and ends with the store link.
        assertTrue(text, text.startsWith(news("1").get("titel").getAsString()) && text.contains(news("1").get("description").getAsString())
                && text.contains("રાજેશ પટેલ") && text.endsWith(STORE));
    }

    @Test
    public void sharedFilesReportJpeg() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A .png name under Glide's disk cache folder, so the check shows that the reported type
        // does not follow the extension.
        File file = new File(context.getCacheDir(), "image_manager_disk_cache/picture.png");
        file.getParentFile().mkdirs();
        file.createNewFile();

        Uri uri = FileProvider.getUriForFile(context, "com.welnodor.bluestardennews.share", file);

        assertEquals("image/jpeg", context.getContentResolver().getType(uri));
    }

    @Test
    public void withoutExtrasFillsNothingAndCountsNothing() throws Exception {
        // A snapshot of all served data, compared after the detail settles.
        String before = server.data.toString();
        NewsDetail activity = Robolectric.setupActivity(NewsDetail.class);
        // Without extras there is nothing to wait for, so settle gives any request time to land.
        settle();

        assertEquals("", text(activity, R.id.title));
        assertEquals("", text(activity, R.id.views));
        // Unchanged data means no count request reached the server.
        assertEquals(before, server.data.toString());
    }
}
