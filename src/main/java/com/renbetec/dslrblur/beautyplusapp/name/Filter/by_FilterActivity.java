/*
 * Loads the image named by the "imagePath" intent extra into the shared Glob.bitmap and lets the
 * user filter it, add stickers or text, and rotate or flip the view before saving. Filters from
 * the 17-item horizontal list each run on a fresh mutable copy of Glob.bitmap, while stickers are
 * StickerView children of main_frm tracked in mViews, with one selected at a time. Saving renders
 * main_frm to a bitmap, trims its transparent border, writes a timestamped JPEG to external
 * storage and opens the share screen. When a network is present, a timed progress dialog runs
 * first. onCreate needs StickerData() to run before stickerView(), which reads stickerIDs.
 */
package com.renbetec.dslrblur.beautyplusapp.name.Filter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.InterstitialAd;
import com.renbetec.dslrblur.R;
import com.renbetec.dslrblur.beautyplusapp.activities.by_ShareActivity;
import com.renbetec.dslrblur.beautyplusapp.activities.by_SplashScreen;
import com.renbetec.dslrblur.beautyplusapp.model.by_FrameModel;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.Adapter.StickerAdapter;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New.Act_TextEffect;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New.OnTouch;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.subfile.Effects;
import com.renbetec.dslrblur.beautyplusapp.utils.EffectAdapter2;
import com.renbetec.dslrblur.beautyplusapp.utils.Glob;
import com.renbetec.dslrblur.beautyplusapp.view.BubbleTextView;
import com.renbetec.dslrblur.beautyplusapp.view.HorizontalListView;
import com.renbetec.dslrblur.beautyplusapp.view.StickerView;
import com.martin.filtercommom;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class by_FilterActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_back_filter;
    /**
     * Mutable ARGB_8888 copy of Glob.bitmap made on each filter tap and passed to
     * filter.processFilter; a later tap replaces it.
     */
    public Bitmap filteredImage;
    CardView llProgress;
    private HorizontalListView hlv_effect;
    LinearLayout text, crop, stricker, rotate_left, rotate_right, image_flip, image_flip2, effect;
    ImageView save;
    LinearLayout  StickerGallery;
    Bitmap bit;
    /**
     * Position of the last tapped entry in hlv_effect, set before the switch that picks the
     * filter.
     */
    public int effextpos;
    HorizontalScrollView stickerHorizontalView;
    File tempfilepath;
    ImageView display_image;
    FrameLayout main_frm;
    View view1,view2,view3,view4,view5;
    private int angle = 0;
    /**
     * When true, the next image_flip tap mirrors the view to rotationY 180; when false it sets
     * 360, which looks the same as 0.
     */
    private boolean flagForFlip = true;
    private boolean flagForFlip2 = true;
    /**
     * Static, so the value outlives this activity instance; create_Save_Image1 sets it to true
     * before rendering the frame.
     */
    public static boolean thirdfb;
    /**
     * Static flag set to true as soon as the save button is tapped, before process() runs and
     * whether or not the API level lets it run.
     */
    public static boolean save_filter;
    /**
     * Progress counter that the worker thread in process() raises by one every 70 ms up to 100;
     * the main-thread posts read it, so both threads share it.
     */
    public int imgProgress;
    /**
     * Created while the activity is constructed on the main thread, so the runnables that
     * process() posts to it touch the dialog views on that thread.
     */
    public Handler handler = new Handler();
    private ProgressDialog progressDialog;
    int position;
    private String imagePath;
    GridView hl_stickerlist;
    /**
     * Drawable id of the last sticker picked from the grid in addStickerVew1.
     */
    public Integer stickerId;
    private Bitmap freecrop;
    /**
     * FilterPack filter chosen by the last tap on positions 1..16; it stays null until one of
     * those is tapped.
     */
    public Filter filter;
    public EffectAdapter2 effectAdapter;
    /**
     * Only checked for null and deselected in the shown code, so a text bubble and a sticker are
     * not both in edit at once.
     */
    public BubbleTextView mCurrentEditTextView;
    ArrayList<by_FrameModel> effectList;
    LinearLayout ll_stickerlist, effect_list;

    private InterstitialAd interstitialAd;

    private LayoutInflater stickerInflater;
    /**
     * The 25 drawable ids for the sticker strip; the index a strip item passes to addStickerView
     * is an index into this array.
     */
    private int[] stickerIDs;

    private StickerAdapter stickerAdaptr;
    ImageView ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13,
            ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22, ef_original;
    /**
     * Drawable ids for the sticker grid, filled by setArraylistForSticker1; grid position n maps
     * to element n.
     */
    ArrayList<Integer> stikerlist2;

    /**
     * Selected sticker for stickers added from the strip and from the text screen; null until the
     * first one is added. onTouch's removeBorder clears its edit state.
     */
    StickerView mCurrentVieww;
    /**
     * Selected sticker for stickers added through the grid in addStickerVew1; it is kept apart
     * from mCurrentVieww and deselected only by setCurrentEdit.
     */
    public StickerView mCurrentView;
    private StickerView stickerView;


    static {
        // The photofilters library does its pixel work in this native library, so it must be
        // loaded before any processFilter call, which the static initializer ensures when the
        // class loads.
        System.loadLibrary("NativeImageProcessor");
    }

    private String labelText;
    private File filterfile;
    private Uri tempuri;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imagePath = getIntent().getStringExtra("imagePath");
        // BitmapFactory.decodeFile returns null when the path is missing or not an image;
        // Glob.bitmap is then null, display_image shows nothing, and each filter tap throws inside
        // its try and leaves the view unchanged.
        Glob.bitmap = BitmapFactory.decodeFile(imagePath);

        stickerInflater = LayoutInflater.from(this);
        bindEffectIcon();
        bind();
        StickerData();
        stickerView();
    }

    /**
     * Fixes the strip's contents and order: 25 ids, e_1 to e_25, at indices 0 to 24.
     */
    private void StickerData() {
        stickerIDs = new int[]{
                R.drawable.e_1, R.drawable.e_2, R.drawable.e_3, R.drawable.e_4, R.drawable.e_5,
                R.drawable.e_6, R.drawable.e_7, R.drawable.e_8, R.drawable.e_9, R.drawable.e_10,
                R.drawable.e_11, R.drawable.e_12, R.drawable.e_13, R.drawable.e_14, R.drawable.e_15,
                R.drawable.e_16, R.drawable.e_17, R.drawable.e_18, R.drawable.e_19, R.drawable.e_20,
                R.drawable.e_21, R.drawable.e_22, R.drawable.e_23, R.drawable.e_24, R.drawable.e_25};

    }

    /**
     * Inflates one gallery_item per sticker id into the id_sticker container. Example: with 25
     * ids, 25 items are added, labeled "info 0" to "info 24".
     */
    private void stickerView() {
        StickerGallery = findViewById(R.id.id_sticker);

        for (int i = 0; i < stickerIDs.length; i++) {
            View view = stickerInflater.inflate(R.layout.gallery_item, StickerGallery, false);
            final ImageView imageView = view.findViewById(R.id.stickerImageView);
            imageView.setImageResource(stickerIDs[i]);
            // The loop counter can't be captured by the anonymous listener, so each item keeps its
            // own final copy of the index.
            final  int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + finalI);
                    addStickerView(finalI);
                }
            });
            ((TextView) view.findViewById(R.id.id_index_gallery_item_text)).setText("info " + i);
            StickerGallery.addView(view);

        }
    }

    /**
     * Each call builds a new StickerView for stickerIDs[finalI], so tapping the same strip item
     * twice gives two independent stickers. The new view goes to the end of mViews, is made the
     * only selected sticker, and fills main_frm.
     */
    public void addStickerView(final int finalI) {
        stickerView = new StickerView(by_FilterActivity.this);
        stickerView.setImageResource(stickerIDs[finalI]);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes mCurrentVieww, the sticker selected at the time of the delete, from both
                // mViews and main_frm, so the list and the children stay in step.
                mViews.remove(mCurrentVieww);
                main_frm.removeView(mCurrentVieww);
            }

            @Override
            public void onEdit(StickerView StickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // mCurrentVieww can't be null here, because setCurrentEditq set it when this
                // sticker was added.
                mCurrentVieww.setInEdit(false);
                mCurrentVieww = StickerView;
                mCurrentVieww.setInEdit(true);
            }

            @Override
            public void onTop(StickerView StickerView) {
                // Moves the sticker to the end of mViews, which only changes the list's order and
                // not main_frm's child order. Example: with [A, B, C], onTop(A) finds index 0, not
                // 2, removes it to get [B, C] and appends to get [B, C, A].
                int position = mViews.indexOf(StickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.remove(position);
                mViews.add(mViews.size(), StickerView);
            }

        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViews.add(stickerView);
        setCurrentEditq(stickerView);
        main_frm.addView(stickerView, params);
    }

    /**
     * Keeps at most one item in edit mode: the previous sticker and any text bubble are deselected
     * before the given sticker becomes mCurrentVieww.
     */
    private void setCurrentEditq(StickerView stickerView) {
        if (mCurrentVieww != null) {
            mCurrentVieww.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentVieww = stickerView;
        stickerView.setInEdit(true);
    }


    /**
     * Looks up every view, wires the toolbar buttons to onClick, and builds the filter list with
     * its tap handler. It must run after setContentView and before stickerView(), because
     * addStickerView needs main_frm.
     */
    private void bind() {
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        main_frm = findViewById(R.id.main_frm);
        main_frm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the frame deselects the current strip or text sticker. Returning
                // false leaves the event unconsumed, so the frame's normal touch handling goes on.
                onTouch.removeBorder();

                return false;
            }
        });
        llProgress = findViewById(R.id.llProgress);
        hlv_effect = findViewById(R.id.hlv_effect);
        stickerHorizontalView = findViewById(R.id.stickerHoriZontalView);
        display_image = findViewById(R.id.display_image);

        // Shows the decoded image unfiltered; filters later replace what this view shows, but not
        // Glob.bitmap.
        display_image.setImageBitmap(Glob.bitmap);

        ll_stickerlist = findViewById(R.id.ll_stickerlist);
        hl_stickerlist = findViewById(R.id.hl_stickerlist);

        effect_list = findViewById(R.id.effect_list);

        iv_back_filter = findViewById(R.id.iv_back_filter);
        iv_back_filter.setOnClickListener(this);

        effect = findViewById(R.id.effect);
        effect.setOnClickListener(this);
        text = findViewById(R.id.text);
        text.setOnClickListener(this);
        crop = findViewById(R.id.crop);
        crop.setOnClickListener(this);
        stricker = findViewById(R.id.stricker);
        stricker.setOnClickListener(this);
        rotate_left = findViewById(R.id.rotate_left);
        rotate_left.setOnClickListener(this);
        rotate_right = findViewById(R.id.rotate_right);
        rotate_right.setOnClickListener(this);
        image_flip = findViewById(R.id.image_flip);
        image_flip.setOnClickListener(this);
        image_flip2 = findViewById(R.id.image_flip2);
        image_flip2.setOnClickListener(this);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);


        // Every entry uses the same thumbnail, so the list mainly gives the adapter its 17
        // positions, one for each case in the switch below.
        effectList = new ArrayList<>();
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));
        effectList.add(new by_FrameModel(R.drawable.theme_thumb));

        effectAdapter = new EffectAdapter2(by_FilterActivity.this, effectList);
        hlv_effect.setAdapter(effectAdapter);
        hlv_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The spinner is shown at once and stays up for the one-second delay posted below.
                llProgress.setVisibility(View.VISIBLE);
                effectAdapter.setSelectedItem(position);
                effectAdapter.notifyDataSetChanged();
                effextpos = position;
                // Positions must match the order of effectList, which has 17 entries (0..16). Any
                // other position leaves filter as it was, so the previous filter is applied
                // again.
                switch (position) {
                    case 0:
                        // Position 0 only sets the flag and keeps the last filter. The posted
                        // runnable then shows Glob.bitmap unfiltered and clears the flag, and a
                        // later tap on 1..16 replaces filter as usual.
                        setOriginalImage=true;
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 1:
                        filter = FilterPack.getBlueMessFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 2:
                        filter = FilterPack.getAweStruckVibeFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 3:
                        filter = FilterPack.getLimeStutterFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 4:
                        filter = FilterPack.getNightWhisperFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 5:
                        filter = FilterPack.getAmazonFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 6:
                        filter = FilterPack.getAdeleFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 7:
                        filter = FilterPack.getCruzFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 8:
                        filter = FilterPack.getMetropolis(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 9:
                        filter = FilterPack.getAudreyFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 10:
                        filter = FilterPack.getRiseFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 11:
                        filter = FilterPack.getMarsFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 12:
                        filter = FilterPack.getAprilFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 13:
                        filter = FilterPack.getHaanFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 14:
                        filter = FilterPack.getOldManFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 15:
                        filter = FilterPack.getClarendon(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    case 16:
                        filter = FilterPack.getStarLitFilter(getApplicationContext());
                        Log.i("", "onItemClick: " + effextpos);
                        break;
                    default:
                        break;
                }
                // Runs on the main thread one second after the tap, while llProgress stays
                // visible. If filter is still null or processFilter throws, the exception is
                // swallowed and the current image stays displayed. The spinner is hidden in either
                // case.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    // Two quick taps, 0 then 5, post two runnables: the first sees the flag, shows
                    // the unfiltered image and clears it; the second then applies filter 5.
                    if (setOriginalImage){
                        display_image.setImageBitmap(Glob.bitmap);
                        setOriginalImage=false;
                    }else {
                        try {
                            // Each run copies Glob.bitmap again, so filters don't stack: tapping
                            // position 3 and then 5 shows only filter 5 applied to Glob.bitmap.
                            // Rotation and flips are view properties, so they carry over across
                            // filter changes.
                            filteredImage = Glob.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            display_image.setImageBitmap(filter.processFilter(filteredImage));
                        } catch (Exception ignored) {
                        }
                        }
                        llProgress.setVisibility(View.GONE);
                    }
                }, 1000);

            }
        });

    }
    /**
     * Set by position 0 of the filter list and cleared by the runnable that reads it.
     */
    public boolean setOriginalImage = false;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Shows the filter list and hides the sticker strip and grid; removeBorder deselects
            // the current sticker so its border doesn't linger.
            case R.id.effect:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);
                onTouch.removeBorder();
                stickerHorizontalView.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.VISIBLE);
                ll_stickerlist.setVisibility(View.GONE);
                break;
            // Leaves without saving; Glob.bitmap keeps the decoded image, and filters shown only
            // on display_image are dropped with the activity.
            case R.id.iv_back_filter:
                onTouch.removeBorder();
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                finish();
                break;

            case R.id.text:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);
                onTouch.removeBorder();
                stickerHorizontalView.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.GONE);
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                // Request code 200 is matched in onActivityResult, which on RESULT_OK turns
                // Act_TextEffect.finalBitmapText into a new sticker.
                Intent intex = new Intent(by_FilterActivity.this, Act_TextEffect.class);
                startActivityForResult(intex, 200);
                break;
            case R.id.stricker:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);
                onTouch.removeBorder();
                hlv_effect.setVisibility(View.GONE);
                // Only the sticker strip is shown; items in it call addStickerView with their
                // index.
                stickerHorizontalView.setVisibility(View.VISIBLE);
                effect_list.setVisibility(View.GONE);
                break;
            case R.id.rotate_left:
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                // Clears any touch listener on the image view before it is rotated.
                display_image.setOnTouchListener(null);
                // Rotation is a view property only and Glob.bitmap stays unchanged. It accumulates
                // without bound, so four taps give -360.
                display_image.setRotation(display_image.getRotation() - 90f);
                break;
            case R.id.rotate_right:
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                onTouch.removeBorder();
                display_image.setOnTouchListener(null);
                // Three taps from 0 give 270; like rotate_left it changes only the view, so the
                // saved frame shows it but Glob.bitmap stays as it was.
                display_image.setRotation(display_image.getRotation() + 90f);
                break;
            case R.id.image_flip:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.VISIBLE);
                view5.setVisibility(View.GONE);
                stickerHorizontalView.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.GONE);
                // Horizontal mirror by rotating about the Y axis: 180 shows the mirror image and
                // 360 shows the image as before, so taps alternate between the two.
                if (flagForFlip) {
                    display_image.setRotationY(180f);
                    flagForFlip = false;
                } else {
                    display_image.setRotationY(360f);
                    flagForFlip = true;
                }
                break;
            case R.id.image_flip2:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.VISIBLE);
                stickerHorizontalView.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.GONE);
                // Vertical flip by the same toggle about the X axis, kept in flagForFlip2 and
                // independent of the horizontal flip.
                if (flagForFlip2) {
                    display_image.setRotationX(180f);
                    flagForFlip2 = false;
                } else {
                    display_image.setRotationX(360f);
                    flagForFlip2 = true;
                }
                break;
            case R.id.save:
                save_filter=true;
                onTouch.removeBorder();
                effect_list.setVisibility(View.GONE);
                ll_stickerlist.setVisibility(View.GONE);
                // process() calls setProgressTintList, which exists only from API 21, so on older
                // devices the save tap only sets save_filter and clears the selection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    process();
                }
                break;
            case R.id.ef1:
                // The ef cases pass display_image itself to Effects; bindEffectIcon makes the same
                // calls on the small icons to give each button its preview.
                Effects.applyEffect1(display_image);
                break;
            case R.id.ef2:
                Effects.applyEffect2(display_image);
                break;
            case R.id.ef3:
                Effects.applyEffect3(display_image);
                break;
            case R.id.ef4:
                Effects.applyEffect4(display_image);
                break;
            case R.id.ef5:
                Effects.applyEffect5(display_image);
                break;
            case R.id.ef6:
                Effects.applyEffect6(display_image);
                break;
            case R.id.ef7:
                Effects.applyEffect7(display_image);
                break;
            case R.id.ef8:
                Effects.applyEffect8(display_image);
                break;
            case R.id.ef9:
                Effects.applyEffect9(display_image);
                break;
            case R.id.ef10:
                Effects.applyEffect10(display_image);
                break;
            case R.id.ef11:
                Effects.applyEffect11(display_image);
                break;
            case R.id.ef12:
                Effects.applyEffect12(display_image);
                break;
            case R.id.ef13:
                Effects.applyEffect13(display_image);
                break;
            case R.id.ef14:
                Effects.applyEffect14(display_image);
                break;
            case R.id.ef15:
                Effects.applyEffect15(display_image);
                break;
            case R.id.ef16:
                Effects.applyEffect16(display_image);
                break;
            case R.id.ef17:
                Effects.applyEffect17(display_image);
                break;
            case R.id.ef18:
                Effects.applyEffect18(display_image);
                break;
            case R.id.ef19:
                Effects.applyEffect19(display_image);
                break;
            case R.id.ef20:
                Effects.applyEffect20(display_image);
                break;
            case R.id.ef21:
                Effects.applyEffect21(display_image);
                break;
            case R.id.ef22:
                Effects.applyEffect22(display_image);
                break;
            case R.id.ef_original:
                // Hands display_image to Effects.applyEffectNone, the call bindEffectIcon also
                // uses for the ef_original preview.
                Effects.applyEffectNone(display_image);
                break;
        }
    }

    /**
     * The save runs only through create_Save_Image1: at once when offline, or when the dialog's
     * close icon is tapped when online. The progress bar is driven by a timer, not by the save.
     * From 0 it takes 100 steps of 70 ms, about 7 seconds, before the close icon appears.
     */
    public void process() {
        if (isOnline()) {
            final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
            // Not cancelable, so back can't dismiss it; the close icon, shown once progress
            // reaches 100, is the only way out and it also triggers the save.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_save);
            final ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.BLACK));
            final ImageView imageView = dialog.findViewById(R.id.icClose);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    create_Save_Image1();

                }
            });

            // The counting runs on a worker thread so the sleeps don't block the UI; each step
            // posts to handler because the progress bar may only be changed on the main thread.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    while (imgProgress < 100) {
                        imgProgress++;
                        try {
                            Thread.sleep(70);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            public void run() {
                                // imgProgress is read when the post runs, which can be after the
                                // worker has counted further, so the bar may skip values; it hides
                                // once the read value is 100.
                                progressBar.setProgress(imgProgress);
                                if (imgProgress == 100) {
                                    progressBar.setVisibility(View.GONE);
                                    imageView.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Save Image Successfully", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });
                    }
                }
            });

            thread.start();
            dialog.show();
        } else {
            // Without a network there is no dialog and the frame is saved at once.
            create_Save_Image1();
        }
    }
    /**
     * Clears edit mode only for mCurrentVieww, the strip or text sticker; grid stickers in
     * mCurrentView are not affected.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentVieww != null) {
                mCurrentVieww.setInEdit(false);
            }

        }
    };

    /**
     * Captures everything drawn in main_frm, including rotation, flips and stickers, stores it in
     * Glob.finalBitmap and writes it to disk. It then opens the share screen and closes this one;
     * the splash screen's interstitial is shown only if it exists and reports loaded.
     */
    public void create_Save_Image1() {
        thirdfb = true;
        // If main_frm draws no pixel with alpha above 0, getbitmap returns null, and the compress
        // call in saveImagenew then throws inside its try and is caught there.
        Glob.finalBitmap = getbitmap(main_frm);
        saveImagenew(Glob.finalBitmap);
        Intent in1 = new Intent(by_FilterActivity.this, by_ShareActivity.class);
        startActivity(in1);
        finish();
        try {
            if (by_SplashScreen.mInterstitialAd != null) {
                if (by_SplashScreen.mInterstitialAd.isLoaded()) {
                    by_SplashScreen.mInterstitialAd.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when an active network is connected or connecting. A null ConnectivityManager or any
     * other exception gives false, which sends process() straight to saving.
     */
    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Writes a JPEG at quality 100 into Glob.Edit_Folder_name under the external storage root and
     * records its plain path in Glob.shareuri for the share screen. The name follows
     * yyyyMMdd_HHmmss, so two saves in the same second share a name and the second overwrites the
     * first.
     */
    private void saveImagenew(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        // mkdirs creates any missing parent folders and is harmless when the folder already
        // exists.
        myDir.mkdirs();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date resultdate = new Date(System.currentTimeMillis());
        String fname = sdf.format(resultdate) + ".jpeg";
        File file = new File(myDir, fname);
        String imgPath = "file://" + root.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fname;
        Glob.shareuri = root.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fname;
        Log.d("cache uri=", imgPath);
        // try-with-resources closes the stream even when compress or the broadcast throws;
        // failures are only printed, so Glob.shareuri is set even if no file was written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(imgPath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap getbitmap(View v) {
        // Renders the view at its current size into a new ARGB_8888 bitmap; a view not yet laid
        // out has width or height 0, and createBitmap rejects that with an exception.
        Bitmap image = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        v.draw(canvas);
        return CropBitmapTransparency(image);
    }

    /**
     * Returns the smallest rectangle holding every pixel with alpha above 0, or null if there is
     * none. Example: on a 4x3 bitmap where only (1,1) and (2,1) are opaque, minX 1, maxX 2, minY 1
     * and maxY 1 give a 2x1 crop at (1,1). It calls getPixel once per pixel, so the cost grows
     * with width times height.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting right by 24 and masking with 255 keeps the top byte of the ARGB color,
                // which is its alpha.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // Starting min at the size and max at -1 means no qualifying pixel leaves max below min,
        // which is how a fully transparent bitmap is detected.
        if ((maxX < minX) || (maxY < minY)) {
            return null;
        }
        // Both widths add 1 because the bounds are inclusive: maxX 2 and minX 1 cover two columns.
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Snapshots main_frm through its drawing cache, saves it as temp.jpg and hands the path to
     * by_EffectActivity through the filtercommom singleton. The result comes back under request
     * code 86, where onActivityResult reads filtercommom's bitmap. The cache is switched off a
     * second later, after the snapshot has been taken.
     */
    public static void saveframe(final by_FilterActivity filterActivity, View v) {
        filterActivity.main_frm.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(filterActivity.main_frm.getDrawingCache());
        String path = filterActivity.saveImage(bitmap);
        filtercommom.getInstance().path = path;
        filterActivity.startActivityForResult(new Intent(filterActivity, by_EffectActivity.class), 86);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                filterActivity.main_frm.setDrawingCacheEnabled(false);
            }
        }, 1000);

    }

    /**
     * Writes a single fixed file, saved_images/temp.jpg, deleting any earlier copy first, so each
     * call replaces the last. The absolute path is returned and stored in tempfilepath even when
     * the write fails.
     */
    private String saveImage(Bitmap bitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        String fname = "temp.jpg";
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempfilepath = file;
        return file.getAbsolutePath();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        if (resultCode == RESULT_OK && requestCode == 200) {
            addStickerView1();
        }
        if (requestCode == 86) {
            Glob.bitmap = filtercommom.getInstance().bitmap;
            display_image.setImageBitmap(Glob.bitmap);
        }

        if (requestCode == 21) {
            display_image.setImageBitmap(Glob.bitmap);
        }

        if (requestCode == 51) {
            display_image.setImageBitmap(Glob.bitmap);

        }
    }
    /**
     * Wraps the bitmap that Act_TextEffect left in its static finalBitmapText in a new sticker and
     * adds it like a strip sticker, sharing mCurrentVieww and mViews, so removeBorder and onTop
     * treat both kinds alike.
     */
    public void addStickerView1() {
        Bitmap bp = Act_TextEffect.finalBitmapText;
        final StickerView stickerView2 = new StickerView(this);
        stickerView2.setBitmap(bp);

        stickerView2.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Unlike the strip sticker's delete, this removes the captured stickerView2 itself
                // rather than whichever sticker is selected.
                mViews.remove(stickerView2);
                main_frm.removeView(stickerView2);
            }

            @Override
            public void onEdit(StickerView StickerView) {
                // Unlike the strip sticker's onEdit, this does not deselect mCurrentEditTextView
                // before switching the selection.
                mCurrentVieww.setInEdit(false);
                mCurrentVieww = StickerView;
                mCurrentVieww.setInEdit(true);
            }

            @Override
            public void onTop(StickerView StickerView) {
                int position = mViews.indexOf(StickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerView = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerView);
            }
        });

        main_frm.addView(stickerView2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView2);
        setCurrentEditq(stickerView2);
    }
    /**
     * Stacking list of added stickers: new ones are appended and onTop moves one to the end, so
     * the last element is the one most recently added or raised.
     */
    public ArrayList<View> mViews = new ArrayList<>();
    /**
     * Same one-selected rule as setCurrentEditq, but for mCurrentView, the grid stickers'
     * selection.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Fills the grid from stikerlist2; each tap adds a new full-size sticker for the tapped id to
     * main_frm and mViews and selects it through mCurrentView. Its delete removes that tapped
     * sticker itself.
     */
    private void addStickerVew1() {
        setArraylistForSticker1();
        stickerAdaptr = new StickerAdapter(this, stikerlist2);
        hl_stickerlist.setAdapter(stickerAdaptr);
        hl_stickerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final StickerView stickerView = new StickerView(by_FilterActivity.this);
                stickerId = stikerlist2.get(position);
                stickerView.setImageResource(stickerId);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mViews.remove(stickerView);
                        main_frm.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView StickerView) {
                        // mCurrentView is set by the listener's setCurrentEdit when this sticker
                        // is created, so it is not null here.
                        mCurrentView.setInEdit(false);
                        mCurrentView = StickerView;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView StickerView) {
                        int position = mViews.indexOf(StickerView);
                        if (position == mViews.size() - 1) {
                            return;
                        }
                        StickerView stickerView = (StickerView) mViews.remove(position);
                        mViews.add(mViews.size(), stickerView);
                    }
                });
                main_frm.addView(stickerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mViews.add(stickerView);
                setCurrentEdit(stickerView);
            }

            // Declared inside the anonymous listener, so the calls in onItemClick resolve to this
            // copy rather than the activity's setCurrentEdit; both do the same work on
            // mCurrentView.
            private void setCurrentEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView = stickerView;
                stickerView.setInEdit(true);
            }
        });
    }

    /**
     * Builds 29 ids in descending order, so grid position 0 is e_29 and position 28 is e_1, the
     * reverse of the strip's order.
     */
    private void setArraylistForSticker1() {
        stikerlist2 = new ArrayList<>();
        stikerlist2.add(R.drawable.e_29);
        stikerlist2.add(R.drawable.e_28);
        stikerlist2.add(R.drawable.e_27);
        stikerlist2.add(R.drawable.e_26);
        stikerlist2.add(R.drawable.e_25);
        stikerlist2.add(R.drawable.e_24);
        stikerlist2.add(R.drawable.e_23);
        stikerlist2.add(R.drawable.e_22);
        stikerlist2.add(R.drawable.e_21);
        stikerlist2.add(R.drawable.e_20);
        stikerlist2.add(R.drawable.e_19);
        stikerlist2.add(R.drawable.e_18);
        stikerlist2.add(R.drawable.e_17);
        stikerlist2.add(R.drawable.e_16);
        stikerlist2.add(R.drawable.e_15);
        stikerlist2.add(R.drawable.e_14);
        stikerlist2.add(R.drawable.e_13);
        stikerlist2.add(R.drawable.e_12);
        stikerlist2.add(R.drawable.e_11);
        stikerlist2.add(R.drawable.e_10);
        stikerlist2.add(R.drawable.e_9);
        stikerlist2.add(R.drawable.e_8);
        stikerlist2.add(R.drawable.e_7);
        stikerlist2.add(R.drawable.e_6);
        stikerlist2.add(R.drawable.e_5);
        stikerlist2.add(R.drawable.e_4);
        stikerlist2.add(R.drawable.e_3);
        stikerlist2.add(R.drawable.e_2);
        stikerlist2.add(R.drawable.e_1);
    }
    /**
     * Binds the 23 effect icons, ef_original plus ef1 to ef22, to onClick and applies each icon's
     * own effect to it, so the row previews what each button will do to display_image.
     */
    private void bindEffectIcon() {

        ef_original = findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);
        ef1 = findViewById(R.id.ef1);
        ef1.setOnClickListener(this);
        ef2 = findViewById(R.id.ef2);
        ef2.setOnClickListener(this);
        ef3 = findViewById(R.id.ef3);
        ef3.setOnClickListener(this);
        ef4 = findViewById(R.id.ef4);
        ef4.setOnClickListener(this);
        ef5 = findViewById(R.id.ef5);
        ef5.setOnClickListener(this);
        ef6 = findViewById(R.id.ef6);
        ef6.setOnClickListener(this);
        ef7 = findViewById(R.id.ef7);
        ef7.setOnClickListener(this);
        ef8 = findViewById(R.id.ef8);
        ef8.setOnClickListener(this);
        ef9 = findViewById(R.id.ef9);
        ef9.setOnClickListener(this);
        ef10 = findViewById(R.id.ef10);
        ef10.setOnClickListener(this);
        ef11 = findViewById(R.id.ef11);
        ef11.setOnClickListener(this);
        ef12 = findViewById(R.id.ef12);
        ef12.setOnClickListener(this);
        ef13 = findViewById(R.id.ef13);
        ef13.setOnClickListener(this);
        ef14 = findViewById(R.id.ef14);
        ef14.setOnClickListener(this);
        ef15 = findViewById(R.id.ef15);
        ef15.setOnClickListener(this);
        ef16 = findViewById(R.id.ef16);
        ef16.setOnClickListener(this);
        ef17 = findViewById(R.id.ef17);
        ef17.setOnClickListener(this);
        ef18 = findViewById(R.id.ef18);
        ef18.setOnClickListener(this);
        ef19 = findViewById(R.id.ef19);
        ef19.setOnClickListener(this);
        ef20 = findViewById(R.id.ef20);
        ef20.setOnClickListener(this);
        ef21 = findViewById(R.id.ef21);
        ef21.setOnClickListener(this);
        ef22 = findViewById(R.id.ef22);
        ef22.setOnClickListener(this);


        Effects.applyEffectNone(ef_original);
        Effects.applyEffect1(ef1);
        Effects.applyEffect2(ef2);
        Effects.applyEffect3(ef3);
        Effects.applyEffect4(ef4);
        Effects.applyEffect5(ef5);
        Effects.applyEffect6(ef6);
        Effects.applyEffect7(ef7);
        Effects.applyEffect8(ef8);
        Effects.applyEffect9(ef9);
        Effects.applyEffect10(ef10);
        Effects.applyEffect11(ef11);
        Effects.applyEffect12(ef12);
        Effects.applyEffect13(ef13);
        Effects.applyEffect14(ef14);
        Effects.applyEffect15(ef15);
        Effects.applyEffect16(ef16);
        Effects.applyEffect17(ef17);
        Effects.applyEffect18(ef18);
        Effects.applyEffect19(ef19);
        Effects.applyEffect20(ef20);
        Effects.applyEffect21(ef21);
        Effects.applyEffect22(ef22);

    }
}
