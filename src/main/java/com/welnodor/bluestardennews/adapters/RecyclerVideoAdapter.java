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

/**
 * Lists videos with a YouTube thumbnail, title, date and description. The share icon sends the
 * watch URL as plain text.
 */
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
        // videoc is one field overwritten on every bind. The callbacks below read videoList.get(i)
        // when they fire, not this value.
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
        // Every bind initializes the thumbnail view again with the key from R.string.key. The
        // loader answers later, using the captured position i against whatever videoList holds by
        // then.
        videoInfoHolder.youTubeThumbnailView.initialize(context.getString(R.string.key), new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // getLink is used as a YouTube video id, both here and in the watch?v= URL built
                // for sharing.
                youTubeThumbnailLoader.setVideo(String.valueOf(videoList.get(i).getLink()));
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
        videoList.get(i).getDate();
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
                // Needed because context may not be an Activity; starting an activity from such a
                // context without NEW_TASK throws.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(sendIntent);
            }
        });

    }


    @Override
    public RecyclerVideoAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoInfoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listv, viewGroup, false));

    }

    /**
     * Swaps the list reference and redraws every row. Thumbnail callbacks already pending still
     * index into the new list.
     */
    public void updateList(ArrayList<Video> list) {
        videoList = list;
        notifyDataSetChanged();

    }

    /**
     * Registers itself as the click listener of the play button image in its constructor.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        YouTubeThumbnailView youTubeThumbnailView;
        protected ImageView imageView;
        protected RelativeLayout relativeLayout;
        TextView textView, Txtyear, txtSubtitle;
        ImageView ImgShare;


        public VideoInfoHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.btnYoutube_player);
            imageView.setOnClickListener(this);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);
            textView = (TextView) itemView.findViewById(R.id.txt_title);
            ImgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            Txtyear = (TextView) itemView.findViewById(R.id.year);
            txtSubtitle = (TextView) itemView.findViewById(R.id.txt_subtitle);



        }

        @Override
        public void onClick(View v) {


        }
    }
}
