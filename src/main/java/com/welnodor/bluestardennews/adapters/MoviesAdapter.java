/*
 * Lists News items in a RecyclerView and lets each row open a detail screen or share its picture.
 * onBindViewHolder sets the title, date and view count, and loads the image with Glide from the
 * server address joined to the trimmed image path. It also wires two clicks: the row layout starts
 * NewsDetail with the item's fields as extras, and the share icon runs a ShareTask. ShareTask
 * downloads the image on a background thread, then on the main thread turns the file into a
 * FileProvider content URI and sends it with the title in an ACTION_SEND intent.
 */
package com.welnodor.bluestardennews.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.activity.NewsDetail;
import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;
import com.welnodor.bluestardennews.data.News;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {
    Context context;
    /**
     * Overwritten with the title of whichever row was clicked last.
     */
    public String titles;
    /**
     * Holds the content URI of the last share that finished, written by ShareTask.onPostExecute.
     */
    Uri uri;
    private List<News> newsList;

    public MoviesAdapter(List<News> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final News news = newsList.get(position);
        holder.title.setText(news.getTitel());

        holder.year.setText(news.getDate());
        // getCount is passed as a String, so setText shows it as text rather than treating it as a
        // resource id.
        holder.views.setText(news.getCount());
        String imagePath = news.getImage();
        // Drops the first three characters of the stored path before joining it to
        // RetroClient.getServer(). A path shorter than three characters makes substring throw
        // StringIndexOutOfBoundsException, and a null path throws NullPointerException.
        String newPath = imagePath.substring(3);
        Glide.with(context)
                .load(RetroClient.getServer() + newPath)
                .into(holder.imageView);

        holder.lineOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetail.class);
                String date1 = news.getDate();
                titles = news.getTitel();
                String dis = news.getDescription();
                String img = news.getImage();
                String tag = news.getTname();
                String editor = news.getName();
                String views = news.getCount();
                String nid = news.getNid();
                String mid = news.getMid();
                //passing data to NewsDetail
                intent.putExtra("url", img);
                intent.putExtra("dis", dis);
                intent.putExtra("date", date1);
                intent.putExtra("title", titles);
                intent.putExtra("editor", editor);
                intent.putExtra("tag", tag);
                intent.putExtra("views", views);
                intent.putExtra("nid", nid);
                intent.putExtra("mid", mid);
                // NEW_TASK lets startActivity succeed when context is not an Activity, for example
                // an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final String newImgPath= news.getImage();
                // Same three-character trim as in the bind, so the shared image comes from the
                // same address the row displays.
                String newPath = newImgPath.substring(3);
                String Titles = news.getTitel();
                String imagePaths = RetroClient.getServer() + newPath;
                // A new task is made for each click because an AsyncTask instance can be executed
                // only once.
                ShareTask shareTasks = new ShareTask(context,Titles);
                shareTasks.execute(imagePaths);
            }
        });

    }

    @Override
    public MoviesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MoviesAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movief_list_row, parent, false));


    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, year, genre, views;
        public LinearLayout lineOne;
        public ImageView imageView, share;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            genre = view.findViewById(R.id.genre);
            year = view.findViewById(R.id.year);
            views = view.findViewById(R.id.views);
            share = view.findViewById(R.id.imgShare);
            imageView = view.findViewById(R.id.img);
            lineOne = view.findViewById(R.id.lineOne);
                   }
    }

    public void updateList(ArrayList<News> list) {
        newsList = list;
        // The list is swapped by reference and every visible row is rebound.
        notifyDataSetChanged();
    }

    // Downloads the news image through Glide, then shares it together with the title
    class ShareTask extends AsyncTask<String, Void, File> {

        private final Context context;
        String title;

        public ShareTask(Context context, String title) {
            this.context = context;
            this.title = title;
        }

        @Override
        public File doInBackground(String... params) {
            // Only the first argument is read; execute is called with exactly one URL.
            String url = params[0];
            try {
                // get() blocks until the file is on disk, which is why this runs on the background
                // thread.
                return Glide.with(context)
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception e) {
                Log.w("SHARE", "Sharing " + url + " failed", e);
                return null;
            }
        }

        @Override
        public void onPostExecute(File result) {
            // A failed download returns null, so nothing is shared and only the warning logged in
            // doInBackground remains.
            if (result != null) {
                // The authority is the package name plus ".share". It must match a FileProvider
                // declared for the app whose paths cover Glide's cache file, or getUriForFile
                // throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".share", result);
                share(uri,title);
            }
        }



        private void share(Uri result,String title) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared News");
            shareIntent.putExtra(Intent.EXTRA_TEXT, title);
            // The image travels as a content URI in EXTRA_STREAM, alongside the title as
            // EXTRA_TEXT and a fixed subject.
            shareIntent.putExtra(Intent.EXTRA_STREAM, result);
           shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);

        }
    }

}
