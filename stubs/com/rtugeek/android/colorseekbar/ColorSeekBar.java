/*
 * Stand-in for the colour picker bar com.rtugeek.android.colorseekbar, which no registry serves:
 * only the members that FunctionsActivity calls, written for this project.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A horizontal gradient across the full width; touching at x picks the colour under the finger.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultHeight;
    private OnColorChangeListener listener;
    private float fraction;
    private int color = COLORS[0];

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes are passed only to View, so the library's own XML attributes, such as its
     * colour seeds or bar sizes, are not read here and the fixed palette is always used.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics()));
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(3f);
        thumbBorderPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(Math.max(defaultHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(new LinearGradient(0, 0, Math.max(w, 1), 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float barRadius = h / 8f;
        canvas.drawRoundRect(0, h / 2f - barRadius, getWidth(), h / 2f + barRadius, barRadius, barRadius, barPaint);
        float x = fraction * getWidth();
        float thumbRadius = h / 4f;
        thumbPaint.setColor(color);
        canvas.drawCircle(x, h / 2f, thumbRadius, thumbPaint);
        canvas.drawCircle(x, h / 2f, thumbRadius, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX());
                return true;
            default:
                return true;
        }
    }

    private void pick(float x) {
        int width = getWidth();
        fraction = width > 0 ? Math.min(Math.max(x / width, 0f), 1f) : 0f;
        color = colorAt(fraction);
        invalidate();
        if (listener != null) {
            // The alpha position is always reported as 255 and the colour is always opaque,
            // because this stub draws no alpha bar; in the library the alpha position follows the
            // alpha bar.
            listener.onColorChangeListener(Math.round(fraction * 100), 255, color);
        }
    }

    /** Interpolates between the two gradient colours on either side of fraction (0..1). */
    private static int colorAt(float fraction) {
        int segments = COLORS.length - 1;
        float position = fraction * segments;
        int i = Math.min((int) position, segments - 1);
        float t = position - i;
        int from = COLORS[i];
        int to = COLORS[i + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
