package com.renbetec.dslrblur.beautyplusapp.name.accessories;

import android.app.Activity;

import com.renbetec.dslrblur.beautyplusapp.adapter.Landmark;

import java.util.List;

/** SKELETON (signatures only): to be filled in. */
public class by_Beauty extends Activity {
    public static List<Landmark> faceLandPoints;
    public static int[] mFaceRects;
}
