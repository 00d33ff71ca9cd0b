/*
 * Receives taps forwarded by StickerBirthdayListAdapter: the row's view and adapter position.
 */
package com.mivora.photo.video.Interface;

import android.view.View;

public interface ItemClickListener_BirthdaySticker {
    void onClick_Birthsticker(View view, int position);
}
