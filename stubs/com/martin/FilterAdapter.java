/*
 * Stand-in for the GL filter library's filter list adapter (not served by any registry): one item
 * per filter, its thumb from the unzipped thumbs (thumbs/<name>.png under the app's files) and its
 * name; a tap reports the item's filter.
 */
package com.martin;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public interface OnFilterChangeListener {
        void onFilterChanged(FilterType filterType);
    }

    private final Context context;
    private final ArrayList<FilterType> filterTypes;
    private OnFilterChangeListener listener;

    public FilterAdapter(Context context, ArrayList<FilterType> filterTypes) {
        this.context = context;
        this.filterTypes = filterTypes;
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;

        Holder(LinearLayout item) {
            super(item);
            thumb = (ImageView) item.getChildAt(0);
            name = (TextView) item.getChildAt(1);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextColor(0xFFFFFFFF);
        item.addView(name);
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final FilterType filterType = filterTypes.get(position);
        File thumb = new File(context.getFilesDir(), "thumbs/" + filterType.name().toLowerCase() + ".png");
        holder.thumb.setImageBitmap(BitmapFactory.decodeFile(thumb.getAbsolutePath()));
        holder.name.setText(filterType.name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFilterChanged(filterType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterTypes.size();
    }
}
