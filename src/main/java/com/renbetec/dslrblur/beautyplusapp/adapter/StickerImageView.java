package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

/** SKELETON (signatures only): to be filled in. */
public class StickerImageView extends FrameLayout {
    public StickerImageView(Context context, int x, int y, Bitmap bitmap, int padding) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public void disableAll() {
    }

    public void removeSticker() {
    }
}
