package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a photo scaled to a given width, keeping its aspect.
 */
public class ResizeImage {

    public Bitmap getScaledBitmap(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decodes at the largest power-of-two reduction that still covers the width.
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        int height = Math.max(1, Math.round((float) decoded.getHeight() * width / decoded.getWidth()));
        return Bitmap.createScaledBitmap(decoded, width, height, true);
    }
}
