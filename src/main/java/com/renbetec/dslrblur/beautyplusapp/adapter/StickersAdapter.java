/*
 * Fills a RecyclerView with square ImageViews, one per drawable id. Each item at a position shows
 * drawableIds[position].
 */
package com.renbetec.dslrblur.beautyplusapp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The make-up editor's bottom strip: one thumb per drawable id, in the order given.
 */
public class StickersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int[] drawableIds;

    public StickersAdapter(Context context, int[] drawableIds, boolean selectable) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 56 dp to pixels. At density 2.0 this gives 112, and the int cast drops any
        // fraction.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // ViewHolder is abstract, hence the empty anonymous subclass. The holder's itemView is the
        // ImageView itself.
        return new RecyclerView.ViewHolder(imageView) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        // The array is kept as passed, so the count is its current length.
        return drawableIds.length;
    }
}
