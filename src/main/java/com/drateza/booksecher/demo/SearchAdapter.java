/*
 * Binds each SearchBean to an item_search row through the convert callback of EasyLVAdapter, using
 * the keyword fixed at construction for highlighting.
 */
package com.drateza.booksecher.demo;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.drateza.booksecher.R;
import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;

import java.util.List;

/**
 * Whole-web search hits: title with the keyword marked, excerpt, host and how many sources.
 */
public class SearchAdapter extends EasyLVAdapter<SearchBean> {

    private final String keyword;

    public SearchAdapter(Context context, List<SearchBean> list, String keyword) {
        super(context, list, R.layout.item_search);
        this.keyword = keyword;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, SearchBean bean) {
        // A null title becomes empty. With a non-empty keyword, each literal, case-sensitive match
        // in the title is wrapped in a red font tag and rendered through Html.fromHtml.
        String title = bean.getTitle() == null ? "" : bean.getTitle();
        ((TextView) holder.getView(R.id.tv_title)).setText(keyword == null || keyword.isEmpty() ? title
                : Html.fromHtml(title.replace(keyword, "<font color='#d52525'>" + keyword + "</font>")));
        holder.setText(R.id.tv_content, bean.getContent() == null ? "" : bean.getContent());
        // Counts comma-separated entries, e.g. "a-LuCenly-x,b-LuCenly-y" gives 2; a null source
        // gives 0.
        int sources = bean.getSource() == null ? 0 : bean.getSource().split(",").length;
        holder.setText(R.id.tv_url, bean.getSuburl() + "  " + sources + "个来源");
    }
}
