/*
 * Stand-in for the GL filter library's shared holder (not served by any registry): the one
 * instance that carries the framed image's path into the GL screen and the captured bitmap back.
 */
package com.martin;

import android.graphics.Bitmap;

public class filtercommom {
    private static final filtercommom instance = new filtercommom();
    public Bitmap bitmap;
    public String path;

    public static filtercommom getInstance() {
        return instance;
    }
}
