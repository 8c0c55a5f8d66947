package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One face out of the detector's landmarks (68 per face, faces one after another): the face whose
 * nose tip lies nearest the centre of the given box, with that box as its rect.
 */
public class by_Face {

    private static final int POINTS = 68;
    private static final int NOSE_TIP = 30;

    private final List<Landmark> landmarks;
    private final int[] rect;

    public by_Face(List<Landmark> landmarks, int[] rect) {
        this.rect = rect;
        float cx = (rect[0] + rect[2]) / 2f, cy = (rect[1] + rect[3]) / 2f;
        int start = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i + POINTS <= landmarks.size(); i += POINTS) {
            PointF nose = landmarks.get(i + NOSE_TIP).getPosition();
            double distance = Math.hypot(nose.x - cx, nose.y - cy);
            if (distance < best) {
                best = distance;
                start = i;
            }
        }
        this.landmarks = landmarks.subList(start, Math.min(start + POINTS, landmarks.size()));
    }

    /** The six points of the eye on the picture's left (36-41); throws when there is no face. */
    public List<Landmark> getLeftEyeLandmarks() {
        return new ArrayList<>(landmarks.subList(36, 42));
    }

    /** The six points of the eye on the picture's right (42-47); throws when there is no face. */
    public List<Landmark> getRightEyeLandmarks() {
        return new ArrayList<>(landmarks.subList(42, 48));
    }

    /** The left cheek: the jaw point near the jaw corner (4), then the one near the ear (1). */
    public List<Landmark> getLeftSlimLandmarks() {
        return Arrays.asList(landmarks.get(4), landmarks.get(1));
    }

    /** The right cheek: the jaw point near the jaw corner (12), then the one near the ear (15). */
    public List<Landmark> getRightSlimLandmarks() {
        return Arrays.asList(landmarks.get(12), landmarks.get(15));
    }

    /** A new rect from the box: left, top, right, bottom. */
    public Rect getFaceRect() {
        return new Rect(rect[0], rect[1], rect[2], rect[3]);
    }
}
