/*
 * Stand-in for the photo-filter library's filter pack (com.zomato.photofilters, not served by any
 * registry): the ready-made filters, each a few tone-curve, brightness, contrast, saturation and
 * colour-overlay steps. The context is taken as the library takes it; these filters don't need it.
 */
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import static com.zomato.photofilters.imageprocessors.Filter.brightness;
import static com.zomato.photofilters.imageprocessors.Filter.colorOverlay;
import static com.zomato.photofilters.imageprocessors.Filter.contrast;
import static com.zomato.photofilters.imageprocessors.Filter.saturation;
import static com.zomato.photofilters.imageprocessors.Filter.toneCurve;

public class FilterPack {

    /** Lifted blue shadows, slightly washed out. */
    public static Filter getBlueMessFilter(Context context) {
        return new Filter()
                .addSubFilter(toneCurve(null, null, null, new int[]{0, 60, 255, 255}))
                .addSubFilter(brightness(10))
                .addSubFilter(saturation(0.8f));
    }

    /** Darker mids with warm reds. */
    public static Filter getAweStruckVibeFilter(Context context) {
        return new Filter()
                .addSubFilter(toneCurve(new int[]{0, 0, 80, 50, 200, 190, 255, 255},
                        new int[]{0, 0, 125, 150, 255, 255}, null, null))
                .addSubFilter(saturation(1.2f));
    }

    /** Green cast with deep blues. */
    public static Filter getLimeStutterFilter(Context context) {
        return new Filter()
                .addSubFilter(toneCurve(null, null, new int[]{0, 30, 255, 255},
                        new int[]{0, 0, 165, 110, 255, 255}))
                .addSubFilter(contrast(1.1f));
    }

    /** Dim, muted and cool. */
    public static Filter getNightWhisperFilter(Context context) {
        return new Filter()
                .addSubFilter(toneCurve(null, new int[]{0, 0, 255, 220}, null, null))
                .addSubFilter(brightness(-15))
                .addSubFilter(saturation(0.7f));
    }

    /** Teal shadows and strong contrast. */
    public static Filter getAmazonFilter(Context context) {
        return new Filter()
                .addSubFilter(toneCurve(null, null, null, new int[]{0, 40, 90, 150, 255, 240}))
                .addSubFilter(contrast(1.2f));
    }

    /** Nearly grey with soft highlights. */
    public static Filter getAdeleFilter(Context context) {
        return new Filter()
                .addSubFilter(saturation(0.3f))
                .addSubFilter(toneCurve(new int[]{0, 20, 255, 235}, null, null, null));
    }

    /** Bright black and white. */
    public static Filter getCruzFilter(Context context) {
        return new Filter()
                .addSubFilter(saturation(0f))
                .addSubFilter(contrast(1.3f))
                .addSubFilter(brightness(20));
    }

    /** Hard, muted city look. */
    public static Filter getMetropolis(Context context) {
        return new Filter()
                .addSubFilter(saturation(0.6f))
                .addSubFilter(contrast(1.4f))
                .addSubFilter(brightness(-15));
    }

    /** Brown-toned grey. */
    public static Filter getAudreyFilter(Context context) {
        return new Filter()
                .addSubFilter(saturation(0f))
                .addSubFilter(colorOverlay(0xFF8B4513, 0.3f));
    }

    /** Warm and glowing. */
    public static Filter getRiseFilter(Context context) {
        return new Filter()
                .addSubFilter(brightness(20))
                .addSubFilter(colorOverlay(0xFFFFA040, 0.15f))
                .addSubFilter(contrast(0.9f));
    }

    /** Red, punchy contrast. */
    public static Filter getMarsFilter(Context context) {
        return new Filter()
                .addSubFilter(contrast(1.5f))
                .addSubFilter(brightness(10))
                .addSubFilter(colorOverlay(0xFFFF2000, 0.1f));
    }

    /** Light, vivid and pink. */
    public static Filter getAprilFilter(Context context) {
        return new Filter()
                .addSubFilter(brightness(15))
                .addSubFilter(saturation(1.3f))
                .addSubFilter(colorOverlay(0xFFFF80C0, 0.1f));
    }

    /** Bright greens with contrast. */
    public static Filter getHaanFilter(Context context) {
        return new Filter()
                .addSubFilter(contrast(1.3f))
                .addSubFilter(toneCurve(null, null, new int[]{0, 0, 113, 142, 255, 255}, null))
                .addSubFilter(brightness(30));
    }

    /** Faded yellow print. */
    public static Filter getOldManFilter(Context context) {
        return new Filter()
                .addSubFilter(brightness(30))
                .addSubFilter(saturation(0.8f))
                .addSubFilter(contrast(1.3f))
                .addSubFilter(colorOverlay(0xFFFFE060, 0.2f));
    }

    /** Rich colours with cool shadows. */
    public static Filter getClarendon(Context context) {
        return new Filter()
                .addSubFilter(contrast(1.3f))
                .addSubFilter(saturation(1.4f))
                .addSubFilter(toneCurve(null, null, null, new int[]{0, 25, 255, 255}));
    }

    /** Deep shadows and bright highlights (an S-curve). */
    public static Filter getStarLitFilter(Context context) {
        return new Filter()
                .addSubFilter(toneCurve(new int[]{0, 0, 69, 23, 150, 154, 207, 233, 255, 255},
                        null, null, null))
                .addSubFilter(saturation(1.2f));
    }
}
