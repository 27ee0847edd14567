/*
 * Lists Video items as rows with a YouTube thumbnail, date, description, title and share icon.
 * onBindViewHolder stores the row's video id in the thumbnail view's tag. It then either passes
 * that id to the holder's existing thumbnail loader or, on first use, initializes the thumbnail
 * view and keeps the loader it returns in the holder. Once a thumbnail loads, the thumbnail and
 * its overlay become visible. The share icon sends a YouTube watch URL for the row's video as
 * plain text.
 */
package com.welnodor.bluestardennews.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.data.Video;

import java.util.ArrayList;
import java.util.List;

public class RecyclerVideoAdapter extends RecyclerView.Adapter<RecyclerVideoAdapter.VideoInfoHolder> {
    Video videoc;
    List<Video> videoList;
    Context context;

    public RecyclerVideoAdapter(Context context, List<Video> videoList) {

        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder videoInfoHolder, final int i) {
        // videoc is one field overwritten on every bind. The click callbacks below read
        // videoList.get(i) when they fire, not this value.
        videoc = videoList.get(i);
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                // After a thumbnail loads, both the thumbnail view and the overlay layout are
                // shown.
                youTubeThumbnailView.setVisibility(View.VISIBLE);
                videoInfoHolder.relativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

            }
        };
        // getLink is used as a YouTube video id, both here and in the watch?v= URL built for
        // sharing. The row's current id is kept in the view's tag for a loader that answers later.
        videoInfoHolder.youTubeThumbnailView.setTag(String.valueOf(videoList.get(i).getLink()));
        // While initialization is still pending, a rebind only changes the tag.
        // onInitializationSuccess reads the tag when it arrives, so a recycled row loads the id
        // from its latest bind, not its first.
        if (videoInfoHolder.loader != null) {
            // Example: a holder first bound to position 0 and later recycled for position 5 skips
            // initialization and asks its kept loader for position 5's id.
            videoInfoHolder.loader.setVideo((String) videoInfoHolder.youTubeThumbnailView.getTag());
        } else if (!videoInfoHolder.initializing) {
        // Each row's thumbnail view is initialized once, with the key from R.string.key; its loader
        // is kept in the holder and reused by later binds.
        videoInfoHolder.initializing = true;
        videoInfoHolder.youTubeThumbnailView.initialize(context.getString(R.string.key), new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                videoInfoHolder.loader = youTubeThumbnailLoader;
                youTubeThumbnailLoader.setVideo((String) youTubeThumbnailView.getTag());
                // The listener comes from the bind that started initialization. It touches only
                // the view it is handed and this holder's overlay, so it stays valid across later
                // binds of the same holder.
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                // Clearing the flag lets the next bind of this holder call initialize again;
                // loader stays null until an attempt succeeds.
                videoInfoHolder.initializing = false;
            }
        });
        }
        videoInfoHolder.Txtyear.setText(videoList.get(i).getDate());
        videoInfoHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        videoInfoHolder.txtSubtitle.setText(videoList.get(i).getDescription());
        videoInfoHolder.textView.setText(videoList.get(i).getTitle());

        videoInfoHolder.ImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + videoList.get(i).getLink());
                sendIntent.setType("text/plain");
                // NEW_TASK lets the share start from a context that is not an Activity.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(sendIntent);
            }
        });

    }


    @Override
    public RecyclerVideoAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row; parent supplies the
        // layout params.
        return new VideoInfoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listv, viewGroup, false));

    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void updateList(ArrayList<Video> list) {
        videoList = list;
        notifyDataSetChanged();

    }

    /**
     * loader is null until initialization succeeds. initializing stays true from the first attempt
     * until a failure resets it, so a holder's thumbnail view is not initialized twice while an
     * attempt is pending or has succeeded.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        YouTubeThumbnailView youTubeThumbnailView;
        YouTubeThumbnailLoader loader;
        boolean initializing;
        protected ImageView imageView;
        protected RelativeLayout relativeLayout;
        TextView textView, Txtyear, txtSubtitle;
        ImageView ImgShare;


        public VideoInfoHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.btnYoutube_player);
            // The holder itself is registered as the play button's click listener.
            imageView.setOnClickListener(this);
            relativeLayout = itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumbnail);
            textView = itemView.findViewById(R.id.txt_title);
            ImgShare = itemView.findViewById(R.id.imgShare);
            Txtyear = itemView.findViewById(R.id.year);
            txtSubtitle = itemView.findViewById(R.id.txt_subtitle);



        }

        @Override
        public void onClick(View v) {


        }
    }
}
