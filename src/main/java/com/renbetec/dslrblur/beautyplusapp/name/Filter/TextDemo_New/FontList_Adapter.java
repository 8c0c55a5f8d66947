/*
 * A list adapter that shows the same sample text once per Typeface in the fonts list, with each
 * row drawn in its own font. Rows are inflated from item_font and reused when a recycled view is
 * passed in.
 */
package com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetec.dslrblur.R;

import java.util.ArrayList;

public class FontList_Adapter extends BaseAdapter {
    private final String text;
    Context context;
    /**
     * This list is the backing list. Its size is the row count and position indexes it directly,
     * so changing it requires notifying the adapter.
     */
    ArrayList<Typeface> fonts;
    private LayoutInflater inflater;
    TextView txtFont;

    public FontList_Adapter(Context context, ArrayList<Typeface> fonts, String text) {
        this.context = context;
        this.fonts = fonts;
        this.text = text;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = inflater.inflate(R.layout.item_font, null);

        // txtFont is overwritten on every call and so refers only to the most recently bound row.
        txtFont = view.findViewById(R.id.menu_item_title);
        txtFont.setText(text);
        txtFont.setTypeface(fonts.get(position));

        System.gc();
        return view;

    }
}
