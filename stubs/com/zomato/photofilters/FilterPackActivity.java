package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.FilterActivity;

/** SKELETON (signatures only): to be filled in. */
public class FilterPackActivity {
    public static FilterActivity getBlueMessFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getAweStruckVibeFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getLimeStutterFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getNightWhisperFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getAmazonFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getAdeleFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getCruzFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getMetropolis(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getAudreyFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getRiseFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getMarsFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getAprilFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getHaanFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getOldManFilter(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getClarendon(Context context) {
        return new FilterActivity();
    }

    public static FilterActivity getStarLitFilter(Context context) {
        return new FilterActivity();
    }
}
