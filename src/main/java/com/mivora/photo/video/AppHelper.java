package com.mivora.photo.video;

/**
 * Values that the editor shares with the rest of the app: the last text typed for a sticker and
 * the path of the last saved image.
 */
public class AppHelper {

    public static String sticker_text;

    public static String file_saved_image_path;
}
