/*
 * Drives a photo-editing screen: it decodes one image file named by the launching intent, shows it
 * as a square background, and lets the user stack bitmap stickers, text stickers and one GPUImage
 * color filter over it before saving a JPEG snapshot. onCreate binds views. onResume sizes the
 * square layers and decodes the photo, then after a 500 ms delay wires the text-sticker view,
 * loads sticker assets and builds the filter thumbnail strip on an AsyncTask. Bottom-bar clicks
 * route through onClick, which slides panels up and down so that opening one main category hides
 * the others. Text edits always target txtSticker_edit, bitmap stickers are tracked in mViews with
 * at most one in edit mode, and saving renders rltv_background_nd_sticker to a file and finishes.
 */
package com.mivora.photo.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivora.photo.video.Interface.ItemClickListener_BirthdaySticker;
import com.mivora.photo.video.Interface.ItemClickListener_EmogiSticker;
import com.mivora.photo.video.Interface.ItemClickListener_Font;
import com.mivora.photo.video.Interface.ItemClickListener_LoveSticker;
import com.mivora.photo.video.Interface.ItemClickListener_TextSticker;
import com.mivora.photo.video.View.StickerView_RB;
import com.mivora.photo.video.adapter.FontAdapter;
import com.mivora.photo.video.adapter.StickerBirthdayListAdapter;
import com.mivora.photo.video.adapter.StickerEmogiListAdapter;
import com.mivora.photo.video.adapter.StickerLoveListAdapter;
import com.mivora.photo.video.adapter.StickerTextListAdapter;
import com.mivora.photo.video.effects.IF1977Filter;
import com.mivora.photo.video.effects.IFAmaroFilter;
import com.mivora.photo.video.effects.IFBrannanFilter;
import com.mivora.photo.video.effects.IFEarlybirdFilter;
import com.mivora.photo.video.effects.IFHefeFilter;
import com.mivora.photo.video.effects.IFHudsonFilter;
import com.mivora.photo.video.effects.IFLomoFilter;
import com.mivora.photo.video.effects.IFLordKelvinFilter;
import com.mivora.photo.video.effects.IFNashvilleFilter;
import com.mivora.photo.video.effects.IFRiseFilter;
import com.mivora.photo.video.effects.IFSierraFilter;
import com.mivora.photo.video.effects.IFSutroFilter;
import com.mivora.photo.video.effects.IFToasterFilter;
import com.mivora.photo.video.effects.IFValenciaFilter;
import com.mivora.photo.video.effects.IFWaldenFilter;
import com.mivora.photo.video.effects.IFXprollFilter;
import com.mivora.photo.video.effects.Utils;
import com.mivora.photo.video.utils.FileUtil;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Acts as its own click listener for every panel button and as the item listener for the four
 * sticker adapters and the font adapter, so every tap ends in a method of this class.
 */
public class FunctionsActivity extends AppCompatActivity implements View.OnClickListener, ItemClickListener_EmogiSticker, ItemClickListener_LoveSticker, ItemClickListener_BirthdaySticker, ItemClickListener_TextSticker, ItemClickListener_Font {

    Dialog dialog;
    private ArrayList<View> mViews = new ArrayList<View>();

    /**
     * Decoded photo being edited, held in a static field. getBitmap sets it, and both the
     * thumbnail strip and every filter application start from it, so filters never stack on one
     * another.
     */
    public static Bitmap bmp_selectedPhoto;
    File selectedimage;

    /**
     * Application singleton; SaveImage uses it to point the entry at pos to the newly saved file.
     */
    MyBaseApplication application;

    /**
     * Sticker bitmaps per category. An adapter's click position indexes straight into the matching
     * array, so a slot that failed to load stays null.
     */
    Bitmap sticker_list_emogi[], sticker_list_love[], sticker_list_bday[], sticker_list_text[];
    int selected_color;

    /**
     * Together with the three layers below, one of the four stacked square layers that
     * setScreenLayout sizes to the display width.
     */
    RelativeLayout rltv_bg_layer;

    RelativeLayout rltv_background_nd_sticker;
    RelativeLayout rltv_squre_img;
    RelativeLayout sticker_layout;

    RelativeLayout rltv_bottom_main_functions;

    RelativeLayout rltv_main_add_text;
    RelativeLayout rltv_add_stickers;
    RelativeLayout rltv_effects;

    ImageView img_function_text, img_stickers, img_effects;
    TextView txt_function_text, txt_stickers, txt_effects;

    RelativeLayout rltv_backgroundlist;
    RecyclerView rv_background_list;
    RelativeLayout rltv_rv_backgroundlist_close;
    ImageView img_background_close;
    TextView txt_background_close;

    RelativeLayout rltv_sub_add_text;

    RelativeLayout rltv_add_text;     // add text category normal
    ImageView img_add_text;
    TextView txt_add_text;

    RelativeLayout rltv_text_solor;    // text color category normal
    ImageView img_text_color;
    TextView txt_text_color;


    RelativeLayout rltv_text_font;    // text font category normal
    ImageView img_text_font;
    TextView txt_text_font;


    RelativeLayout rltv_text_shadow;    // text shadow category normal
    ImageView img_text_shadow;
    TextView txt_text_shadow;


    RelativeLayout rltv_text_close;
    ImageView img_text_close;
    TextView txt_text_close;


    RelativeLayout rltv_txtcolor;
    ColorSeekBar seekbar_txtcolor;
    RelativeLayout rltv_txtcolor_close;
    ImageView img_txtcolor_close;
    TextView txt_txtcolor_close;

    RelativeLayout rltv_txttype;
    RecyclerView rv_font_list;
    RelativeLayout rltv_txttype_close;
    ImageView img_txttype_close;
    TextView txt_txttype_close;

    RelativeLayout rltv_txtshadow;     // text shadow main layout
    SeekBar seekbar_txtshadow_radius, seekbar_txtshadow_x, seekbar_txtshadow_y;
    ColorSeekBar colorSeekbar_txtshadow;
    RelativeLayout rltv_txtshadow_close;
    ImageView img_txtshadow_close;
    TextView txt_txtshadow_close;

    RelativeLayout rltv_stickertype;    // main sticker category layout
    RelativeLayout rltv_sticker_emogi;
    RelativeLayout rltv_sticker_love;
    RelativeLayout rltv_sticker_birthday;
    RelativeLayout rltv_sticker_text;
    RelativeLayout rltv_stickertype_close;
    ImageView img_sticker_emogi, img_sticker_love, img_sticker_birthday, img_sticker_text, img_stickertype_close;
    TextView txt_sticker_emogi, txt_sticker_love, txt_sticker_birthday, txt_sticker_text, txt_stickertype_close;

    RelativeLayout rltv_stickerlist_emogi; // sticker emogi layout
    RecyclerView rv_stickeremogi_list;
    RelativeLayout rltv_sticker_emogi_close;
    ImageView img_sticker_emogi_close;
    TextView txt_sticker_emogi_close;
    StickerEmogiListAdapter stickerEmogiListAdapter;


    RelativeLayout rltv_stickerlist_love;// sticker love layout
    RecyclerView rv_stickerlove_list;
    RelativeLayout rltv_sticker_love_close;
    ImageView img_sticker_love_close;
    TextView txt_sticker_love_close;
    StickerLoveListAdapter stickerloveListAdapter;

    RelativeLayout rltv_stickerlist_bday;// sticker birthday layout
    RecyclerView rv_stickerbday_list;
    RelativeLayout rltv_sticker_bday_close;
    ImageView img_sticker_bday_close;
    TextView txt_sticker_bday_close;
    StickerBirthdayListAdapter stickerBirthdayListAdapter;

    RelativeLayout rltv_stickerlist_text;// sticker text layout
    RecyclerView rv_stickertext_list;
    RelativeLayout rltv_sticker_text_close;
    ImageView img_sticker_text_close;
    TextView txt_sticker_text_close;
    StickerTextListAdapter stickerTextListAdapter;


    RelativeLayout rltv_effectslist;// effects list layout
    RelativeLayout filter_relative_lay;
    LinearLayout linear_filterlist;
    HorizontalScrollView hs_filterlist;
    RelativeLayout rltv_effectlist_close;
    ImageView img_effectlist_close;
    TextView txt_effectlist_close;


    /**
     * Folder that SaveImage writes into, chosen in StaticData from the external storage state.
     */
    File destination;
    boolean isPresent;


    AlertDialog.Builder backdialog;
    AlertDialog.Builder addtextdialog;
    AlertDialog.Builder savedialog;

    /**
     * Full path of the last saved JPEG, assigned by SaveImage before the file is written.
     */
    public static String savedPath;
    int screen_width;
    /**
     * Image index taken from the intent extra named position. It names the saved file and tells
     * the application which entry to replace.
     */
    int pos;
    /**
     * Holds text stickers only; bitmap stickers are separate StickerView_RB views on
     * sticker_layout. It is assigned in onResume's delayed runnable and is null before that.
     */
    StickerView stickerview;
    /**
     * Shared by every panel: slide_up plays when a panel appears and slide_down when it hides.
     */
    Animation slide_down, slide_up;
    /**
     * Text sticker that the color, font and shadow controls change. It is set when a text is added
     * and when any sticker in stickerview is clicked, and is null until then; every control checks
     * it for null.
     */
    TextSticker txtSticker_edit;
    /**
     * Most recently created text sticker; AddSticker also copies it into txtSticker_edit.
     */
    TextSticker txtSticker_sticker;
    public static int select_option = 1;

    // Effect and filter thumbnails
    ArrayList<LinearLayout> ivFilterEffect;
    /**
     * Checked both before posting and inside the posted runnable. No method in this class sets it
     * to false, so every rendered thumbnail is added.
     */
    boolean addEffectThumbsAsync = true;
    /**
     * Frames around each thumbnail image, with the Original thumbnail first.
     */
    ArrayList<FrameLayout> viewsFilterList = new ArrayList<>();
    /**
     * Filters in the same order as thumbName. Thumbnail k, counting the Original as 0, applies
     * filter_List.get(k - 1).
     */
    List<GPUImageFilter> filter_List = new ArrayList<>();
    Bitmap[] background_list;
    GPUImage mGpuImage;
    /**
     * Running count of filter thumbnails already placed. The response listener uses it to pick
     * each label from thumbName, and addFilters and onPostExecute reset it to 0.
     */
    int thumbCount;
    /**
     * Bitmap sticker currently in edit mode, or null before the first one is added.
     */
    StickerView_RB stickerView_rb_main;
    /**
     * Labels for the sixteen filters, in filter_List order.
     */
    String[] thumbName = {"1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Lomo", "Lord Kelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"};

    boolean isGradient = false;
    ActionBar actionBar;
    TextView txt_actionTitle;

    /**
     * Last values of the three shadow bars and the shadow color bar. Every shadow change re-sends
     * all four, so moving one bar keeps the others; until a bar moves, the starting values 6, 5
     * and 4 and the accent colour, set in onCreate, apply.
     */
    int text_shadow_radius_progress = 6, text_shadow_x_progress = 5, text_shadow_y_progress = 4, text_shadow_color_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the window is laid out without the
        // status bar from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_function);
        // setUpActionBar and findID both look views up in the inflated layout, so they must follow
        // setContentView.
        setUpActionBar();

        application = MyBaseApplication.getInstance();
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        text_shadow_color_progress = getResources().getColor(R.color.colorAccent);

        // Only view binding happens here; photo decoding and asset loading wait for onResume.
        findID();

    }

    /**
     * Binds every panel, icon and label, and registers this activity as click listener for the
     * category and close buttons. The four sticker RecyclerViews, the font list and the background
     * list all scroll horizontally; their adapters are attached later, in StaticData and
     * openTextStyleLayout.
     */
    public void findID() {

        rltv_bg_layer = (RelativeLayout) findViewById(R.id.rltv_bg_layer);
        rltv_background_nd_sticker = (RelativeLayout) findViewById(R.id.rltv_background_nd_sticker);
        rltv_squre_img = (RelativeLayout) findViewById(R.id.rltv_squre_img);
        sticker_layout = (RelativeLayout) findViewById(R.id.sticker_layout);

        rltv_bottom_main_functions = (RelativeLayout) findViewById(R.id.rltv_bottom_main_functions);

        rltv_main_add_text = (RelativeLayout) findViewById(R.id.rltv_main_add_text);
        rltv_add_stickers = (RelativeLayout) findViewById(R.id.rltv_add_stickers);
        rltv_effects = (RelativeLayout) findViewById(R.id.rltv_effects);

        img_function_text = (ImageView) findViewById(R.id.img_function_text);
        img_stickers = (ImageView) findViewById(R.id.img_stickers);
        img_effects = (ImageView) findViewById(R.id.img_effects);

        txt_function_text = (TextView) findViewById(R.id.txt_function_text);
        txt_stickers = (TextView) findViewById(R.id.txt_stickers);
        txt_effects = (TextView) findViewById(R.id.txt_effects);

        rltv_main_add_text.setOnClickListener(this);
        rltv_add_stickers.setOnClickListener(this);
        rltv_effects.setOnClickListener(this);

        rltv_backgroundlist = (RelativeLayout) findViewById(R.id.rltv_backgroundlist);
        rv_background_list = (RecyclerView) findViewById(R.id.rv_background_list);
        rltv_rv_backgroundlist_close = (RelativeLayout) findViewById(R.id.rltv_rv_backgroundlist_close);

        rv_background_list.hasFixedSize();
        rv_background_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        img_background_close = (ImageView) findViewById(R.id.img_background_close);
        txt_background_close = (TextView) findViewById(R.id.txt_background_close);

        rltv_rv_backgroundlist_close.setOnClickListener(this);

        rltv_sub_add_text = (RelativeLayout) findViewById(R.id.rltv_sub_add_text);

        rltv_add_text = (RelativeLayout) findViewById(R.id.rltv_add_text);
        rltv_text_solor = (RelativeLayout) findViewById(R.id.rltv_text_solor);
        rltv_text_font = (RelativeLayout) findViewById(R.id.rltv_text_font);
        rltv_text_shadow = (RelativeLayout) findViewById(R.id.rltv_text_shadow);
        rltv_text_close = (RelativeLayout) findViewById(R.id.rltv_text_close);

        img_add_text = (ImageView) findViewById(R.id.img_add_text);
        img_text_color = (ImageView) findViewById(R.id.img_text_color);
        img_text_font = (ImageView) findViewById(R.id.img_text_font);
        img_text_shadow = (ImageView) findViewById(R.id.img_text_shadow);
        img_text_close = (ImageView) findViewById(R.id.img_text_slose);

        txt_add_text = (TextView) findViewById(R.id.txt_add_text);
        txt_text_color = (TextView) findViewById(R.id.txt_text_color);
        txt_text_font = (TextView) findViewById(R.id.txt_text_font);
        txt_text_shadow = (TextView) findViewById(R.id.txt_text_shadow);
        txt_text_close = (TextView) findViewById(R.id.txt_text_slose);

        rltv_add_text.setOnClickListener(this);
        rltv_text_solor.setOnClickListener(this);
        rltv_text_font.setOnClickListener(this);
        rltv_text_shadow.setOnClickListener(this);
        rltv_text_close.setOnClickListener(this);

        rltv_txtcolor = (RelativeLayout) findViewById(R.id.rltv_txtcolor);
        seekbar_txtcolor = (ColorSeekBar) findViewById(R.id.seekbar_txtcolor);
        rltv_txtcolor_close = (RelativeLayout) findViewById(R.id.rltv_txtcolor_close);
        img_txtcolor_close = (ImageView) findViewById(R.id.img_txtcolor_close);
        txt_txtcolor_close = (TextView) findViewById(R.id.txt_txtcolor_close);

        rltv_txtcolor_close.setOnClickListener(this);

        rltv_txttype = (RelativeLayout) findViewById(R.id.rltv_txttype);
        rv_font_list = (RecyclerView) findViewById(R.id.rv_font_list);
        rv_font_list.hasFixedSize();
        rv_font_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rltv_txttype_close = (RelativeLayout) findViewById(R.id.rltv_txttype_close);
        img_txttype_close = (ImageView) findViewById(R.id.img_txttype_close);
        txt_txttype_close = (TextView) findViewById(R.id.txt_txttype_close);

        rltv_txttype_close.setOnClickListener(this);

        rltv_txtshadow = (RelativeLayout) findViewById(R.id.rltv_txtshadow);
        seekbar_txtshadow_radius = (SeekBar) findViewById(R.id.seekbar_txtshadow_radius);
        seekbar_txtshadow_x = (SeekBar) findViewById(R.id.seekbar_txtshadow_x);
        seekbar_txtshadow_y = (SeekBar) findViewById(R.id.seekbar_txtshadow_y);
        colorSeekbar_txtshadow = (ColorSeekBar) findViewById(R.id.colorSeekbar_txtshadow);
        rltv_txtshadow_close = (RelativeLayout) findViewById(R.id.rltv_txtshadow_close);
        img_txtshadow_close = (ImageView) findViewById(R.id.img_txtshadow_close);
        txt_txtshadow_close = (TextView) findViewById(R.id.txt_txtshadow_close);

        rltv_txtshadow_close.setOnClickListener(this);

        rltv_stickertype = (RelativeLayout) findViewById(R.id.rltv_stickertype);
        rltv_sticker_emogi = (RelativeLayout) findViewById(R.id.rltv_sticker_emogi);
        rltv_sticker_love = (RelativeLayout) findViewById(R.id.rltv_sticker_love);
        rltv_sticker_birthday = (RelativeLayout) findViewById(R.id.rltv_sticker_birthday);
        rltv_sticker_text = (RelativeLayout) findViewById(R.id.rltv_sticker_text);
        rltv_stickertype_close = (RelativeLayout) findViewById(R.id.rltv_stickertype_close);

        img_sticker_emogi = (ImageView) findViewById(R.id.img_sticker_emogi);
        img_sticker_love = (ImageView) findViewById(R.id.img_sticker_love);
        img_sticker_birthday = (ImageView) findViewById(R.id.img_sticker_birthday);
        img_sticker_text = (ImageView) findViewById(R.id.img_sticker_text);
        img_stickertype_close = (ImageView) findViewById(R.id.img_stickertype_close);

        txt_sticker_emogi = (TextView) findViewById(R.id.txt_sticker_emogi);
        txt_sticker_love = (TextView) findViewById(R.id.txt_sticker_love);
        txt_sticker_birthday = (TextView) findViewById(R.id.txt_sticker_birthday);
        txt_sticker_text = (TextView) findViewById(R.id.txt_sticker_text);
        txt_stickertype_close = (TextView) findViewById(R.id.txt_stickertype_close);

        rltv_sticker_love.setOnClickListener(this);
        rltv_sticker_emogi.setOnClickListener(this);
        rltv_sticker_birthday.setOnClickListener(this);
        rltv_sticker_text.setOnClickListener(this);
        rltv_stickertype_close.setOnClickListener(this);

        rltv_stickerlist_emogi = (RelativeLayout) findViewById(R.id.rltv_stickerlist_emogi);
        rv_stickeremogi_list = (RecyclerView) findViewById(R.id.rv_stickeremogi_list);
        rv_stickeremogi_list.hasFixedSize();
        rv_stickeremogi_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rltv_sticker_emogi_close = (RelativeLayout) findViewById(R.id.rltv_sticker_emogi_close);
        img_sticker_emogi_close = (ImageView) findViewById(R.id.img_sticker_emogi_close);
        txt_sticker_emogi_close = (TextView) findViewById(R.id.txt_sticker_emogi_close);
        rltv_sticker_emogi_close.setOnClickListener(this);

        rltv_stickerlist_love = (RelativeLayout) findViewById(R.id.rltv_stickerlist_love);
        rv_stickerlove_list = (RecyclerView) findViewById(R.id.rv_stickerlove_list);
        rv_stickerlove_list.hasFixedSize();
        rv_stickerlove_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rltv_sticker_love_close = (RelativeLayout) findViewById(R.id.rltv_sticker_love_close);
        img_sticker_love_close = (ImageView) findViewById(R.id.img_sticker_love_close);
        txt_sticker_love_close = (TextView) findViewById(R.id.txt_sticker_love_close);
        rltv_sticker_love_close.setOnClickListener(this);

        rltv_stickerlist_bday = (RelativeLayout) findViewById(R.id.rltv_stickerlist_bday);
        rv_stickerbday_list = (RecyclerView) findViewById(R.id.rv_stickerbday_list);
        rv_stickerbday_list.hasFixedSize();
        rv_stickerbday_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rltv_sticker_bday_close = (RelativeLayout) findViewById(R.id.rltv_sticker_bday_close);
        img_sticker_bday_close = (ImageView) findViewById(R.id.img_sticker_bday_close);
        txt_sticker_bday_close = (TextView) findViewById(R.id.txt_sticker_bday_close);
        rltv_sticker_bday_close.setOnClickListener(this);

        rltv_stickerlist_text = (RelativeLayout) findViewById(R.id.rltv_stickerlist_text);
        rv_stickertext_list = (RecyclerView) findViewById(R.id.rv_stickertext_list);
        rv_stickertext_list.hasFixedSize();
        rv_stickertext_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rltv_sticker_text_close = (RelativeLayout) findViewById(R.id.rltv_sticker_text_close);
        img_sticker_text_close = (ImageView) findViewById(R.id.img_sticker_text_close);
        txt_sticker_text_close = (TextView) findViewById(R.id.txt_sticker_text_close);
        rltv_sticker_text_close.setOnClickListener(this);


        rltv_effectslist = (RelativeLayout) findViewById(R.id.rltv_effectslist); // effects list layout
        filter_relative_lay = (RelativeLayout) findViewById(R.id.filter_relative_lay);
        linear_filterlist = (LinearLayout) findViewById(R.id.linear_filterlist);
        hs_filterlist = (HorizontalScrollView) findViewById(R.id.hs_filterlist);
        // Raises the filter strip above its siblings inside its parent so the thumbnails are drawn
        // on top.
        hs_filterlist.bringToFront();
        rltv_effectlist_close = (RelativeLayout) findViewById(R.id.rltv_effectlist_close);
        img_effectlist_close = (ImageView) findViewById(R.id.img_effectlist_close);
        txt_effectlist_close = (TextView) findViewById(R.id.txt_effectlist_close);
        rltv_effectlist_close.setOnClickListener(this);

    }

    /**
     * Loads every sticker asset into memory, attaches the four sticker adapters with this activity
     * as click listener, and picks the save folder. onResume runs it after each resume, so the
     * arrays and adapters are rebuilt every time the screen comes back.
     */
    private void StaticData() {

        selected_color = getResources().getColor(R.color.static_clr);
        // 71 slots for the assets emotion_1.png to emotion_71.png; for example, i = 0 reads
        // sticker_emogi/emotion_1.png.
        sticker_list_emogi = new Bitmap[71];
        for (int i = 0; i < sticker_list_emogi.length; i++) {
            try {
                sticker_list_emogi[i] = getBitmapFromAssets("sticker_emogi/" + "emotion_" + (i + 1) + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        stickerEmogiListAdapter = new StickerEmogiListAdapter(this, sticker_list_emogi);
        rv_stickeremogi_list.setAdapter(stickerEmogiListAdapter);
        stickerEmogiListAdapter.setClickListener(this);


        // Same pattern for Love1.png to Love45.png in sticker_love.
        sticker_list_love = new Bitmap[45];
        for (int i = 0; i < sticker_list_love.length; i++) {
            try {
                sticker_list_love[i] = getBitmapFromAssets("sticker_love/" + "Love" + (i + 1) + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        stickerloveListAdapter = new StickerLoveListAdapter(this, sticker_list_love);
        rv_stickerlove_list.setAdapter(stickerloveListAdapter);
        stickerloveListAdapter.setClickListener(this);


        // Same pattern for birthday_1.png to birthday_34.png in sticker_birthday.
        sticker_list_bday = new Bitmap[34];
        for (int i = 0; i < sticker_list_bday.length; i++) {
            try {
                sticker_list_bday[i] = getBitmapFromAssets("sticker_birthday/" + "birthday_" + (i + 1) + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        stickerBirthdayListAdapter = new StickerBirthdayListAdapter(this, sticker_list_bday);
        rv_stickerbday_list.setAdapter(stickerBirthdayListAdapter);
        stickerBirthdayListAdapter.setClickListener(this);


        // text_1.png to text_34.png. These are image stickers placed through addStickerView, not
        // editable TextSticker objects.
        sticker_list_text = new Bitmap[34];
        for (int i = 0; i < sticker_list_text.length; i++) {
            try {
                sticker_list_text[i] = getBitmapFromAssets("sticker_text/" + "text_" + (i + 1) + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        stickerTextListAdapter = new StickerTextListAdapter(this, sticker_list_text);
        rv_stickertext_list.setAdapter(stickerTextListAdapter);
        stickerTextListAdapter.setClickListener(this);


        // When external storage is mounted, edits go to FileUtil.TEMP_DIRECTORY_EDITIMAGES,
        // created if absent. Otherwise they go to an app-private directory from getDir, which the
        // platform creates on demand.
        isPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (isPresent) {
            destination = FileUtil.TEMP_DIRECTORY_EDITIMAGES;

            if (!destination.exists()) {
                destination.mkdirs();
            }
        } else {
            destination = getDir(getString(R.string.app_name), Context.MODE_PRIVATE);
        }
    }

    /**
     * Single dispatcher for every registered panel button. Category buttons open panels. Each
     * close button first shows its highlighted close icon in hover_color, then starts the
     * slide-down animation before hiding its panel, so the animation plays on the outgoing view.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltv_main_add_text:
                openTextOptionsLayout();
                break;
            case R.id.rltv_add_stickers:
                openStickersLayout();
                break;
            case R.id.rltv_effects:
                openEffectsLayout();
                break;
            case R.id.rltv_sticker_emogi:
                stickerText = false;
                openStickerEmogiList();
                break;
            case R.id.rltv_sticker_love:
                stickerText = false;
                openStickerloveList();
                break;
            case R.id.rltv_sticker_birthday:
                stickerText = false;
                openStickerBdayList();
                break;
            case R.id.rltv_sticker_text:
                stickerText = false;
                openStickerTextList();
                break;
            case R.id.rltv_add_text:
                stickerText = true;
                // Adding text only opens a dialog; the sticker is created when the dialog's Add
                // button is pressed.
                AddTextDialog();
                break;
            case R.id.rltv_text_solor:
                openTextColorLayout();
                break;
            case R.id.rltv_text_font:
                openTextStyleLayout();
                break;
            case R.id.rltv_text_shadow:
                openTextShadowLayout();
                break;
            case R.id.rltv_text_close:
                // The text submenu's close item is highlighted through setTextCloseHover, which
                // also resets the other four items.
                setTextCloseHover();
                rltv_sub_add_text.startAnimation(slide_down);
                rltv_sub_add_text.setVisibility(View.GONE);
                break;
            case R.id.rltv_txtcolor_close:
                img_txtcolor_close.setImageResource(R.drawable.fh_close);
                txt_txtcolor_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_txtcolor.startAnimation(slide_down);
                rltv_txtcolor.setVisibility(View.GONE);
                break;
            case R.id.rltv_txttype_close:
                img_txttype_close.setImageResource(R.drawable.fh_close);
                txt_txttype_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_txttype.startAnimation(slide_down);
                rltv_txttype.setVisibility(View.GONE);
                break;
            case R.id.rltv_txtshadow_close:
                img_txtshadow_close.setImageResource(R.drawable.fh_close);
                txt_txtshadow_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_txtshadow.startAnimation(slide_down);
                rltv_txtshadow.setVisibility(View.GONE);
                break;
            case R.id.rltv_stickertype_close:
                setStickerCloseHover();
                rltv_stickertype.startAnimation(slide_down);
                rltv_stickertype.setVisibility(View.GONE);
                break;
            case R.id.rltv_sticker_emogi_close:
                img_sticker_emogi_close.setImageResource(R.drawable.fh_close);
                txt_sticker_emogi_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_stickerlist_emogi.startAnimation(slide_down);
                rltv_stickerlist_emogi.setVisibility(View.GONE);
                break;
            case R.id.rltv_sticker_love_close:
                img_sticker_love_close.setImageResource(R.drawable.fh_close);
                txt_sticker_love_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_stickerlist_love.startAnimation(slide_down);
                rltv_stickerlist_love.setVisibility(View.GONE);
                break;
            case R.id.rltv_sticker_bday_close:
                img_sticker_bday_close.setImageResource(R.drawable.fh_close);
                txt_sticker_bday_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_stickerlist_bday.startAnimation(slide_down);
                rltv_stickerlist_bday.setVisibility(View.GONE);
                break;
            case R.id.rltv_sticker_text_close:
                img_sticker_text_close.setImageResource(R.drawable.fh_close);
                txt_sticker_text_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_stickerlist_text.startAnimation(slide_down);
                rltv_stickerlist_text.setVisibility(View.GONE);
                break;
            case R.id.rltv_rv_backgroundlist_close:
                img_background_close.setImageResource(R.drawable.fh_close);
                txt_background_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_backgroundlist.startAnimation(slide_down);
                rltv_backgroundlist.setVisibility(View.GONE);
                break;
            case R.id.rltv_effectlist_close:
                img_effectlist_close.setImageResource(R.drawable.fh_close);
                txt_effectlist_close.setTextColor(getResources().getColor(R.color.hover_color));
                rltv_effectslist.startAnimation(slide_down);
                rltv_effectslist.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Builds a dialog holding one EditText with 30 px side margins and a 10 px top margin. On Add,
     * the text is stored in AppHelper.sticker_text and turned into a TextSticker. The bitmap
     * sticker in edit mode, if any, is taken out of edit mode so that only the new text appears
     * active.
     */
    private void AddTextDialog() {
        addtextdialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        addtextdialog.setTitle("Enter Your Title");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 10, 30, 0);
        final EditText edittext = new EditText(this);
        edittext.setHint("Enter text");
        layout.addView(edittext, params);
        addtextdialog.setView(layout);

        addtextdialog.setPositiveButton("Add ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Whatever is typed, including an empty string, becomes the sticker text.
                AppHelper.sticker_text = edittext.getText().toString();
                AddSticker(AppHelper.sticker_text);
                if (stickerView_rb_main != null) {
                    stickerView_rb_main.setInEdit(false);
                }
                dialog.dismiss();
                addtextdialog.setCancelable(true);
            }
        });
        addtextdialog.show();
    }


    /**
     * Makes the four stacked layers square, with a side equal to the display width; for example, a
     * 1080 px wide display gives 1080 x 1080 for each. It then decodes the photo into the square
     * layer. onResume calls it, so the photo is decoded again on every resume.
     */
    public void setScreenLayout() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screen_width = size.x;

        ViewGroup.LayoutParams backgroundParams = rltv_background_nd_sticker.getLayoutParams();
        backgroundParams.height = screen_width;
        backgroundParams.width = screen_width;

        ViewGroup.LayoutParams squareImageParams = rltv_squre_img.getLayoutParams();
        squareImageParams.height = screen_width;
        squareImageParams.width = screen_width;


        ViewGroup.LayoutParams stickerLayerParams = sticker_layout.getLayoutParams();
        stickerLayerParams.height = screen_width;
        stickerLayerParams.width = screen_width;


        ViewGroup.LayoutParams bgLayerParams = rltv_bg_layer.getLayoutParams();
        bgLayerParams.height = screen_width;
        bgLayerParams.width = screen_width;


        selected_color = getResources().getColor(R.color.static_clr);

        // getBitmap has to run before FillFilterLayout, which makes thumbnails from
        // bmp_selectedPhoto.
        getBitmap();
    }

    /**
     * Reads the imagepath and position extras and decodes the file at full size with default
     * options, then sets it as the square layer's background. getExtras must return non-null, so
     * the launching intent has to carry extras. BitmapFactory returns null for a file it cannot
     * decode.
     */
    private void getBitmap() {
        String imagepath = getIntent().getExtras().getString("imagepath", "");
        Log.e("imagepath", imagepath);
        selectedimage = new File(imagepath);
        // pos defaults to 0 when the extra is absent.
        pos = getIntent().getExtras().getInt("position", 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        bmp_selectedPhoto = BitmapFactory.decodeFile(selectedimage.getAbsolutePath(), options);
        rltv_squre_img.setBackground(new BitmapDrawable(bmp_selectedPhoto));
    }

    /**
     * Rebuilds the filter strip from scratch on each resume. Filters left from a previous run are
     * dropped together with the strip's views, then the sixteen filters are recreated. A new
     * GPUImage is made for full-size rendering, and the thumbnails are rendered in the background.
     */
    public void FillFilterLayout() {
        if (filter_List.size() > 0) {
            filter_List.clear();
            linear_filterlist.removeAllViews();
        }

        addFilters();
        // mGpuImage is used only when a thumbnail is tapped, to render the chosen filter over the
        // full photo.
        mGpuImage = new GPUImage(this);
        new addThumbToHs2().execute();
    }

    // Add Filter list to make thumnail bitmap.
    public void addFilters() {
        // The order here must match thumbName: the nth filter is labelled thumbName[n] and applied
        // by thumbnail n + 1.
        filter_List.add(new IF1977Filter(getApplicationContext()));
        filter_List.add(new IFAmaroFilter(getApplicationContext()));
        filter_List.add(new IFBrannanFilter(getApplicationContext()));
        filter_List.add(new IFEarlybirdFilter(getApplicationContext()));
        filter_List.add(new IFHefeFilter(getApplicationContext()));
        filter_List.add(new IFHudsonFilter(getApplicationContext()));
        filter_List.add(new IFLomoFilter(getApplicationContext()));
        filter_List.add(new IFLordKelvinFilter(getApplicationContext()));
        filter_List.add(new IFNashvilleFilter(getApplicationContext()));
        filter_List.add(new IFRiseFilter(getApplicationContext()));
        filter_List.add(new IFSierraFilter(getApplicationContext()));
        filter_List.add(new IFSutroFilter(getApplicationContext()));
        filter_List.add(new IFToasterFilter(getApplicationContext()));
        filter_List.add(new IFValenciaFilter(getApplicationContext()));
        filter_List.add(new IFWaldenFilter(getApplicationContext()));
        filter_List.add(new IFXprollFilter(getApplicationContext()));
        // Resets the thumbnail counter so labels start again at thumbName[0].
        thumbCount = 0;
    }

    /**
     * Receives one filtered 120 x 120 thumbnail per filter from getBitmapForMultipleFilters on the
     * AsyncTask's worker thread and posts the view work to the UI thread. Labels come from the
     * counter thumbCount, so they match filter_List only while results arrive one per filter in
     * list order.
     */
    GPUImage.ResponseListener<Bitmap> reponse_listener = new GPUImage.ResponseListener<Bitmap>() {
        @Override
        public void response(final Bitmap item) {
            if (addEffectThumbsAsync) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Each thumbnail gets its own wrapper LinearLayout, as in addDefaultThumb,
                        // before it goes into linear_filterlist.
                        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                        View view = getLayoutInflater().inflate(R.layout.hs_filter_item, null);

                        LinearLayout llThumb = (LinearLayout) view.findViewById(R.id.llThumb);
                        ImageView ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
                        ivThumb.setImageBitmap(item);
                        ((TextView) view.findViewById(R.id.tvEffectName)).setText(thumbName[thumbCount]);
                        // The counter is advanced after the label is read, so the first filter
                        // gets thumbName[0] and tag 1. Each tag equals that thumbnail's index in
                        // ivFilterEffect.
                        thumbCount++;
                        llThumb.setTag(thumbCount);
                        // All filter thumbnails share one listener, which finds the tapped view by
                        // identity in ivFilterEffect rather than by its tag.
                        llThumb.setOnClickListener(onclickFilterApply);

                        if (addEffectThumbsAsync) {
                            ivFilterEffect.add(llThumb);
                            linearLayout.addView(view);
                            // The cast assumes ivThumb sits directly inside a FrameLayout in
                            // hs_filter_item.
                            viewsFilterList.add((FrameLayout) (ivThumb.getParent()));
                            linear_filterlist.addView(linearLayout);
                        }
                    }
                });
            }
        }
    };

    /**
     * Applies one filter to the full-size photo. The scan starts at 1 and maps list position k to
     * filter k - 1; for example, tapping the third thumbnail (position 2, labelled Amaro) selects
     * filter_List.get(1).
     */
    View.OnClickListener onclickFilterApply = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (int i = 1; i < ivFilterEffect.size(); i++) {
                if (view == ivFilterEffect.get(i)) {
                    // Utils.filterIndex and the Utils bitmaps are static, so the chosen filter and
                    // its result stay reachable through Utils after this call.
                    Utils.filterIndex = i - 1;
                    Utils.tempbitmap = bmp_selectedPhoto;
                    mGpuImage.setFilter(filter_List.get(Utils.filterIndex));
                    // Filtering always starts from bmp_selectedPhoto, so a new choice replaces the
                    // previous filter rather than adding to it.
                    mGpuImage.setImage(Utils.tempbitmap);
                    // Renders on the UI thread and returns the result. Only the layer background
                    // receives the filtered copy; bmp_selectedPhoto itself is left unchanged.
                    Utils.tempbitmap = mGpuImage.getBitmapWithFilterApplied();
                    Utils.rotbitmap = Utils.tempbitmap;
                    rltv_squre_img.setBackground(new BitmapDrawable(Utils.tempbitmap));
                }
            }

        }
    };


    @Override
    public void onClick_Emogisticker(View view, int position) {
        // position indexes the same array the emoji adapter was built from, and the bitmap becomes
        // a new StickerView_RB layer.
        addStickerView(sticker_list_emogi[position]);
        Log.e("clicked emogi :", "clicked emogi");
    }

    @Override
    public void onClick_Lovesticker(View view, int position) {
        // Same as the emoji handler, using the love sticker array.
        addStickerView(sticker_list_love[position]);
        Log.e("clicked love :", "clicked love");
    }

    @Override
    public void onClick_Birthsticker(View view, int position) {
        // Same as the emoji handler, using the birthday sticker array.
        addStickerView(sticker_list_bday[position]);
        Log.e("clicked bithday :", "clicked birthday");
    }

    @Override
    public void onClick_Textsticker(View view, int position) {
        // Places an image from the text-sticker set; it is a bitmap layer and cannot be edited as
        // text.
        addStickerView(sticker_list_text[position]);
        Log.e("clicked textsticker :", "clicked textsticker");
    }

    /**
     * Opens the named asset and decodes it. A missing asset throws IOException to the caller,
     * while data that cannot be decoded gives null.
     */
    public Bitmap getBitmapFromAssets(String fileName) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream istr = assetManager.open(fileName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }


    /**
     * Builds the filter strip in three steps. On the UI thread it resets ivFilterEffect and adds
     * the Original thumbnail; in the background it renders every filter over a 120 x 120
     * center-cropped copy of the photo; when done it resets the label counter.
     */
    private class addThumbToHs2 extends AsyncTask<Void, Void, Bitmap> {

        protected void onPreExecute() {
            super.onPreExecute();
            // ivFilterEffect is recreated before the Original thumbnail is added, so that
            // thumbnail is always at index 0.
            ivFilterEffect = new ArrayList<>();
            addDefaultThumb();
        }

        protected Bitmap doInBackground(Void... params) {
            try {
                // Each rendered result reaches reponse_listener, which posts its view work with
                // runOnUiThread. An exception here is logged, and the strip keeps only the
                // thumbnails already delivered.
                GPUImage.getBitmapForMultipleFilters(ThumbnailUtils.extractThumbnail(bmp_selectedPhoto, 120, 120), filter_List, reponse_listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Bitmap result) {
            // onPostExecute is queued on the main thread after the runnables posted during
            // doInBackground, so the counter is reset only after every label has been read.
            thumbCount = 0;
        }
    }

    /**
     * Adds the unfiltered 120 x 120 thumbnail labelled Original at the start of the strip. Tapping
     * its image restores the unfiltered photo as the square layer's background. Its container gets
     * tag 0 and the shared filter listener.
     */
    public void addDefaultThumb() {
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View child = getLayoutInflater().inflate(R.layout.hs_filter_item, null);
        LinearLayout llThumb = (LinearLayout) child.findViewById(R.id.llThumb);
        ImageView ivThumb = (ImageView) child.findViewById(R.id.ivThumb);
        ivThumb.setImageBitmap(ThumbnailUtils.extractThumbnail(bmp_selectedPhoto, 120, 120));
        ((TextView) child.findViewById(R.id.tvEffectName)).setText("Original");


        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rltv_squre_img.setBackground(new BitmapDrawable(bmp_selectedPhoto));
            }
        });


        llThumb.setTag(0);
        llThumb.setOnClickListener(onclickFilterApply);
        ivFilterEffect.add(llThumb);
        linearLayout.addView(child);

        viewsFilterList.add((FrameLayout) ivThumb.getParent());
        linear_filterlist.addView(linearLayout);
    }

    /**
     * Resets the text submenu highlights and highlights Text in the main bar. It then slides down
     * every other visible panel and toggles the text submenu: shown if hidden, hidden if shown.
     * Each panel's visibility is checked first, so slide-down plays only on panels that are
     * actually showing.
     */
    public void openTextOptionsLayout() {
        setNormalTextHover();
        setMainTextHover();

        if (rltv_backgroundlist.getVisibility() == View.VISIBLE) {
            rltv_backgroundlist.startAnimation(slide_down);
            rltv_backgroundlist.setVisibility(View.GONE);
        }
        if (rltv_stickertype.getVisibility() == View.VISIBLE) {
            rltv_stickertype.startAnimation(slide_down);
            rltv_stickertype.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_emogi.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_emogi.startAnimation(slide_down);
            rltv_stickerlist_emogi.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_love.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_love.startAnimation(slide_down);
            rltv_stickerlist_love.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_bday.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_bday.startAnimation(slide_down);
            rltv_stickerlist_bday.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_text.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_text.startAnimation(slide_down);
            rltv_stickerlist_text.setVisibility(View.GONE);
        }
        if (rltv_txtcolor.getVisibility() == View.VISIBLE) {
            rltv_txtcolor.startAnimation(slide_down);
            rltv_txtcolor.setVisibility(View.GONE);
        }
        if (rltv_txttype.getVisibility() == View.VISIBLE) {
            rltv_txttype.startAnimation(slide_down);
            rltv_txttype.setVisibility(View.GONE);
        }
        if (rltv_txtshadow.getVisibility() == View.VISIBLE) {
            rltv_txtshadow.startAnimation(slide_down);
            rltv_txtshadow.setVisibility(View.GONE);
        }
        if (rltv_effectslist.getVisibility() == View.VISIBLE) {
            rltv_effectslist.startAnimation(slide_down);
            rltv_effectslist.setVisibility(View.GONE);
        }
        if (rltv_sub_add_text.getVisibility() == View.GONE) {
            rltv_sub_add_text.startAnimation(slide_up);
            rltv_sub_add_text.setVisibility(View.VISIBLE);
        } else {
            rltv_sub_add_text.startAnimation(slide_down);
            rltv_sub_add_text.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights Text and resets Stickers and Effects. An fh_ drawable with hover_color marks the
     * active item; f_ drawables with text_color mark the rest.
     */
    public void setMainTextHover() {
        img_function_text.setImageResource(R.drawable.fh_text);
        txt_function_text.setTextColor(getResources().getColor(R.color.hover_color));
        img_stickers.setImageResource(R.drawable.f_strickers);
        txt_stickers.setTextColor(getResources().getColor(R.color.text_color));
        img_effects.setImageResource(R.drawable.f_effect);
        txt_effects.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Puts all five text submenu items in their normal look, with none highlighted.
     */
    public void setNormalTextHover() {

        img_add_text.setImageResource(R.drawable.f_add_text);
        txt_add_text.setTextColor(getResources().getColor(R.color.text_color));
        img_text_color.setImageResource(R.drawable.f_color);
        txt_text_color.setTextColor(getResources().getColor(R.color.text_color));
        img_text_font.setImageResource(R.drawable.f_text_style);
        img_text_font.setImageResource(R.drawable.f_text_style);
        txt_text_font.setTextColor(getResources().getColor(R.color.text_color));
        img_text_shadow.setImageResource(R.drawable.f_text_shadow);
        txt_text_shadow.setTextColor(getResources().getColor(R.color.text_color));
        img_text_close.setImageResource(R.drawable.f_close);
        txt_text_close.setTextColor(getResources().getColor(R.color.text_color));

    }

    boolean stickerText = false;

    /**
     * Creates a black, centered TextSticker sized to its text and adds it to stickerview. It also
     * becomes txtSticker_edit, so the color, font and shadow controls act on the newest text at
     * once. stickerview is assigned in onResume's delayed runnable, so this needs that runnable to
     * have run.
     */
    public void AddSticker(String textSticker) {
        txtSticker_sticker = new TextSticker(this);
        txtSticker_sticker.setText(textSticker);
        txtSticker_sticker.setTextColor(Color.BLACK);
        txtSticker_sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        txtSticker_sticker.resizeText();
        txtSticker_edit = txtSticker_sticker;
        stickerview.addSticker(txtSticker_edit);
    }

    /**
     * Configures the text-sticker view: delete at top left, resize at bottom right, horizontal
     * flip at top right, a transparent background, unlocked so stickers respond to touch, and
     * constrained. The listener mostly logs; only a click changes state.
     */
    public void setStickerIcons() {
        // Set the icons shown on a sticker
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_delete),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_resize),
                BitmapStickerIcon.RIGHT_BOTTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        stickerview.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerview.setBackgroundColor(Color.TRANSPARENT);
        stickerview.setLocked(false);
        stickerview.setConstrained(true);

        stickerview.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("sticker", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d("sticker", "onStickerClicked");
                // The cast holds because AddSticker is the only code that adds to stickerview, and
                // it adds TextSticker objects. Tapping a text makes it the target
                // of the text controls.
                txtSticker_edit = (TextSticker) sticker;
                Log.e("text :", txtSticker_edit.getText());
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("sticker", "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("sticker", "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d("sticker", "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("sticker", "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("sticker", "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("sticker", "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    /**
     * Highlights Color, resets the panel's close item, slides the color panel up if it is hidden,
     * and replaces the color bar's listener. Each color change recolors txtSticker_edit and
     * redraws stickerview; while there is no text sticker, changes are ignored.
     */
    public void openTextColorLayout() {
        setTextColorHover();
        img_txtcolor_close.setImageResource(R.drawable.f_close);
        txt_txtcolor_close.setTextColor(getResources().getColor(R.color.text_color));
        // Opening only shows the panel; tapping Color again does not hide it.
        if (rltv_txtcolor.getVisibility() == View.GONE) {
            rltv_txtcolor.startAnimation(slide_up);
            rltv_txtcolor.setVisibility(View.VISIBLE);
        }

        seekbar_txtcolor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                if (txtSticker_edit != null) {
                    txtSticker_edit.setTextColor(color);
                    stickerview.invalidate();
                }
            }
        });
    }

    public void setTextColorHover() {
        img_add_text.setImageResource(R.drawable.f_add_text);
        txt_add_text.setTextColor(getResources().getColor(R.color.text_color));
        img_text_color.setImageResource(R.drawable.fh_color);
        txt_text_color.setTextColor(getResources().getColor(R.color.hover_color));
        img_text_font.setImageResource(R.drawable.f_text_style);
        txt_text_font.setTextColor(getResources().getColor(R.color.text_color));
        img_text_shadow.setImageResource(R.drawable.f_text_shadow);
        txt_text_shadow.setTextColor(getResources().getColor(R.color.text_color));
        img_text_close.setImageResource(R.drawable.f_close);
        txt_text_close.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Raw names from assets/fonts and their matching asset paths, both filled each time the font
     * panel opens.
     */
    String[] stringarray_fontlist, stringarray_typeface;
    FontAdapter fontAdapter;

    /**
     * Highlights Font and shows the font panel. It then lists assets/fonts on every call and
     * rebuilds the font adapter from that list.
     */
    public void openTextStyleLayout() {
        setTextStyleHover();
        img_txttype_close.setImageResource(R.drawable.f_close);
        txt_txttype_close.setTextColor(getResources().getColor(R.color.text_color));
        if (rltv_txttype.getVisibility() == View.GONE) {
            rltv_txttype.startAnimation(slide_up);
            rltv_txttype.setVisibility(View.VISIBLE);
        }

        stringarray_fontlist = new String[59];
        AssetManager am = getAssets();
        try {
            stringarray_fontlist = am.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each name from the fonts folder gets the prefix fonts/; for example, an entry x.ttf
        // becomes fonts/x.ttf, the asset path that onClick_Font passes to
        // Typeface.createFromAsset.
        stringarray_typeface = new String[stringarray_fontlist.length];
        for (int i = 0; i < stringarray_fontlist.length; i++) {
            stringarray_typeface[i] = "fonts/" + stringarray_fontlist[i];
        }

        fontAdapter = new FontAdapter(this, stringarray_typeface);
        rv_font_list.setAdapter(fontAdapter);
        // Registering this activity routes font taps to onClick_Font.
        fontAdapter.SetOnclickListner(this);

    }

    public void setTextStyleHover() {
        img_add_text.setImageResource(R.drawable.f_add_text);
        txt_add_text.setTextColor(getResources().getColor(R.color.text_color));
        img_text_color.setImageResource(R.drawable.f_color);
        txt_text_color.setTextColor(getResources().getColor(R.color.text_color));
        img_text_font.setImageResource(R.drawable.fh_text_style);
        txt_text_font.setTextColor(getResources().getColor(R.color.hover_color));
        img_text_shadow.setImageResource(R.drawable.f_text_shadow);
        txt_text_shadow.setTextColor(getResources().getColor(R.color.text_color));
        img_text_close.setImageResource(R.drawable.f_close);
        txt_text_close.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Highlights Shadow, shows the shadow panel and registers four listeners. Radius, x offset, y
     * offset and color share the text_shadow fields: each listener stores its own value and
     * re-sends all four to setTextShadowLayer. For example, moving radius to 10 with untouched
     * offsets sends 10, 5, 4.
     */
    public void openTextShadowLayout() {
        setTextshadowHover();
        img_txtshadow_close.setImageResource(R.drawable.f_close);
        txt_txtshadow_close.setTextColor(getResources().getColor(R.color.text_color));
        if (rltv_txtshadow.getVisibility() == View.GONE) {
            rltv_txtshadow.startAnimation(slide_up);
            rltv_txtshadow.setVisibility(View.VISIBLE);
        }

        seekbar_txtshadow_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is read from the bar itself, which matches the progress argument.
                text_shadow_radius_progress = seekbar_txtshadow_radius.getProgress();

                if (txtSticker_edit != null) {
                    txtSticker_edit.setTextShadowLayer(text_shadow_radius_progress, text_shadow_x_progress, text_shadow_y_progress, text_shadow_color_progress);
                    stickerview.invalidate();
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbar_txtshadow_x.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                text_shadow_x_progress = seekbar_txtshadow_x.getProgress();

                if (txtSticker_edit != null) {
                    txtSticker_edit.setTextShadowLayer(text_shadow_radius_progress, text_shadow_x_progress, text_shadow_y_progress, text_shadow_color_progress);
                    stickerview.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbar_txtshadow_y.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                text_shadow_y_progress = seekbar_txtshadow_y.getProgress();

                if (txtSticker_edit != null) {
                    txtSticker_edit.setTextShadowLayer(text_shadow_radius_progress, text_shadow_x_progress, text_shadow_y_progress, text_shadow_color_progress);
                    stickerview.invalidate();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        colorSeekbar_txtshadow.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                // The color is taken from getColor on the bar rather than from the callback's
                // color argument.
                text_shadow_color_progress = colorSeekbar_txtshadow.getColor();

                if (txtSticker_edit != null) {
                    txtSticker_edit.setTextShadowLayer(text_shadow_radius_progress, text_shadow_x_progress, text_shadow_y_progress, text_shadow_color_progress);
                    stickerview.invalidate();
                }
            }
        });

    }

    /**
     * Highlights Shadow and resets the other four text submenu items.
     */
    public void setTextshadowHover() {
        img_add_text.setImageResource(R.drawable.f_add_text);
        txt_add_text.setTextColor(getResources().getColor(R.color.text_color));
        img_text_color.setImageResource(R.drawable.f_color);
        txt_text_color.setTextColor(getResources().getColor(R.color.text_color));
        img_text_font.setImageResource(R.drawable.f_text_style);
        txt_text_font.setTextColor(getResources().getColor(R.color.text_color));
        img_text_shadow.setImageResource(R.drawable.fh_text_shadow);
        txt_text_shadow.setTextColor(getResources().getColor(R.color.hover_color));
        img_text_close.setImageResource(R.drawable.f_close);
        txt_text_close.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Resets all five items, then overrides the close item to its highlighted look; the last two
     * calls take effect.
     */
    public void setTextCloseHover() {

        img_add_text.setImageResource(R.drawable.f_add_text);
        txt_add_text.setTextColor(getResources().getColor(R.color.text_color));
        img_text_color.setImageResource(R.drawable.f_color);
        txt_text_color.setTextColor(getResources().getColor(R.color.text_color));
        img_text_font.setImageResource(R.drawable.f_text_style);
        txt_text_font.setTextColor(getResources().getColor(R.color.text_color));
        img_text_shadow.setImageResource(R.drawable.f_text_shadow);
        txt_text_shadow.setTextColor(getResources().getColor(R.color.text_color));
        img_text_close.setImageResource(R.drawable.f_close);
        txt_text_close.setTextColor(getResources().getColor(R.color.text_color));
        img_text_close.setImageResource(R.drawable.fh_close);
        txt_text_close.setTextColor(getResources().getColor(R.color.hover_color));
    }

    /**
     * Applies the openTextOptionsLayout pattern to stickers. It resets the category highlights and
     * highlights Stickers, hides the text, color, font, shadow and effects panels and every
     * sticker list, then toggles the sticker category panel.
     */
    public void openStickersLayout() {
        setStickerNormalHover();
        setMainStickerHover();

        if (rltv_sub_add_text.getVisibility() == View.VISIBLE) {
            rltv_sub_add_text.startAnimation(slide_down);
            rltv_sub_add_text.setVisibility(View.GONE);
        }
        if (rltv_backgroundlist.getVisibility() == View.VISIBLE) {
            rltv_backgroundlist.startAnimation(slide_down);
            rltv_backgroundlist.setVisibility(View.GONE);
        }
        if (rltv_txtcolor.getVisibility() == View.VISIBLE) {
            rltv_txtcolor.startAnimation(slide_down);
            rltv_txtcolor.setVisibility(View.GONE);
        }
        if (rltv_txttype.getVisibility() == View.VISIBLE) {
            rltv_txttype.startAnimation(slide_down);
            rltv_txttype.setVisibility(View.GONE);
        }
        if (rltv_txtshadow.getVisibility() == View.VISIBLE) {
            rltv_txtshadow.startAnimation(slide_down);
            rltv_txtshadow.setVisibility(View.GONE);
        }
        if (rltv_effectslist.getVisibility() == View.VISIBLE) {
            rltv_effectslist.startAnimation(slide_down);
            rltv_effectslist.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_emogi.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_emogi.startAnimation(slide_down);
            rltv_stickerlist_emogi.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_love.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_love.startAnimation(slide_down);
            rltv_stickerlist_love.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_bday.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_bday.startAnimation(slide_down);
            rltv_stickerlist_bday.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_text.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_text.startAnimation(slide_down);
            rltv_stickerlist_text.setVisibility(View.GONE);
        }
        if (rltv_stickertype.getVisibility() == View.GONE) {
            rltv_stickertype.startAnimation(slide_up);
            rltv_stickertype.setVisibility(View.VISIBLE);
        } else {
            rltv_stickertype.startAnimation(slide_down);
            rltv_stickertype.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights Stickers and resets Text and Effects.
     */
    public void setMainStickerHover() {
        img_function_text.setImageResource(R.drawable.f_text);
        txt_function_text.setTextColor(getResources().getColor(R.color.text_color));
        img_stickers.setImageResource(R.drawable.fh_strickers);
        txt_stickers.setTextColor(getResources().getColor(R.color.hover_color));
        img_effects.setImageResource(R.drawable.f_effect);
        txt_effects.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Resets the list's close item, highlights Emoji among the categories and slides the list up.
     * It only opens; the list is hidden by its close button or by switching main category.
     */
    public void openStickerEmogiList() {
        img_sticker_emogi_close.setImageResource(R.drawable.f_close);
        txt_sticker_emogi_close.setTextColor(getResources().getColor(R.color.text_color));
        setStickerEmogiHover();
        if (rltv_stickerlist_emogi.getVisibility() == View.GONE) {
            rltv_stickerlist_emogi.startAnimation(slide_up);
            rltv_stickerlist_emogi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights the emoji category and resets the other three categories and the close item.
     */
    public void setStickerEmogiHover() {
        img_sticker_emogi.setImageResource(R.drawable.fh_emoji_stickers);
        txt_sticker_emogi.setTextColor(getResources().getColor(R.color.hover_color));
        img_sticker_love.setImageResource(R.drawable.f_love);
        txt_sticker_love.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_birthday.setImageResource(R.drawable.f_birthday_stickers);
        txt_sticker_birthday.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_text.setImageResource(R.drawable.f_text_strickers);
        txt_sticker_text.setTextColor(getResources().getColor(R.color.text_color));
        img_stickertype_close.setImageResource(R.drawable.f_close);
        txt_stickertype_close.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Same as openStickerEmogiList, for the love list.
     */
    public void openStickerloveList() {
        img_sticker_love_close.setImageResource(R.drawable.f_close);
        txt_sticker_love_close.setTextColor(getResources().getColor(R.color.text_color));
        setStickerloveHover();
        if (rltv_stickerlist_love.getVisibility() == View.GONE) {
            rltv_stickerlist_love.startAnimation(slide_up);
            rltv_stickerlist_love.setVisibility(View.VISIBLE);
        }

    }

    public void setStickerloveHover() {
        img_sticker_emogi.setImageResource(R.drawable.f_emoji_stickers);
        txt_sticker_emogi.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_love.setImageResource(R.drawable.fh_love);
        txt_sticker_love.setTextColor(getResources().getColor(R.color.hover_color));
        img_sticker_birthday.setImageResource(R.drawable.f_birthday_stickers);
        txt_sticker_birthday.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_text.setImageResource(R.drawable.f_text_strickers);
        txt_sticker_text.setTextColor(getResources().getColor(R.color.text_color));
        img_stickertype_close.setImageResource(R.drawable.f_close);
        txt_stickertype_close.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Same as openStickerEmogiList, for the birthday list.
     */
    public void openStickerBdayList() {
        img_sticker_bday_close.setImageResource(R.drawable.f_close);
        txt_sticker_bday_close.setTextColor(getResources().getColor(R.color.text_color));
        setStickerBdayHover();
        if (rltv_stickerlist_bday.getVisibility() == View.GONE) {
            rltv_stickerlist_bday.startAnimation(slide_up);
            rltv_stickerlist_bday.setVisibility(View.VISIBLE);
        }
    }

    public void setStickerBdayHover() {
        img_sticker_emogi.setImageResource(R.drawable.f_emoji_stickers);
        txt_sticker_emogi.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_love.setImageResource(R.drawable.f_love);
        txt_sticker_love.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_birthday.setImageResource(R.drawable.fh_birthday_stickers);
        txt_sticker_birthday.setTextColor(getResources().getColor(R.color.hover_color));
        img_sticker_text.setImageResource(R.drawable.f_text_strickers);
        txt_sticker_text.setTextColor(getResources().getColor(R.color.text_color));
        img_stickertype_close.setImageResource(R.drawable.f_close);
        txt_stickertype_close.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Same as openStickerEmogiList, for the text-image list.
     */
    public void openStickerTextList() {
        img_sticker_text_close.setImageResource(R.drawable.f_close);
        txt_sticker_text_close.setTextColor(getResources().getColor(R.color.text_color));
        setStickerTextHover();
        if (rltv_stickerlist_text.getVisibility() == View.GONE) {
            rltv_stickerlist_text.startAnimation(slide_up);
            rltv_stickerlist_text.setVisibility(View.VISIBLE);
        }
    }

    public void setStickerTextHover() {
        img_sticker_emogi.setImageResource(R.drawable.f_emoji_stickers);
        txt_sticker_emogi.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_love.setImageResource(R.drawable.f_love);
        txt_sticker_love.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_birthday.setImageResource(R.drawable.f_birthday_stickers);
        txt_sticker_birthday.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_text.setImageResource(R.drawable.fh_text_strickers);
        txt_sticker_text.setTextColor(getResources().getColor(R.color.hover_color));
        img_stickertype_close.setImageResource(R.drawable.f_close);
        txt_stickertype_close.setTextColor(getResources().getColor(R.color.text_color));

    }

    /**
     * Resets the four category items and highlights the category close item.
     */
    public void setStickerCloseHover() {
        img_sticker_emogi.setImageResource(R.drawable.f_emoji_stickers);
        txt_sticker_emogi.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_love.setImageResource(R.drawable.f_love);
        txt_sticker_love.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_birthday.setImageResource(R.drawable.f_birthday_stickers);
        txt_sticker_birthday.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_text.setImageResource(R.drawable.f_text_strickers);
        txt_sticker_text.setTextColor(getResources().getColor(R.color.text_color));
        img_stickertype_close.setImageResource(R.drawable.fh_close);
        txt_stickertype_close.setTextColor(getResources().getColor(R.color.hover_color));
    }

    /**
     * Returns all four categories and the close item to their normal look.
     */
    public void setStickerNormalHover() {
        img_sticker_emogi.setImageResource(R.drawable.f_emoji_stickers);
        txt_sticker_emogi.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_love.setImageResource(R.drawable.f_love);
        txt_sticker_love.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_birthday.setImageResource(R.drawable.f_birthday_stickers);
        txt_sticker_birthday.setTextColor(getResources().getColor(R.color.text_color));
        img_sticker_text.setImageResource(R.drawable.f_text_strickers);
        txt_sticker_text.setTextColor(getResources().getColor(R.color.text_color));
        img_stickertype_close.setImageResource(R.drawable.f_close);
        txt_stickertype_close.setTextColor(getResources().getColor(R.color.text_color));
    }


    /**
     * Places a bitmap as a new full-size StickerView_RB on sticker_layout, appends it to mViews
     * and makes it the sticker in edit mode. The callbacks keep mViews and stickerView_rb_main in
     * step with deletes, selection and bring-to-top.
     */
    private void addStickerView(Bitmap bitmap) {

        final StickerView_RB stickerView_rb = new StickerView_RB(this);
        stickerView_rb.setBitmap(bitmap);
        stickerView_rb.setOperationListener(new StickerView_RB.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView_rb);

                // Removing the view from sticker_layout takes the sticker off the screen.
                sticker_layout.removeView(stickerView_rb);
            }

            @Override
            public void onEdit(StickerView_RB stickerView_rbmain) {
                // No null check is needed: setCurrentEdit ran when this sticker was added, so
                // stickerView_rb_main is already set.
                stickerView_rb_main.setInEdit(false);
                stickerView_rb_main = stickerView_rbmain;
                stickerView_rb_main.setInEdit(true);
            }

            @Override
            public void onTop(StickerView_RB sticker) {
                // Moves the sticker to the end of mViews; for example, with three stickers, index
                // 0 is removed and re-added at index 2. A sticker that is already last is left
                // alone.
                int position = mViews.indexOf(sticker);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }

        });


        // MATCH_PARENT on both axes makes each sticker layer as large as sticker_layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sticker_layout.addView(stickerView_rb, params);
        mViews.add(stickerView_rb);
        setCurrentEdit(stickerView_rb);


    }

    /**
     * Takes the previous sticker out of edit mode, if there is one, then marks the given one,
     * keeping a single bitmap sticker in edit mode.
     */
    private void setCurrentEdit(StickerView_RB stickerView_rbmain) {
        if (stickerView_rb_main != null) {
            stickerView_rb_main.setInEdit(false);
        }
        stickerView_rb_main = stickerView_rbmain;
        stickerView_rb_main.setInEdit(true);
    }

    /**
     * Applies the same hide-and-toggle pattern to the effects strip; FillFilterLayout fills the
     * strip in onResume.
     */
    public void openEffectsLayout() {
        img_effectlist_close.setImageResource(R.drawable.f_close);
        txt_effectlist_close.setTextColor(getResources().getColor(R.color.text_color));
        setMainEffectHover();

        if (rltv_sub_add_text.getVisibility() == View.VISIBLE) {
            rltv_sub_add_text.startAnimation(slide_down);
            rltv_sub_add_text.setVisibility(View.GONE);
        }
        if (rltv_backgroundlist.getVisibility() == View.VISIBLE) {
            rltv_backgroundlist.startAnimation(slide_down);
            rltv_backgroundlist.setVisibility(View.GONE);
        }
        if (rltv_txtcolor.getVisibility() == View.VISIBLE) {
            rltv_txtcolor.startAnimation(slide_down);
            rltv_txtcolor.setVisibility(View.GONE);
        }
        if (rltv_txttype.getVisibility() == View.VISIBLE) {
            rltv_txttype.startAnimation(slide_down);
            rltv_txttype.setVisibility(View.GONE);
        }
        if (rltv_txtshadow.getVisibility() == View.VISIBLE) {
            rltv_txtshadow.startAnimation(slide_down);
            rltv_txtshadow.setVisibility(View.GONE);
        }
        if (rltv_stickertype.getVisibility() == View.VISIBLE) {
            rltv_stickertype.startAnimation(slide_down);
            rltv_stickertype.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_emogi.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_emogi.startAnimation(slide_down);
            rltv_stickerlist_emogi.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_love.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_love.startAnimation(slide_down);
            rltv_stickerlist_love.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_bday.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_bday.startAnimation(slide_down);
            rltv_stickerlist_bday.setVisibility(View.GONE);
        }
        if (rltv_stickerlist_text.getVisibility() == View.VISIBLE) {
            rltv_stickerlist_text.startAnimation(slide_down);
            rltv_stickerlist_text.setVisibility(View.GONE);
        }
        if (rltv_effectslist.getVisibility() == View.GONE) {
            rltv_effectslist.startAnimation(slide_up);
            rltv_effectslist.setVisibility(View.VISIBLE);
        } else {
            rltv_effectslist.startAnimation(slide_down);
            rltv_effectslist.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights Effects and resets Text and Stickers.
     */
    public void setMainEffectHover() {
        img_function_text.setImageResource(R.drawable.f_text);
        txt_function_text.setTextColor(getResources().getColor(R.color.text_color));
        img_stickers.setImageResource(R.drawable.f_strickers);
        txt_stickers.setTextColor(getResources().getColor(R.color.text_color));
        img_effects.setImageResource(R.drawable.fh_effect);
        txt_effects.setTextColor(getResources().getColor(R.color.hover_color));
    }


    /**
     * Asks the user to confirm saving. On Yes, the bitmap sticker leaves edit mode and the
     * text-sticker view is locked before capture. The snapshot of rltv_background_nd_sticker is
     * then written as tempedit<pos>.jpg (position 2 gives tempedit2.jpg), and once it is written
     * the activity finishes.
     */
    public void PhotoSaveDilog() {
        savedialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        savedialog.setTitle(R.string.app_name);
        savedialog.setMessage(getResources().getString(R.string.save_dailog_content));
        savedialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (stickerView_rb_main != null) {
                    stickerView_rb_main.setInEdit(false);
                }
                if (stickerview != null) {
                    stickerview.setLocked(true);
                }

                Bitmap image = loadBitmapFromView(rltv_background_nd_sticker);
                String tempimage = "tempedit" + pos + ".jpg";
                // finish follows SaveImage, which writes synchronously, so the file is written
                // before the screen closes; a failed write keeps the screen open.
                if (SaveImage(image, tempimage)) {
                    BackScreen();
                }
                dialog.dismiss();
                savedialog.setCancelable(true);
            }
        });
        savedialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                savedialog.setCancelable(true);
            }
        });
        savedialog.create();
        savedialog.show();
    }


    /**
     * Creates the destination folder if needed, records the target path in savedPath and writes
     * the bitmap as a JPEG at quality 100. Once written, the path goes into
     * AppHelper.file_saved_image_path and the application's entry at pos. Write errors are logged
     * and return false; the gallery scan is requested either way.
     */
    public boolean SaveImage(Bitmap finalBitmap, String s) {
        boolean saved = false;

        if (!destination.exists()) {
            destination.mkdirs();
        }

        try {
            String path = destination.toString() + "/" + s;
            savedPath = destination.toString() + "/" + s;
            FileOutputStream out = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // Flushing and closing the buffered stream pushes the buffered bytes into the file.
            bos.flush();
            bos.close();
            AppHelper.file_saved_image_path = destination.toString() + "/" + s;
            // The application entry at pos now names this file. A later save with the same pos
            // uses the same name, and FileOutputStream overwrites it.
            application.replaceSelectedImage(pos, AppHelper.file_saved_image_path);
            saved = true;
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
        RefreshGallery(savedPath);
        return saved;
    }


    /**
     * Draws a view into a new ARGB_8888 bitmap. A view that has not been measured is measured and
     * laid out at the origin first; a measured view is drawn at its current width and height. Any
     * exception, such as a zero width rejected by createBitmap, is logged and returns null.
     */
    public static Bitmap loadBitmapFromView(View v) {
        try {
            if (v.getMeasuredHeight() <= 0) {
                v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                v.draw(c);
                return b;
            } else {
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                v.draw(c);
                return b;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Asks the media scanner to index the saved file. From KitKat on it sends the single-file scan
     * broadcast; on older versions it sends a media-mounted broadcast carrying the file's URI.
     */
    public void RefreshGallery(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(path));
            intent.setData(contentUri);
            this.sendBroadcast(intent);
        } else {
            File filev = new File(path);
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(filev)));
        }
    }


    /**
     * Sizes the square layers and decodes the photo at once, then waits 500 ms before binding
     * stickerview, setting its icons, loading sticker assets and building the filter strip. Adding
     * text and the color, font and shadow controls all touch stickerview, so they depend on the
     * delayed part having run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setScreenLayout();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Until this line runs, stickerview is null.
                stickerview = (StickerView) findViewById(R.id.stickerview);
                setStickerIcons();
                StaticData();
                // FillFilterLayout uses bmp_selectedPhoto, which setScreenLayout decoded before
                // the delay.
                FillFilterLayout();
            }
        }, 500);

    }

    /**
     * Uses the layout's toolbar as the action bar, with its own title view set in the dark font
     * from FileUtil. It hides the default title and shows the up arrow.
     */
    private void setUpActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = (TextView) findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.Edittool));
        FileUtil.setFontDark(this, txt_actionTitle);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it also asks for confirmation; Done opens
        // the save dialog.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_done:
                PhotoSaveDilog();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    public void BackScreen() {
        finish();
    }


    /**
     * Asks the user to confirm leaving: Go Back finishes without saving, and Stay here only
     * dismisses the dialog.
     */
    private void onBackDialog() {
        backdialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        backdialog.setTitle(R.string.app_name);
        backdialog.setMessage(getResources().getString(R.string.quit_dailog));
        backdialog.setPositiveButton("Go Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                BackScreen();
                dialog.dismiss();
                backdialog.setCancelable(true);
            }
        });
        backdialog.setNegativeButton("Stay here", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                backdialog.setCancelable(true);
            }
        });
        backdialog.create();
        backdialog.show();
    }


    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always opens the confirmation dialog.
        onBackDialog();
    }

    @Override
    protected void onPause() {
        // Sets the cancelable flag on each builder that exists; the flag applies to dialogs that
        // builder creates afterwards.
        super.onPause();
        if (backdialog != null) {
            backdialog.setCancelable(true);
        }
        if (addtextdialog != null) {
            addtextdialog.setCancelable(true);
        }
        if (savedialog != null) {
            savedialog.setCancelable(true);
        }
    }


    @Override
    public void onClick_Font(View view, int position) {
        // position indexes stringarray_typeface, the same array given to the font adapter. The
        // loaded typeface goes to the current text sticker and is dropped when there is none.
        Typeface typeface = Typeface.createFromAsset(getAssets(), stringarray_typeface[position]);
        if (txtSticker_edit != null) {
            txtSticker_edit.setTypeface(typeface);
            stickerview.invalidate();
        }
    }
}
