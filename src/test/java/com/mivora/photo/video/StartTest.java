/*
 * Checks the editor's first layout and its bottom menu. The first test checks that the screen
 * opens full screen, with four square layers as wide as the window, the photo drawn into them, and
 * a styled title with an up arrow. The second checks that text, stickers and effects each open
 * their own panel and close the others, that the open item's label takes the hover colour, and
 * that a second tap or the close button shuts a panel.
 */
package com.mivora.photo.video;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends ScreenTestBase {

    @Test
    public void opensThePhotoOnFourSquareLayersUnderTheTitle() throws Exception {
        open(0);
        // The window must carry the full-screen flag.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int width = activity.getWindow().getDecorView().getWidth();
        // All four stacked layers are squares whose side equals the window width.
        for (View layer : new View[]{activity.rltv_background_nd_sticker, activity.rltv_bg_layer, activity.rltv_squre_img, activity.sticker_layout}) {
            assertEquals(width, layer.getWidth());
            assertEquals(width, layer.getHeight());
        }
        BitmapDrawable shown = (BitmapDrawable) activity.rltv_squre_img.getBackground();
        // The shown bitmap keeps the photo's own width of 400.
        assertEquals(400, shown.getBitmap().getWidth());
        // The red left half appears at the bottom-left of the square and the blue right half at
        // the top-right.
        assertEquals(Color.RED, draw(activity.rltv_squre_img).getPixel(5, width - 5));
        assertEquals(Color.BLUE, draw(activity.rltv_squre_img).getPixel(width - 5, 5));
        assertEquals(activity.getString(R.string.Edittool), activity.txt_actionTitle.getText().toString());
        // A non-default typeface shows that the title font from assets was set.
        assertNotEquals(Typeface.DEFAULT, activity.txt_actionTitle.getTypeface());
        // The action bar shows the up arrow.
        assertTrue((activity.actionBar.getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(activity.stickerview);
    }

    @Test
    public void mainItemsOpenOnePanelAtATimeAndCloseOnASecondTap() throws Exception {
        open(0);
        int hover = activity.getResources().getColor(R.color.hover_color);
        int normal = activity.getResources().getColor(R.color.text_color);
        RelativeLayout[] mains = {activity.rltv_main_add_text, activity.rltv_add_stickers, activity.rltv_effects};
        View[] panels = {activity.rltv_sub_add_text, activity.rltv_stickertype, activity.rltv_effectslist};
        android.widget.TextView[] words = {activity.txt_function_text, activity.txt_stickers, activity.txt_effects};
        // Opens the love sticker list first, so the loop can check that opening any main panel
        // hides that list again.
        tap(activity.rltv_add_stickers);
        tap(activity.rltv_sticker_love);
        // Each pass opens one main item: its panel must be the only one visible and its label the
        // only one in the hover colour.
        for (int open = 0; open < 3; open++) {
            tap(mains[open]);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == open ? View.VISIBLE : View.GONE, panels[i].getVisibility());
                assertEquals(i == open ? hover : normal, words[i].getCurrentTextColor());
            }
            assertEquals(View.GONE, activity.rltv_stickerlist_love.getVisibility());
        }
        // A second tap on an open main item closes its panel.
        tap(activity.rltv_effects);
        assertEquals(View.GONE, activity.rltv_effectslist.getVisibility());

        tap(activity.rltv_main_add_text);
        // The text panel's close button hides the panel, and its own label takes the hover colour.
        tap(activity.rltv_text_close);
        assertEquals(View.GONE, activity.rltv_sub_add_text.getVisibility());
        assertEquals(hover, activity.txt_text_close.getCurrentTextColor());
    }
}
