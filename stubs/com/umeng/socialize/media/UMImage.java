// Stand-in for Umeng social's share image: keeps the URL or the drawable id.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, from a URL or a drawable resource. Nothing is loaded.
 */
public class UMImage implements UMediaObject {
    private final String imageUrl;
    private final int resId;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.imageUrl = null;
        this.resId = resId;
    }

    /** The URL, or null for a drawable image. */
    public String getImageUrl() {
        return imageUrl;
    }

    /** The drawable id, or 0 for a URL image. */
    public int getResId() {
        return resId;
    }
}
