/*
 * Fills item_source rows for a list of SourceInfo. Each row shows the rule's display name, the
 * newest chapter and the chapter count, and ticks the current source. type and the book set by
 * setBookInfo change only how a row looks.
 */
package com.drateza.booksecher.adapter;

import android.view.View;
import android.widget.TextView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.BookSourceManegerActivity;
import com.drateza.booksecher.bean.SourceInfo;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;

import android.content.Context;

import java.util.List;

/**
 * A book's sources: site, newest chapter and chapter count, with the one being read marked. In
 * the source manager (type 1) a row has an edit button.
 */
public class Source2Adapter extends EasyLVAdapter<SourceInfo> {

    /**
     * 1 shows the edit button on each row; any other value hides it.
     */
    public int type = 0;
    private BookInfo bookInfo;

    public Source2Adapter(Context context, List<SourceInfo> list) {
        super(context, list, R.layout.item_source);
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public List<SourceInfo> getmList() {
        return mList;
    }

    /**
     * Appends to the backing list and redraws at once.
     */
    public void add(SourceInfo info) {
        mList.add(info);
        notifyDataSetChanged();
    }

    @Override
    public void convert(EasyLVHolder holder, final int position, SourceInfo info) {
        // The display name comes from the rule registered under the source's name, falling back to
        // the raw name.
        RuleInfo rule = info.name == null ? null : BookRepository.getInstance().getRuleInfo(info.name);
        holder.setText(R.id.tv_name, rule != null ? rule.getName() : info.name);
        // An empty or missing chapter reads "获取中...".
        holder.setText(R.id.tv_chapter, info.chapter == null || info.chapter.isEmpty() ? "获取中..." : "最新:" + info.chapter);
        holder.setText(R.id.tv_num, "共" + info.size + "章");
        // && binds tighter than ||, so a row is ticked if isCheck is set or its name equals the
        // book's site.
        boolean current = info.isCheck || bookInfo != null && info.name != null && info.name.equals(bookInfo.getSite());
        holder.getView(R.id.tv_select).setVisibility(current ? View.VISIBLE : View.GONE);
        TextView edit = (TextView) holder.getView(R.id.tv_edit);
        edit.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden. When it fires, the context must be a
        // BookSourceManegerActivity, which receives the row position.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BookSourceManegerActivity) mContext).toXiugai(position);
            }
        });
    }
}
