/*
 * Ties the StickerListAdapter bitmap list to ItemClickListener_TextSticker. The base class builds
 * rows and catches taps, and dispatchClick passes each tap's view and position to the listener set
 * here. Taps are dropped while none is set.
 */
package com.mivora.photo.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mivora.photo.video.Interface.ItemClickListener_TextSticker;

public class StickerTextListAdapter extends StickerListAdapter {

    private ItemClickListener_TextSticker clickListener;

    public StickerTextListAdapter(Context context, Bitmap[] bitmaps) {
        super(context, bitmaps);
    }

    public void setClickListener(ItemClickListener_TextSticker clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    void dispatchClick(View view, int position) {
        if (clickListener != null) {
            clickListener.onClick_Textsticker(view, position);
        }
    }
}
