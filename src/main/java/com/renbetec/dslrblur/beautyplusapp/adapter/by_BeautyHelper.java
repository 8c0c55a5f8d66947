package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.List;

/**
 * The colour palettes and the pixel work of the eye effects.
 */
public class by_BeautyHelper {

    /** Iris colours offered by the eye colour mode, which opens at index 5. */
    public static int[] colorPaletteEyeColor = {
            0xFF1E88E5, 0xFF43A047, 0xFF6D4C41, 0xFF9E7B48, 0xFF78909C,
            0xFF00ACC1, 0xFF8E24AA, 0xFF3949AB, 0xFFFFB300, 0xFF26A69A
    };

    /** Hair tints, used as the multiplier of a LightingColorFilter. */
    public static int[] colorPaletteHairColor = {
            0xFF3E2723, 0xFF6D4C41, 0xFFA1887F, 0xFFFFCC80, 0xFFD84315,
            0xFF424242, 0xFF9E9E9E, 0xFFE91E63, 0xFF3F51B5
    };

    /** A closed path through the landmarks, in their order. */
    public static Path drawPath(List<Landmark> landmarks) {
        Path path = new Path();
        for (int i = 0; i < landmarks.size(); i++) {
            PointF p = landmarks.get(i).getPosition();
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    /**
     * Colours the lens mask in place: each pixel keeps its alpha and gets the colour scaled by that
     * alpha, so the result depends only on the mask's shape and the colour last given.
     */
    public static void eyeColorBlendMultiply(int[] pixels, int color) {
        for (int i = 0; i < pixels.length; i++) {
            int a = pixels[i] >>> 24;
            int r = (color >> 16 & 0xFF) * a / 255;
            int g = (color >> 8 & 0xFF) * a / 255;
            int b = (color & 0xFF) * a / 255;
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
    }

    /**
     * Magnifies the picture about the eye centre inside rect, more with a higher progress, and
     * draws it back with the canvas, which draws into that same bitmap.
     */
    public static void enlargeEyes(Canvas canvas, Bitmap bitmap, List<Landmark> eyeLandmarks, Rect rect, int progress, Paint paint) {
        int w = rect.width(), h = rect.height();
        int[] source = new int[w * h];
        bitmap.getPixels(source, 0, w, rect.left, rect.top, w, h);
        int[] warped = new int[w * h];

        PointF centre = centre(eyeLandmarks);
        float cx = centre.x - rect.left, cy = centre.y - rect.top;
        // The warp stays inside the largest circle about the centre that fits the rect.
        float radius = Math.min(Math.min(cx, w - cx), Math.min(cy, h - cy));
        float strength = progress / 100f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = x - cx, dy = y - cy;
                float scale = 1;
                float d2 = (dx * dx + dy * dy) / (radius * radius);
                if (d2 < 1) {
                    scale = 1 - strength * (1 - d2) * (1 - d2);
                }
                int sx = Math.max(0, Math.min(w - 1, Math.round(cx + dx * scale)));
                int sy = Math.max(0, Math.min(h - 1, Math.round(cy + dy * scale)));
                warped[y * w + x] = source[sy * w + sx];
            }
        }
        Bitmap result = Bitmap.createBitmap(warped, w, h, Bitmap.Config.ARGB_8888);
        canvas.drawBitmap(result, rect.left, rect.top, paint);
        result.recycle();
    }

    /**
     * Draws onto sessionCanvas at rect the source's rect area brightened by amount (added to each
     * channel), clipped to the eye outline; eyePath is in rect coordinates.
     */
    public static void brightenEyes(Canvas sessionCanvas, Canvas tmpCanvas, Bitmap source, Path eyePath, Rect rect,
                                    Paint pathPaint, Paint rectPaint, Paint bitmapPaint, int amount) {
        Bitmap eye = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        tmpCanvas.setBitmap(eye);
        // The eye colour mode leaves an inverse fill type on the shared path, so fill a copy.
        Path outline = new Path(eyePath);
        outline.setFillType(Path.FillType.WINDING);
        tmpCanvas.drawPath(outline, pathPaint);
        Paint paint = new Paint(rectPaint);
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, amount,
                0, 1, 0, 0, amount,
                0, 0, 1, 0, amount,
                0, 0, 0, 1, 0}));
        tmpCanvas.drawBitmap(source, rect, new Rect(0, 0, rect.width(), rect.height()), paint);
        tmpCanvas.setBitmap(null);
        sessionCanvas.drawBitmap(eye, rect.left, rect.top, bitmapPaint);
        eye.recycle();
    }

    /**
     * Returns the under-eye crop smoothed and lightened by progress (percent towards white),
     * clipped to the bag path and transparent outside it; null without a crop.
     */
    public static Bitmap removeDarkCircles(Canvas tmpCanvas, Bitmap bagBitmap, Path bagPath, Paint pathPaint,
                                           Paint rectPaint, int progress) {
        if (bagBitmap == null) {
            return null;
        }
        int w = bagBitmap.getWidth(), h = bagBitmap.getHeight();
        int[] pixels = new int[w * h];
        bagBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] smooth = new int[w * h];
        int r = 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Box blur over the neighbours inside the crop.
                int red = 0, green = 0, blue = 0, n = 0;
                for (int j = Math.max(0, y - r); j <= Math.min(h - 1, y + r); j++) {
                    for (int i = Math.max(0, x - r); i <= Math.min(w - 1, x + r); i++) {
                        int p = pixels[j * w + i];
                        red += p >> 16 & 0xFF;
                        green += p >> 8 & 0xFF;
                        blue += p & 0xFF;
                        n++;
                    }
                }
                smooth[y * w + x] = 0xFF000000 | lighten(red / n, progress) << 16
                        | lighten(green / n, progress) << 8 | lighten(blue / n, progress);
            }
        }
        Bitmap smoothed = Bitmap.createBitmap(smooth, w, h, Bitmap.Config.ARGB_8888);
        Bitmap bag = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        tmpCanvas.setBitmap(bag);
        tmpCanvas.drawPath(bagPath, pathPaint);
        tmpCanvas.drawBitmap(smoothed, 0, 0, rectPaint);
        tmpCanvas.setBitmap(null);
        smoothed.recycle();
        return bag;
    }

    /** The mean position of the landmarks. */
    static PointF centre(List<Landmark> landmarks) {
        PointF centre = new PointF();
        for (Landmark landmark : landmarks) {
            centre.offset(landmark.getPosition().x / landmarks.size(), landmark.getPosition().y / landmarks.size());
        }
        return centre;
    }

    private static int lighten(int channel, int progress) {
        return channel + (255 - channel) * progress / 100;
    }
}
