package com.renbetec.dslrblur.beautyplusapp.view;

import android.content.Context;
import android.widget.TextView;

/** SKELETON (signatures only): to be filled in. */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
    }

    public void setInEdit(boolean isInEdit) {
    }
}
