package com.mivora.photo.video;

import android.app.Application;

import java.util.ArrayList;

/**
 * The application named in the manifest. It keeps the paths of the images that the user selected,
 * by position, so that a screen that edits one of them can point its entry at the edited file.
 */
public class MyBaseApplication extends Application {

    private static MyBaseApplication instance;

    final ArrayList<String> selectedImages = new ArrayList<>();

    public static MyBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Makes the entry at pos name path. A position that nothing has filled yet is filled, with
     * empty entries before it, so that a screen started directly with any position still records
     * its saved file.
     */
    public void replaceSelectedImage(int pos, String path) {
        while (selectedImages.size() <= pos) {
            selectedImages.add(null);
        }
        selectedImages.set(pos, path);
    }
}
