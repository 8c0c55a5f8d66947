package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.graphics.Rect;

import java.util.List;

/** SKELETON (signatures only): to be filled in. */
public class by_Face {
    public by_Face(List<Landmark> landmarks, int[] rect) {
    }

    public List<Landmark> getLeftEyeLandmarks() {
        return null;
    }

    public List<Landmark> getRightEyeLandmarks() {
        return null;
    }

    public List<Landmark> getLeftSlimLandmarks() {
        return null;
    }

    public List<Landmark> getRightSlimLandmarks() {
        return null;
    }

    public Rect getFaceRect() {
        return null;
    }
}
