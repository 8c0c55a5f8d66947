/*
 * Stand-in for the GL filter library's bitmap helper (not served by any registry).
 */
package com.martin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static Bitmap loadBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
