package com.drateza.booksecher.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A choice of two ways, such as adding a book by hand or by search; the caller names and sets
 * them.
 */
public class SearchDialog extends Dialog {

    public TextView tv_title;
    public TextView tv_zdy;
    public TextView tv_search;

    public SearchDialog(Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        tv_title = DialogViews.text(column, "添加书籍");
        tv_zdy = DialogViews.button(column, "自定义书籍");
        tv_search = DialogViews.button(column, "搜索书籍");
    }
}
