/*
 * Works the editor's bitmap stickers as a user would, through the helpers in ScreenTestBase: it
 * taps the category lists, touches and drags on the photo square, and reads the pixels of what
 * each sticker draws. The child order of sticker_layout is the stacking order, so the last child
 * is drawn on top. A sticker in edit draws a delete handle in DELETE_RED. Each test checks which
 * sticker is picked by a touch and which one ends up on top or removed.
 */
package com.mivora.photo.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivora.photo.video.View.StickerView_RB;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BitmapStickerTest extends ScreenTestBase {

    /** Half the side of an 80 px sticker image, placed in the middle of the square. */
    static final int HALF = 40;

    /**
     * Index 0 is the oldest sticker still in the layout; a sticker that is touched moves to the
     * last index.
     */
    StickerView_RB sticker(int index) {
        return (StickerView_RB) activity.sticker_layout.getChildAt(index);
    }

    /**
     * Only a sticker in edit draws its delete handle, so finding that exact colour in its picture
     * is the test for edit mode.
     */
    boolean inEdit(StickerView_RB sticker) {
        return find(draw(sticker), DELETE_RED) != null;
    }

    /**
     * Opens the emoji category and adds its first two images, so sticker(0) is the older one and
     * sticker(1) the newer, both centred on the square.
     */
    void addTwoEmoji() {
        tap(activity.rltv_add_stickers);
        tap(activity.rltv_sticker_emogi);
        tapItem(activity.rv_stickeremogi_list, 0);
        tapItem(activity.rv_stickeremogi_list, 1);
    }

    @Test
    public void listItemsBecomeStickersWithOnlyTheNewestInEdit() throws Exception {
        open(0);
        // The lists follow the category order emoji, love, birthday, text, and each size is the
        // number of images in that category.
        RecyclerView[] lists = {activity.rv_stickeremogi_list, activity.rv_stickerlove_list, activity.rv_stickerbday_list, activity.rv_stickertext_list};
        int[] sizes = {71, 45, 34, 34};
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i], lists[i].getAdapter().getItemCount());
        }
        // A non-null last image means each category array is filled to its end.
        for (android.graphics.Bitmap[] images : new android.graphics.Bitmap[][]{activity.sticker_list_emogi, activity.sticker_list_love, activity.sticker_list_bday, activity.sticker_list_text}) {
            assertNotNull(images[images.length - 1]);
        }
        tap(activity.rltv_add_stickers);
        tap(activity.rltv_sticker_birthday);
        assertEquals(View.VISIBLE, activity.rltv_stickerlist_bday.getVisibility());
        // The chosen category's label switches to the hover colour.
        assertEquals(activity.getResources().getColor(R.color.hover_color), activity.txt_sticker_birthday.getCurrentTextColor());

        tapItem(activity.rv_stickerbday_list, 3);
        tapItem(activity.rv_stickerbday_list, 4);
        // Each tap on an item adds a new sticker, and only the newest one stays in edit.
        assertEquals(2, activity.sticker_layout.getChildCount());
        assertFalse(inEdit(sticker(0)));
        assertTrue(inEdit(sticker(1)));
        int c = activity.screen_width / 2;
        // The 80 px image is centred at (c, c), so its pixel (40, 60) lands at (c + 0, c + 20) in
        // the view.
        assertEquals(activity.sticker_list_bday[4].getPixel(40, 60), draw(sticker(1)).getPixel(c, c + 20));
    }

    @Test
    public void touchingTheOlderStickerPutsItInEditOnTop() throws Exception {
        open(0);
        addTwoEmoji();
        StickerView_RB older = sticker(0), newer = sticker(1);
        int c = activity.screen_width / 2;
        // Both stickers cover the centre, so the touch goes to the top one, the newer.
        assertTrue(touchSquare(c, c));
        assertSame(newer, activity.stickerView_rb_main);

        // Dragging from the centre moves the selected newer sticker 100 px right; its image centre
        // (HALF, HALF) then sits at c + 100.
        drag(activity.rltv_background_nd_sticker, c, c, c + 100, c);
        assertEquals(activity.sticker_list_emogi[1].getPixel(HALF, HALF), draw(newer).getPixel(c + 100, c));
        // The older sticker spans c - 40 to c + 40 and the moved one spans c + 60 to c + 140, so
        // only the older one covers c - 20.
        assertTrue(touchSquare(c - 20, c));
        assertSame(older, activity.stickerView_rb_main);
        assertTrue(inEdit(older));
        assertFalse(inEdit(newer));
        // Touching the older sticker also raises it to the last child, above the newer.
        assertSame(older, activity.sticker_layout.getChildAt(1));
    }

    @Test
    public void handlesResizeAndDeleteAndAMissChangesNothing() throws Exception {
        open(0);
        tap(activity.rltv_add_stickers);
        tap(activity.rltv_sticker_love);
        tapItem(activity.rv_stickerlove_list, 0);
        int c = activity.screen_width / 2;
        int colour = activity.sticker_list_love[0].getPixel(HALF, HALF);
        // A touch at (5, 5) is outside the only sticker: the down is not taken and the sticker
        // stays in place and in edit.
        assertFalse(touchSquare(5, 5));
        assertEquals(1, activity.sticker_layout.getChildCount());
        assertTrue(inEdit(sticker(0)));

        // The diamond's right tip lies at c + 36; doubled about the centre it reaches c + 72.
        assertFalse(draw(sticker(0)).getPixel(c + 60, c) == colour);
        // The drag starts at the bottom-right corner handle (c + 40, c + 40) and ends at twice
        // that offset, which scales the sticker by 2 about its centre.
        drag(activity.rltv_background_nd_sticker, c + HALF, c + HALF, c + 2 * HALF, c + 2 * HALF);
        assertEquals(colour, draw(sticker(0)).getPixel(c + 60, c));
        assertEquals(colour, draw(sticker(0)).getPixel(c - 60, c));

        // After doubling, the top-left corner holding the delete handle sits at (c - 80, c - 80);
        // touching it removes the sticker, and no pixel of its colour is left.
        touchSquare(c - 2 * HALF, c - 2 * HALF);
        assertEquals(0, activity.sticker_layout.getChildCount());
        assertNull(find(draw(activity.sticker_layout), colour));
    }

    @Test
    public void stickersKeptThroughAResumeAndADeleteStillComeToTop() throws Exception {
        open(0);
        addTwoEmoji();
        StickerView_RB older = sticker(0), right = sticker(1);
        int c = activity.screen_width / 2;
        // Moves the newer sticker 100 px right so that it is the only one at c + 100.
        drag(activity.rltv_background_nd_sticker, c, c, c + 100, c);
        // The stickers, the selected one included, must survive the pause, stop and restart cycle.
        backgroundAndReturn();
        // A third sticker is added after the resume, centred over the older one.
        tapItem(activity.rv_stickeremogi_list, 2);
        StickerView_RB third = sticker(2);
        // Only the moved sticker covers c + 100, so it is picked even though the third one was
        // added later.
        assertTrue(touchSquare(c + 100, c));
        assertSame(right, activity.stickerView_rb_main);

        // The selected sticker is centred at (c + 100, c), so its top-left delete handle is at (c
        // + 60, c - 40), and touching it leaves 2 of the 3 stickers.
        touchSquare(c + 100 - HALF, c - HALF);
        assertEquals(2, activity.sticker_layout.getChildCount());
        tapItem(activity.rv_stickeremogi_list, 3);
        // The fourth sticker is newest and on top at the centre, so this drag moves it 100 px left
        // and uncovers the centre.
        drag(activity.rltv_background_nd_sticker, c, c, c - 100, c);
        // The older and third stickers both cover the centre; the third is higher, so it is picked
        // and stays last, while the older stays first.
        assertTrue(touchSquare(c, c));
        assertSame(third, activity.stickerView_rb_main);
        assertSame(third, activity.sticker_layout.getChildAt(2));
        assertSame(older, activity.sticker_layout.getChildAt(0));
    }
}
