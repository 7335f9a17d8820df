/*
 * Shows a checkable list of books, each row with a cover image and a name, and keeps each book's
 * checked state in a map keyed by book id rather than in the recycled rows. Every id starts
 * unchecked when the adapter is built or given a new list. A checkbox toggle writes the new value
 * into the map and then calls isAll on the owning BacthActivity. The activity reads the current
 * choices through getMap.
 */
package com.drateza.booksecher.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.BacthActivity;
import com.drateza.booksecher.bean.page.BookInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bacth2Adapter extends EasyLVAdapter<BookInfo> {

    /**
     * Checked state per book id; rows are reused, so convert restores each box from here.
     */
    Map<Long, Boolean> map = new HashMap<>();

    BacthActivity activity;

    public Bacth2Adapter(BacthActivity context, List<BookInfo> list) {
        super(context, list, R.layout.item_bacth2);
        for (BookInfo book : list) {
            map.put(book.getId(),false);
        }
        activity = context;
    }


    @Override
    public void setmList(List<BookInfo> mList) {
        super.setmList(mList);
        map.clear();
        for (BookInfo book : mList) {
            map.put(book.getId(),false);
        }
        notifyDataSetChanged();
    }

    public Map<Long, Boolean> getMap() {
        return map;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final BookInfo book) {


        SimpleDraweeView iv_book_icon = (SimpleDraweeView) holder.getView(R.id.iv_book_icon);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        final CheckBox cb = (CheckBox) holder.getView(R.id.cb);

        iv_book_icon.setImageURI(book.getImg());
        tv_name.setText(book.getName());


        LinearLayout view = (LinearLayout) holder.getView(R.id.ll_book);

        // The reused row's listener, still bound to its previous book, is taken off first.
        cb.setOnCheckedChangeListener(null);
        // When the id has no entry, setChecked is skipped and the box keeps whatever state it last
        // showed.
        if (map.get(book.getId()) != null){
            cb.setChecked(map.get(book.getId()));
        }

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put(book.getId(), isChecked);
                activity.isAll();
            }
        });
    }
}
