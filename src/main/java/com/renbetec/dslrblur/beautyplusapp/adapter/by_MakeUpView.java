package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo being edited and keeps the buffers of the eye effects. The effects render into
 * sessionBitmap from savedSessionBitmap (the last committed image), and applyFilter shows the
 * session. Paths and rects of the eyes are in picture pixels unless said otherwise.
 */
public class by_MakeUpView extends View {

    public enum BEAUTY_MODE {
        NONE, APPLY
    }

    /** Draws on the bitmap shown. */
    public Canvas filterCanvas;
    public Canvas sessionCanvas, tmpCanvas, eyeLensCanvas;
    public Bitmap sessionBitmap, savedSessionBitmap;
    /** Fills an outline (mask), draws a picture into that mask, draws a result. */
    public Paint paintPath, rectPaint, paintBtm;
    public int progress;
    public by_Face byFace;
    public Rect faceRect;
    public List<Landmark> eyeLeftLandmarks = new ArrayList<>();
    public List<Landmark> eyeRightLandmarks = new ArrayList<>();
    public boolean isInitEyeColor, isInitEnlarge, isInitBrighten, isInitDarkCircle;
    /** Eye outlines, each in the coordinates of its mask rect. */
    public Path eyeLeftPath, eyeRightPath;
    /** Eye centres. */
    public PointF pupilLeft, pupilRight;
    /** Side of the square lens bitmaps, drawn centred on a pupil. */
    public int eyeRadius;
    public Bitmap eyeLens, eyeLensMask, eyeColorLeftBp, eyeColorRightBp;
    public int[] eyeLensMaskPix;
    public Rect leftMaskRect, rightMaskRect;
    public Rect enlargeLeftRect = new Rect(), enlargeRightRect = new Rect();
    public Rect brightLeftRect, brightRightRect;
    /** Under-eye crops of the photo, their outlines in crop coordinates, and where they sit. */
    public Bitmap leftEyeBag, rightEyeBag;
    public Path leftEyeBagPath, rightEyeBagPath;
    public Rect leftRectBag, rightRectBag;

    private final Bitmap shownBitmap;

    public by_MakeUpView(Context context, Bitmap bitmap) {
        super(context);
        shownBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        filterCanvas = new Canvas(shownBitmap);
        sessionBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        sessionCanvas = new Canvas(sessionBitmap);
        savedSessionBitmap = bitmap;
        tmpCanvas = new Canvas();

        paintPath = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPath.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL));
        rectPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paintBtm = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(shownBitmap, 0, 0, null);
    }

    /** Prepares the eye colour mode: outlines, pupils, the iris lens and its mask, eye crops. */
    public void EyeColorInit() {
        isInitEyeColor = true;
        if (!hasEyes()) {
            return;
        }
        initOutlines();
        pupilLeft = by_BeautyHelper.centre(eyeLeftLandmarks);
        pupilRight = by_BeautyHelper.centre(eyeRightLandmarks);
        // The iris is about two fifths as wide as the eye opening.
        eyeRadius = Math.max(4, Math.round((eyeWidth(eyeLeftLandmarks) + eyeWidth(eyeRightLandmarks)) / 5));

        // An annulus (iris round the pupil) in full alpha and no antialiasing, so that drawing
        // a new colour over the lens replaces the old one.
        eyeLensMask = Bitmap.createBitmap(eyeRadius, eyeRadius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(eyeLensMask);
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        canvas.drawCircle(eyeRadius / 2f, eyeRadius / 2f, eyeRadius / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(eyeRadius / 2f, eyeRadius / 2f, eyeRadius / 6f, paint);
        eyeLensMaskPix = new int[eyeRadius * eyeRadius];
        eyeLensMask.getPixels(eyeLensMaskPix, 0, eyeRadius, 0, 0, eyeRadius, eyeRadius);
        eyeLens = Bitmap.createBitmap(eyeRadius, eyeRadius, Bitmap.Config.ARGB_8888);

        eyeColorLeftBp = Bitmap.createBitmap(leftMaskRect.width(), leftMaskRect.height(), Bitmap.Config.ARGB_8888);
        eyeColorRightBp = Bitmap.createBitmap(rightMaskRect.width(), rightMaskRect.height(), Bitmap.Config.ARGB_8888);
    }

    /** Prepares the enlarge mode: a square about each eye, twice the eye's width. */
    public void EnlargeEyesInit() {
        isInitEnlarge = true;
        if (!hasEyes()) {
            return;
        }
        enlargeLeftRect.set(square(eyeLeftLandmarks));
        enlargeRightRect.set(square(eyeRightLandmarks));
    }

    /** Prepares the brighten mode: it works on the eye outlines in the mask rects. */
    public void BrightenEyesInit() {
        isInitBrighten = true;
        if (!hasEyes()) {
            return;
        }
        if (leftMaskRect == null) {
            initOutlines();
        }
        brightLeftRect = leftMaskRect;
        brightRightRect = rightMaskRect;
    }

    /** Prepares the dark circles mode: the area under each eye, its crop and its outline. */
    public void DarkCirclesInit() {
        isInitDarkCircle = true;
        if (!hasEyes()) {
            return;
        }
        leftRectBag = bagRect(eyeLeftLandmarks);
        rightRectBag = bagRect(eyeRightLandmarks);
        leftEyeBag = Bitmap.createBitmap(savedSessionBitmap, leftRectBag.left, leftRectBag.top,
                leftRectBag.width(), leftRectBag.height());
        rightEyeBag = Bitmap.createBitmap(savedSessionBitmap, rightRectBag.left, rightRectBag.top,
                rightRectBag.width(), rightRectBag.height());
        leftEyeBagPath = bagPath(eyeLeftLandmarks, leftRectBag);
        rightEyeBagPath = bagPath(eyeRightLandmarks, rightRectBag);
    }

    /** Shows the session. */
    public void applyFilter() {
        filterCanvas.drawBitmap(sessionBitmap, 0, 0, null);
    }

    /** Writes the shown bitmap to a new PNG in the app's cache and returns its path. */
    public String saveBitmap() {
        try {
            File file = File.createTempFile("eye_", ".png", getContext().getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                shownBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private boolean hasEyes() {
        return !eyeLeftLandmarks.isEmpty() && !eyeRightLandmarks.isEmpty();
    }

    /** Mask rects round the eyes and the eye outlines in their coordinates. */
    private void initOutlines() {
        leftMaskRect = clamp(bounds(eyeLeftLandmarks, 3));
        rightMaskRect = clamp(bounds(eyeRightLandmarks, 3));
        eyeLeftPath = by_BeautyHelper.drawPath(eyeLeftLandmarks);
        eyeLeftPath.offset(-leftMaskRect.left, -leftMaskRect.top);
        eyeRightPath = by_BeautyHelper.drawPath(eyeRightLandmarks);
        eyeRightPath.offset(-rightMaskRect.left, -rightMaskRect.top);
    }

    private Rect square(List<Landmark> eye) {
        PointF centre = by_BeautyHelper.centre(eye);
        int half = Math.round(eyeWidth(eye));
        return clamp(new Rect(Math.round(centre.x) - half, Math.round(centre.y) - half,
                Math.round(centre.x) + half, Math.round(centre.y) + half));
    }

    /** From the eye corners' height down to below the lower lid by 0.6 of the eye's width. */
    private Rect bagRect(List<Landmark> eye) {
        Rect eyeBounds = bounds(eye, 0);
        float corners = Math.min(eye.get(0).getPosition().y, eye.get(3).getPosition().y);
        return clamp(new Rect(eyeBounds.left, Math.round(corners) - 2, eyeBounds.right,
                eyeBounds.bottom + Math.round(eyeWidth(eye) * 0.6f)));
    }

    /**
     * Along the lower lid (points 3, 4, 5, 0) and back under it in a curve that reaches near the
     * bottom of the bag rect; in bag coordinates.
     */
    private Path bagPath(List<Landmark> eye, Rect bag) {
        Path path = new Path();
        PointF start = eye.get(3).getPosition();
        path.moveTo(start.x, start.y);
        for (int i : new int[]{4, 5, 0}) {
            path.lineTo(eye.get(i).getPosition().x, eye.get(i).getPosition().y);
        }
        // A quadratic curve passes halfway between its ends' level and its control point.
        PointF end = eye.get(0).getPosition();
        float bottom = bag.bottom - 3;
        path.quadTo((start.x + end.x) / 2, 2 * bottom - (start.y + end.y) / 2, start.x, start.y);
        path.close();
        path.offset(-bag.left, -bag.top);
        return path;
    }

    private static float eyeWidth(List<Landmark> eye) {
        return Math.abs(eye.get(3).getPosition().x - eye.get(0).getPosition().x);
    }

    private static Rect bounds(List<Landmark> points, int pad) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (Landmark landmark : points) {
            PointF p = landmark.getPosition();
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        return new Rect((int) Math.floor(left) - pad, (int) Math.floor(top) - pad,
                (int) Math.ceil(right) + pad, (int) Math.ceil(bottom) + pad);
    }

    private Rect clamp(Rect rect) {
        if (!rect.intersect(0, 0, savedSessionBitmap.getWidth(), savedSessionBitmap.getHeight())) {
            rect.setEmpty();
        }
        return rect;
    }
}
