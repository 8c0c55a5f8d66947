package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** SKELETON (signatures only): to be filled in. */
public class by_ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public by_ColorAdapter(Context context, int[] colors, boolean selectable) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
