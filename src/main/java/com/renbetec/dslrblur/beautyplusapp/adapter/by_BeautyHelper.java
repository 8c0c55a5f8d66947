package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.List;

/** SKELETON (signatures only): to be filled in. */
public class by_BeautyHelper {
    public static int[] colorPaletteEyeColor = new int[6];
    public static int[] colorPaletteHairColor = new int[6];

    public static Path drawPath(List<Landmark> landmarks) {
        return new Path();
    }

    public static void eyeColorBlendMultiply(int[] pixels, int color) {
    }

    public static void enlargeEyes(Canvas canvas, Bitmap bitmap, List<Landmark> eyeLandmarks, Rect rect, int progress, Paint paint) {
    }

    public static void brightenEyes(Canvas sessionCanvas, Canvas tmpCanvas, Bitmap source, Path eyePath, Rect rect,
                                    Paint pathPaint, Paint rectPaint, Paint bitmapPaint, int amount) {
    }

    public static Bitmap removeDarkCircles(Canvas tmpCanvas, Bitmap bagBitmap, Path bagPath, Paint pathPaint,
                                           Paint rectPaint, int progress) {
        return null;
    }
}
