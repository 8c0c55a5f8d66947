package com.renbetec.dslrblur.beautyplusapp.utils;

import android.graphics.Bitmap;

/**
 * Values the filter editor shares with the screens it opens.
 */
public class Glob {
    public static Bitmap bitmap;
    public static Bitmap finalBitmap;
    public static String shareuri;
    public static String Edit_Folder_name = "DSLR Blur";
}
