/*
 * Receives taps forwarded by StickerLoveListAdapter: the row's view and adapter position.
 */
package com.mivora.photo.video.Interface;

import android.view.View;

public interface ItemClickListener_LoveSticker {
    void onClick_Lovesticker(View view, int position);
}
