package com.mivora.photo.video.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

public class FileUtil {

    /**
     * Folder on external storage that edited images are saved in.
     */
    public static final File TEMP_DIRECTORY_EDITIMAGES = new File(Environment.getExternalStorageDirectory(), "PhotoEditor/EditImages");

    /**
     * Sets the dark title font from assets on the given view.
     */
    public static void setFontDark(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSerif-Bold.ttf"));
    }
}
