package com.renbetec.dslrblur.beautyplusapp.name.Filter.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** SKELETON (signatures only): to be filled in. */
public class StickerAdapter extends BaseAdapter {
    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
