/*
 * Feeds a RecyclerView with an optional header at position 0, followed by one row per followed
 * book. onBindViewHolder fills each book row and attaches a tap, which reads the book, and a long
 * press, which opens BookDialog. The first-read notice can be skipped for good by a stored
 * "isRead" preference.
 */
package com.drateza.booksecher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.drateza.booksecher.view.ReadDialog;
import com.drateza.booksecher.view.dialog.BookDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf tab's followed books under a header: name, newest chapter, read count, cover and the
 * update badge. A tap reads the book (after the first-read notice), a long press offers the book
 * actions.
 */
public class ZhuiGengAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<BookInfo> list;
    /**
     * When set, it takes position 0 and shifts every book one place down.
     */
    private View headerView;

    public ZhuiGengAdapter(Context context, List<BookInfo> list) {
        this.context = context;
        // A null list becomes empty so the count and bind code never see null.
        this.list = list == null ? new ArrayList<BookInfo>() : list;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setList(List<BookInfo> list) {
        // Does not redraw; call notifyList afterwards.
        this.list = list;
    }

    public List<BookInfo> getList() {
        return list;
    }

    public void notifyList() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 is a book row; position 0 is a book when there is no
        // header.
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, for example 4 books with a header give 5.
        return list.size() + (headerView != null ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is used as given, while book rows are inflated without attaching to parent,
        // which RecyclerView requires.
        View view = viewType == 0 ? headerView : LayoutInflater.from(context).inflate(R.layout.item_zhuigen, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header's contents are its owner's, so nothing is bound here.
        if (getItemViewType(position) == 0) {
            return;
        }
        // Subtracts the header slot: with a header, position 3 is list index 2.
        final BookInfo book = list.get(position - (headerView != null ? 1 : 0));
        // In the bindings below, an empty newest chapter reads "未获取目录", and the read count appears
        // only when both counts are nonzero, for example "已读:5/120".
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_name)).setText(book.getName());
        ((TextView) row.findViewById(R.id.tv_cate)).setText(book.getNewChapter().equals("") ? "未获取目录" : "最新:" + book.getNewChapter());
        ((TextView) row.findViewById(R.id.tv_read)).setText(book.getChapterCount() != 0 && book.getReadCount() != 0
                ? "已读:" + book.getReadCount() + "/" + book.getChapterCount() : "暂时未读");
        ((SimpleDraweeView) row.findViewById(R.id.iv_book_icon)).setImageURI(book.getImg());
        ((ImageView) row.findViewById(R.id.iv_updata)).setVisibility(book.getIsUpdate() ? View.VISIBLE : View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the notice was dismissed with its box checked, a tap opens the book
                // directly.
                if (SharedPreferencesUtil.getInstance().getBoolean("isRead", false)) {
                    BookChapterActivity.startActivity(context, book.getName(), book.getAuthor(), false);
                    return;
                }
                // Only the dialog's tv_quanwang button continues to the book. It stores the
                // checkbox state first, so a checked box skips the notice next time.
                final ReadDialog readDialog = new ReadDialog(context);
                readDialog.show();
                readDialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferencesUtil.getInstance().putBoolean("isRead", readDialog.cb.isChecked());
                        BookChapterActivity.startActivity(context, book.getName(), book.getAuthor(), false);
                        readDialog.dismiss();
                    }
                });
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Opens the book actions with mode 1; returning true consumes the press, so the
                // tap handler does not fire too.
                new BookDialog(context).showDialog(book, 1);
                return true;
            }
        });
    }
}
