/*
 * Covers saving from the done menu and leaving from the back key and home menu, each through its
 * confirm dialog. press() clicks a menu item, checks the dialog's message and taps one of its
 * buttons. A save writes tempedit<position>.jpg into activity.destination and records that path in
 * FunctionsActivity, AppHelper and the selected-images list at that position. The save then
 * broadcasts a media scan and closes the screen. When the write fails, those records and the
 * screen are left as they were.
 */
package com.mivora.photo.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mivora.photo.video.utils.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaveTest extends ScreenTestBase {

    /**
     * Returns the dialog so a caller can check whether it is still showing after the button.
     */
    AlertDialog press(int menuItem, int button, int message) {
        shadowOf(activity).clickMenuItem(menuItem);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(activity.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(button));
        return dialog;
    }

    @Test
    public void yesSavesTheSquareWithItsStickersRecordsScansAndCloses() throws Exception {
        // The position 3 passed here fixes both the file name tempedit3.jpg and the list slot
        // checked at 3.
        open(3);
        tap(activity.rltv_add_stickers);
        tap(activity.rltv_sticker_text);
        tapItem(activity.rv_stickertext_list, 0);
        addText("Saved");
        int w = activity.screen_width, c = w / 2;
        // The drag starts at the centre, where the newest sticker (the text) sits, and lifts it 80
        // px so it no longer covers the bitmap sticker.
        drag(activity.rltv_background_nd_sticker, c, c, c, c - 80);
        press(R.id.action_done, AlertDialog.BUTTON_POSITIVE, R.string.save_dailog_content);

        File saved = new File(activity.destination, "tempedit3.jpg");
        assertTrue(saved.exists());
        assertEquals(saved.getPath(), FunctionsActivity.savedPath);
        assertEquals(saved.getPath(), AppHelper.file_saved_image_path);
        assertEquals(saved.getPath(), MyBaseApplication.getInstance().selectedImages.get(3));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The saved JPEG is the square at full screen width.
        assertEquals(w, jpeg.getWidth());
        assertEquals(w, jpeg.getHeight());
        // JPEG is lossy, so the colours are compared with near(): the photo's red left half and
        // blue right half show at opposite corners.
        assertTrue(near(Color.RED, jpeg.getPixel(5, w - 5)));
        assertTrue(near(Color.BLUE, jpeg.getPixel(w - 5, 5)));
        assertTrue(near(activity.sticker_list_text[0].getPixel(40, 40), jpeg.getPixel(c, c)));
        // The edit chrome is left out of the saved image, so no delete-red shows at the sticker's
        // top-left corner.
        assertFalse(near(DELETE_RED, jpeg.getPixel(c - 40, c - 40)));
        // The strip c - 95 to c - 65 surrounds the text's new centre at c - 80, and its dark
        // pixels show the text was drawn into the file.
        assertTrue(countDark(Bitmap.createBitmap(jpeg, c - 40, c - 95, 80, 30)) > 30);

        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked: it must ask the media scanner to scan the saved
        // file's URI.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(Uri.fromFile(saved), sent.get(sent.size() - 1).getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesIntoTheEditFolderWhenExternalStorageIsMounted() throws Exception {
        // With external storage mounted, the save goes into FileUtil's edit-images folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open(0);
        press(R.id.action_done, AlertDialog.BUTTON_POSITIVE, R.string.save_dailog_content);
        assertTrue(new File(FileUtil.TEMP_DIRECTORY_EDITIMAGES, "tempedit0.jpg").exists());
    }

    @Test
    public void noAndStayHereKeepTheScreenAndGoBackLeavesWithoutSaving() throws Exception {
        open(1);
        // Pressing No closes the dialog, and the screen stays open.
        AlertDialog dialog = press(R.id.action_done, AlertDialog.BUTTON_NEGATIVE, R.string.save_dailog_content);
        assertFalse(dialog.isShowing());
        // The back key shows the quit dialog, and its negative button keeps the screen.
        activity.onBackPressed();
        tap(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());

        // Home with a positive answer to the quit dialog closes the screen without writing the
        // file.
        press(android.R.id.home, AlertDialog.BUTTON_POSITIVE, R.string.quit_dailog);
        assertTrue(activity.isFinishing());
        assertFalse(new File(activity.destination, "tempedit1.jpg").exists());
    }

    @Test
    public void aFailedWriteKeepsTheScreenAndTheImageEntries() throws Exception {
        open(2);
        // Sets known values so the checks below can prove that a failed save leaves them
        // unchanged.
        MyBaseApplication.getInstance().replaceSelectedImage(2, "photo.png");
        AppHelper.file_saved_image_path = null;
        // Replacing the destination folder with a plain file of the same name makes the JPEG write
        // fail.
        assertTrue(activity.destination.delete() && activity.destination.createNewFile());
        press(R.id.action_done, AlertDialog.BUTTON_POSITIVE, R.string.save_dailog_content);
        assertEquals("photo.png", MyBaseApplication.getInstance().selectedImages.get(2));
        assertEquals(null, AppHelper.file_saved_image_path);
        assertFalse(activity.isFinishing());
    }
}
