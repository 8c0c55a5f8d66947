/*
 * Stand-in for the photo-filter library's filter (com.zomato.photofilters, not served by any
 * registry): a list of sub-filters that processFilter runs over the bitmap's pixels through the
 * library's native pixel loops (libNativeImageProcessor, which the app loads).
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    /** One step of a filter: changes the ARGB pixels in place. */
    public interface SubFilter {
        void process(int[] pixels);
    }

    private final List<SubFilter> subFilters = new ArrayList<>();

    private static native void nativeApplyCurves(int[] pixels, int[] red, int[] green, int[] blue);

    private static native void nativeSaturation(int[] pixels, float level);

    /** Appends a step; steps run in the order they were added. */
    public Filter addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
        return this;
    }

    /** Runs every sub-filter over the pixels of the (mutable) bitmap and returns that bitmap. */
    public Bitmap processFilter(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (SubFilter subFilter : subFilters) {
            subFilter.process(pixels);
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    /**
     * Tone curves given as points x0,y0,x1,y1,... (x rising from 0 to 255) joined by straight
     * lines: rgb acts on all channels first, then red, green and blue each on its own; null leaves
     * a curve out.
     */
    public static SubFilter toneCurve(int[] rgb, int[] red, int[] green, int[] blue) {
        int[] r = new int[256], g = new int[256], b = new int[256];
        for (int i = 0; i < 256; i++) {
            int v = curve(rgb, i);
            r[i] = curve(red, v);
            g[i] = curve(green, v);
            b[i] = curve(blue, v);
        }
        return tables(r, g, b);
    }

    /** Adds value to every channel. */
    public static SubFilter brightness(int value) {
        int[] t = new int[256];
        for (int i = 0; i < 256; i++) {
            t[i] = i + value;
        }
        return tables(t, t, t);
    }

    /** Stretches (factor > 1) or flattens (factor < 1) every channel about mid-grey. */
    public static SubFilter contrast(float factor) {
        int[] t = new int[256];
        for (int i = 0; i < 256; i++) {
            t[i] = Math.round((i - 128) * factor + 128);
        }
        return tables(t, t, t);
    }

    /** Mixes each pixel with color; depth 0 keeps the pixel, 1 gives the colour. */
    public static SubFilter colorOverlay(int color, float depth) {
        int[] r = new int[256], g = new int[256], b = new int[256];
        for (int i = 0; i < 256; i++) {
            r[i] = Math.round(i + (Color.red(color) - i) * depth);
            g[i] = Math.round(i + (Color.green(color) - i) * depth);
            b[i] = Math.round(i + (Color.blue(color) - i) * depth);
        }
        return tables(r, g, b);
    }

    /** Level 1 keeps the colours, 0 gives grey, above 1 makes them stronger. */
    public static SubFilter saturation(final float level) {
        return new SubFilter() {
            @Override
            public void process(int[] pixels) {
                nativeSaturation(pixels, level);
            }
        };
    }

    private static SubFilter tables(final int[] red, final int[] green, final int[] blue) {
        return new SubFilter() {
            @Override
            public void process(int[] pixels) {
                nativeApplyCurves(pixels, red, green, blue);
            }
        };
    }

    /** The curve's value at x; a null curve returns x. */
    private static int curve(int[] points, int x) {
        if (points == null) {
            return x;
        }
        for (int i = 2; i < points.length; i += 2) {
            if (x <= points[i]) {
                int x0 = points[i - 2], y0 = points[i - 1];
                return y0 + (points[i + 1] - y0) * (x - x0) / Math.max(1, points[i] - x0);
            }
        }
        return points[points.length - 1];
    }
}
