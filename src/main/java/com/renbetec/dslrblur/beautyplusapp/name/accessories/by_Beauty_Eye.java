/*
 * Runs the eye retouching screen: it loads the image named by the "imagePath" extra, scaled to the
 * screen width, into a by_MakeUpView, and takes face data from by_Beauty's static fields. The user
 * opens one of four effects (eye colour, enlarge, brighten, dark circles), then tunes it with the
 * slider and, for colour, the palette. Each change starts an AsyncTask on the serial executor. The
 * task redraws the view's committed savedSessionBitmap onto sessionCanvas, paints the effect, and
 * calls applyFilter on the UI thread. The bottom-bar done button commits by saving and reloading
 * the bitmap; the final done button returns the saved file's Uri.
 */
package com.renbetec.dslrblur.beautyplusapp.name.accessories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.dslrblur.R;
import com.renbetec.dslrblur.beautyplusapp.adapter.Landmark;
import com.renbetec.dslrblur.beautyplusapp.adapter.ResizeImage;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_BeautyHelper;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_ColorAdapter;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_Face;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_MakeUpView;
import com.renbetec.dslrblur.beautyplusapp.adapter.by_RecyclerItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Three bitmaps drive the screen: mainBitmap is the untouched scaled input, savedSessionBitmap
 * holds every committed effect, and sessionBitmap is the working copy for the effect being edited.
 * The compare, close and done handlers switch between them.
 */
public class by_Beauty_Eye extends Activity implements View.OnClickListener, View.OnTouchListener {

    public by_MakeUpView eyeByMakeUpView;
    public Bitmap mainBitmap;
    /**
     * beautyMode1 is set to APPLY when the eye colour effect opens; beautyMode2 is not changed
     * here.
     */
    public by_MakeUpView.BEAUTY_MODE beautyMode1 = by_MakeUpView.BEAUTY_MODE.NONE;
    public by_MakeUpView.BEAUTY_MODE beautyMode2 = by_MakeUpView.BEAUTY_MODE.NONE;
    public Context myContex = this;
    int colorIndex, bottomIndex;

    /**
     * eyeMode holds one of the four mode codes below, or 0 before any effect has been opened. The
     * slider and palette handlers read it to pick which task to rerun.
     */
    int eyeMode = 0;
    int modeEyeColor = 1;
    int modeEnlarge = 2;
    int modeBrighten = 3;
    int modeDarkCircle = 4;
    /**
     * Result code passed to setResult together with the saved image's Uri when the screen finishes
     * through the final done button.
     */
    int resultSaved = 100;
    /**
     * seekProgress starts at 23, the same value onCreate gives the slider. Every effect task reads
     * it instead of querying the SeekBar.
     */
    int seekProgress = 23, seekMax = 35;
    final String strFile = by_Beauty_Eye.class.getSimpleName();
    boolean boolAnimation = false;
    SeekBar seekBarEye;
    boolean boolEyeDetect = false;
    private by_ColorAdapter myByColorAdapter;
    int[] largestFaceRect;
    boolean boolEyeLash = false;
    boolean boolFaceDetect1 = true, boolFaceDetect2 = true, boolSave = false, boolSmoothDetect = false;
    View view1, view2, view3, view4;
    /**
     * Replaced by by_Beauty.faceLandPoints when face detection runs.
     */
    List<Landmark> faceLandPoints = new ArrayList<>();
    Activity myAct1 = this;
    Animation animSlideUp, animSlideDown, animRightInner;
    LinearLayout linRecycle, linBottom, linEyeModes, linSeekBar, linSubmit, linClose, linDone, linBeauty, linEyeInLarge,
            linEyeBrightness, linEyeColor, linEyeDarkCircle;
    private ImageView imgSrcEyeColor, imgSrcInlarge, imgSrcBrightness, imgSrcEyeDarkCircle;
    ImageView imgCompare, ivBack;
    private RecyclerView myRecycleView;
    private Context contexView;
    private TextView txtMsgEyeColor, txtMsgEnlarge, txtMsgBright, txtMsgEye, txtMsgEyeDarkCircle;
    private int selectColor, unSelectColor;

    /**
     * Static, so showing a new message cancels the toast from any earlier call, even one made by
     * another instance, and messages do not queue up.
     */
    private static Toast strToast;
    String bitmapPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeup_activity_eye_new);

        // make full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        contexView = this;

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        linBeauty = findViewById(R.id.linEyeBitmap);
        linEyeColor = findViewById(R.id.linEyeColor);
        linEyeColor.setOnClickListener(this);

        linEyeInLarge = findViewById(R.id.linEyeLarge);
        linEyeInLarge.setOnClickListener(this);
        linEyeBrightness = findViewById(R.id.linEyeBright);
        linEyeBrightness.setOnClickListener(this);

        linEyeDarkCircle = findViewById(R.id.linEyeDarkCircle);
        linEyeDarkCircle.setOnClickListener(this);

        imgCompare = findViewById(R.id.imgEyeCompare);
        imgCompare.setOnTouchListener(this);

        linDone = findViewById(R.id.linIbDone);
        linSubmit = findViewById(R.id.linEyeDone);
        linClose = findViewById(R.id.linIbClose);

        linDone.setOnClickListener(this);
        linClose.setOnClickListener(this);
        linSubmit.setOnClickListener(this);

        findViewByIds();

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_downs);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_upper_anim);
        animRightInner = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.indian_from_right);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // The decoded bitmap is scaled against the display width. Its own width and height then
        // size the container below, so the makeup view and the image share one coordinate space,
        // which the landmark and rect fields depend on.
        mainBitmap = new ResizeImage().getScaledBitmap(getIntent().getStringExtra("imagePath"), width);

        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(mainBitmap.getWidth(), mainBitmap.getHeight());
        layParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        linBeauty.setLayoutParams(layParams);

        myRecycleView = findViewById(R.id.eyeRecycleView);
        myRecycleView.setHasFixedSize(true);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The adapter is built from colorPaletteEyeColor, and a tapped position is later used as
        // an index into that same array.
        myByColorAdapter = new by_ColorAdapter(contexView, by_BeautyHelper.colorPaletteEyeColor, false);
        myRecycleView.setAdapter(myByColorAdapter);

        // Palette taps go to PaletteClick, which stores the position in colorIndex.
        myRecycleView.addOnItemTouchListener(new by_RecyclerItemClickListener(myContex, new PaletteClick()));

        eyeByMakeUpView = new by_MakeUpView(this, mainBitmap);
        linBeauty.addView(eyeByMakeUpView);

        // execute() uses AsyncTask's default serial executor, so effect tasks started later on
        // SERIAL_EXECUTOR queue behind detection and see the filled landmarks.
        new ClassFaceDetection(eyeByMakeUpView, false).execute();

        seekBarEye = findViewById(R.id.eyeSeekBar);
        linSeekBar = findViewById(R.id.linEyeSeekbar);
        linRecycle = findViewById(R.id.linEyeRecycleView);
        linBottom = findViewById(R.id.linEyeBottom);
        linEyeModes = findViewById(R.id.linEyeBottomMain);

        // The listener is attached after the initial setProgress, so the value 23 does not pass
        // through ClassSeekBarChange. seekProgress already holds 23 from its initializer.
        seekBarEye.setMax(seekMax);
        seekBarEye.setProgress(seekProgress);
        seekBarEye.setOnSeekBarChangeListener(new ClassSeekBarChange());

    }

    private void findViewByIds() {

        imgSrcEyeColor = findViewById(R.id.imgEyeColor);
        imgSrcInlarge = findViewById(R.id.imgEyeLarge);
        imgSrcBrightness = findViewById(R.id.imgEyeBright);
        imgSrcEyeDarkCircle = findViewById(R.id.imgEyeDarkCircle);
        txtMsgEyeColor = findViewById(R.id.txtEyeColor);
        txtMsgEnlarge = findViewById(R.id.txtEyeLarge);
        txtMsgBright = findViewById(R.id.txtEyeBright);
        txtMsgEye = findViewById(R.id.txtEyeHeader);
        txtMsgEyeDarkCircle = findViewById(R.id.txtEyeDarkCircle);

    }

    /**
     * Press-and-hold comparison on imgCompare. While the mode bar is showing, the press shows the
     * original and the release shows the committed result. While an effect is open, the press
     * shows the committed result without the current edit and the release shows the working
     * sessionBitmap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                if (linEyeModes.getVisibility() == View.VISIBLE) {
                    eyeByMakeUpView.filterCanvas.drawBitmap(mainBitmap, 0, 0, null);
                    eyeByMakeUpView.invalidate();
                } else {
                    eyeByMakeUpView.filterCanvas.drawBitmap(eyeByMakeUpView.savedSessionBitmap, 0, 0, null);
                    eyeByMakeUpView.invalidate();
                }

                break;

            case MotionEvent.ACTION_UP:

                if (linEyeModes.getVisibility() == View.VISIBLE) {
                    eyeByMakeUpView.filterCanvas.drawBitmap(eyeByMakeUpView.savedSessionBitmap, 0, 0, null);
                    eyeByMakeUpView.invalidate();
                } else {
                    eyeByMakeUpView.filterCanvas.drawBitmap(eyeByMakeUpView.sessionBitmap, 0, 0, null);
                    eyeByMakeUpView.invalidate();
                }

                break;

        }

        // Consuming the touch keeps the following ACTION_UP coming to this listener, so the
        // picture put up on press is replaced when the finger lifts.
        return true;
    }

    /**
     * Shows a short toast. Any toast still showing from an earlier call is cancelled first.
     */
    public void showToast(String message) {
        if (strToast != null) {
            strToast.cancel();
        }
        strToast = Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT);
        strToast.show();
    }

    @Override
    public void onClick(View view) {

        // The compare button is hidden until the first click on any button handled here, and then
        // slides in.
        if (imgCompare.getVisibility() == View.INVISIBLE) {
            imgCompare.setVisibility(View.VISIBLE);
            imgCompare.startAnimation(animRightInner);
        }

        switch (view.getId()) {

            case R.id.linIbDone:

                boolEyeLash = false;
                // Commit step: saveBitmap's returned path is decoded back into savedSessionBitmap.
                // From then on, effect tasks and the compare touch start from the image that
                // includes this effect.
                eyeByMakeUpView.savedSessionBitmap = BitmapFactory.decodeFile(eyeByMakeUpView.saveBitmap());
                linBottom.setVisibility(View.INVISIBLE);
                linEyeModes.setVisibility(View.VISIBLE);
                linEyeModes.startAnimation(animSlideUp);
                seekBarEye.setMax(seekMax);
                break;

            case R.id.linIbClose:

                boolEyeLash = false;
                seekBarEye.setMax(seekMax);

                // Close on the mode bar leaves the screen without a result. Inside an effect it
                // drops the edit by redrawing the committed bitmap and returns to the mode bar.
                if (linEyeModes.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    eyeByMakeUpView.filterCanvas.drawBitmap(eyeByMakeUpView.savedSessionBitmap, 0, 0, null);
                    eyeByMakeUpView.invalidate();
                    linBottom.setVisibility(View.INVISIBLE);
                    linEyeModes.setVisibility(View.VISIBLE);
                    linEyeModes.startAnimation(animSlideUp);
                }
                break;

            case R.id.linEyeDone:

                boolEyeLash = false;
                seekBarEye.setMax(seekMax);

                // The current image is written out, and its file Uri is handed back with result
                // code 100 before finishing.
                bitmapPath = eyeByMakeUpView.saveBitmap();

                Intent i = new Intent();
                i.setData(Uri.fromFile(new File(bitmapPath)));
                setResult(resultSaved, i);
                finish();

                break;

            case R.id.linEyeColor:

                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);

                // setProgress reports the change to ClassSeekBarChange, so seekProgress is 15 when
                // the task started below reads it. If the slider is already at 15, seekProgress
                // already matches.
                seekBarEye.setProgress(15);

                if (myRecycleView.getVisibility() == View.GONE || myRecycleView.getVisibility() == View.INVISIBLE) {
                    myRecycleView.setVisibility(View.VISIBLE);
                }

                // A fresh adapter is set on each opening, so the palette list is rebuilt from the
                // first entry.
                myByColorAdapter = new by_ColorAdapter(contexView, by_BeautyHelper.colorPaletteEyeColor, false);
                myRecycleView.setAdapter(myByColorAdapter);
                linEyeModes.setVisibility(View.INVISIBLE);

                linBottom.setVisibility(View.VISIBLE);
                if (seekBarEye.getVisibility() == View.INVISIBLE) {
                    seekBarEye.setVisibility(View.VISIBLE);
                }

                linBottom.startAnimation(animSlideUp);

                // eyeMode records the active mode for the slider and palette handlers. colorIndex 5
                // is the palette entry applied on opening, so colorPaletteEyeColor must have at
                // least six entries.
                beautyMode1 = by_MakeUpView.BEAUTY_MODE.APPLY;
                eyeMode = modeEyeColor;
                colorIndex = 5;
                // The effect tasks run one after another on the serial executor, so no two draw
                // on the same view bitmaps at once.
                new ClassEyeColor(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                break;

            case R.id.linEyeLarge:

                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);

                seekBarEye.setProgress(15);

                if (myRecycleView.getVisibility() == View.VISIBLE) {
                    myRecycleView.setVisibility(View.GONE);
                }

                linBottom.setVisibility(View.VISIBLE);
                if (seekBarEye.getVisibility() == View.INVISIBLE) {
                    seekBarEye.setVisibility(View.VISIBLE);
                }

                linEyeModes.setVisibility(View.INVISIBLE);
                linBottom.startAnimation(animSlideUp);
                eyeMode = modeEnlarge;
                // The enlarge task is queued right away, so the eyes show the effect at progress
                // 15 before the slider is touched.
                new ClassEyeInLarge(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                break;

            case R.id.linEyeBright:

                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.GONE);

                seekBarEye.setProgress(15);

                if (myRecycleView.getVisibility() == View.VISIBLE) {
                    myRecycleView.setVisibility(View.GONE);
                }

                if (seekBarEye.getVisibility() == View.INVISIBLE) {
                    seekBarEye.setVisibility(View.VISIBLE);
                }
                linBottom.setVisibility(View.VISIBLE);
                linEyeModes.setVisibility(View.INVISIBLE);
                linBottom.startAnimation(animSlideUp);
                eyeMode = modeBrighten;
                new ClassEyeBrightness(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                break;

            case R.id.linEyeDarkCircle:

                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.VISIBLE);

                seekBarEye.setProgress(15);

                // eyeMode is set before the task is queued, so a slider release during the panel
                // animation reruns the dark-circle effect.
                eyeMode = modeDarkCircle;

                if (myRecycleView.getVisibility() == View.VISIBLE) {
                    myRecycleView.setVisibility(View.GONE);
                }

                linBottom.setVisibility(View.VISIBLE);
                if (seekBarEye.getVisibility() == View.INVISIBLE) {
                    seekBarEye.setVisibility(View.VISIBLE);
                }

                linEyeModes.setVisibility(View.INVISIBLE);
                linBottom.startAnimation(animSlideUp);
                new ClassEyeDarkCircle(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                break;

        }

    }

    /**
     * Palette tap handler. The chosen colour is stored even when another mode is open, but it is
     * only rendered while eye colour is the active mode.
     */
    class PaletteClick implements by_RecyclerItemClickListener.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {

            colorIndex = position;

            if (eyeMode == modeEyeColor) {
                new ClassEyeColor(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }

        }
    }

    /**
     * Slider handler that keeps seekProgress in step with the slider.
     */
    class ClassSeekBarChange implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is not checked, so programmatic setProgress calls from the mode buttons
            // also update seekProgress.
            seekProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * The effect is rendered only when the finger lifts. onProgressChanged just records the
         * value, so dragging does not start a task for every step. eyeMode picks which effect to
         * re-run. It stays 0 until a mode has been opened, and then nothing runs.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            if (eyeMode == modeEyeColor) {
                new ClassEyeColor(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else if (eyeMode == modeEnlarge) {
                new ClassEyeInLarge(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else if (eyeMode == modeBrighten) {
                new ClassEyeBrightness(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else if (eyeMode == modeDarkCircle) {
                new ClassEyeDarkCircle(eyeByMakeUpView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }

        }

    }

    /**
     * Enlarge task: it rebuilds sessionBitmap from the committed bitmap and passes each eye's
     * landmarks and rect to by_BeautyHelper.enlargeEyes, drawing on sessionCanvas. progress sets
     * the strength.
     */
    public class ClassEyeInLarge extends AsyncTask<Void, Void, Void> {

        by_MakeUpView byMakeUpView;

        public ClassEyeInLarge(by_MakeUpView byMakeUpView) {
            this.byMakeUpView = byMakeUpView;
        }

        @Override
        public Void doInBackground(Void... voids) {

            // progress is copied into the view before drawing, so by_BeautyHelper gets the slider
            // value at the moment the task runs.
            byMakeUpView.progress = seekProgress;
            // Starting from savedSessionBitmap each time means a second slider release replaces
            // the previous strength instead of enlarging an already enlarged eye.
            byMakeUpView.sessionCanvas.drawBitmap(byMakeUpView.savedSessionBitmap, 0, 0, null);

            // An eye whose enlarge rect is empty is skipped, and the other eye is still processed.
            if (!byMakeUpView.enlargeLeftRect.isEmpty()) {
                by_BeautyHelper.enlargeEyes(byMakeUpView.sessionCanvas, byMakeUpView.sessionBitmap,
                        byMakeUpView.eyeLeftLandmarks, byMakeUpView.enlargeLeftRect, byMakeUpView.progress, byMakeUpView.paintBtm);
            }
            if (!byMakeUpView.enlargeRightRect.isEmpty()) {
                by_BeautyHelper.enlargeEyes(byMakeUpView.sessionCanvas, byMakeUpView.sessionBitmap,
                        byMakeUpView.eyeRightLandmarks, byMakeUpView.enlargeRightRect, byMakeUpView.progress, byMakeUpView.paintBtm);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // applyFilter and invalidate run on the UI thread after drawing is done, so the view
            // refreshes only with a finished frame.
            byMakeUpView.applyFilter();
            byMakeUpView.invalidate();
        }
    }

    /**
     * Dark-circle task: it builds a corrected patch for each under-eye area from the view's bag
     * bitmaps and paths, then draws the patch at the top-left of that area's rect on
     * sessionCanvas.
     */
    public class ClassEyeDarkCircle extends AsyncTask<Void, Void, Void> {

        by_MakeUpView myView;

        public ClassEyeDarkCircle(by_MakeUpView myView) {
            this.myView = myView;
        }

        @Override
        public Void doInBackground(Void... voids) {

            myView.sessionCanvas.drawBitmap(myView.savedSessionBitmap, 0, 0, null);
            // The left patch is computed first. The right eye is handled only inside this branch,
            // so when the left result is null or recycled, neither side is drawn and sessionBitmap
            // stays equal to the committed image.
            Bitmap leftBag = by_BeautyHelper.removeDarkCircles(myView.tmpCanvas, myView.leftEyeBag,
                    myView.leftEyeBagPath, myView.paintPath, myView.rectPaint, seekProgress);
            if (leftBag != null && !leftBag.isRecycled()) {
                myView.sessionCanvas.drawBitmap(leftBag, myView.leftRectBag.left,
                        myView.leftRectBag.top, null);

                Bitmap rightBag = by_BeautyHelper.removeDarkCircles(myView.tmpCanvas, myView.rightEyeBag,
                        myView.rightEyeBagPath, myView.paintPath, myView.rectPaint, seekProgress);
                if (rightBag != null && !rightBag.isRecycled()) {
                    myView.sessionCanvas.drawBitmap(rightBag, myView.rightRectBag.left,
                            myView.rightRectBag.top, null);
                    // The right patch is recycled after it has been drawn.
                    rightBag.recycle();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            myView.applyFilter();
            myView.invalidate();
        }
    }

    /**
     * Eye colour task: it tints the lens mask with the chosen palette colour. For each eye it
     * crops the committed image to the eye's mask rect, clears everything outside the eye outline,
     * and lays the lens over the pupil inside the outline. The crop is drawn back onto
     * sessionCanvas, with the slider setting its opacity.
     */
    public class ClassEyeColor extends AsyncTask<Void, Void, Void> {

        by_MakeUpView byMakeUpView;

        public ClassEyeColor(by_MakeUpView byMakeUpView) {
            this.byMakeUpView = byMakeUpView;
        }

        @Override
        public Void doInBackground(Void... voids) {

            byMakeUpView.sessionCanvas.drawBitmap(byMakeUpView.savedSessionBitmap, 0, 0, null);

            // Without the mask pixel array nothing is recoloured, and sessionBitmap is left as a
            // plain copy of the committed image.
            if (byMakeUpView.eyeLensMaskPix != null) {

                // colorIndex picks the palette entry. It is 5 when the mode opens, or the last
                // tapped position.
                by_BeautyHelper.eyeColorBlendMultiply(byMakeUpView.eyeLensMaskPix,
                        by_BeautyHelper.colorPaletteEyeColor[colorIndex]);

                // The mask pixel array is written back into eyeLensMask row by row, with the
                // stride equal to the bitmap width, so the whole bitmap is replaced.
                byMakeUpView.eyeLensMask.setPixels(byMakeUpView.eyeLensMaskPix, 0, byMakeUpView.eyeLensMask.getWidth(), 0, 0,
                        byMakeUpView.eyeLensMask.getWidth(), byMakeUpView.eyeLensMask.getHeight());

                if (byMakeUpView.eyeLens != null) {

                    if (!byMakeUpView.eyeLens.isRecycled()) {

                        // A new canvas over eyeLens is kept in the view's field. The mask is then
                        // drawn onto the lens with a null paint, which uses normal source-over
                        // blending.
                        byMakeUpView.eyeLensCanvas = new Canvas(byMakeUpView.eyeLens);

                        Paint paint = new Paint();
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));

                        if (byMakeUpView.eyeLensMask != null && !byMakeUpView.eyeLensMask.isRecycled()) {

                            byMakeUpView.eyeLensCanvas.drawBitmap(byMakeUpView.eyeLensMask, 0, 0, null);

                            if (byMakeUpView.eyeColorLeftBp != null && !byMakeUpView.eyeColorLeftBp.isRecycled()) {

                                Canvas canvas = new Canvas(byMakeUpView.eyeColorLeftBp);

                                // The left eye's mask rect in the committed image is copied to the
                                // origin of eyeColorLeftBp, so later drawing uses crop
                                // coordinates.
                                canvas.drawBitmap(byMakeUpView.savedSessionBitmap, byMakeUpView.leftMaskRect,
                                        new Rect(0, 0, byMakeUpView.leftMaskRect.width(), byMakeUpView.leftMaskRect.height()), null);

                                if (byMakeUpView.eyeLeftLandmarks != null && byMakeUpView.eyeLeftLandmarks.size() != 0) {

                                    // The outline path is built in image coordinates and shifted
                                    // by the crop's top-left corner to line up with
                                    // eyeColorLeftBp.
                                    byMakeUpView.eyeLeftPath = by_BeautyHelper.drawPath(byMakeUpView.eyeLeftLandmarks);
                                    byMakeUpView.eyeLeftPath.offset(-byMakeUpView.leftMaskRect.left, -byMakeUpView.leftMaskRect.top);
                                    // With the inverse fill, CLEAR wipes every pixel outside the
                                    // eye outline. Only the visible eye keeps its alpha, and the
                                    // lids and skin drop out.
                                    byMakeUpView.eyeLeftPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                                    Paint transPaint = new Paint();
                                    transPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                    canvas.drawPath(byMakeUpView.eyeLeftPath, transPaint);
                                    Paint pp = new Paint();
                                    // SRC_IN draws the lens only where the crop still has alpha,
                                    // so the colour stays inside the eye outline.
                                    pp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                                    if (byMakeUpView.eyeLens != null && !byMakeUpView.eyeLens.isRecycled() && byMakeUpView.pupilLeft != null) {

                                        // The lens is placed at the pupil minus half of eyeRadius
                                        // on each axis, then shifted into crop coordinates.
                                        // eyeRadius is read from the activity's view, which is the
                                        // same object passed to every task here.
                                        canvas.drawBitmap(byMakeUpView.eyeLens, byMakeUpView.pupilLeft.x -
                                                eyeByMakeUpView.eyeRadius / 2 - byMakeUpView.leftMaskRect.left, byMakeUpView.pupilLeft.y -
                                                eyeByMakeUpView.eyeRadius / 2 - byMakeUpView.leftMaskRect.top, pp);
                                        // sessionCanvas is reset again just before the tinted
                                        // crops are blended on.
                                        byMakeUpView.sessionCanvas.drawBitmap(byMakeUpView.savedSessionBitmap, 0, 0, null);
                                        Paint paintColor = new Paint();
                                        byMakeUpView.progress = seekProgress;
                                        // The slider value times 5 becomes the crop's alpha. The
                                        // slider range 0 to 35 gives 0 to 175, so at the opening
                                        // value 15 the colour is drawn at 75 of 255.
                                        paintColor.setAlpha(byMakeUpView.progress * 5);
                                        // A 2-pixel normal blur on the mask softens the crop's
                                        // edge against the skin around it.
                                        BlurMaskFilter blurMaskFilterColor = new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL);
                                        paintColor.setMaskFilter(blurMaskFilterColor);

                                        if (byMakeUpView.eyeColorLeftBp != null && !byMakeUpView.eyeColorLeftBp.isRecycled()) {

                                            byMakeUpView.sessionCanvas.drawBitmap(byMakeUpView.eyeColorLeftBp, byMakeUpView.leftMaskRect.left,
                                                    byMakeUpView.leftMaskRect.top, paintColor);

                                            // The right eye runs the same steps with its own crop
                                            // and path, reusing transPaint, pp and paintColor. It
                                            // is reached only when the left eye's drawing path
                                            // succeeded.
                                            if (byMakeUpView.eyeColorRightBp != null && !byMakeUpView.eyeColorRightBp.isRecycled()) {

                                                Canvas canvas1 = new Canvas(byMakeUpView.eyeColorRightBp);
                                                canvas1.drawBitmap(byMakeUpView.savedSessionBitmap, byMakeUpView.rightMaskRect,
                                                        new Rect(0, 0, byMakeUpView.rightMaskRect.width(), byMakeUpView.rightMaskRect.height()), null);

                                                if (byMakeUpView.eyeRightLandmarks != null && byMakeUpView.eyeRightLandmarks.size() != 0) {

                                                    byMakeUpView.eyeRightPath = by_BeautyHelper.drawPath(byMakeUpView.eyeRightLandmarks);
                                                    byMakeUpView.eyeRightPath.offset(-byMakeUpView.rightMaskRect.left, -byMakeUpView.rightMaskRect.top);
                                                    byMakeUpView.eyeRightPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                                                    canvas1.drawPath(byMakeUpView.eyeRightPath, transPaint);

                                                    if (byMakeUpView.eyeLens != null && !byMakeUpView.eyeLens.isRecycled() && byMakeUpView.pupilRight != null) {

                                                        canvas1.drawBitmap(byMakeUpView.eyeLens, byMakeUpView.pupilRight.x -
                                                                        eyeByMakeUpView.eyeRadius / 2 - byMakeUpView.rightMaskRect.left,
                                                                byMakeUpView.pupilRight.y - eyeByMakeUpView.eyeRadius / 2 - byMakeUpView.rightMaskRect.top, pp);

                                                        if (byMakeUpView.eyeColorRightBp != null && !byMakeUpView.eyeColorRightBp.isRecycled()) {
                                                            byMakeUpView.sessionCanvas.drawBitmap(byMakeUpView.eyeColorRightBp, byMakeUpView.rightMaskRect.left,
                                                                    byMakeUpView.rightMaskRect.top, paintColor);
                                                        }

                                                    }
                                                }
                                            }
                                        }

                                    }

                                }
                            }

                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            byMakeUpView.applyFilter();
            byMakeUpView.invalidate();
        }

    }

    /**
     * Brighten task: it redraws the committed image and passes each eye's outline path and bright
     * rect to by_BeautyHelper.brightenEyes. The strength is twice the slider value.
     */
    public class ClassEyeBrightness extends AsyncTask<Void, Void, Void> {

        by_MakeUpView makeupViewBy;

        public ClassEyeBrightness(by_MakeUpView makeupViewBy) {
            this.makeupViewBy = makeupViewBy;
        }

        @Override
        public Void doInBackground(Void... voids) {

            makeupViewBy.progress = seekProgress;
            makeupViewBy.sessionCanvas.drawBitmap(makeupViewBy.savedSessionBitmap, 0, 0, null);

            // eyeLeftPath and eyeRightPath are fields of the view, and ClassEyeColor also
            // reassigns them. An eye whose path is still null is skipped.
            if (makeupViewBy.eyeLeftPath != null) {

                // Strength is progress times 2, so the opening value 15 gives 30 and the slider
                // maximum 35 gives 70.
                by_BeautyHelper.brightenEyes(makeupViewBy.sessionCanvas, makeupViewBy.tmpCanvas,
                        makeupViewBy.savedSessionBitmap, makeupViewBy.eyeLeftPath, makeupViewBy.brightLeftRect,
                        makeupViewBy.paintPath, makeupViewBy.rectPaint, makeupViewBy.paintBtm,
                        makeupViewBy.progress * 2);

            }

            if (makeupViewBy.eyeRightPath != null) {

                by_BeautyHelper.brightenEyes(makeupViewBy.sessionCanvas, makeupViewBy.tmpCanvas,
                        makeupViewBy.savedSessionBitmap, makeupViewBy.eyeRightPath, makeupViewBy.brightRightRect,
                        makeupViewBy.paintPath, makeupViewBy.rectPaint, makeupViewBy.paintBtm,
                        makeupViewBy.progress * 2);

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            makeupViewBy.applyFilter();
            makeupViewBy.invalidate();
        }
    }

    /**
     * Face setup task: it reads landmarks and face boxes that by_Beauty stored in static fields
     * and keeps the largest box. It builds a by_Face and fills the view's eye landmark lists and
     * padded faceRect, then runs the view's per-effect init methods on the UI thread.
     */
    public class ClassFaceDetection extends AsyncTask<Void, Void, Boolean> {

        boolean boolStates;
        by_MakeUpView byMakeUpView;

        public ClassFaceDetection(by_MakeUpView byMakeUpView, boolean boolStates) {
            this.byMakeUpView = byMakeUpView;
            this.boolStates = boolStates;
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            try {
                // Landmarks and face boxes come from by_Beauty's static fields, not from detection
                // run here, so they must already be filled for this image.
                faceLandPoints = by_Beauty.faceLandPoints;

                final int[] faceRects = by_Beauty.mFaceRects;

                largestFaceRect = new int[4];
                int faceRectIndex = 0;

                // keep the face rectangle with the largest area
                int largestArea = 0;
                // Face boxes are packed four ints per face. Only a strictly larger area replaces
                // the kept box, so ties keep the earlier face. If no box has a positive area,
                // largestFaceRect stays all zeros. Trailing ints beyond a multiple of four are ignored.
                for (int i = 0; i < faceRects.length / 4; i++, faceRectIndex += 4) {
                    // Example: a box (10, 20, 110, 170) gives area 100 × 150 = 15000. Only a later
                    // box with a larger area replaces it.
                    int area = ((faceRects[faceRectIndex + 2] - faceRects[faceRectIndex]) * (faceRects[faceRectIndex + 3] - faceRects[faceRectIndex + 1]));
                    if (area > largestArea) {
                        // The kept box is clamped to the bitmap: left and top are at least 0, and
                        // right and bottom are at most the bitmap width and height.
                        largestFaceRect[0] = Math.max(0, faceRects[faceRectIndex]);
                        largestFaceRect[1] = Math.max(0, faceRects[faceRectIndex + 1]);
                        largestFaceRect[2] = Math.min(faceRects[faceRectIndex + 2], mainBitmap.getWidth());
                        largestFaceRect[3] = Math.min(faceRects[faceRectIndex + 3], mainBitmap.getHeight());
                        largestArea = area;
                    }
                }

                byMakeUpView.byFace = new by_Face(faceLandPoints, largestFaceRect);
                // The landmarks are appended with addAll, so the lists gain the eye points on top
                // of whatever they already held.
                byMakeUpView.eyeLeftLandmarks.addAll(byMakeUpView.byFace.getLeftEyeLandmarks());
                byMakeUpView.eyeRightLandmarks.addAll(byMakeUpView.byFace.getRightEyeLandmarks());
                byMakeUpView.faceRect = byMakeUpView.byFace.getFaceRect();

                // Each edge reads width() or height() after the edges before it have moved.
                // Example: for (80, 100, 240, 300) in a large bitmap, left becomes 80 − 160/8 = 60
                // and top becomes 100 − 200/2 = 0. Right then uses the new width 180 and becomes
                // 240 + 22 = 262, and bottom uses the new height 300 and becomes 300 + 37 = 337.
                byMakeUpView.faceRect.left = Math.max(0, byMakeUpView.faceRect.left -
                        byMakeUpView.faceRect.width() / 8);
                byMakeUpView.faceRect.top = Math.max(0, byMakeUpView.faceRect.top -
                        byMakeUpView.faceRect.height() / 2);
                byMakeUpView.faceRect.right = Math.max(0, Math.min(mainBitmap.getWidth(),
                        byMakeUpView.faceRect.right + byMakeUpView.faceRect.width() / 8));
                byMakeUpView.faceRect.bottom = Math.max(0, Math.min(mainBitmap.getHeight(),
                        byMakeUpView.faceRect.bottom + byMakeUpView.faceRect.height() / 8));
            } catch (Exception e) {
                // Any exception here, such as empty face data, makes the UI thread show a message
                // and finish the screen.
                runOnUiThread(new ClassNotFindFace());
            }

            // true is returned even after an exception, so onPostExecute still runs the init
            // steps.
            return true;
        }

        @Override
        public void onPreExecute() {

            // Marks detection as running. onPostExecute clears this flag together with
            // boolFaceDetect1.
            boolFaceDetect2 = true;

        }

        @Override
        public void onPostExecute(Boolean result) {

            if (result) {

                boolFaceDetect1 = boolFaceDetect2 = false;

                // Each effect is initialised only if its flag in the view says it has not been set
                // up yet, so running detection again does not repeat an init.
                if (!eyeByMakeUpView.isInitEyeColor) {
                    eyeByMakeUpView.EyeColorInit();
                }
                if (!eyeByMakeUpView.isInitEnlarge) {
                    eyeByMakeUpView.EnlargeEyesInit();
                }
                if (!eyeByMakeUpView.isInitBrighten) {
                    eyeByMakeUpView.BrightenEyesInit();
                }
                if (!eyeByMakeUpView.isInitDarkCircle) {
                    eyeByMakeUpView.DarkCirclesInit();
                }
            }
        }

        /**
         * Runs on the UI thread through runOnUiThread, because the toast and finish() are called
         * from doInBackground's error path.
         */
        class ClassNotFindFace implements Runnable {
            @Override
            public void run() {
                showToast("Could not find eyes...");
                finish();
            }
        }
    }
}
