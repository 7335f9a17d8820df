/*
 * Backs a ListView with BookChapterBean items, one built-in single-line text row per chapter
 * showing its name; setList swaps the list and refreshes the view.
 */
package com.drateza.booksecher.demo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateza.booksecher.bean.BookChapterBean;

import java.util.List;

/**
 * Chapter titles, for a catalogue preview.
 */
public class CateListAdapter extends BaseAdapter {

    private List<BookChapterBean> list;
    private final Context context;

    public CateListAdapter(List<BookChapterBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public List<BookChapterBean> getList() {
        return list;
    }

    public void setList(List<BookChapterBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the list view asks for no row and getItem and
        // getView are never reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a chapter after setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; the cast below holds because the root of
        // simple_list_item_1 is a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
