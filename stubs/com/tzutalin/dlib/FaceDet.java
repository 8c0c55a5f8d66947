/*
 * Stand-in for the face-landmark library's detector. The real one runs a 68-point landmark model
 * that no package registry serves, so this plain version finds no face in a picture of one flat
 * colour and otherwise reports one face: a box centred in the picture with a mean-face template
 * of 68 landmarks scaled into it. The model path is accepted and not read.
 */
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class FaceDet {

    public FaceDet(String modelPath) {
    }

    /**
     * Returns the faces in the bitmap: none when every pixel is the same colour, else one face
     * whose box is centred, with a side of three fifths of the picture's shorter side.
     */
    public List<VisionDetRet> detect(Bitmap bitmap) {
        List<VisionDetRet> faces = new ArrayList<>();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean flat = true;
        for (int pixel : pixels) {
            if (pixel != pixels[0]) {
                flat = false;
                break;
            }
        }
        if (flat) {
            return faces;
        }

        int side = Math.min(w, h) * 3 / 5;
        int left = (w - side) / 2, top = (h - side) / 2;
        ArrayList<Point> landmarks = new ArrayList<>();
        for (PointF p : template()) {
            landmarks.add(new Point(Math.round(left + p.x * side), Math.round(top + p.y * side)));
        }
        faces.add(new VisionDetRet(left, top, left + side, top + side, landmarks));
        return faces;
    }

    /**
     * The mean face in box units (0..1), in the 68-point order: jaw 0-16, brows 17-26, nose
     * 27-35, eyes 36-41 and 42-47, mouth 48-67.
     */
    private static List<PointF> template() {
        List<PointF> points = new ArrayList<>();
        // jaw: from the left temple round the chin to the right temple
        arc(points, 0.5f, 0.2f, 0.5f, 0.8f, Math.PI, -Math.PI / 16, 17);
        // brows: upper arcs, each from its left end
        arc(points, 0.27f, 0.27f, 0.17f, 0.1f, Math.PI, Math.PI / 4, 5);
        arc(points, 0.73f, 0.27f, 0.17f, 0.1f, Math.PI, Math.PI / 4, 5);
        // nose bridge down to the tip, then the nostrils from left to right
        for (int i = 0; i < 4; i++) {
            points.add(new PointF(0.5f, 0.36f + 0.085f * i));
        }
        arc(points, 0.5f, 0.6f, 0.1f, 0.06f, Math.PI, -Math.PI / 4, 5);
        // eyes: left corner, two upper, right corner, two lower
        arc(points, 0.3f, 0.38f, 0.1f, 0.045f, Math.PI, Math.PI / 3, 6);
        arc(points, 0.7f, 0.38f, 0.1f, 0.045f, Math.PI, Math.PI / 3, 6);
        // mouth: outer lips then inner lips, each from the left corner over the top
        arc(points, 0.5f, 0.78f, 0.17f, 0.07f, Math.PI, Math.PI / 6, 12);
        arc(points, 0.5f, 0.78f, 0.11f, 0.025f, Math.PI, Math.PI / 4, 8);
        return points;
    }

    /** Adds n points of the ellipse (cx, cy, a, b) from angle start in steps of step. */
    private static void arc(List<PointF> points, float cx, float cy, float a, float b, double start, double step, int n) {
        for (int i = 0; i < n; i++) {
            double angle = start + step * i;
            points.add(new PointF(cx + a * (float) Math.cos(angle), cy + b * (float) Math.sin(angle)));
        }
    }
}
