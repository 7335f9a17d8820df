/*
 * Binds each BookDirectory to a row of item_book_refresh, showing its name and its book count.
 */
package com.drateza.booksecher.adapter;

import android.content.Context;

import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.BookDirectory;
import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;

import java.util.List;

/**
 * Book lists: each with its name and how many books it holds.
 */
public class MyBookListAdapter extends EasyLVAdapter<BookDirectory> {

    public MyBookListAdapter(Context context, List<BookDirectory> list) {
        super(context, list, R.layout.item_book_refresh);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, BookDirectory directory) {
        holder.setText(R.id.tv_name, directory.name);
        // The count is the directory's list size, for example 3 books give "3本".
        holder.setText(R.id.tv_state, directory.books.size() + "本");
    }
}
