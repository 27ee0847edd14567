/*
 * Gson fills video by field name; ItemFourFragment treats a null list as an error.
 */
package com.welnodor.bluestardennews.data;

import java.util.List;

/**
 * The reply of view_video.php: {"video": [...]}.
 */
public class videoArg {
    private List<Video> video;

    public List<Video> getVideo() {
        return video;
    }
}
