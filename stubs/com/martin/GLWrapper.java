/*
 * Stand-in for the GL filter library's renderer wrapper (a renderer: not rebuilt, and not served
 * by any registry). It loads the picture into the GLRootView and swaps the view's colour
 * transform for the filter last chosen; its catalogue holds a few plain colour transforms, and
 * NONE or any name it does not hold draws the picture as it is.
 */
package com.martin;

import android.graphics.ColorMatrix;

public class GLWrapper {
    private final GLRootView view;

    private GLWrapper(GLRootView view) {
        this.view = view;
    }

    public static GLWrapper setGlImageView(GLRootView view) {
        return new GLWrapper(view);
    }

    public void setFilePath(String path) {
        view.setImage(BitmapUtils.loadBitmapFromFile(path));
    }

    public void switchLastFilterOfCustomizedFilters(FilterType filterType) {
        ColorMatrix matrix = new ColorMatrix();
        switch (filterType.name()) {
            case "GRAYSCALE":
                matrix.setSaturation(0);
                break;
            case "SEPIA":
                matrix.setSaturation(0);
                ColorMatrix tone = new ColorMatrix();
                tone.setScale(1.0f, 0.85f, 0.6f, 1);
                matrix.postConcat(tone);
                break;
            case "INVERT":
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case "WARM":
                matrix.setScale(1.15f, 1.0f, 0.8f, 1);
                break;
            case "COOL":
                matrix.setScale(0.8f, 1.0f, 1.15f, 1);
                break;
            default:
                break;
        }
        view.setColorMatrix(matrix);
    }
}
