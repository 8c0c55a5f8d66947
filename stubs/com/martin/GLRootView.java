/*
 * Stand-in for the GL filter library's view (a renderer, not rebuilt; not served by any registry).
 * SKELETON: filled in by the GL screen work.
 */
package com.martin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLRootView extends GLSurfaceView {
    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
    }
}
