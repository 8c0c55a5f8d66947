/*
 * Stand-in for the GL filter library's view (a renderer: not rebuilt, and not served by any
 * registry). It stays a GLSurfaceView, so PixelCopy and queueEvent apply to it, but it draws the
 * picture that GLWrapper hands it on the view's own canvas, through the chosen filter's colour
 * transform, sized to the picture's aspect.
 */
package com.martin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLRootView extends GLSurfaceView {
    private int aspectWidth, aspectHeight;
    private Bitmap image;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Sizes the view to width:height inside the space its parent offers.
     */
    public void setAspectRatio(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
        requestLayout();
    }

    void setImage(Bitmap bitmap) {
        image = bitmap;
        invalidate();
    }

    void setColorMatrix(ColorMatrix matrix) {
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectWidth == 0 || aspectHeight == 0) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * aspectHeight / aspectWidth;
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            width = height * aspectWidth / aspectHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.drawBitmap(image, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
