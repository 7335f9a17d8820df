/*
 * Lists category search results, each row with the book's name, introduction, author and cover
 * image.
 */
package com.drateza.booksecher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.page.BookInfo;

import java.util.List;

public class FenleiSearchAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {


  public FenleiSearchAdapter(@Nullable List<BookInfo> data) {
    super(R.layout.item_fenlei_search, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, BookInfo item) {

    helper.setText(R.id.tv_book_name, item.getName())
            .setText(R.id.tv_book_jianjie, item.getIntrol())
            .setText(R.id.tv_author, item.getAuthor());

    SimpleDraweeView iv_img = helper.itemView.findViewById(R.id.iv_img);
    // The cover uri is read from the img field directly and handed to the SimpleDraweeView to
    // load.
    iv_img.setImageURI(item.img);
  }


}
