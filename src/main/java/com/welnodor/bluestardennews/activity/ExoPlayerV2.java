/*
 * Creates a VideoView in code as the whole screen content, points it at the stream's playlist
 * under the current server root and starts playback straight away.
 */
package com.welnodor.bluestardennews.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import com.welnodor.bluestardennews.apiservicesinterfaces.RetroClient;

/**
 * Live: plays the live TV stream from the news server full screen. ExoPlayer can't be had here,
 * so the platform's VideoView plays it.
 */
public class ExoPlayerV2 extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        // Built from getServer() rather than the api/ base, so the playlist path is taken from the
        // root followed by live/index.m3u8.
        videoView.setVideoURI(Uri.parse(RetroClient.getServer() + "live/index.m3u8"));
        videoView.start();
    }
}
