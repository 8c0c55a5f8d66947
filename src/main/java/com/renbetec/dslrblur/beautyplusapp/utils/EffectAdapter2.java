package com.renbetec.dslrblur.beautyplusapp.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renbetec.dslrblur.beautyplusapp.model.by_FrameModel;

import java.util.ArrayList;

/** SKELETON (signatures only): to be filled in. */
public class EffectAdapter2 extends BaseAdapter {
    public EffectAdapter2(Context context, ArrayList<by_FrameModel> list) {
    }

    public void setSelectedItem(int position) {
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
