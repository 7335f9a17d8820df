/*
 * Lists books during a refresh, each row showing the book name and the catalog url being fetched
 * for it.
 */
package com.drateza.booksecher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.page.BookInfo;

import java.util.List;

public class BookRefreshAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {


  public BookRefreshAdapter(@Nullable List<BookInfo> data) {
    super(R.layout.item_book_refresh, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, BookInfo item) {

    // The status text is the fixed prefix followed by getCateUrl, so a null url shows as "null".
    helper.setText(R.id.tv_name, item.getName())
            .setText(R.id.tv_state, "正在访问网址：" + item.getCateUrl());
  }
}
