/*
 * Ties the StickerListAdapter bitmap list to ItemClickListener_BirthdaySticker. The base class
 * builds rows and catches taps, and dispatchClick forwards each tap's view and position to the
 * listener set here. Taps are dropped while no listener is set.
 */
package com.mivora.photo.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mivora.photo.video.Interface.ItemClickListener_BirthdaySticker;

public class StickerBirthdayListAdapter extends StickerListAdapter {

    private ItemClickListener_BirthdaySticker clickListener;

    public StickerBirthdayListAdapter(Context context, Bitmap[] bitmaps) {
        super(context, bitmaps);
    }

    public void setClickListener(ItemClickListener_BirthdaySticker clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    void dispatchClick(View view, int position) {
        if (clickListener != null) {
            clickListener.onClick_Birthsticker(view, position);
        }
    }
}
