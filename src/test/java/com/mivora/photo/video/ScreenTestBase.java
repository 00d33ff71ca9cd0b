package com.mivora.photo.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Opens the editor as its launcher does and works it as a user: taps on views, fingers on the
 * photo square, and pictures of what a view draws.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    FunctionsActivity activity;
    ActivityController<FunctionsActivity> controller;

    /** Opens the editor on a 400 x 300 photo, red on the left half and blue on the right. */
    FunctionsActivity open(int position) throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(200, 0, 400, 300, blue);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionsActivity.class)
                .putExtra("imagepath", file.getAbsolutePath()).putExtra("position", position);
        controller = Robolectric.buildActivity(FunctionsActivity.class, intent);
        activity = controller.setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 200 && activity.linear_filterlist.getChildCount() < 17; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Sends the screen to the background and brings it back, waiting for its delayed setup. */
    void backgroundAndReturn() {
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps item position of a list, as laid out on the screen. */
    static void tapItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A finger down at (x0, y0), moved to (x1, y1) and lifted; true if the down was taken. */
    static boolean drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
        ShadowLooper.idleMainLooper();
        return taken;
    }

    /** A finger on the photo square, with its stickers. */
    boolean touchSquare(float x, float y) {
        return drag(activity.rltv_background_nd_sticker, x, y, x, y);
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Centre of the pixels of exactly this colour, or null when there is none. */
    static Point find(Bitmap bitmap, int color) {
        long sx = 0, sy = 0, n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        return n == 0 ? null : new Point((int) (sx / n), (int) (sy / n));
    }

    /** Colour of the delete handle and icon placeholder. */
    static final int DELETE_RED = Color.rgb(229, 57, 53);

    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types text in the Add Text dialog and presses Add. */
    AlertDialog addText(String text) {
        if (activity.rltv_sub_add_text.getVisibility() != View.VISIBLE) {
            tap(activity.rltv_main_add_text);
        }
        tap(activity.rltv_add_text);
        AlertDialog dialog = (AlertDialog) latestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return dialog;
    }

    static int countDark(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                n += Color.alpha(p) > 200 && Color.red(p) + Color.green(p) + Color.blue(p) < 150 ? 1 : 0;
            }
        }
        return n;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
