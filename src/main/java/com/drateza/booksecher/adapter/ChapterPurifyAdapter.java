/*
 * Lists content purification rules, showing either a start and end pair or a plain text with its
 * optional replacement, with a type tag on the pair rules.
 */
package com.drateza.booksecher.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.PurifyAndReplace;

import java.util.List;

public class ChapterPurifyAdapter extends BaseQuickAdapter<PurifyAndReplace, BaseViewHolder> {


  public ChapterPurifyAdapter(@Nullable List<PurifyAndReplace> data) {
    super(R.layout.item_chapter_purify, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, PurifyAndReplace item) {

    String contentStr;

    // With isRegular 1 the rule shows as its start and end strings joined by "...". Otherwise the
    // plain content is shown, with "-->" and the new content appended when that is non-empty, e.g.
    // "abc" and "x" give "abc-->x".
    if (item.getIsRegular() == 1) {

      contentStr = item.getStarStr() + "..." + item.getEndStr();


    } else {
      contentStr = item.getContentStr();
      if (item.getNewContentStr() != null && !"".equals(item.getNewContentStr())) {
        contentStr = contentStr + "-->" + item.getNewContentStr();
      }
    }

    TextView mTvStype = helper.itemView.findViewById(R.id.tv_stype);

    // The type tag is visible only for isRegular 1 rules.
    if (item.getIsRegular() == 1) {
      mTvStype.setVisibility(View.VISIBLE);
    } else {
      mTvStype.setVisibility(View.GONE);
    }


    helper.setText(R.id.tv_content, contentStr);
  }
}
