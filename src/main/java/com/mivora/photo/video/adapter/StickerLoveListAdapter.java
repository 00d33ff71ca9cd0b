/*
 * Ties the StickerListAdapter bitmap list to ItemClickListener_LoveSticker. The base class builds
 * rows and catches taps, and dispatchClick passes each tap's view and position to the listener set
 * here. Taps are dropped while none is set.
 */
package com.mivora.photo.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mivora.photo.video.Interface.ItemClickListener_LoveSticker;

public class StickerLoveListAdapter extends StickerListAdapter {

    private ItemClickListener_LoveSticker clickListener;

    public StickerLoveListAdapter(Context context, Bitmap[] bitmaps) {
        super(context, bitmaps);
    }

    public void setClickListener(ItemClickListener_LoveSticker clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    void dispatchClick(View view, int position) {
        if (clickListener != null) {
            clickListener.onClick_Lovesticker(view, position);
        }
    }
}
