/*
 * Displays one news item whose fields arrive as string extras on the launching intent. It reports
 * the view to the server with an increment call for the item's nid, and loads the image with Glide
 * from the server base plus the url extra minus its first three characters. The share button runs
 * ShareTask, which downloads the full-size image in the background, gets a FileProvider URI for it
 * and sends it with title, description, editor credit and store link. Without extras, no field is
 * filled and no request is made.
 */
package com.welnodor.bluestardennews.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.apiservicesinterfaces.WebService;
import com.welnodor.bluestardennews.data.CountViews;
import com.welnodor.bluestardennews.data.News;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetail extends AppCompatActivity {
    /**
     * strDis and strDescription both come from the "dis" extra; the first is shown on screen and
     * the second goes into the share text.
     */
    String strMid, strNid, strDescription, strUrl, strTag,strDis, strEditor, strDate, strTitle, strViews;
    public TextView tvdate, tvtitle, tveditor, tvviews, tvtag,tvdis;
    public ImageView imageView, imgshare;
    public List<News> newsList = new ArrayList<>();
    /**
     * Set by ShareTask.onPostExecute to the URI of the image shared last.
     */
    Uri uri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("બ્લ્યુસ્ટાર ન્યૂઝ");

        tvdate = findViewById(R.id.year);
        tvviews = findViewById(R.id.views);
        tvtag = findViewById(R.id.tag);
        tveditor = findViewById(R.id.editor);
        tvtitle = findViewById(R.id.title);
        tvdis = findViewById(R.id.Discription);
        imageView = findViewById(R.id.img);
        imgshare = findViewById(R.id.imgShare);
        // the news item's data is passed in through the intent extras
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strTitle = bundle.getString("title");
            strDate = bundle.getString("date");
            strUrl = bundle.getString("url");
            strDis = bundle.getString("dis");
            strEditor = bundle.getString("editor");
            strTag = bundle.getString("tag");
            strViews = bundle.getString("views");
            strNid = bundle.getString("nid");
            strMid = bundle.getString("mid");
            strDescription = bundle.getString("dis");

            WebService api = RetroClient.getClient().create(WebService.class);
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric nid, which
            // ends onCreate before any view is filled.
            Call<CountViews> ag = api.NewsVisitorIncrement(Integer.parseInt(strNid));
            ag.enqueue(new Callback<CountViews>() {
                @Override
                public void onResponse(Call<CountViews> call, Response<CountViews> response) {
                    // The catch absorbs a null body or null success value; the result is only
                    // logged.
                    try {
                        Log.d(" +++++ Successful ++++" , response.body().getSucess().toString());

                    } catch (Exception e) {

                    }

                }
                @Override
                public void onFailure(Call<CountViews> call, Throwable t) {
                    try {
                        Log.d("+++Failer+++", "Failure");

                    } catch (Exception e) {

                    }
                }
            });

            Log.d("Date: ", strViews);
            // below line is to set values to our text view.
            tvdate.setText("Date ::" +strDate);
            tvtitle.setText(strTitle);
            tvdis.setText(strDis);
            tveditor.setText("સૌજન્ય  : "+ strEditor);
            tvtag.setText("Tag : " + strTag);
            // Shows the count that came in with the intent, so it does not include the increment
            // just requested.
            tvviews.setText(strViews + " Views");
            // Drops the first three characters before appending to the server base; for example
            // "abcdefg" becomes "defg". A url shorter than three characters throws
            // StringIndexOutOfBoundsException.
            String strImage =strUrl.substring(3);
            Glide.with(getApplicationContext()).load(RetroClient.getServer()+strImage).into(imageView);



            imgshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built again when tapped, from the same strUrl and server base as the
                    // displayed image.
                    final String strImage = RetroClient.getServer()+strUrl.substring(3);

                    // A new task is made for each tap, because an AsyncTask instance can execute
                    // only once.
                    new ShareTask(NewsDetail.this, strTitle, strDescription).execute(strImage);
                }
            });


    }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up button behaves the same as back and finishes the activity.
        onBackPressed();
        return true;
    }


    /**
     * Inner class, so share() can read strEditor and onPostExecute can write uri on the enclosing
     * activity.
     */
    class ShareTask extends AsyncTask<String, Void, File> {

        private void share(Uri imageUri, String strTitle, String strDescription) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Shared News");
            intent.putExtra(Intent.EXTRA_TEXT, strTitle+",\t\n"+strDescription + "\t\n"
                    + "સૌજન્ય  : "+ strEditor +"\t\n"+ "https://play.google.com/store/apps/details?id=com.welnodor.bluestardennews");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // context is the activity given to the constructor, so the send starts from that
            // activity.
            context.startActivity(intent);
        }
        private final Context context;
        String title, description;

        @Override
        public File doInBackground(String... params) {
            // Only the first parameter is used.
            String url = params[0];
            try {
                // get() blocks until the download ends, which works here because doInBackground
                // runs off the main thread; SIZE_ORIGINAL keeps full resolution.
                return Glide
                        .with(context)
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception ex) {
                Log.w("SHARE", "Sharing " + url + " failed", ex);
                // null tells onPostExecute that the download failed, so nothing is shared.
                return null;
            }
        }

        @Override
        public void onPostExecute(File image) {
            if (image != null) {
                // The authority is the package name plus ".share"; getUriForFile throws
                // IllegalArgumentException unless a provider with that authority covers the file's
                // path.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".share", image);

                // Passes the title and description captured when the task was built, not the
                // current activity fields.
                share(uri, title, description);
            }
        }

        public ShareTask(Context context, String strTitle, String description) {
            this.context = context;
            this.title = strTitle;
            this.description = description;

        }


    }
}
