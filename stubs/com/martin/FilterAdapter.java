/*
 * Stand-in for the GL filter library's filter list adapter (not served by any registry).
 * SKELETON: filled in by the GL screen work.
 */
package com.martin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnFilterChangeListener {
        void onFilterChanged(FilterType filterType);
    }

    public FilterAdapter(Context context, ArrayList filterTypes) {
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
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
