/*
 * Receives taps forwarded by StickerEmogiListAdapter: the row's view and adapter position.
 */
package com.mivora.photo.video.Interface;

import android.view.View;

public interface ItemClickListener_EmogiSticker {
    void onClick_Emogisticker(View view, int position);
}
