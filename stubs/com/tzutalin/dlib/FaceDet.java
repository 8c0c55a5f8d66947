package com.tzutalin.dlib;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** SKELETON (signatures only): to be filled in. */
public class FaceDet {
    public FaceDet(String modelPath) {
    }

    public List<VisionDetRet> detect(Bitmap bitmap) {
        return new ArrayList<>();
    }
}
