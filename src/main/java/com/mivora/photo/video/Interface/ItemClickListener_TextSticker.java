/*
 * Receives taps forwarded by StickerTextListAdapter: the row's view and adapter position.
 */
package com.mivora.photo.video.Interface;

import android.view.View;

public interface ItemClickListener_TextSticker {
    void onClick_Textsticker(View view, int position);
}
