package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An image placed in the make-up frame with its top-left corner at (x, y). The view reaches
 * padding pixels beyond the image on each side, room for its controls: a border and a delete
 * handle, which disableAll() hides and a touch shows again. A drag moves it.
 */
public class StickerImageView extends FrameLayout {
    private final ImageView image;
    private final ImageView delete;
    private final GradientDrawable border = new GradientDrawable();
    private Bitmap bitmap;
    private float lastX, lastY;

    public StickerImageView(Context context, int x, int y, Bitmap bitmap, int padding) {
        super(context);
        LayoutParams params = new LayoutParams(bitmap.getWidth() + 2 * padding, bitmap.getHeight() + 2 * padding);
        params.leftMargin = x - padding;
        params.topMargin = y - padding;
        setLayoutParams(params);
        border.setStroke(2, Color.WHITE);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setBackground(border);
        LayoutParams imageParams = new LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        imageParams.leftMargin = padding;
        imageParams.topMargin = padding;
        addView(image, imageParams);
        delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSticker();
            }
        });
        addView(delete, new LayoutParams(Math.max(padding, 48), Math.max(padding, 48)));
        setImageBitmap(bitmap);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        image.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /**
     * Hides the border and the delete handle, so that only the image is drawn.
     */
    public void disableAll() {
        image.setBackground(null);
        delete.setVisibility(GONE);
    }

    public void removeSticker() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                image.setBackground(border);
                delete.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                LayoutParams params = (LayoutParams) getLayoutParams();
                params.leftMargin += Math.round(event.getRawX() - lastX);
                params.topMargin += Math.round(event.getRawY() - lastY);
                setLayoutParams(params);
                break;
            default:
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
