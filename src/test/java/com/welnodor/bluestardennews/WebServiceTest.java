/*
 * Calls WebService through RetroClient with no activity and checks that writes reach server.data.
 * A token is added and then updated, and a news item is uploaded with an image part. The item is
 * then found in the full list, and its image is fetched back byte for byte.
 */
package com.welnodor.bluestardennews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.News;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WebServiceTest extends Host {

    @Test
    public void callsWithoutAScreenReachTheServer() throws Exception {
        WebService service = RetroClient.getClient().create(WebService.class);

        assertEquals("t1", service.postAddToken("reader@gmail.com", "t1").execute().body().getToken());
        assertEquals("t2", service.postUpdateToken("reader@gmail.com", "t2").execute().body().getToken());
        // The update must change the stored user rather than add one; get(0) is that user only if
        // data.json seeds none.
        assertEquals("t2", server.data.getAsJsonArray("user").get(0).getAsJsonObject().get("token").getAsString());
        assertEquals(news("3").get("titel").getAsString(), service.getNewsById(3).execute().body().getNews().get(0).getTitel());
        assertEquals(news("4").get("titel").getAsString(), service.getCounts(2, 4).execute().body().getTitel());

        // An image shipped with the server is uploaded, so the download below can be compared with
        // its bytes.
        byte[] image = Files.readAllBytes(Paths.get("stubs/newsserver/images/sports.png"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "flood.png", RequestBody.create(MediaType.parse("image/png"), image));
        // The Gujarati title, name and description check that multipart text keeps its UTF-8
        // encoding.
        News added = service.addNews(3, 1, "પૂરની ચેતવણી", part, "નેહા જોષી", "નદીકાંઠે સાવચેતી રાખો.", "1").execute().body().getNews().get(0);

        assertEquals("3", added.getMid());
        // get(4) finds the new item only if the seed data holds four news items, since
        // add_news.php appends.
        News listed = service.getAllNews().execute().body().getNews().get(4);
        assertEquals("પૂરની ચેતવણી", listed.getTitel());
        assertEquals("નદીકાંઠે સાવચેતી રાખો.", listed.getDescription());
        // The stored path begins with "../", and substring(3) drops it, leaving images/<name> to
        // append to the server root.
        try (InputStream in = new URL(RetroClient.getServer() + listed.getImage().substring(3)).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
        assertEquals(1, service.getNews(3).execute().body().getNews().size());
    }
}
