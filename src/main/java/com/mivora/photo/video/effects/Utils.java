package com.mivora.photo.video.effects;

import android.graphics.Bitmap;

/**
 * The filter that was applied last and its result, shared with the rest of the app.
 */
public class Utils {

    public static int filterIndex;

    public static Bitmap tempbitmap;

    public static Bitmap rotbitmap;
}
