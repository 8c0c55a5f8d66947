package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.os.Environment;

import com.renbetec.dslrblur.R;

/**
 * Values the make-up editor shares: the art its bottom strip places on the face, and the folder
 * its results are saved in.
 */
public class by_Global {
    public static int[] goggles = {R.drawable.make_glasses_00001, R.drawable.make_glasses_00002,
            R.drawable.make_glasses_00003, R.drawable.make_glasses_00004, R.drawable.make_glasses_00005,
            R.drawable.make_glasses_00006, R.drawable.make_glasses_00007, R.drawable.make_glasses_00008};
    public static int[] hairStyle = {R.drawable.make_hair_00001, R.drawable.make_hair_00002,
            R.drawable.make_hair_00003, R.drawable.make_hair_00004, R.drawable.make_hair_00005,
            R.drawable.make_hair_00006, R.drawable.make_hair_00007, R.drawable.make_hair_00009};
    /**
     * The thumbs shown for hairStyle: the same styles in the same order.
     */
    public static int[] hairThumb = hairStyle;
    public static String FOLDER_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DSLR Blur/";
}
