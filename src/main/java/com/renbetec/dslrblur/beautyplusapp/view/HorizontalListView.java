package com.renbetec.dslrblur.beautyplusapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** SKELETON (signatures only): to be filled in. */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
