package com.renbetec.dslrblur.beautyplusapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling strip of adapter items. Built on the platform Gallery: a tap on an item
 * reports it through the OnItemClickListener and scrolls it to the middle.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpacing((int) (4 * getResources().getDisplayMetrics().density));
        // Every item stays fully visible, not only the centred one.
        setUnselectedAlpha(1f);
    }
}
