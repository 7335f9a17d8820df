/*
 * Lists bookmarks with chapter name, saved text and time, and recolors the title and content for
 * one theme.
 */
package com.drateza.booksecher.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.BookMarks;
import com.drateza.booksecher.util.SharedPreferencesUtil;

import java.util.List;

public class BookMarksAdapter extends BaseQuickAdapter<BookMarks, BaseViewHolder> {


  public BookMarksAdapter(@Nullable List<BookMarks> data) {
    super(R.layout.item_book_mark, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, BookMarks item) {

    helper.setText(R.id.tv_title_name,item.getChapterName())
            .setText(R.id.tv_content,item.getText())
            .setText(R.id.tv_time,item.getTime()) ;

    // Only a stored "theme" value of 7 changes colors, giving title and content that theme's
    // unselected text color. The time keeps its layout color, and with no stored value the default
    // 0 leaves all colors unchanged.
    if (SharedPreferencesUtil.getInstance().getInt("theme", 0) == 7){
      TextView tv_title_name = helper.itemView.findViewById(R.id.tv_title_name);
      TextView tv_content = helper.itemView.findViewById(R.id.tv_content);
      tv_title_name.setTextColor(ContextCompat.getColor(mContext, R.color.un_select_txt_cl_7));
      tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.un_select_txt_cl_7));

    }
  }
}
