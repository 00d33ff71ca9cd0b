/*
 * Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry serves: only the
 * members that FunctionsActivity calls, written for this project.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** What a sticker icon does with the touch that started on it. */
public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
