/*
 * Opens the effects strip and taps its thumbnails as a user would, then reads the bitmap set as
 * the background of the photo square. The labels fix the order of the 17 thumbnails, and thumbnail
 * k picks entry k - 1 of filter_List, because thumbnail 0 is Original and has no filter. A tap
 * records the index and result in Utils; tapping Original puts the untouched photo back.
 */
package com.mivora.photo.video;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivora.photo.video.effects.IFAmaroFilter;
import com.mivora.photo.video.effects.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class EffectsTest extends ScreenTestBase {

    /**
     * There are 17 entries, the count that open() waits for in the strip.
     */
    static final String[] LABELS = {"Original", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Lomo",
            "Lord Kelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"};

    /**
     * Each child of the strip is a group whose first child is the thumbnail view holding the image
     * and label.
     */
    View thumb(int k) {
        return ((ViewGroup) activity.linear_filterlist.getChildAt(k)).getChildAt(0);
    }

    Bitmap shown() {
        return ((BitmapDrawable) activity.rltv_squre_img.getBackground()).getBitmap();
    }

    @Test
    public void thumbnailsApplyTheirFilterToThePhotoAndOriginalRestoresIt() throws Exception {
        open(0);
        tap(activity.rltv_effects);
        assertEquals(View.VISIBLE, activity.rltv_effectslist.getVisibility());
        assertEquals(LABELS.length, activity.linear_filterlist.getChildCount());
        for (int k = 0; k < LABELS.length; k++) {
            assertEquals(LABELS[k], ((TextView) thumb(k).findViewById(R.id.tvEffectName)).getText().toString());
        }

        // Thumbnail 2 (Amaro) maps to filterIndex 1, one less than its position, because Original
        // has no filter.
        tap(thumb(2));
        assertEquals(1, Utils.filterIndex);
        assertTrue(activity.filter_List.get(Utils.filterIndex) instanceof IFAmaroFilter);
        // The shown bitmap is a new object stored in Utils.tempbitmap, but its pixels match the
        // photo, so these checks test which filter is routed, not its colours.
        assertSame(Utils.tempbitmap, shown());
        assertNotSame(FunctionsActivity.bmp_selectedPhoto, shown());
        assertTrue(FunctionsActivity.bmp_selectedPhoto.sameAs(shown()));

        // The last thumbnail, Xp roll at 16, maps to index 15.
        tap(thumb(16));
        assertEquals(15, Utils.filterIndex);
        assertTrue(FunctionsActivity.bmp_selectedPhoto.sameAs(shown()));

        // Tapping the image inside Original shows the photo bitmap object itself again, not a
        // copy.
        tap(thumb(0).findViewById(R.id.ivThumb));
        assertSame(FunctionsActivity.bmp_selectedPhoto, shown());
    }
}
