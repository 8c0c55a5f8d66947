package com.renbetec.dslrblur.beautyplusapp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * A text item that shows a border while it is in edit.
 */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
    }

    /** Shows the border in edit and removes it otherwise. */
    public void setInEdit(boolean isInEdit) {
        GradientDrawable border = null;
        if (isInEdit) {
            border = new GradientDrawable();
            border.setStroke(2, Color.WHITE);
        }
        setBackground(border);
    }
}
