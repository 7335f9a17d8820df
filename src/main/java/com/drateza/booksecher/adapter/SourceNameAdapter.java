/*
 * Shows source names as plain rows of simple_list_item_1; getView only defers to ArrayAdapter.
 */
package com.drateza.booksecher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The names of a book's sources, for the source popup.
 */
public class SourceNameAdapter extends ArrayAdapter<String> {

    public SourceNameAdapter(Context context, List<String> names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Adds nothing to ArrayAdapter's own row view.
        return super.getView(position, convertView, parent);
    }
}
