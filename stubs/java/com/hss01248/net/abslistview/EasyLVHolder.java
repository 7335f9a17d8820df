package com.hss01248.net.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the hss01248 library's EasyLVHolder: the views of one list row, found once by id.
 */
public class EasyLVHolder {

    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    EasyLVHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public EasyLVHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
