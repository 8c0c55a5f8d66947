package com.renbetec.dslrblur.beautyplusapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.renbetec.dslrblur.beautyplusapp.model.by_FrameModel;

import java.util.ArrayList;

/**
 * Items of the effect strip (a Gallery-based HorizontalListView): one ImageView per model showing
 * its drawable. The selected item gets a coloured frame.
 */
public class EffectAdapter2 extends BaseAdapter {
    private final Context context;
    private final ArrayList<by_FrameModel> list;
    private int selectedItem = -1;

    public EffectAdapter2(Context context, ArrayList<by_FrameModel> list) {
        this.context = context;
        this.list = list;
    }

    /** Marks the item to frame; call notifyDataSetChanged afterwards to redraw. */
    public void setSelectedItem(int position) {
        selectedItem = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            int size = (int) (64 * density);
            int padding = (int) (4 * density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(padding, padding, padding, padding);
        }
        imageView.setImageResource(list.get(position).getDrawableId());
        imageView.setBackgroundColor(position == selectedItem ? Color.parseColor("#FFC107") : Color.TRANSPARENT);
        return imageView;
    }
}
