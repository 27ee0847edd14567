package com.welnodor.bluestardennews.activity;

import android.net.Uri;
import android.support.v4.content.FileProvider;

/**
 * {@link FileProvider} that reports every shared file as a JPEG image, so the
 * target app knows that it's an image.
 */
public class ImageFileProvider extends FileProvider {

    /**
     * Every URI reports image/jpeg, whatever the actual file format is.
     */
    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

}
