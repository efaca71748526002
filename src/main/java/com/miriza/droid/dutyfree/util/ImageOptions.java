package com.miriza.droid.dutyfree.util;

import android.graphics.Bitmap;

import com.miriza.droid.dutyfree.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal Image Loader options, built as base/BaseImageAdapter builds them: goods, banners and
 * photos show the loading placeholder; tags and advert art load plain.
 */
public class ImageOptions {

    /**
     * Loading images show the small placeholder. RGB_565 uses two bytes per pixel and no alpha
     * channel, which halves memory against ARGB_8888 but drops transparency.
     */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loading_small_img).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Same settings as displayOptions but with no placeholder, so the view shows nothing until the
     * image arrives.
     */
    public static DisplayImageOptions tagImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * The aliases copy the reference when the class initialises, so they must stay below the two
     * builders; declared above them, they would read null.
     */
    public static DisplayImageOptions defaultOptions = displayOptions;
    public static DisplayImageOptions DEFAULT_OPTIONS = displayOptions;
    public static DisplayImageOptions SUBJECT_OPTIONS = displayOptions;
    public static DisplayImageOptions bannerOptions = displayOptions;
    public static DisplayImageOptions squareOptions = displayOptions;
    public static DisplayImageOptions galleryImageOptions = displayOptions;
    public static DisplayImageOptions productImageOptions = displayOptions;
    public static DisplayImageOptions goodsImageOptions = displayOptions;
    public static DisplayImageOptions TAG_OPTIONS = tagImageOptions;
    public static DisplayImageOptions advertImage = tagImageOptions;
    public static DisplayImageOptions advertButton = tagImageOptions;
}
