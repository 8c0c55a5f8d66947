package com.renbetec.dslrblur.beautyplusapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/** SKELETON (signatures only): to be filled in. */
public class StickerView extends View {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setInEdit(boolean isInEdit) {
    }

    public void setOperationListener(OperationListener operationListener) {
    }
}
