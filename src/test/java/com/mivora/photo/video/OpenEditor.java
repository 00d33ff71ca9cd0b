package com.mivora.photo.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, run by the README's command: opens the editor under Robolectric, its Android host, on
 * the photo named by -Dimagepath (-Dposition, 0 when left out), lets the 500 ms delay and the
 * filter strip finish, and writes a PNG of the whole window to the file whose path it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenEditor {

    @Test
    public void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionsActivity.class)
                .putExtra("imagepath", new File(System.getProperty("imagepath", "")).getAbsolutePath())
                .putExtra("position", Integer.getInteger("position", 0));
        FunctionsActivity activity = Robolectric.buildActivity(FunctionsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100 && activity.linear_filterlist.getChildCount() < 17; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File png = new File(System.getProperty("screenshot", "target/editor.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the editor: " + png);
    }
}
