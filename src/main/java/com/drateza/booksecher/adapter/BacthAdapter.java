/*
 * Lists books for batch selection, each row showing the title, the latest chapter name, a relative
 * update time, a cover and a checkbox. The cover is loaded from the API base url plus the book's
 * cover path. Checked state lives in a map keyed by the book's String id, and it is reset to false
 * for every book when the adapter is created or setmList swaps the list. Each toggle stores the
 * new value and then calls isAll on the BacthActivity, and callers read the selection through
 * getMap.
 */
package com.drateza.booksecher.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.BacthActivity;
import com.drateza.booksecher.api.NetWorkApi;
import com.drateza.booksecher.bean.Book;
import com.drateza.booksecher.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BacthAdapter extends EasyLVAdapter<Book> {

    Map<String,Boolean> map = new HashMap<>();

    BacthActivity activity;

    public BacthAdapter(BacthActivity activity, Context context, List<Book> list) {
        super(context, list, R.layout.item_bacth);
        this.activity = activity;
        for (Book book : list) {
            map.put(book.getId(),false);
        }
    }


    @Override
    public void setmList(List<Book> mList) {
        super.setmList(mList);
        map.clear();
        for (Book book : mList) {
            map.put(book.getId(),false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so changes made through it show up on the next bind.
     */
    public Map<String, Boolean> getMap() {
        return map;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final Book book) {

        holder.setText(R.id.tv_name, book.getNovel_name());

        // Without a latest chapter name the text is cleared, since a reused row could still show
        // another book's chapter.
        if (book.last_name != null) {
            holder.setText(R.id.tv_last, "最新:  " + book.last_name);
        } else {
            holder.setText(R.id.tv_last, "");
        }
        holder.setText(R.id.tv_time, TimeUtils.friendly_time(book.last_time));
        ImageView iv_book_icon = (ImageView) holder.getView(R.id.iv_book_icon);
        iv_book_icon.setImageURI(Uri.parse(NetWorkApi.baseUrl + book.novel_cover));

        CheckBox cb = (CheckBox) holder.getView(R.id.cb);

        // The reused row's listener, still bound to its previous book, is taken off first.
        cb.setOnCheckedChangeListener(null);
        // The Boolean is unboxed here, so the book's id needs an entry in the map.
        cb.setChecked(map.get(book.getId()));



        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put(book.getId(), isChecked);
                activity.isAll();
            }
        });
    }
}
