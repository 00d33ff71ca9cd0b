/*
 * Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry serves: only the
 * members that FunctionsActivity calls, written for this project.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn centred on one corner of the current sticker, RADIUS pixels each way; a touch
 * within RADIUS of that corner goes to its event.
 */
public class BitmapStickerIcon {

    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    static final float RADIUS = 30f;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    void draw(Canvas canvas, float x, float y) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(Math.round(x - RADIUS), Math.round(y - RADIUS),
                Math.round(x + RADIUS), Math.round(y + RADIUS));
        drawable.draw(canvas);
    }
}
