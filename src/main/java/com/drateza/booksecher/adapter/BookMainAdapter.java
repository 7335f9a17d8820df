/*
 * Binds each followed book to a row with its cover, name, latest chapter, reading progress and an
 * update badge, all taken straight from the BookInfo.
 */
package com.drateza.booksecher.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.page.BookInfo;

import java.util.List;

public class BookMainAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {


  public BookMainAdapter(@Nullable List<BookInfo> data) {
    super(R.layout.item_zhuigen, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, BookInfo item) {

    // An empty latest chapter shows a not-yet-fetched note. Progress shows as read/total only when
    // both counts are non-zero, e.g. 12 of 300 gives "已读:12/300"; otherwise a not-yet-read note is
    // shown.
    helper.setText(R.id.tv_name,item.getName())
            .setText(R.id.tv_cate,item.getNewChapter().equals("")?"未获取目录":"最新:"+item.getNewChapter())
            .setText(R.id.tv_read,item.getChapterCount() != 0 && item.getReadCount() != 0 ? "已读:"+item.getReadCount()+"/"+item.getChapterCount():"暂时未读") ;

    SimpleDraweeView iv_book_icon = helper.itemView.findViewById(R.id.iv_book_icon);

    iv_book_icon.setImageURI(item.getImg());

    ImageView iv_updata = helper.itemView.findViewById(R.id.iv_updata);
    // Both branches set visibility because recycled rows may still show the previous book's badge.
    if (item.getIsUpdate()) {
      iv_updata.setVisibility(View.VISIBLE);
    } else {
      iv_updata.setVisibility(View.GONE);
    }
  }
}
