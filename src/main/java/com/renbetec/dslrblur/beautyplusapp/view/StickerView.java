package com.renbetec.dslrblur.beautyplusapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * An image laid over the photo; the view itself fills its parent and the image is placed in it
 * with a Matrix, centred at first. In edit it shows a border, a delete handle on the image's
 * top-left corner and a scale/rotate handle on the bottom-right one. Dragging the image moves it,
 * dragging that handle scales and rotates it about its centre. A touch outside the image is not
 * taken, so it reaches the views below.
 */
public class StickerView extends View {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean placed;
    private boolean isInEdit;
    private OperationListener operationListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        paint.setStrokeWidth(2 * density);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /** Shows bitmap, centred again. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    /** In edit the border and the two handles are drawn and the handles answer touches. */
    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** Centres the image once the view has a size, shrunk to fit if it is bigger than the view. */
    private void place() {
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        float scale = Math.min(1f, 0.8f * Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!isInEdit) {
            return;
        }
        float[] c = corners();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], paint);
        }
        // Delete: a red disc with a white cross. Scale/rotate: a blue disc with a white ring.
        float d = handleRadius / 2;
        paint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], handleRadius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(c[4], c[5], handleRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, paint);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(c[4], c[5], d, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (isInEdit && near(c[0], c[1], x, y)) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (isInEdit && near(c[4], c[5], x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onImage(x, y)) {
                    mode = MOVE;
                    if (!isInEdit && operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    float[] m = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(m);
                    float before = (float) Math.hypot(lastX - m[0], lastY - m[1]);
                    float after = (float) Math.hypot(x - m[0], y - m[1]);
                    if (before > 0 && after > 0) {
                        matrix.postScale(after / before, after / before, m[0], m[1]);
                        matrix.postRotate((float) Math.toDegrees(Math.atan2(y - m[1], x - m[0])
                                - Math.atan2(lastY - m[1], lastX - m[0])), m[0], m[1]);
                    }
                }
                invalidate();
                break;
            default:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** The image's corners in view coordinates: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(),
                0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private boolean near(float hx, float hy, float x, float y) {
        return Math.hypot(x - hx, y - hy) <= 2 * handleRadius;
    }

    private boolean onImage(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] < bitmap.getWidth() && p[1] < bitmap.getHeight();
    }
}
