package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** SKELETON (signatures only): to be filled in. */
public class by_MakeUpView extends View {
    public enum BEAUTY_MODE {
        NONE, APPLY
    }

    public Canvas filterCanvas, sessionCanvas, tmpCanvas, eyeLensCanvas;
    public Bitmap sessionBitmap, savedSessionBitmap;
    public Paint BpaintPath, BrectPaint, paintBtm;
    public int progress;
    public by_Face byFace;
    public Rect faceRect;
    public List<Landmark> eyeLeftLandmarks = new ArrayList<>();
    public List<Landmark> eyeRightLandmarks = new ArrayList<>();
    public boolean isInitEyeColor, isInitEnlarge, isInitBrighten, isInitDarkCircle;
    public Path eyeLeftPath, eyeRightPath;
    public PointF pupilLeft, pupilRight;
    public int eyeRadius;
    public Bitmap eyeLens, eyeLensMask, eyeColorLeftBp, eyeColorRightBp;
    public int[] eyeLensMaskPix;
    public Rect leftMaskRect, rightMaskRect;
    public Rect enlargeLeftRect = new Rect(), enlargeRightRect = new Rect();
    public Rect brightLeftRect, brightRightRect;
    public Bitmap leftEyeBag, rightEyeBag;
    public Path leftEyeBagPath, rightEyeBagPath;
    public Rect leftRectBag, rightRectBag;

    public by_MakeUpView(Context context, Bitmap bitmap) {
        super(context);
    }

    public void EyeColorInit() {
    }

    public void EnlargeEyesInit() {
    }

    public void BrightenEyesInit() {
    }

    public void DarkCirclesInit() {
    }

    public void applyFilter() {
    }

    public String saveBitmap() {
        return null;
    }
}
