/*
 * Stand-in for the sticker library com.xiaopo.flying.sticker, which no registry serves: only the
 * members that FunctionsActivity calls, written for this project.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers, draws them (and, unless locked, the current sticker's border and icons) in
 * dispatchDraw, and moves them by touch. A touch that hits no sticker or icon is not consumed.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        /**
         * This stub never calls onStickerDoubleTapped, while the library reports a second quick
         * tap on a sticker through it.
         */
        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Sticker> unplaced = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;

    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener listener;
    private Sticker currentSticker;
    private BitmapStickerIcon activeIcon;
    private int mode = MODE_NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private float centerX;
    private float centerY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.WHITE);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker centred in the view (once the view has a size) and makes it current. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        currentSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /** Centres the sticker, shrinking it to fit when it is larger than the view. */
    private void place(Sticker sticker) {
        float w = Math.max(1, sticker.getWidth());
        float h = Math.max(1, sticker.getHeight());
        float scale = Math.min(1f, Math.min(getWidth() / w, getHeight() / h));
        Matrix m = sticker.getMatrix();
        m.setScale(scale, scale);
        m.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            if (sticker.isFlippedHorizontally()) {
                canvas.scale(-1f, 1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            }
            sticker.draw(canvas);
            canvas.restore();
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int g = icon.getGravity();
            icon.draw(canvas, c[2 * g], c[2 * g + 1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                mode = MODE_NONE;
                activeIcon = findIcon(x, y);
                if (activeIcon != null) {
                    mode = MODE_ICON;
                    startGesture(currentSticker);
                    if (activeIcon.getIconEvent() != null) {
                        activeIcon.getIconEvent().onActionDown(this, event);
                    }
                    return true;
                }
                Sticker hit = findSticker(x, y);
                if (hit == null) {
                    return false;
                }
                currentSticker = hit;
                mode = MODE_DRAG;
                startGesture(hit);
                if (listener != null) {
                    listener.onStickerTouchedDown(hit);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) >= touchSlop) {
                    moved = true;
                }
                if (mode == MODE_ICON) {
                    if (activeIcon.getIconEvent() != null) {
                        activeIcon.getIconEvent().onActionMove(this, event);
                    }
                } else if (mode == MODE_DRAG && currentSticker != null) {
                    Matrix m = currentSticker.getMatrix();
                    m.set(downMatrix);
                    m.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        constrain(currentSticker);
                    }
                    invalidate();
                }
                return mode != MODE_NONE;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(x - downX, y - downY) >= touchSlop) {
                    moved = true;
                }
                if (mode == MODE_ICON) {
                    if (activeIcon.getIconEvent() != null) {
                        activeIcon.getIconEvent().onActionUp(this, event);
                    }
                } else if (mode == MODE_DRAG && currentSticker != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(currentSticker);
                    } else {
                        listener.onStickerClicked(currentSticker);
                    }
                }
                boolean handled = mode != MODE_NONE;
                mode = MODE_NONE;
                activeIcon = null;
                invalidate();
                return handled;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                activeIcon = null;
                return true;
            // Any further finger, such as ACTION_POINTER_DOWN, only keeps the gesture running.
            // Unlike the library, this stub has no two-finger pinch to zoom or rotate a sticker;
            // scaling and rotating happen only through ZoomIconEvent.
            default:
                return mode != MODE_NONE;
        }
    }

    private void startGesture(Sticker sticker) {
        downMatrix.set(sticker.getMatrix());
        float[] center = sticker.getMappedCenter();
        centerX = center[0];
        centerY = center[1];
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getMappedCorners();
        for (int i = icons.size() - 1; i >= 0; i--) {
            BitmapStickerIcon icon = icons.get(i);
            int g = icon.getGravity();
            if (Math.hypot(x - c[2 * g], y - c[2 * g + 1]) <= BitmapStickerIcon.RADIUS) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Moves the sticker so that its centre stays inside the view. */
    private void constrain(Sticker sticker) {
        float[] center = sticker.getMappedCenter();
        float dx = Math.min(Math.max(center[0], 0), getWidth()) - center[0];
        float dy = Math.min(Math.max(center[1], 0), getHeight()) - center[1];
        sticker.getMatrix().postTranslate(dx, dy);
    }

    Sticker getCurrentSticker() {
        return currentSticker;
    }

    void removeCurrentSticker() {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        stickers.remove(sticker);
        unplaced.remove(sticker);
        currentSticker = null;
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
    }

    void flipCurrentSticker() {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(sticker);
        }
    }

    /**
     * Scales and rotates the current sticker about its centre by how the finger's distance and
     * angle from that centre changed since the touch went down.
     */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        float startDistance = (float) Math.hypot(downX - centerX, downY - centerY);
        float distance = (float) Math.hypot(event.getX() - centerX, event.getY() - centerY);
        double startAngle = Math.atan2(downY - centerY, downX - centerX);
        double angle = Math.atan2(event.getY() - centerY, event.getX() - centerX);
        Matrix m = currentSticker.getMatrix();
        m.set(downMatrix);
        if (startDistance >= 1f) {
            float scale = Math.max(distance, 1f) / startDistance;
            m.postScale(scale, scale, centerX, centerY);
        }
        m.postRotate((float) Math.toDegrees(angle - startAngle), centerX, centerY);
        invalidate();
    }

    void finishZoom() {
        if (currentSticker != null && listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }
}
