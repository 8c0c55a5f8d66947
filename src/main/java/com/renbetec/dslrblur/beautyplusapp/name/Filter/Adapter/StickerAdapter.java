/*
 * Gives each grid cell an ImageView for the drawable id at that position, and reuses the view the
 * grid passes back when there is one. The adapter keeps the caller's list itself, so each cell
 * shows whatever the list holds when it is drawn.
 */
package com.renbetec.dslrblur.beautyplusapp.name.Filter.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid items for a list of sticker drawable ids, one ImageView each.
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 56 dp in pixels, truncated: at density 2.0 this is 112 px, and at 1.5 it is 84.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // Set on every call, because a reused view still shows the last item's drawable.
        imageView.setImageResource(stickers.get(position));
        return imageView;
    }
}
