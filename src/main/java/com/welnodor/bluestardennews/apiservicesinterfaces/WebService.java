/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method names a PHP script
 * path, resolved against the Retrofit instance's base URL, and returns a Call that the caller
 * executes or enqueues to get the parsed body. Form-encoded POSTs send their arguments as named
 * fields, the GETs send none, and addNews sends a multipart body.
 */
package com.welnodor.bluestardennews.apiservicesinterfaces;

import com.welnodor.bluestardennews.data.AboutArg;
import com.welnodor.bluestardennews.data.AllNewsArgs;
import com.welnodor.bluestardennews.data.CountArgs;
import com.welnodor.bluestardennews.data.CountViews;
import com.welnodor.bluestardennews.data.Example;
import com.welnodor.bluestardennews.data.FeedbackArgs;
import com.welnodor.bluestardennews.data.News;
import com.welnodor.bluestardennews.data.NewsArg;
import com.welnodor.bluestardennews.data.NidNews;
import com.welnodor.bluestardennews.data.User;
import com.welnodor.bluestardennews.data.videoArg;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface WebService {
    @POST("add_user.php")
    @FormUrlEncoded
    Call<User> postAddToken(@Field("email") String email,
                            @Field("token") String token);


    /**
     * Sends the same two fields as postAddToken; only the script differs.
     */
    @POST("update_token.php")
    @FormUrlEncoded
    Call<User> postUpdateToken(@Field("email") String email,
                               @Field("token") String token);

    @GET("view_about.php")
    Call<AboutArg> getAbout();


    @FormUrlEncoded
    @POST("view_menu_news.php")
    Call<NewsArg> getNews(@Field("mid") int mid);

    @FormUrlEncoded
    @POST("view_notification_news.php")
    Call<NidNews> getNewsById(@Field("nid") int nid);

    /**
     * Hits the same script as getNews but also sends nid, and the reply is parsed as a single News
     * instead of a NewsArg.
     */
    @FormUrlEncoded
    @POST("view_menu_news.php")
    Call<News> getCounts(@Field("mid") int mid, @Field("nid") int nid);

    @GET("view_news.php")
    Call<AllNewsArgs> getAllNews();

    @GET("view_count.php")
    Call<CountArgs> getPopulerNews();

    @GET("view_video.php")
    Call<videoArg> getVideos();

    @FormUrlEncoded
    @POST("add_feedback.php")
    Call<FeedbackArgs> postFeedback(@Field("email") String email,
                                    @Field("cnumber") String cnumber,
                                    @Field("subject") String subject,
                                    @Field("message") String message);

    /**
     * Sends only the news id; the reply body is parsed as CountViews.
     */
    @FormUrlEncoded
    @POST("news_count.php")
    Call<CountViews> NewsVisitorIncrement(@Field("nid") int nid);

    @Multipart
    @POST("add_news.php")
    Call<NewsArg> addNews(@Part("mid") int mid, @Part("sid") int sid,
                          @Part("titel") String titel,
                          @Part MultipartBody.Part image,
                          @Part("name") String name,
                          @Part("description") String description,
                          @Part("active") String active);

    @GET("view_menu.php")
    Call<Example> getMenu();
}
