package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/** SKELETON (signatures only): to be filled in. */
public class FilterActivity {
    public Bitmap processFilter(Bitmap inputImage) {
        return inputImage;
    }
}
