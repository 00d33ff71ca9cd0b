/*
 * Covers text stickers: adding text through the dialog, recolouring it, changing its font and
 * shadow, and selecting, dragging, flipping, deleting and locking it on the square. Each change
 * goes to activity.txtSticker_edit, the text sticker being edited. The tests read results from
 * pictures of activity.stickerview, drawn after setLocked(true). ShadowRecorder stands in for the
 * edited sticker so the exact shadow values sent to it can be read back.
 */
package com.mivora.photo.video;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TextStickerTest extends ScreenTestBase {

    /** Moves a colour bar to a fraction of its width. */
    static void slide(ColorSeekBar bar, float fraction) {
        // The finger goes down and up at the same point at mid-height, so the bar jumps to that
        // fraction of its width.
        drag(bar, bar.getWidth() * fraction, bar.getHeight() / 2f, bar.getWidth() * fraction, bar.getHeight() / 2f);
    }

    @Test
    public void addPutsABlackCentredTextAndEndsBitmapEdit() throws Exception {
        open(0);
        tap(activity.rltv_add_stickers);
        tap(activity.rltv_sticker_emogi);
        tapItem(activity.rv_stickeremogi_list, 0);
        AlertDialog dialog = addText("Hello");
        assertEquals("Enter Your Title", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals("Hello", activity.txtSticker_edit.getText());
        assertNull(find(draw(activity.sticker_layout.getChildAt(0)), DELETE_RED));

        activity.stickerview.setLocked(true);
        Bitmap text = draw(activity.stickerview);
        int c = activity.screen_width / 2;
        // More than 50 dark pixels in the 80 x 40 box at the centre show that the text is drawn
        // there in black.
        assertTrue(countDark(Bitmap.createBitmap(text, c - 40, c - 20, 80, 40)) > 50);
        // Equal counts mean every dark pixel lies within the 120 x 60 box around the centre, so
        // the text is centred.
        assertEquals(countDark(text), countDark(Bitmap.createBitmap(text, c - 60, c - 30, 120, 60)));
    }

    @Test
    public void colourBarRecoloursTheTextAndIgnoresMovesWithoutText() throws Exception {
        open(0);
        tap(activity.rltv_main_add_text);
        tap(activity.rltv_text_solor);
        assertEquals(View.VISIBLE, activity.rltv_txtcolor.getVisibility());
        // Moving the bar before any text exists leaves txtSticker_edit null and makes no sticker.
        slide(activity.seekbar_txtcolor, 0.3f);
        assertNull(activity.txtSticker_edit);

        addText("Colour");
        tap(activity.rltv_text_solor);
        // After text is added, the bar's colour at 0.2 differs from black and shows up as exact
        // pixels in the text.
        slide(activity.seekbar_txtcolor, 0.2f);
        int colour = activity.seekbar_txtcolor.getColor();
        assertNotEquals(Color.BLACK, colour);
        activity.stickerview.setLocked(true);
        assertNotNull(find(draw(activity.stickerview), colour));
    }

    @Test
    public void fontListShowsTheAssetFontsAndSetsTheTypeface() throws Exception {
        open(0);
        tap(activity.rltv_main_add_text);
        tap(activity.rltv_text_font);
        assertEquals(View.VISIBLE, activity.rltv_txttype.getVisibility());
        // The list holds one item for each file in the fonts asset folder.
        assertEquals(activity.getAssets().list("fonts").length, activity.rv_font_list.getAdapter().getItemCount());
        tapItem(activity.rv_font_list, 0);

        addText("Font");
        activity.stickerview.setLocked(true);
        Bitmap before = draw(activity.stickerview);
        tap(activity.rltv_text_font);
        // The monospace font's position is taken from stringarray_typeface, so the test keeps
        // working if the asset order changes.
        int mono = java.util.Arrays.asList(activity.stringarray_typeface).indexOf("fonts/DejaVuSansMono.ttf");
        tapItem(activity.rv_font_list, mono);
        assertFalse(before.sameAs(draw(activity.stickerview)));
        TextView first = (TextView) activity.rv_font_list.findViewHolderForAdapterPosition(0).itemView;
        TextView monoItem = (TextView) activity.rv_font_list.findViewHolderForAdapterPosition(mono).itemView;
        // Each list item is shown in its own typeface, so the first item and the monospace item
        // differ.
        assertNotEquals(first.getTypeface(), monoItem.getTypeface());
    }

    /** Records the shadows that the screen sets. */
    static class ShadowRecorder extends TextSticker {
        /**
         * One entry per call, formatted as radius,dx,dy,color, with the floats cut to whole
         * numbers.
         */
        final List<String> shadows = new ArrayList<>();

        ShadowRecorder(android.content.Context context) {
            super(context);
        }

        @Override
        public void setTextShadowLayer(float radius, float dx, float dy, int color) {
            super.setTextShadowLayer(radius, dx, dy, color);
            // The call still reaches the real sticker first, so its drawing is unchanged.
            shadows.add((int) radius + "," + (int) dx + "," + (int) dy + "," + color);
        }
    }

    @Test
    public void shadowBarsSendAllFourValuesKeepingTheUntouchedOnes() throws Exception {
        open(0);
        tap(activity.rltv_main_add_text);
        tap(activity.rltv_text_shadow);
        assertEquals(View.VISIBLE, activity.rltv_txtshadow.getVisibility());
        int[] panel = new int[2], square = new int[2];
        activity.rltv_txtshadow.getLocationInWindow(panel);
        activity.rltv_background_nd_sticker.getLocationInWindow(square);
        // A larger window y means the shadow panel is laid out below the photo square.
        assertTrue(panel[1] > square[1]);
        // The radius is set before any text exists; the later entries show it was kept.
        activity.seekbar_txtshadow_radius.setProgress(10);

        addText("Shadow");
        activity.stickerview.setLocked(true);
        Bitmap before = draw(activity.stickerview);
        tap(activity.rltv_text_shadow);
        // Moving the y bar must change the picture of the text at once.
        activity.seekbar_txtshadow_y.setProgress(12);
        assertFalse(before.sameAs(draw(activity.stickerview)));

        ShadowRecorder recorder = new ShadowRecorder(activity);
        // From here on, every shadow the screen sends lands in the recorder.
        activity.txtSticker_edit = recorder;
        activity.seekbar_txtshadow_x.setProgress(7);
        slide(activity.colorSeekbar_txtshadow, 0.5f);
        activity.seekbar_txtshadow_radius.setProgress(3);
        int picked = activity.colorSeekbar_txtshadow.getColor();
        // The LinkedHashSet drops repeated calls and keeps the first-seen order. The first entry
        // uses the colour from before the slide, so only its start is checked. The next entries
        // show that each bar sends all four values, reusing the ones not touched: x = 7 and y = 12
        // stay, the picked colour stays, and only the radius changes to 3.
        List<String> sent = new ArrayList<>(new LinkedHashSet<>(recorder.shadows));
        assertTrue(sent.get(0).startsWith("10,7,12,"));
        assertEquals(List.of("10,7,12," + picked, "3,7,12," + picked), sent.subList(1, sent.size()));
    }

    @Test
    public void textStickersAreSelectedDraggedFlippedDeletedAndLocked() throws Exception {
        open(0);
        addText("One");
        TextSticker one = activity.txtSticker_edit;
        addText("Two");
        TextSticker two = activity.txtSticker_edit;
        int c = activity.screen_width / 2;
        // The newer text "Two" is on top at the centre, so this drag moves it up 100 px; it stays
        // the edited one.
        drag(activity.rltv_background_nd_sticker, c, c, c, c - 100);
        assertSame(two, activity.txtSticker_edit);
        // With "Two" moved away, only "One" covers the centre, so it becomes the edited sticker.
        assertTrue(touchSquare(c, c));
        assertSame(one, activity.txtSticker_edit);

        Bitmap shown = draw(activity.stickerview);
        // The handles are found by their exact colours: delete red, flip green and zoom blue.
        Point delete = find(shown, DELETE_RED), flip = find(shown, Color.rgb(67, 160, 71)), zoom = find(shown, Color.rgb(30, 136, 229));
        // The delete handle sits top-left and the flip handle top-right on the same row, and zoom
        // sits bottom-right in the flip handle's column.
        assertTrue(delete.x < c && delete.y < c && Math.abs(delete.y - flip.y) <= 1);
        assertTrue(flip.x > c && Math.abs(flip.x - zoom.x) <= 1 && zoom.y > c);

        activity.stickerview.setLocked(true);
        Bitmap locked = draw(activity.stickerview);
        activity.stickerview.setLocked(false);
        // Tapping the flip handle must change the picture of the locked view.
        assertTrue(touchSquare(flip.x, flip.y));
        activity.stickerview.setLocked(true);
        assertFalse(locked.sameAs(draw(activity.stickerview)));
        activity.stickerview.setLocked(false);

        // Tapping the delete handle removes "One"; the band of rows c - 30 to c + 30 around its
        // place then holds no dark pixel.
        assertTrue(touchSquare(delete.x, delete.y));
        activity.stickerview.setLocked(true);
        assertEquals(0, countDark(Bitmap.createBitmap(draw(activity.stickerview), 0, c - 30, 2 * c, 60)));
        // The view is left locked here, so a touch on "Two" at c - 100 is not taken and the edited
        // reference stays on the deleted "One".
        assertFalse(touchSquare(c, c - 100));
        assertSame(one, activity.txtSticker_edit);
    }
}
