/*
 * Shows each colour as a square plain View. Binding sets colors[position] as that view's
 * background.
 */
package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A strip of colour swatches, one small square per colour. The flag is taken for the callers'
 * signature (they pass false) and changes nothing.
 */
public class by_ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int[] colors;

    public by_ColorAdapter(Context context, int[] colors, boolean selectable) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are set in dp and rounded to pixels. At density 1.5 the size is 54 px and the
        // margin 6 px. At density 3.0 they are 108 and 12.
        int size = Math.round(36 * density), margin = Math.round(4 * density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        // No click listener is set here, so each swatch only displays its colour.
        View swatch = new View(context);
        swatch.setLayoutParams(params);
        return new RecyclerView.ViewHolder(swatch) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind replaces the background, so a recycled view never keeps the colour from its
        // earlier position.
        holder.itemView.setBackgroundColor(colors[position]);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
