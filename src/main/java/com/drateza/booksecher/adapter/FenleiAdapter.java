/*
 * Shows book categories as cards with the category name and a background color drawn at random
 * from the book_shelf color array.
 */
package com.drateza.booksecher.adapter;

import android.support.annotation.Nullable;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.FenleiBean;

import java.util.List;
import java.util.Random;

public class FenleiAdapter extends BaseQuickAdapter<FenleiBean.SortArrayBean, BaseViewHolder> {


  public FenleiAdapter(@Nullable List<FenleiBean.SortArrayBean> data) {
    super(R.layout.item_fenlei, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FenleiBean.SortArrayBean item) {

    helper.setText(R.id.tv_fenleiname, item.getFenleiname())
            .setText(R.id.tv_name,item.getFenleiname()) ;




    RadiusFrameLayout rfy = helper.itemView.findViewById(R.id.rfy);

    // A fresh color is picked on every bind, so a card may change color when its row is rebound.
    rfy.getDelegate().setBackgroundColor(getColor());

  }


    public int getColor() {
        int[] customizedColors = mContext.getResources().getIntArray(R.array.book_shelf);
        // nextInt needs a positive bound, so an empty color array makes it throw
        // IllegalArgumentException.
        int colorNum = new Random().nextInt(customizedColors.length);
        return customizedColors[colorNum];
    }
}
