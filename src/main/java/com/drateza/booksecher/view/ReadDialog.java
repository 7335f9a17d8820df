package com.drateza.booksecher.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The notice shown before a book is first read: its text comes from the web, found by the
 * whole-web search. "不再提示" keeps it from showing again.
 */
public class ReadDialog extends Dialog {

    public TextView tv_quanwang;
    public CheckBox cb;

    public ReadDialog(Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "本书内容来自全网搜索的第三方网站，本应用只提供阅读转码服务。");
        cb = new CheckBox(context);
        cb.setText("不再提示");
        column.addView(cb);
        tv_quanwang = DialogViews.button(column, "开始阅读");
    }
}
