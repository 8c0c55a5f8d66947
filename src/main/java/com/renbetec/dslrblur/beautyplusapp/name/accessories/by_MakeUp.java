/*
 * Lets the user lay accessory stickers over the bitmap held in by_Option.bit, merge them into that
 * image, save the result and open by_FilterActivity with the saved path. onCreate fills eight
 * drawable arrays and builds one thumbnail row per array; a tap on a thumbnail adds a movable
 * StickerView covering frameLayout1. A tap in the RecyclerView list goes through ItemClick, which
 * adds StickerImageView overlays sized and placed from face measurements, or tints the last hair
 * pattern. FaceDetectTask runs dlib detection on a worker thread, stores landmarks and the face
 * rectangle in fields, groups them through by_Face and calls getEyeLocation, so list placements
 * need it to have finished. onClick switches which row is visible and, for Apply and Done,
 * captures the frame with saveSticker before saveBitmap and shareImage run.
 */
package com.renbetec.dslrblur.beautyplusapp.name.accessories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.dslrblur.R;
import com.renbetec.dslrblur.beautyplusapp.activities.by_SplashScreen;
import com.renbetec.dslrblur.beautyplusapp.adapter.Landmark;
import com.renbetec.dslrblur.beautyplusapp.adapter.StickerImageView;
import com.renbetec.dslrblur.beautyplusapp.adapter.StickersAdapter;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_BeautyHelper;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_ColorAdapter;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_Face;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_Global;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_RecyclerItemClickListener;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New.OnTouch;
import com.renbetec.dslrblur.beautyplusapp.name.Filter.by_FilterActivity;
import com.renbetec.dslrblur.beautyplusapp.view.BubbleTextView;
import com.renbetec.dslrblur.beautyplusapp.view.StickerView;
import com.tzutalin.dlib.FaceDet;
import com.tzutalin.dlib.VisionDetRet;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class by_MakeUp extends Activity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity and is shared by every instance; the brow branch of
     * ItemClick sets it to true and nothing here resets it.
     */
    public static boolean boolEyeSelect;
    /**
     * Static switch for the brow branch of ItemClick. Here only the constructor writes it, setting
     * it false each time an instance is created, so a true value would have to come from outside
     * this class before a list item is clicked.
     */
    public static boolean boolHairSelect;
    /**
     * Static store of every landmark point FaceDetectTask finds, each wrapped with its index
     * within its face. onCreate replaces it with a new empty list, so points from an earlier
     * instance are dropped; with several faces in the bitmap, all their points are appended here
     * and the indexes restart at 0 for each face.
     */
    public static List<Landmark> facePointLandMarks;
    /**
     * Left, top, right and bottom of a detected face, in that order, as filled by FaceDetectTask.
     * Each face overwrites the four values, so with several faces only the last one remains, and
     * that is the rectangle by_Face receives.
     */
    public static int[] mRects;
    /**
     * Same four edges as mRects, copied into a Rect by FaceDetectTask.
     */
    public static Rect rectView;
    /**
     * The toast on screen from showToast; keeping it lets the next message cancel it instead of
     * waiting behind it.
     */
    private static Toast strMsg;
    /**
     * stickerArray is what ItemClick indexes by list position: it starts as by_Global.goggles to
     * match the first adapter and becomes by_Global.hairStyle when the hair pattern tab is chosen.
     */
    private int[] bindiStickerIds; public int[] stickerArray;
    HorizontalScrollView EyeBrow;
    LinearLayout EyeBrowlayout, bindiLayout, earRingLayout, hairBandlayout;
    HorizontalScrollView bindi, hairBand, earRing, hair, crown, necklace;
    private int[] hairBandStickerIds, earRingStickerIds, eyeBrow;
    private int[] hairStickerIds;
    private HorizontalScrollView hscSticker;
    private ImageView imgCrown, imgEar, imgEyeBrow, imgHairBand, imgHairColors, imgNecklace, imgSunglasses, imgbindi;
    private LinearLayout linBindis, linCrown, linEar, linEyeBrow, linHairBand, linHairColor,
            linHairLayouts, linMakeup, linNecklace, linSave, linSunglasses;
    /**
     * Latest StickerView made by each group of add methods: stickerView by addStickerView,
     * EyeBrowaddStickerView, HairaddStickerView and CrownaddStickerView; stickerViewk by
     * addStickerView1, EarRingaddStickerView, NecklaseaddStickerView and BindiaddStickerView.
     */
    private StickerView stickerViewk,stickerView;
    public Context myContex;
    /**
     * Face rectangle from by_Face.getFaceRect, null until FaceDetectTask succeeds. gethairLocation
     * reads it, so the hair pattern tab throws NullPointerException before then, which onClick's
     * catch turns into the "Could not find face..." toast.
     */
    public Rect mainRects;
    public FrameLayout frameLayout1;
    private int[] stickerIDs;
    private int[] crownStickerIds, necklaceStickerIds;
    /**
     * Placement numbers written by the location methods and read by ItemClick. stickWidth and
     * stickHeight are shared by every placement, so the size of the next list sticker is whatever
     * the last location method to run left here: getEyeLocation after detection, or
     * gethairLocation after the hair pattern tab.
     */
    public int earPositionRightX, earPositionLeftY, earPositionRightY, earPositionLeftX, eyeBrowIndexX,
            eyeBrowIndexX1, eyeBrowIndexY, eyeBrowIndexY1, eyeIndexX, eyeIndexY, stickHeight, stickWidth;
    private by_ColorAdapter byColorAdapters;
    LinearLayout crownLayout, necklaceLayout;
    String strFilePath;
    private StickersAdapter stickAdapter;
    ImageView ivBack;
    StickerImageView stickerImageView;
    View view1, view2, view3, view4, view5, view6, view7, view8;
    /**
     * Checked for null and taken out of edit mode each time a StickerView becomes current.
     */
    public BubbleTextView mCurrentEditTextView;
    /**
     * The StickerView now in edit mode for each group (see stickerView and stickerViewk). A
     * group's onDeleteClick removes whatever its field holds, and onTouch and onTouchd clear edit
     * mode through these fields.
     */
    StickerView mCurrentVieww,mCurrentViewwk;
    private RecyclerView stickerRecycle;
    private Bitmap finalBitmap, srcBitmap;
    private ImageView srcImg;
    HorizontalScrollView stickerHoriZontalView;
    private LayoutInflater stickerInflater;
    private RelativeLayout relMakeup;
    private TextView txtCrown, txtEar, txtEyeBrows, txtHair, txtHairBand, txtHairColors, txtHairPatterns, txtHeaders,
            txtNecklace, txtSunglasses, txtbindi;
    /**
     * StickerViews in the order they were added. onTop moves a view to the end of this list only;
     * the child order of frameLayout1, which sets the drawing order, is left as it was.
     */
    public ArrayList<View> mViews;
    private int selectColor, unSelectColor;
    LinearLayout linHairColors, linHairPatterns, linHairPattern;
    LinearLayout StickerGallery;
    /**
     * Padding handed to each StickerImageView that ItemClick creates: getEyeLocation sets 120 and
     * gethairLocation sets 0.
     */
    int paddingView;
    private int bitmapCount=1000;
    /**
     * Guard for Done's share step, set in onClick and cleared by DoneClickReset one second later.
     */
    public boolean boolDoneClick=false;
    private RelativeLayout relativeBottomView;
    LinearLayout hairLayout;
    /**
     * Creates the four landmark lists empty so they are not null, though getEyeLocation still
     * needs detection to have filled them, since it reads fixed positions. It also sets the static
     * boolHairSelect to false on every new instance and sets boolHairPattern true, so the first
     * list click places a sticker instead of tinting.
     */
    public by_MakeUp() {
        this.finalBitmap = null;
        this.mViews = new ArrayList<>();
        this.pointLeftEye = new ArrayList<>();
        this.pointRightSlim = new ArrayList<>();
        this.pointRightEye = new ArrayList<>();
        this.pointLeftSlim = new ArrayList<>();
        boolHairSelect = false;
        this.boolErasor = false;
        this.boolHairPattern = true;
        this.myBitmap = null;
        boolSelectHair=false;
        boolHairPatterns=false;
    }
   /**
    * Boxed Booleans with no initializer: the constructor's assignments are what keep the if
    * (boolSelectHair) test in onClick from unboxing null. boolHairPatterns is true while the hair
    * pattern tab feeds the list; ItemClick copies it into boolSelectHair when it places a sticker,
    * and boolSelectHair gates the hair color palette.
    */
   Boolean boolHairPatterns,boolSelectHair;

    /**
     * Used as a removeBorder callback; onClick calls it together with onTouchd on a frame tap and
     * before Done, taking each group's current StickerView out of edit mode when there is one.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentVieww != null) {
                mCurrentVieww.setInEdit(false);
            }
        }
    };

    OnTouch onTouchd = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentViewwk != null) {
                mCurrentViewwk.setInEdit(false);
            }
        }
    };
    /**
     * Landmark groups returned by by_Face once detection succeeds. getEyeLocation reads
     * pointLeftEye positions 0, 1, 3 and 5, pointRightEye position 0 and position 1 of both Slim
     * lists, so lists that are too short make it throw inside FaceDetectTask's try.
     */
    public List<Landmark> pointLeftEye;
    public List<Landmark> pointRightSlim;
    public List<Landmark> pointRightEye;
    public List<Landmark> pointLeftSlim;
    public boolean boolErasor;
    /**
     * Chooses ItemClick's path when neither brow nor ear mode is on: true places a new sticker
     * from stickerArray, false tints myBitmap with a palette color. Only the hair color tab sets
     * it false; the hair pattern and eyebrow tabs set it back to true.
     */
    boolean boolHairPattern;
    /**
     * The untinted bitmap of the latest list placement, the source every tint starts from. Close,
     * Done and Apply recycle and null it, and the tint path checks for null before using it.
     */
    Bitmap myBitmap;

    /**
     * The order matters: findViewByIds reads by_Option.bit, so that bitmap must be set before this
     * screen starts; each StickerData method must run before its row builder, which reads its
     * array; the static face containers must exist before FaceDetectTask writes to them, so the
     * task starts last.
     */
    public void onCreate(Bundle savedInstanceState) {
        // It must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        myContex = this;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        setContentView(R.layout.makeup_activity);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewByIds();
        // Fresh containers on each creation, replacing whatever an earlier instance left in these
        // static fields.
        facePointLandMarks = new ArrayList<>();
        mRects = new int[4];
        rectView = new Rect();
        stickerInflater = LayoutInflater.from(this);
        StickerData();
        stickerView();
        StickerData1();
        stickerView1();
        EyeBrowStickerData();
        EyeBrowstickerView1();
        EarRingStickerData();
        EarRingstickerView1();
        HairStickerData();
        HairstickerView1();
        CrownStickerData();
        CrownstickerView1();
        NecklaceStickerData();
        NecklacestickerView1();
        BindiStickerData();
        BindistickerView1();
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        // Detection runs off the UI thread. ItemClick sizes its bitmap from stickWidth and
        // stickHeight, which stay zero until getEyeLocation runs at the end of the task, and
        // Bitmap.createBitmap rejects a zero size.
        new FaceDetectTask().execute();
    }

    /**
     * Android calls this overload instead of onCreate(Bundle) only for activities declared with
     * persistableMode persistAcrossReboots. The base Activity version forwards to
     * onCreate(Bundle), so the screen is still built there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Binds every view and listener the rest of the class uses, sizes the frame to the source
     * bitmap and installs the first list adapter; it must run before anything else touches these
     * fields.
     */
    private void findViewByIds() {
        stickerHoriZontalView = findViewById(R.id.stickerHoriZontalView);

       hairBand = findViewById(R.id.hairBand);

        EyeBrow = findViewById(R.id.EyeBrow);
        earRing = findViewById(R.id.earRing);
        hair = findViewById(R.id.hair);
        crown = findViewById(R.id.crown);
        necklace = findViewById(R.id.necklace);
        bindi = findViewById(R.id.bindi);

        ivBack = findViewById(R.id.ivBack);

        // frameLayout1 holds the source image and every sticker; a tap on it goes to onClick's
        // frame case.
        frameLayout1 = findViewById(R.id.frameMakeUpBitmap);
        frameLayout1.setOnClickListener(this);
        srcImg = findViewById(R.id.imgMakeUpBitmap);
        srcImg.setImageBitmap(by_Option.bit);
        // Sizing the frame to by_Option.bit in pixels gives frame and bitmap the same extent, and
        // the placement methods use detector coordinates taken from that bitmap directly as frame
        // positions. A 1080 x 1440 bitmap gives a 1080 x 1440 frame.
        ViewGroup.LayoutParams layoutParams = frameLayout1.getLayoutParams();
        layoutParams.width = by_Option.bit.getWidth();
        layoutParams.height = by_Option.bit.getHeight();
        frameLayout1.setLayoutParams(layoutParams);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        view7 = findViewById(R.id.view7);
        view8 = findViewById(R.id.view8);
        linHairColors = findViewById(R.id.linMakeUpHairColor);
        linHairPatterns = findViewById(R.id.linMakeUpHair1);
        linHairPattern = findViewById(R.id.linearMakeUpHairStyle);
        linSunglasses = findViewById(R.id.linMakeUpGoggles);
        linBindis = findViewById(R.id.linMakeUpBindi);
        linEyeBrow = findViewById(R.id.linMakeUpEyeBrow);
        linHairLayouts = findViewById(R.id.linMakeUpHairFashion);
        linCrown = findViewById(R.id.linMakeUpHairCrown);
        linNecklace = findViewById(R.id.linMakeUpNecklace);
        linHairBand = findViewById(R.id.linMakeupHairRing);
        linMakeup = findViewById(R.id.linMakeUpDone);
        linEar = findViewById(R.id.linMakeUpEaring);
        linSunglasses.setOnClickListener(this);
        linBindis.setOnClickListener(this);
        linEyeBrow.setOnClickListener(this);
        linHairLayouts.setOnClickListener(this);
        linCrown.setOnClickListener(this);
        linNecklace.setOnClickListener(this);
        linHairBand.setOnClickListener(this);
        linMakeup.setOnClickListener(this);
        linEar.setOnClickListener(this);
        linHairColors.setOnClickListener(this);
        linHairPatterns.setOnClickListener(this);
        imgSunglasses = findViewById(R.id.imgMakeupSunglasses);
        imgEyeBrow = findViewById(R.id.imgMakeUpEyebrow);
        imgHairColors = findViewById(R.id.imgMakeupHair);
        imgHairBand = findViewById(R.id.imgMakeupHairBand);
        imgCrown = findViewById(R.id.imgMakeupCrown);
        imgNecklace = findViewById(R.id.imgMakeupNecklace);
        imgbindi = findViewById(R.id.imgMakeUpBindi);
        imgEar = findViewById(R.id.imgMakeupEaring);
        txtSunglasses = findViewById(R.id.txtMakeupSunglasses);
        txtEyeBrows = findViewById(R.id.txtMakeUpEyebrow);
        txtHair = findViewById(R.id.txtMakeupHair);
        txtHairBand = findViewById(R.id.txtMakeupHairBand);
        txtCrown = findViewById(R.id.txtMakeupCrown);
        txtNecklace = findViewById(R.id.txtMakeupNecklace);
        txtbindi = findViewById(R.id.txtMakeUpBindi);
        txtHeaders = findViewById(R.id.textviewMakeUpHeader);
        txtEar = findViewById(R.id.txtMakeupEaring);
        txtHairColors = findViewById(R.id.txtMakeUpHairColor);
        txtHairPatterns = findViewById(R.id.txtMakeUpHair1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycle = findViewById(R.id.recycleMakeUpBottom);
        stickerRecycle.setLayoutManager(linearLayoutManager);
        // The adapter and stickerArray start from the same array, by_Global.goggles, so list
        // position i in ItemClick points at the drawable shown at that position.
        stickerArray = by_Global.goggles;

        stickAdapter = new StickersAdapter(myContex, stickerArray, true);
        stickerRecycle.setAdapter(stickAdapter);
        // Item taps reach ItemClick through by_RecyclerItemClickListener; the hair tabs swap the
        // adapter later, but this listener stays in place.
        stickerRecycle.addOnItemTouchListener(new by_RecyclerItemClickListener(myContex, new ItemClick()));

        linHairColor = findViewById(R.id.linMakeUpClose);
        linHairColor.setOnClickListener(this);
        linSave = findViewById(R.id.linMakeUpDone1);
        linSave.setOnClickListener(this);
        relativeBottomView = findViewById(R.id.relMakeUpBottom);
        relMakeup = findViewById(R.id.relMakeUpBitmap);
        // A tap on the outer layout calls disableall on the StickerImageViews.
        relMakeup.setOnClickListener(new DisableAllClick());
        hscSticker = findViewById(R.id.hscMakeUpBottom);

    }



    /**
     * Opens the filter screen with the saved path under the extra key "imagePath", then shows the
     * splash screen's interstitial ad if one has loaded. Since saveBitmap deletes a file it could
     * not write, the existence check is what separates a good save from a failed one. An exception
     * from the ad calls is printed and does not undo the start of the filter screen, which was
     * requested first.
     */
    private void shareImage(String str) {
        if (new File(str).exists()) {

            Intent  intent = new Intent(this, by_FilterActivity.class);
            intent.putExtra("imagePath", str);
            startActivity(intent);

            try {
                if (by_SplashScreen.mInterstitialAd != null) {
                    if (by_SplashScreen.mInterstitialAd
                            .isLoaded()) {
                        by_SplashScreen.mInterstitialAd.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showToast("Please try again.");
        }
    }

    /**
     * Writes finalBitmap, so saveSticker must run first. The name is FOLDER_NAME followed by the
     * current time in milliseconds and ".jpg", so FOLDER_NAME needs a trailing separator to put
     * the file inside that folder. A failed write is printed and its file deleted, so the
     * existence check in shareImage is what detects it.
     */
    private String saveBitmap() {
        String s = by_Global.FOLDER_NAME+ System.currentTimeMillis() + ".jpg";
        // getParentFile is the folder part of the path; if the folder can't be made, the stream
        // constructor below throws and the catch handles it.
        new File(s).getParentFile().mkdirs();
        try (FileOutputStream fileOutputStream = new FileOutputStream(s)) {
            // compress reports failure by returning false, not by throwing, so the explicit throw
            // sends that case to the catch, which deletes the file. Quality 100 has no effect on
            // PNG, which is lossless.
            if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                throw new IOException("PNG not written: " + s);
            }
            fileOutputStream.flush();


        } catch (Exception e) {
            e.printStackTrace();
            new File(s).delete();
        }
        return s;
    }

    /**
     * Merges what frameLayout1 shows into finalBitmap and puts it in srcImg, so a later saveBitmap
     * writes that merge. disableall runs before the grab, and the grab is copied with
     * Bitmap.createBitmap before destroyDrawingCache releases the cache. If the cache cannot be
     * built, getDrawingCache returns null and createBitmap throws, which onClick's catch reports.
     */
    private void saveSticker() {
        disableall();
        frameLayout1.refreshDrawableState();
        frameLayout1.setDrawingCacheEnabled(true);
        finalBitmap = Bitmap.createBitmap(frameLayout1.getDrawingCache());
        srcImg.setImageBitmap(finalBitmap);
        frameLayout1.destroyDrawingCache();

        // The StickerImageView overlays are now part of srcImg's bitmap, so removeSticker runs on
        // them only after the grab.
        removeSticker();
        removeSticker();

    }

    private void getEyebroLocation() {
        paddingView = 120;
        stickHeight = (int) (pointLeftEye.get(2).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeBrowIndexX = (int) (((pointLeftEye.get(3).getPosition().x + pointLeftEye.get(0).getPosition().x) / 2.0f) - stickHeight);
        this.eyeBrowIndexY = (int) (pointLeftEye.get(2).getPosition().y - (stickHeight / 2));
        stickHeight = (int) (pointRightEye.get(2).getPosition().y - pointRightEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeBrowIndexX1 = (int) (((pointRightEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2.0f) - stickHeight);
        this.eyeBrowIndexY1 = (int) (pointRightEye.get(2).getPosition().y - (stickHeight / 2));
    }


    /**
     * Sizes and places the default list sticker from landmarks. The height first taken from
     * pointLeftEye is replaced by half the width, so the bitmap is always twice as wide as tall.
     * Example: Slim x values of 100 and 300 give width 200 and height 100; pointLeftEye(3).x 180
     * and pointRightEye(0).x 220 have midpoint 200, so eyeIndexX is 200 - 100 = 100 and the
     * sticker spans 100 to 300, centred on that midpoint; pointLeftEye(0).y 250 gives eyeIndexY
     * 250 - 50 = 200.
     */
    private void getEyeLocation() {

        this.paddingView = 120;
        this.stickHeight = (int) (pointLeftEye.get(5).getPosition().y - pointLeftEye.get(1).getPosition().y);
        // If pointRightSlim(1) does not lie right of pointLeftSlim(1), the width comes out zero or
        // negative and convertToBitmap throws on the next list click.
        this.stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        this.stickHeight = this.stickWidth / 2;
        this.eyeIndexX = (int) (((pointLeftEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2.0f) - this.stickHeight);
        this.eyeIndexY = (int) (pointLeftEye.get(0).getPosition().y - (this.stickHeight / 2));
    }

    /////////////////////Sticker Data of Eye Glasses/////////////////////////////////////////

    private void StickerData() {
        // The array order is the row order: stickerView builds the thumbnails from this array and
        // addStickerView indexes it with the same position. 16 entries.
        stickerIDs = new int[]{R.drawable.make_glasses_00001, R.drawable.make_glasses_00002
                , R.drawable.make_glasses_00003, R.drawable.make_glasses_00004, R.drawable.make_glasses_00005,
                R.drawable.make_glasses_00006, R.drawable.make_glasses_00007, R.drawable.make_glasses_00008, R.drawable.make_glasses_00009
                , R.drawable.make_glasses_00010, R.drawable.make_glasses_00011, R.drawable.make_glasses_00012, R.drawable.make_glasses_00013, R.drawable.make_glasses_00014,
                R.drawable.make_glasses_00015, R.drawable.make_glasses_00016};
    }



    /**
     * Builds one thumbnail per entry of stickerIDs in R.id.id_sticker. inflate gets the row as
     * parent only for layout parameters, with attachToRoot false, and addView attaches each item.
     * Each click listener captures its own final index, so a thumbnail adds the drawable it shows.
     */
    private void stickerView() {
        StickerGallery = findViewById(R.id.id_sticker);
        for (int i = 0; i < stickerIDs.length; i++) {
            final int index = i;
            final View view1 = stickerInflater.inflate(R.layout.gallery_item1,
                    StickerGallery, false);

            ImageView imageView = view1.findViewById(R.id.stickerImageView);
            imageView.setImageResource(stickerIDs[index]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + index);
                    addStickerView(index);
                }
            });
            StickerGallery.addView(view1);
        }
    }

    /**
     * Adds a new StickerView with drawable stickerIDs[index] over the whole frame and makes it
     * group one's current view. Its listener acts on fields, not on its own view: delete removes
     * mCurrentVieww from mViews and the frame, and edit switches mCurrentVieww to the touched view
     * after taking the others out of edit mode. index must lie in 0 to 15 or the array read
     * throws.
     */
    public void addStickerView(int index) {
        stickerView = new StickerView(this);

        stickerView.setImageResource(stickerIDs[index]);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentVieww);

                frameLayout1.removeView(mCurrentVieww);
            }

            @Override
            public void onEdit(StickerView skv_home) {
                if (mCurrentEditTextView != null) {

                    mCurrentEditTextView.setInEdit(false);
                }

                if (mCurrentViewwk != null) {

                    mCurrentViewwk.setInEdit(false);
                }

                // Non-null here: each add method of this group calls setCurrentEditq before its
                // view is shown, so a view of the group has already been made current.
                mCurrentVieww.setInEdit(false);
                mCurrentVieww = skv_home;
                mCurrentVieww.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                // Example: with mViews [A, B, C], onTop(A) finds position 0, removes A and appends
                // it, giving [B, C, A]; onTop(C) returns at once since C is already last.
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView skv_home = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), skv_home);
            }
        });

        // FILL_PARENT equals MATCH_PARENT, so the sticker view spans the frame. FrameLayout
        // converts these RelativeLayout parameters to its own type when the view is added, keeping
        // width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        // The view is made current before it is added, so the previous current view of either
        // group leaves edit mode first.
        mViews.add(stickerView);
        setCurrentEditq(stickerView);
        frameLayout1.addView(stickerView, layoutParams);

    }

    /**
     * Takes the current view of both groups and the text view out of edit mode, then makes
     * skv_home the current view of group one. setCurrentEditqk below does the same for group two;
     * only the field assigned differs.
     */
    private void setCurrentEditq(StickerView skv_home) {
        if (mCurrentVieww != null) {
            mCurrentVieww.setInEdit(false);
        }

        if (mCurrentViewwk != null) {
            mCurrentViewwk.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentVieww = skv_home;
        mCurrentVieww.setInEdit(true);
    }

    private void setCurrentEditqk(StickerView skv_home) {
        if (mCurrentVieww != null) {
            mCurrentVieww.setInEdit(false);
        }

        if (mCurrentViewwk != null) {
            mCurrentViewwk.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentViewwk = skv_home;
        mCurrentViewwk.setInEdit(true);
    }
    //eye Glasses

    ///////////////////////Sticker Data of hair Band/////////////////////////////////////////////
    private void StickerData1() {
        // 15 entries, indexed by stickerView1 and addStickerView1 with the same positions.
        hairBandStickerIds = new int[]{R.drawable.make_ring_00001, R.drawable.make_ring_00002
                , R.drawable.make_ring_00003, R.drawable.make_ring_00004, R.drawable.make_ring_00005,
                R.drawable.make_ring_00006, R.drawable.make_ring_00007, R.drawable.make_ring_00008, R.drawable.make_ring_00009
                , R.drawable.make_ring_00010, R.drawable.make_ring_00011, R.drawable.make_ring_00012, R.drawable.make_ring_00013, R.drawable.make_ring_00014,
                R.drawable.make_ring_00015};
    }

    /**
     * Same layout as stickerView but into hairBandlayout with gallery_item2 items; clicks go to
     * addStickerView1.
     */
    private void stickerView1() {
        hairBandlayout = findViewById(R.id.hairBandlayout);
        for (int i = 0; i < hairBandStickerIds.length; i++) {
            final int index = i;
            final View view = stickerInflater.inflate(R.layout.gallery_item2,
                    hairBandlayout, false);

            ImageView imageView = view.findViewById(R.id.stickerImageView);
            imageView.setImageResource(hairBandStickerIds[index]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + index);
                    addStickerView1(index);
                }
            });
            hairBandlayout.addView(view);
        }
    }

    /**
     * Group two counterpart of addStickerView: the new view goes into stickerViewk and becomes
     * mCurrentViewwk, and its delete and edit callbacks work on mCurrentViewwk.
     */
    public void addStickerView1(int index) {
        stickerViewk = new StickerView(this);

        stickerViewk.setImageResource(hairBandStickerIds[index]);
        stickerViewk.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentViewwk);

                frameLayout1.removeView(mCurrentViewwk);
            }

            @Override
            public void onEdit(StickerView skv_home) {
                if (mCurrentEditTextView != null) {

                    mCurrentEditTextView.setInEdit(false);
                }

                if (mCurrentVieww != null) {

                    mCurrentVieww.setInEdit(false);
                }

                // Non-null for the same reason as in group one: setCurrentEditqk has made a view
                // of this group current before any of its callbacks can run.
                mCurrentViewwk.setInEdit(false);
                mCurrentViewwk = skv_home;
                mCurrentViewwk.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView skv_home = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), skv_home);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        mViews.add(stickerViewk);
        setCurrentEditqk(stickerViewk);
        frameLayout1.addView(stickerViewk, layoutParams);

    }//hair band

    ///////////////////////Sticker Data of Eye Brow/////////////////////////////////////////////
    private void EyeBrowStickerData() {
        // 15 entries; EyeBrowstickerView1 and EyeBrowaddStickerView read it with the same
        // positions.
        this.eyeBrow = new int[]{R.drawable.make_eyebrow_00001, R.drawable.make_eyebrow_00002
                , R.drawable.make_eyebrow_00003, R.drawable.make_eyebrow_00004, R.drawable.make_eyebrow_00005
                , R.drawable.make_eyebrow_00006, R.drawable.make_eyebrow_00007, R.drawable.make_eyebrow_00008, R.drawable.make_eyebrow_00009
                , R.drawable.make_eyebrow_000010, R.drawable.make_eyebrow_000011, R.drawable.make_eyebrow_000012, R.drawable.make_eyebrow_000013, R.drawable.make_eyebrow_000014
                , R.drawable.make_eyebrow_000015};
    }

    /**
     * Builds the EyeBrowlayout row; a click adds a group one StickerView through
     * EyeBrowaddStickerView.
     */
    private void EyeBrowstickerView1() {
        EyeBrowlayout = findViewById(R.id.EyeBrowlayout);
        for (int i = 0; i < eyeBrow.length; i++) {
            final int index = i;
            final View view = stickerInflater.inflate(R.layout.gallery_item2,
                    EyeBrowlayout, false);

            ImageView imageView = view.findViewById(R.id.stickerImageView);
            imageView.setImageResource(eyeBrow[index]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + index);
                    EyeBrowaddStickerView(index);


                }
            });
            EyeBrowlayout.addView(view);
        }
    }

    /**
     * Group one: the view is stored in stickerView and made mCurrentVieww by setCurrentEditq, as
     * addStickerView does, with eyeBrow as the drawable source.
     */
    public void EyeBrowaddStickerView(final int index) {
        stickerView = new StickerView(this);

        stickerView.setImageResource(eyeBrow[index]);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentVieww);

                frameLayout1.removeView(mCurrentVieww);
            }

            @Override
            public void onEdit(StickerView skv_home) {
                if (mCurrentEditTextView != null) {

                    mCurrentEditTextView.setInEdit(false);
                }

                if (mCurrentViewwk != null) {

                    mCurrentViewwk.setInEdit(false);
                }

                mCurrentVieww.setInEdit(false);
                mCurrentVieww = skv_home;
                mCurrentVieww.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView skv_home = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), skv_home);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        mViews.add(stickerView);
        setCurrentEditq(stickerView);
        frameLayout1.addView(stickerView, layoutParams);

    }

    ////////////////////////Sticker Data of Ear Rings/////////////////////////////////////////////
    private void EarRingStickerData() {
        // 15 entries read by EarRingstickerView1 and EarRingaddStickerView with the same
        // positions.
        earRingStickerIds = new int[]{R.drawable.make_earing_00001, R.drawable.make_earing_00002
                , R.drawable.make_earing_00003, R.drawable.make_earing_00004, R.drawable.make_earing_00005
                , R.drawable.make_earing_00006, R.drawable.make_earing_00007, R.drawable.make_earing_00008, R.drawable.make_earing_00009
                , R.drawable.make_earing_00010, R.drawable.make_earing_00011, R.drawable.make_earing_00012, R.drawable.make_earing_00013, R.drawable.make_earing_00014
                , R.drawable.make_earing_00015};
    }

    /**
     * Builds earRingLayout; a click adds a group two StickerView through EarRingaddStickerView.
     */
    private void EarRingstickerView1() {
        earRingLayout = findViewById(R.id.earRingLayout);
        for (int i = 0; i < earRingStickerIds.length; i++) {
            final int index = i;
            final View view = stickerInflater.inflate(R.layout.gallery_item2,
                    earRingLayout, false);

            ImageView imageView = view.findViewById(R.id.stickerImageView);
            imageView.setImageResource(earRingStickerIds[index]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + index);
                    EarRingaddStickerView(index);
                }
            });
            earRingLayout.addView(view);
        }
    }

    /**
     * Group two, like addStickerView1, drawing from earRingStickerIds.
     */
    public void EarRingaddStickerView(int index) {
        stickerViewk = new StickerView(this);

        stickerViewk.setImageResource(earRingStickerIds[index]);
        stickerViewk.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentViewwk);

                frameLayout1.removeView(mCurrentViewwk);
            }

            @Override
            public void onEdit(StickerView skv_home) {
                if (mCurrentEditTextView != null) {

                    mCurrentEditTextView.setInEdit(false);
                }

                if (mCurrentVieww != null) {

                    mCurrentVieww.setInEdit(false);
                }

                mCurrentViewwk.setInEdit(false);
                mCurrentViewwk = skv_home;
                mCurrentViewwk.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView skv_home = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), skv_home);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        mViews.add(stickerViewk);
        setCurrentEditqk(stickerViewk);
        frameLayout1.addView(stickerViewk, layoutParams);

    }

    ////////////////////////Sticker Data of Hair/////////////////////////////////////////////
    private void HairStickerData() {
        // 14 entries; the resource numbering skips 00008, so from position 7 on the position does
        // not follow the number in the name: position 7 is make_hair_00009.
        hairStickerIds= new int[]{R.drawable.make_hair_00001, R.drawable.make_hair_00002
                , R.drawable.make_hair_00003, R.drawable.make_hair_00004, R.drawable.make_hair_00005
                , R.drawable.make_hair_00006, R.drawable.make_hair_00007, R.drawable.make_hair_00009, R.drawable.make_hair_00010
                , R.drawable.make_hair_00011, R.drawable.make_hair_00012, R.drawable.make_hair_00013, R.drawable.make_hair_00014
                , R.drawable.make_hair_00015};
    }

    /**
     * Builds hairLayout; clicks go to HairaddStickerView.
     */
    private void HairstickerView1() {
        hairLayout = findViewById(R.id.hairLayout);
        for (int i = 0; i < hairStickerIds.length; i++) {
            final int index = i;
            final View view = stickerInflater.inflate(R.layout.gallery_item2,
                    hairLayout, false);

            ImageView imageView = view.findViewById(R.id.stickerImageView);
            imageView.setImageResource(hairStickerIds[index]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + index);
                    HairaddStickerView(index);
                }
            });
            hairLayout.addView(view);
        }
    }

    /**
     * Group one, like addStickerView, drawing from hairStickerIds.
     */
    public void HairaddStickerView(int index) {
        stickerView = new StickerView(this);

        stickerView.setImageResource(hairStickerIds[index]);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentVieww);

                frameLayout1.removeView(mCurrentVieww);
            }

            @Override
            public void onEdit(StickerView skv_home) {
                if (mCurrentEditTextView != null) {

                    mCurrentEditTextView.setInEdit(false);
                }

                if (mCurrentViewwk != null) {

                    mCurrentViewwk.setInEdit(false);
                }

                mCurrentVieww.setInEdit(false);
                mCurrentVieww = skv_home;
                mCurrentVieww.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView skv_home = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), skv_home);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        mViews.add(stickerView);
        setCurrentEditq(stickerView);
        frameLayout1.addView(stickerView, layoutParams);

    }

    ////////////////////////Sticker Data of Crown/////////////////////////////////////////////
    private void CrownStickerData() {
        // 9 entries, again without 00008: position 7 is make_crown_00009 and position 8 is
        // make_crown_00010.
        crownStickerIds = new int[]{R.drawable.make_crown_00001, R.drawable.make_crown_00002,
                R.drawable.make_crown_00003, R.drawable.make_crown_00004, R.drawable.make_crown_00005, R.drawable.make_crown_00006,
                R.drawable.make_crown_00007, R.drawable.make_crown_00009, R.drawable.make_crown_00010};
    }

    /**
     * Builds crownLayout; clicks go to CrownaddStickerView.
     */
    private void CrownstickerView1() {
        crownLayout = findViewById(R.id.crownLayout);
        for (int i = 0; i < crownStickerIds.length; i++) {
            final int index = i;
            final View view = stickerInflater.inflate(R.layout.gallery_item2,
                    crownLayout, false);

            ImageView imageView = view.findViewById(R.id.stickerImageView);
            imageView.setImageResource(crownStickerIds[index]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + index);
                    CrownaddStickerView(index);

                }
            });
            crownLayout.addView(view);
        }
    }

    /**
     * Group one, like addStickerView, drawing from crownStickerIds.
     */
    public void CrownaddStickerView(int index) {
        stickerView = new StickerView(this);

        stickerView.setImageResource(crownStickerIds[index]);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentVieww);

                frameLayout1.removeView(mCurrentVieww);
            }

            @Override
            public void onEdit(StickerView skv_home) {
                if (mCurrentEditTextView != null) {

                    mCurrentEditTextView.setInEdit(false);
                }

                if (mCurrentViewwk != null) {

                    mCurrentViewwk.setInEdit(false);
                }

                mCurrentVieww.setInEdit(false);
                mCurrentVieww = skv_home;
                mCurrentVieww.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView skv_home = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), skv_home);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        mViews.add(stickerView);
        setCurrentEditq(stickerView);
        frameLayout1.addView(stickerView, layoutParams);

    }

    ////////////////////////Sticker Data of Necklace/////////////////////////////////////////////
    private void NecklaceStickerData() {
        // 13 entries without 00008, so position 7 is make_necklace_00009.
        necklaceStickerIds = new int[]{R.drawable.make_necklace_00001, R.drawable.make_necklace_00002
                , R.drawable.make_necklace_00003, R.drawable.make_necklace_00004, R.drawable.make_necklace_00005,
                R.drawable.make_necklace_00006, R.drawable.make_necklace_00007, R.drawable.make_necklace_00009, R.drawable.make_necklace_00010
                , R.drawable.make_necklace_00011, R.drawable.make_necklace_00012, R.drawable.make_necklace_00013, R.drawable.make_necklace_00014};
    }

    /**
     * Builds necklaceLayout; clicks go to NecklaseaddStickerView.
     */
    private void NecklacestickerView1() {
        necklaceLayout = findViewById(R.id.necklaceLayout);
        for (int i = 0; i < necklaceStickerIds.length; i++) {
            final int index = i;
            final View view = stickerInflater.inflate(R.layout.gallery_item2,
                    necklaceLayout, false);

            ImageView imageView = view.findViewById(R.id.stickerImageView);
            imageView.setImageResource(necklaceStickerIds[index]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + index);
                    NecklaseaddStickerView(index);

                }
            });
            necklaceLayout.addView(view);
        }
    }

    /**
     * Group two, like addStickerView1, drawing from necklaceStickerIds.
     */
    public void NecklaseaddStickerView(int index) {
        stickerViewk = new StickerView(this);

        stickerViewk.setImageResource(necklaceStickerIds[index]);
        stickerViewk.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentViewwk);

                frameLayout1.removeView(mCurrentViewwk);
            }

            @Override
            public void onEdit(StickerView skv_home) {
                if (mCurrentEditTextView != null) {

                    mCurrentEditTextView.setInEdit(false);
                }

                if (mCurrentVieww != null) {

                    mCurrentVieww.setInEdit(false);
                }

                mCurrentViewwk.setInEdit(false);
                mCurrentViewwk = skv_home;
                mCurrentViewwk.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView skv_home = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), skv_home);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        mViews.add(stickerViewk);
        setCurrentEditqk(stickerViewk);
        frameLayout1.addView(stickerViewk, layoutParams);

    }

    ////////////////////////Bindi/////////////////////////////////////////////

    private void BindiStickerData() {
        // 14 entries without 00008. The comma after the last id is legal in an array initializer
        // and adds no element.
        bindiStickerIds = new int[]{R.drawable.small_make_bindi_00001, R.drawable.small_make_bindi_00002
                , R.drawable.small_make_bindi_00003, R.drawable.small_make_bindi_00004, R.drawable.small_make_bindi_00005
                , R.drawable.small_make_bindi_00006, R.drawable.small_make_bindi_00007, R.drawable.small_make_bindi_00009, R.drawable.small_make_bindi_00010
                , R.drawable.small_make_bindi_00011, R.drawable.small_make_bindi_00012, R.drawable.small_make_bindi_00013, R.drawable.small_make_bindi_00014
                , R.drawable.small_make_bindi_00015,};
    }

    /**
     * Builds bindiLayout; clicks go to BindiaddStickerView.
     */
    private void BindistickerView1() {
        bindiLayout = findViewById(R.id.bindiLayout);
        for (int i = 0; i < bindiStickerIds.length; i++) {
            final int index = i;
            final View view = stickerInflater.inflate(R.layout.gallery_item2,
                    bindiLayout, false);

            ImageView imageView = view.findViewById(R.id.stickerImageView);
            imageView.setImageResource(bindiStickerIds[index]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("sttttt", "=====" + index);
                    BindiaddStickerView(index);

                }
            });
            bindiLayout.addView(view);
        }
    }

    /**
     * Group two, like addStickerView1, drawing from bindiStickerIds.
     */
    public void BindiaddStickerView(int index) {
        stickerViewk = new StickerView(this);

        stickerViewk.setImageResource(bindiStickerIds[index]);
        stickerViewk.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(mCurrentViewwk);

                frameLayout1.removeView(mCurrentViewwk);
            }

            @Override
            public void onEdit(StickerView skv_home) {
                if (mCurrentEditTextView != null) {

                    mCurrentEditTextView.setInEdit(false);
                }

                if (mCurrentVieww != null) {

                    mCurrentVieww.setInEdit(false);
                }

                mCurrentViewwk.setInEdit(false);
                mCurrentViewwk = skv_home;
                mCurrentViewwk.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                int position = mViews.indexOf(view);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView skv_home = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), skv_home);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        mViews.add(stickerViewk);
        setCurrentEditqk(stickerViewk);
        frameLayout1.addView(stickerViewk, layoutParams);

    }

    private void getBindiLocation() {
        paddingView = 120;
        stickHeight = (int) (pointLeftEye.get(2).getPosition().y - pointLeftEye.get(1).getPosition().y);
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = stickWidth / 2;
        eyeIndexX = (int) (((pointLeftEye.get(3).getPosition().x + pointRightEye.get(0).getPosition().x) / 2.0f) - stickHeight);
        this.eyeIndexY = (int) (pointLeftEye.get(1).getPosition().y - ((int) (stickHeight / 2)));
    }

    private void getEarLocation() {
        paddingView = 120;
        stickHeight = (int) (pointLeftSlim.get(0).getPosition().y - pointLeftSlim.get(1).getPosition().y);
        stickWidth = (int) (stickHeight * 0.71428573f);
        earPositionLeftX = (int) (pointLeftSlim.get(1).getPosition().x - (stickWidth / 2));
        earPositionLeftY = (int) (((int) (pointLeftSlim.get(1).getPosition().y)) - (stickHeight / 3.5f));
        earPositionRightX = (int) (pointRightSlim.get(1).getPosition().x - (stickWidth / 2));
        earPositionRightY = ((int) pointRightSlim.get(1).getPosition().y) - (stickHeight / 3);
    }

    private void getNecklaceLocation() {
        paddingView = 120;
        stickWidth = (int) (pointRightSlim.get(1).getPosition().x - pointLeftSlim.get(1).getPosition().x);
        stickHeight = (stickWidth * 7 / 5);
        eyeIndexX = (int) (pointLeftSlim.get(1).getPosition().x);
        eyeIndexY = (int) (((int) (pointLeftSlim.get(1).getPosition().y)) + (stickHeight / 2.5f));
    }

    /**
     * Sizes the hair pattern as a square twice the face width, centred on the face horizontally,
     * with its top two thirds of the face height above the face top, and no padding. Example: a
     * face rect with left 100, top 200 and size 150 x 150 gives a 300 x 300 sticker, eyeIndexX 100
     * + 75 - 150 = 25 and eyeIndexY 200 - 100 = 100. For a face near the top edge, eyeIndexY goes
     * negative.
     */
    private void gethairLocation() {
        paddingView = 0;
        stickHeight = (int) (mainRects.width() * 2.0f);
        stickWidth = stickHeight;
        eyeIndexX = (mainRects.left + (mainRects.width() / 2)) - (stickWidth / 2);
        eyeIndexY = (int) (mainRects.top - (mainRects.height() / 1.5f));
    }

    private void gethairbandLocation() {
        paddingView = 120;
        stickWidth = (int) (mainRects.width() * 1.2f);
        stickHeight = (stickWidth * 17 / 40);
        eyeIndexX = (int) (mainRects.left - (stickWidth / 8.0f));
        eyeIndexY = mainRects.top - stickHeight;
    }

    /**
     * Calls disableAll on each StickerImageView among the frame's children; StickerViews and
     * srcImg fail the type check and are left alone.
     */
    public void disableall() {
        for (int i = 0; i < this.frameLayout1.getChildCount(); i++) {
            if (this.frameLayout1.getChildAt(i) instanceof StickerImageView) {
                ((StickerImageView) this.frameLayout1.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Calls removeSticker on each StickerImageView child, by index, leaving StickerViews alone.
     */
    public void removeSticker() {
        for (int i = 0; i < this.frameLayout1.getChildCount(); i++) {
            if (this.frameLayout1.getChildAt(i) instanceof StickerImageView) {
                ((StickerImageView) this.frameLayout1.getChildAt(i)).removeSticker();
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog, detects faces in by_Option.bit in the background and
     * leaves the results in the fields above. The dialog is built when the task object is, on the
     * UI thread in onCreate, after myContex is set. On failure CouldNotFindFace toasts and
     * dismisses; onPostExecute dismisses in either case.
     */
    public class FaceDetectTask extends AsyncTask<Void, Void, Void> {
        AlertDialog dialog = new SpotsDialog.Builder()
                .setContext(myContex)
                .setCancelable(false)
                .setMessage("Detecting Face...").build();

        /**
         * Private, yet onCreate can call it because the task is an inner class of by_MakeUp.
         */
        private FaceDetectTask() {

        }



        /**
         * Runs on the UI thread before doInBackground, so the dialog is up before detection
         * starts.
         */
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        /**
         * Runs on a worker thread; it writes fields that UI-thread code such as ItemClick reads
         * afterwards.
         */
        public Void doInBackground(Void... voidArr) {
            try {
                // The model sits in the app's files folder and is copied from the raw resource
                // only when missing, so later runs reuse the copy.
                strFilePath = new File(getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();
                if (!new File(strFilePath).exists()) {
                    copyDatToSdcard();
                }
                // Each returned face overwrites mRects and rectView and appends its points to
                // facePointLandMarks. With no face the loop body never runs, and the steps below
                // work on an empty list and whatever mRects held.
                for (VisionDetRet visionDetRet : new FaceDet(strFilePath).detect(by_Option.bit)) {
                    mRects[0] = visionDetRet.getLeft();
                    mRects[1] = visionDetRet.getTop();
                    mRects[2] = visionDetRet.getRight();
                    mRects[3] = visionDetRet.getBottom();
                    rectView.left = mRects[0];
                    rectView.top = mRects[1];
                    rectView.right = mRects[2];
                    rectView.bottom = mRects[3];
                    ArrayList<Point> faceLandmarks = visionDetRet.getFaceLandmarks();
                    int i = 0;
                    while (i != visionDetRet.getFaceLandmarks().size()) {
                        PointF pointF = new PointF();
                        pointF.set(faceLandmarks.get(i).x, faceLandmarks.get(i).y);
                        facePointLandMarks.add(new Landmark(pointF, i));
                        i++;
                    }
                }
                // Any exception from here on, such as an out-of-range read in getEyeLocation when
                // a group has too few points, goes to the catch and shows "Could not find
                // face...".
                by_Face face = new by_Face(facePointLandMarks, mRects);
                pointLeftEye = face.getLeftEyeLandmarks();
                pointRightEye = face.getRightEyeLandmarks();
                pointLeftSlim = face.getLeftSlimLandmarks();
                pointRightSlim = face.getRightSlimLandmarks();
                mainRects = face.getFaceRect();
                // Sets stickWidth, stickHeight, eyeIndexX and eyeIndexY, the defaults used by list
                // placements.
                getEyeLocation();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                // Toast and dialog are UI objects, so the failure message is posted to the UI
                // thread.
                runOnUiThread(new CouldNotFindFace());
                return null;
            }
        }

        /**
         * Posted from doInBackground's catch; onPostExecute still runs afterwards and calls
         * dismiss as well.
         */
        class CouldNotFindFace implements Runnable {
            CouldNotFindFace() {
            }

            public void run() {
                showToast("Could not find face...");
                dialog.dismiss();
            }
        }

        /**
         * Runs on the UI thread after doInBackground returns, whether detection succeeded or not.
         */
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);

            dialog.dismiss();
        }
    }

    /**
     * Renders drawable stretched to exactly widthPixels x heightPixels in a new ARGB_8888 bitmap;
     * the drawable's aspect ratio is not kept, so a 100 x 100 drawable asked for at 200 x 100
     * comes out twice as wide. A zero or negative size makes Bitmap.createBitmap throw
     * IllegalArgumentException. setBounds changes the drawable passed in.
     */
    public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);
        return mutableBitmap;
    }

    /**
     * strFilePath must be set before this is called. Copies the raw resource to that path in
     * 4096-byte chunks. Nothing is thrown to the caller: errors are printed.
     */
    public void copyDatToSdcard() {
        InputStream inputStream = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        try {
            FileOutputStream outputStream = new FileOutputStream(strFilePath);
            try {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, and the loop also stops on 0. A
                // 10,000-byte resource is written as 4096, 4096 and 1808 bytes.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                        return;
                    }
                }
                outputStream.close();
            } catch (Exception copyError) {
                try {
                    copyError.printStackTrace();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                            return;
                        }
                    }
                    outputStream.close();
                } catch (Exception cleanupError) {
                    cleanupError.printStackTrace();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    try {
                        outputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                inputStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
    }



    /**
     * Uses the application context, so the toast does not hold this activity. Cancelling the old
     * toast first means rapid calls show only the latest text.
     */
    public void showToast(String str) {
        if (strMsg != null) {
            strMsg.cancel();
        }
        strMsg = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
        strMsg.show();
    }

    /**
     * Dispatches every tap registered in findViewByIds by view id, each case ending with return.
     * An exception in any case, such as gethairLocation with no face rectangle or a failed frame
     * grab, is printed and answered with the "Could not find face..." toast.
     */
    public void onClick(View view) {
        try {

            switch (view.getId()) {
                case R.id.frameMakeUpBitmap:
                    onTouch.removeBorder();
                    onTouchd.removeBorder();
                    return;
                case R.id.relMakeUpCloseDone:
                    boolHairPatterns=false;
                    relativeBottomView.setVisibility(GONE);
                    hscSticker.setVisibility(VISIBLE);
                    return;
                // Each category case shows one of view1 to view8 and the matching row, and hides
                // the other seven of each; a new category needs a hide line in every other case.
                case R.id.linMakeUpBindi:
                    view1.setVisibility(GONE);
                    view2.setVisibility(GONE);
                    view3.setVisibility(GONE);
                    view4.setVisibility(GONE);
                    view5.setVisibility(GONE);
                    view6.setVisibility(GONE);
                    view7.setVisibility(GONE);
                    view8.setVisibility(VISIBLE);
                    bindi.setVisibility(VISIBLE);
                    necklace.setVisibility(GONE);
                    crown.setVisibility(GONE);
                    hair.setVisibility(GONE);
                    earRing.setVisibility(GONE);
                    stickerHoriZontalView.setVisibility(GONE);
                    hairBand.setVisibility(GONE);
                    EyeBrow.setVisibility(GONE);

                    return;
                // Close: discards the list overlays and the pattern without merging them, resets
                // the hair flags and returns from the bottom panel to the category bar.
                case R.id.linMakeUpClose:
                    boolHairPatterns = false;
                    boolSelectHair=false;
                    removeSticker();
                    removeSticker();
                    relativeBottomView.setVisibility(GONE);
                    hscSticker.setVisibility(VISIBLE);
                    if (this.myBitmap != null) {
                        this.myBitmap.recycle();
                        this.myBitmap = null;
                    }
                    return;
                case R.id.linMakeUpDone:
                    // Both current StickerViews leave edit mode before saveSticker grabs the
                    // frame, so the grab records them in that state.
                    onTouch.removeBorder();
                    onTouchd.removeBorder();
                    boolSelectHair=false;
                    boolHairPatterns=false;
                    saveSticker();
                    // saveSticker must come first: saveBitmap writes finalBitmap, which
                    // saveSticker sets.
                    String saveBitmap = saveBitmap();
                    // boolDoneClick ignores a second Done within 1000 ms for the share step only.
                    // The merge and file write above run on every tap, so each tap writes its own
                    // file, but only the first opens the filter screen.
                    if (!boolDoneClick) {
                        boolDoneClick = true;
                        // DoneClickReset clears the flag once the delay has passed.
                        view.postDelayed(new DoneClickReset(), 1000);
                        shareImage(saveBitmap);

                        if (this.myBitmap != null) {
                            this.myBitmap.recycle();
                            this.myBitmap = null;
                        }
                    }
                    return;
                // Apply: merges the overlays into srcImg as Done does but writes no file, then
                // returns to the category bar.
                case R.id.linMakeUpDone1:
                    boolHairPatterns = false;
                    boolSelectHair=false;
                    saveSticker();
                    relativeBottomView.setVisibility(GONE);
                    hscSticker.setVisibility(VISIBLE);
                    if (this.myBitmap != null) {
                        this.myBitmap.recycle();
                        this.myBitmap = null;
                    }
                    return;
                case R.id.linMakeUpEaring:
                    view1.setVisibility(GONE);
                    view2.setVisibility(GONE);
                    view3.setVisibility(GONE);
                    view4.setVisibility(VISIBLE);
                    view5.setVisibility(GONE);
                    view6.setVisibility(GONE);
                    view7.setVisibility(GONE);
                    view8.setVisibility(GONE);
                    earRing.setVisibility(VISIBLE);
                    stickerHoriZontalView.setVisibility(GONE);
                    hairBand.setVisibility(GONE);
                    EyeBrow.setVisibility(GONE);
                    hair.setVisibility(GONE);
                    crown.setVisibility(GONE);
                    necklace.setVisibility(GONE);
                    bindi.setVisibility(GONE);


                    return;
                // Besides switching rows, resets the hair pattern state and hides the hair style
                // panel, so the next list click places a sticker instead of tinting.
                case R.id.linMakeUpEyeBrow:
                    view1.setVisibility(GONE);
                    view2.setVisibility(GONE);
                    view3.setVisibility(VISIBLE);
                    view4.setVisibility(GONE);
                    view5.setVisibility(GONE);
                    view6.setVisibility(GONE);
                    view7.setVisibility(GONE);
                    view8.setVisibility(GONE);
                    boolHairPatterns = false;
                    linHairPattern.setVisibility(GONE);
                    boolHairPattern = true;
                    EyeBrow.setVisibility(VISIBLE);
                    hairBand.setVisibility(GONE);
                    stickerHoriZontalView.setVisibility(GONE);
                    hairBand.setVisibility(GONE);
                    earRing.setVisibility(GONE);
                    hair.setVisibility(GONE);
                    crown.setVisibility(GONE);
                    necklace.setVisibility(GONE);
                    bindi.setVisibility(GONE);


                    return;
                case R.id.linMakeUpGoggles:
                    view1.setVisibility(VISIBLE);
                    view2.setVisibility(GONE);
                    view3.setVisibility(GONE);
                    view4.setVisibility(GONE);
                    view5.setVisibility(GONE);
                    view6.setVisibility(GONE);
                    view7.setVisibility(GONE);
                    view8.setVisibility(GONE);
                    stickerHoriZontalView.setVisibility(VISIBLE);
                    hairBand.setVisibility(GONE);
                    EyeBrow.setVisibility(GONE);
                    earRing.setVisibility(GONE);
                    hair.setVisibility(GONE);
                    crown.setVisibility(GONE);
                    necklace.setVisibility(GONE);
                    bindi.setVisibility(GONE);



                    return;
                // The list now shows by_Global.hairThumb while clicks index by_Global.hairStyle,
                // so both arrays need the same order and hairStyle at least as many entries.
                // gethairLocation runs before the adapter swap: if it throws, the catch shows the
                // toast and the old adapter stays, with stickerArray and the flags already
                // changed.
                case R.id.linMakeUpHair1:
                    boolHairPatterns=true;
                    boolHairPattern=true;
                    stickerArray=by_Global.hairStyle;
                    gethairLocation();
                    stickAdapter = new StickersAdapter(myContex, by_Global.hairThumb, true);
                    stickerRecycle.setAdapter(stickAdapter);


                    return;
                // boolSelectHair is true only after ItemClick placed a sticker while
                // boolHairPatterns was true. The palette adapter and the tint in ItemClick read
                // the same array, by_BeautyHelper.colorPaletteHairColor, so position i picks the
                // color shown at i.
                case R.id.linMakeUpHairColor:
                    if (boolSelectHair){
                        boolHairPattern=false;
                        byColorAdapters = new by_ColorAdapter(myContex, by_BeautyHelper.colorPaletteHairColor, false);
                        stickerRecycle.setAdapter(byColorAdapters);

                    }else{
                        this.showToast("select hair pattern first");
                    }
                    return;
                case R.id.linMakeUpHairCrown:
                    view1.setVisibility(GONE);
                    view2.setVisibility(GONE);
                    view3.setVisibility(GONE);
                    view4.setVisibility(GONE);
                    view5.setVisibility(GONE);
                    view6.setVisibility(VISIBLE);
                    view7.setVisibility(GONE);
                    view8.setVisibility(GONE);
                    crown.setVisibility(VISIBLE);
                    hair.setVisibility(GONE);
                    earRing.setVisibility(GONE);
                    stickerHoriZontalView.setVisibility(GONE);
                    hairBand.setVisibility(GONE);
                    EyeBrow.setVisibility(GONE);
                    necklace.setVisibility(GONE);
                    bindi.setVisibility(GONE);


                    return;
                case R.id.linMakeUpHairFashion:
                    view1.setVisibility(GONE);
                    view2.setVisibility(GONE);
                    view3.setVisibility(GONE);
                    view4.setVisibility(GONE);
                    view5.setVisibility(VISIBLE);
                    view6.setVisibility(GONE);
                    view7.setVisibility(GONE);
                    view8.setVisibility(GONE);
                    hair.setVisibility(VISIBLE);
                    earRing.setVisibility(GONE);
                    stickerHoriZontalView.setVisibility(GONE);
                    hairBand.setVisibility(GONE);
                    EyeBrow.setVisibility(GONE);
                    crown.setVisibility(GONE);
                    necklace.setVisibility(GONE);
                    bindi.setVisibility(GONE);



                    return;
                case R.id.linMakeUpNecklace:
                    view1.setVisibility(GONE);
                    view2.setVisibility(GONE);
                    view3.setVisibility(GONE);
                    view4.setVisibility(GONE);
                    view5.setVisibility(GONE);
                    view6.setVisibility(GONE);
                    view7.setVisibility(VISIBLE);
                    view8.setVisibility(GONE);
                    necklace.setVisibility(VISIBLE);
                    crown.setVisibility(GONE);
                    hair.setVisibility(GONE);
                    earRing.setVisibility(GONE);
                    stickerHoriZontalView.setVisibility(GONE);
                    hairBand.setVisibility(GONE);
                    EyeBrow.setVisibility(GONE);
                    bindi.setVisibility(GONE);



                    return;
                case R.id.linMakeupHairRing:
                    view1.setVisibility(GONE);
                    view2.setVisibility(VISIBLE);
                    view3.setVisibility(GONE);
                    view4.setVisibility(GONE);
                    view5.setVisibility(GONE);
                    view6.setVisibility(GONE);
                    view7.setVisibility(GONE);
                    view8.setVisibility(GONE);
                    hairBand.setVisibility(VISIBLE);
                    stickerHoriZontalView.setVisibility(GONE);
                    EyeBrow.setVisibility(GONE);
                    earRing.setVisibility(GONE);
                    hair.setVisibility(GONE);
                    crown.setVisibility(GONE);
                    necklace.setVisibility(GONE);
                    bindi.setVisibility(GONE);



                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.showToast("Could not find face...");
            this.showToast("Could not find face...");
        }
    }

     /**
      * Posted by Done with a 1000 ms delay; it runs on the UI thread like onClick, so the flag is
      * read and written only there.
      */
     class DoneClickReset implements Runnable {
        DoneClickReset() {
        }

        public void run() {
            boolDoneClick = false;
        }
    }



    class ItemClick implements by_RecyclerItemClickListener.OnItemClickListener {

        /**
         * Picks one of three placements by flag. With boolHairSelect it places a pair of brow
         * stickers, with boolErasor a pair of ear stickers, and otherwise one sticker at eyeIndexX
         * and eyeIndexY. Position i indexes stickerArray, so the adapter on screen must list its
         * items in the same order as stickerArray. Sizes come from stickWidth and stickHeight as
         * they stand at click time, and both must be above zero or convertToBitmap throws.
         */
        public void onItemClick(View view, int i) {
            if (boolHairSelect) {
                boolSelectHair=false;
                removeSticker();
                removeSticker();
                // Both brow stickers share this one bitmap, placed at the left and right brow
                // positions.
                myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[i]), stickWidth, stickHeight);
                StickerImageView leftBrowSticker = new StickerImageView(myContex, eyeBrowIndexX, eyeBrowIndexY, myBitmap, paddingView);
                frameLayout1.addView(leftBrowSticker);
                leftBrowSticker.setImageBitmap(myBitmap);
                boolEyeSelect = true;
                StickerImageView rightBrowSticker = new StickerImageView(myContex, eyeBrowIndexX1, eyeBrowIndexY1, myBitmap, paddingView);
                rightBrowSticker.setImageBitmap(myBitmap);
                frameLayout1.addView(rightBrowSticker);
            } else if (boolErasor) {
                boolSelectHair=false;
                removeSticker();
                removeSticker();
                // Both ear stickers share this one bitmap, placed at the left and right ear
                // positions.
                myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[i]), stickWidth, stickHeight);
                StickerImageView leftEarSticker = new StickerImageView(myContex, earPositionLeftX, earPositionLeftY, myBitmap, paddingView);
                StickerImageView rightEarSticker = new StickerImageView(myContex, earPositionRightX, earPositionRightY, myBitmap, paddingView);
                leftEarSticker.setImageBitmap(myBitmap);
                rightEarSticker.setImageBitmap(myBitmap);
                frameLayout1.addView(leftEarSticker);
                frameLayout1.addView(rightEarSticker);
            } else {
                // Place path: boolSelectHair records whether this sticker came from the hair
                // pattern list, which is what later enables the color palette. The new
                // StickerImageView is kept in stickerImageView so the tint path can update it.
                if (boolHairPattern) {
                    if(boolHairPatterns){
                        boolSelectHair=true;
                    }else{
                        boolSelectHair=false;
                    }
                    myBitmap = convertToBitmap(getResources().getDrawable(stickerArray[i]), stickWidth, stickHeight);
                    stickerImageView = new StickerImageView(myContex, eyeIndexX, eyeIndexY, myBitmap, paddingView);
                    stickerImageView.setImageBitmap(myBitmap);
                    disableall();

                } else {
                    // Close, Done and Apply drop myBitmap while the palette may still be shown.
                    if (myBitmap == null) {
                        showToast("select hair pattern first");
                        return;
                    }
                    // Tinting always starts from myBitmap, the untinted pattern, so picking colors
                    // one after another does not stack tints. The region is one pixel smaller in
                    // each direction than myBitmap: a 300 x 200 pattern gives a 299 x 199 bitmap
                    // for every color picked.
                    Bitmap tempBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth() - 1, myBitmap.getHeight() - 1);
                    Paint p = new Paint();
                    // LightingColorFilter multiplies each channel by the palette color's channel
                    // over 255 and then adds the add color; an add of 1 raises only blue, by one
                    // level.
                    ColorFilter filter = new LightingColorFilter(by_BeautyHelper.colorPaletteHairColor[i], 1);
                    p.setColorFilter(filter);
                    stickerImageView.setImageBitmap(tempBitmap);
                    new Canvas(tempBitmap).drawBitmap(tempBitmap, 0.0f, 0.0f, p);
                }
                // Both paths end here: removeSticker runs on the StickerImageViews in the frame,
                // then stickerImageView is added.
                removeSticker();
                frameLayout1.addView(stickerImageView);
            }
        }
    }

    /**
     * Listener for relMakeup; a tap calls disableall on the overlays.
     */
    class DisableAllClick implements View.OnClickListener {
        DisableAllClick() {
        }

        public void onClick(View view) {
            disableall();
        }
    }

    /**
     * super.onBackPressed finishes this activity by default, and by_Option is then started as a
     * new activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(by_MakeUp.this, by_Option.class));
    }
}
