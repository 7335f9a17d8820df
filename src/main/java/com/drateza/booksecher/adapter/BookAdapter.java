/*
 * Lists books by cover and name. A tap opens BookChapterActivity for that book's name and author,
 * and a long press opens a BookDialog carrying the adapter's type and classification id. Until the
 * "isRead" preference is true, a tap shows a ReadDialog instead, and the book opens only from that
 * dialog's tv_quanwang button. That button stores the dialog's checkbox state as "isRead", so once
 * it is saved as true, later taps open the book straight away.
 */
package com.drateza.booksecher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.drateza.booksecher.view.ReadDialog;
import com.drateza.booksecher.view.dialog.BookDialog;

import java.util.List;

public class BookAdapter extends EasyLVAdapter<BookInfo> {


    int type = 0;

    int classificationId = 0;

    BookDialog bookDialog;

    public BookAdapter(Context context, List<BookInfo> list, int type) {
        super(context, list, R.layout.item_book_list);
        this.type = type;
    }

    /**
     * The Long is turned into an int by way of its string; a null id gives "null", and a value
     * outside the int range, such as 3000000000, makes parseInt throw NumberFormatException.
     */
    public BookAdapter(Context context, List<BookInfo> list, int type, Long classificationId) {
        super(context, list, R.layout.item_book_list);
        this.type = type;
        this.classificationId = Integer.parseInt(String.valueOf(classificationId));
    }


    @Override
    public void convert(EasyLVHolder holder, int position, final BookInfo book) {

        SimpleDraweeView iv_book_icon = (SimpleDraweeView) holder.getView(R.id.iv_book_icon);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);

        iv_book_icon.setImageURI(book.getImg());
        tv_name.setText(book.getName());

        final LinearLayout ll_book = (LinearLayout) holder.getView(R.id.ll_book);


        ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every tap, so a choice saved by the dialog takes effect from the next
                // tap.
                boolean isRead = SharedPreferencesUtil.getInstance().getBoolean("isRead", false);
                if (!isRead) {
                    final ReadDialog readDialog = new ReadDialog(mContext);
                    readDialog.show();
                    readDialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferencesUtil.getInstance().putBoolean("isRead", readDialog.cb.isChecked());
                            // The row is unclickable only for the duration of the startActivity
                            // call and is turned back on right after.
                            ll_book.setClickable(false);
                            BookChapterActivity.startActivity(mContext, book.getName(), book.getAuthor(), false);
                            ll_book.setClickable(true);
                            readDialog.dismiss();
                        }
                    });
                } else {
                    ll_book.setClickable(false);
                    BookChapterActivity.startActivity(mContext, book.getName(), book.getAuthor(), false);
                    ll_book.setClickable(true);
                }
            }
        });

        ll_book.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A new BookDialog is made on each long press; the field holds only the latest
                // one.
                bookDialog = new BookDialog(mContext);
                bookDialog.showDialog(book,type,classificationId);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });

    }
}
