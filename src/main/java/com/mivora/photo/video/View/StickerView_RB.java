/*
 * Draws one bitmap through a Matrix and lets touches drag it, or, in edit mode, delete it or scale
 * and rotate it about its own centre. Placement needs both a bitmap and a non-zero size, so
 * setBitmap, onSizeChanged, onDraw and ACTION_DOWN all call placeIfNeeded, and the first call that
 * has both sets the transform. ACTION_DOWN picks a mode by testing the delete handle, then the
 * resize handle, then the bitmap body. MOVE applies that mode, and UP or CANCEL clears it.
 */
package com.mivora.photo.video.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.mivora.photo.video.R;

/**
 * A bitmap sticker layer. The bitmap is drawn through a Matrix; in edit mode a frame, a delete
 * handle on the top-left corner and a resize/rotate handle on the bottom-right corner are drawn
 * too. Touches outside the bitmap (and its handles in edit mode) are not taken, so they reach the
 * layer below.
 */
public class StickerView_RB extends View {

    /**
     * Called from ACTION_DOWN. The view never sets inEdit itself; only setInEdit changes it.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView_RB stickerView_rb);

        void onTop(StickerView_RB stickerView_rb);
    }

    /** Side of the square handles, in pixels. */
    private static final float HANDLE_SIZE = 40f;
    /** The resize handle is kept at least this far (px) from the bitmap centre. */
    private static final float MIN_RADIUS = 20f;

    /**
     * Gesture kind chosen on ACTION_DOWN and kept until UP or CANCEL; MODE_NONE makes the view
     * report the rest of the gesture as not taken.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    /**
     * Maps bitmap pixels to view coordinates; drawing, hit tests and handle positions all read it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a resize starts; each MOVE rebuilds from it, so scale and rotation do
     * not compound.
     */
    private final Matrix downMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path framePath = new Path();
    /**
     * Scratch buffer refilled by mapCorners, so onDraw does not allocate.
     */
    private final float[] corners = new float[8];
    private final Drawable deleteIcon;
    private final Drawable resizeIcon;

    private Bitmap bitmap;
    /**
     * Set once the initial transform is in place; setBitmap clears it so that a new bitmap is
     * centred again.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener operationListener;

    private int mode = MODE_NONE;
    /**
     * Previous pointer position in a drag; each MOVE translates by the change since it.
     */
    private float lastX, lastY;
    /**
     * Bitmap centre in view coordinates, fixed when a resize starts and used as the pivot.
     */
    private float centerX, centerY;
    /**
     * Distance and angle in degrees from the centre to the resize corner at touch down; MOVE
     * measures against them.
     */
    private float downDistance, downAngle;

    public StickerView_RB(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.WHITE);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.icon_delete);
        resizeIcon = ContextCompat.getDrawable(context, R.drawable.icon_resize);
    }

    /**
     * Clearing placed before placeIfNeeded drops any drag, scale or rotation left from the
     * previous bitmap. Without a size yet, placement waits for onSizeChanged or onDraw.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        placeIfNeeded();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Places the bitmap here when setBitmap came before layout. Later size changes do not move
        // it, because placed stays true.
        placeIfNeeded();
    }

    /**
     * Centres the bitmap once the view has a size: natural size, or scaled down (keeping its
     * aspect ratio) to fit half the view's width and height when it is larger.
     */
    private void placeIfNeeded() {
        int w = getWidth();
        int h = getHeight();
        if (placed || bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // Example: a 1080x1920 view and an 800x600 bitmap give min(540/800, 960/600) = min(0.675,
        // 1.6) = 0.675, so the bitmap is drawn at 540x405. A 200x100 bitmap gives min(2.7, 9.6),
        // which is capped at 1.
        float scale = Math.min(1f, Math.min(w / 2f / bw, h / 2f / bh));
        matrix.reset();
        matrix.postScale(scale, scale);
        // Translating after scaling makes the offsets use the scaled size; in the example above x
        // = (1080-540)/2 = 270 and y = (1920-405)/2 = 757.5.
        matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        placed = true;
    }

    /** Fills corners with the transformed top-left, top-right, bottom-right, bottom-left. */
    private void mapCorners() {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        corners[0] = 0;
        corners[1] = 0;
        corners[2] = bw;
        corners[3] = 0;
        corners[4] = bw;
        corners[5] = bh;
        corners[6] = 0;
        corners[7] = bh;
        // mapPoints works in place, so the buffer now holds view coordinates that follow any
        // rotation.
        matrix.mapPoints(corners);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Fallback placement; it returns at once when the bitmap is already placed.
        placeIfNeeded();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        // The frame joins the four mapped corners, so it stays on the edges of a rotated bitmap.
        mapCorners();
        framePath.reset();
        framePath.moveTo(corners[0], corners[1]);
        framePath.lineTo(corners[2], corners[3]);
        framePath.lineTo(corners[4], corners[5]);
        framePath.lineTo(corners[6], corners[7]);
        framePath.close();
        canvas.drawPath(framePath, framePaint);
        // The handles sit on the same mapped corners that ACTION_DOWN tests, so what is drawn
        // matches what can be hit.
        drawHandle(canvas, deleteIcon, corners[0], corners[1]);
        drawHandle(canvas, resizeIcon, corners[4], corners[5]);
    }

    private void drawHandle(Canvas canvas, Drawable icon, float cx, float cy) {
        if (icon == null) {
            return;
        }
        float half = HANDLE_SIZE / 2f;
        // Bounds are a HANDLE_SIZE square centred on the corner and rounded to whole pixels.
        icon.setBounds(Math.round(cx - half), Math.round(cy - half),
                Math.round(cx + half), Math.round(cy + half));
        icon.draw(canvas);
    }

    /**
     * Axis-aligned square test of HANDLE_SIZE around (cx, cy), with edges included; the square
     * does not rotate with the bitmap.
     */
    private static boolean onHandle(float x, float y, float cx, float cy) {
        float half = HANDLE_SIZE / 2f;
        return Math.abs(x - cx) <= half && Math.abs(y - cy) <= half;
    }

    /**
     * Maps the touch back into bitmap pixels through the inverse matrix, so the test follows
     * rotation and scale. A matrix with no inverse counts as a miss.
     */
    private boolean insideBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= bitmap.getWidth() && p[1] >= 0 && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Placement and the corners are refreshed first so that the hit tests below use
                // the current transform.
                placeIfNeeded();
                mapCorners();
                // Handles are tested before the body, and only in edit mode, so a tap on a corner
                // that overlaps the bitmap deletes or resizes instead of dragging.
                if (inEdit && onHandle(x, y, corners[0], corners[1])) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && onHandle(x, y, corners[4], corners[5])) {
                    // The pivot is the mapped bitmap centre, not the view centre, so the sticker
                    // scales and rotates in place.
                    float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(c);
                    centerX = c[0];
                    centerY = c[1];
                    // Measured to the corner itself, not to the touch point, which may lie up to
                    // HANDLE_SIZE/2 off it on each axis.
                    downDistance = distance(centerX, centerY, corners[4], corners[5]);
                    downAngle = angle(centerX, centerY, corners[4], corners[5]);
                    downMatrix.set(matrix);
                    mode = MODE_RESIZE;
                    return true;
                }
                if (insideBitmap(x, y)) {
                    // onEdit fires only for a sticker that is not already in edit mode; onTop
                    // fires on every touch on the body.
                    if (!inEdit && operationListener != null) {
                        operationListener.onEdit(this);
                    }
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    // Moves this view to the end of its parent's children, so it draws above its
                    // siblings and is hit-tested before them.
                    bringToFront();
                    lastX = x;
                    lastY = y;
                    mode = MODE_DRAG;
                    return true;
                }
                // Returning false on DOWN declines the gesture, so the touch goes to the views
                // beneath.
                mode = MODE_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // postTranslate applies the change after the existing scale and rotation, so
                    // the drag is in screen pixels.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_RESIZE && downDistance > 0) {
                    // The floor min(downDistance, MIN_RADIUS) keeps a pointer that crosses the
                    // centre from shrinking the sticker to nothing. Example: with downDistance 100
                    // and the pointer 5 px from the centre, d = max(5, 20) = 20 and the scale is
                    // 0.2. With downDistance 10 the floor is 10, so the scale never drops below 1.
                    float d = Math.max(distance(centerX, centerY, x, y), Math.min(downDistance, MIN_RADIUS));
                    float scale = d / downDistance;
                    // Example: the corner started at 45 degrees and the pointer is now at 90
                    // degrees, so the sticker turns 45 degrees. Crossing the ±180 seam gives
                    // values such as -340 in place of +20, which is the same rotation.
                    float degrees = angle(centerX, centerY, x, y) - downAngle;
                    // Rebuilding from downMatrix makes the result depend only on the current
                    // pointer position, not on how many MOVE events arrived.
                    matrix.set(downMatrix);
                    matrix.postScale(scale, scale, centerX, centerY);
                    matrix.postRotate(degrees, centerX, centerY);
                    invalidate();
                }
                return mode != MODE_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this view held the gesture, then clears the mode for the next
                // one.
                boolean taken = mode != MODE_NONE;
                mode = MODE_NONE;
                return taken;
            default:
                return mode != MODE_NONE;
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float cx, float cy, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }
}
