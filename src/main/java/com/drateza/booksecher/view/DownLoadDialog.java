package com.drateza.booksecher.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Which chapters to download: all, the next 50, or from here to the end.
 */
public class DownLoadDialog extends Dialog {

    public RadioGroup rg;
    public RadioButton rb_all;
    public RadioButton rb_five;
    public TextView tv_sure;

    public DownLoadDialog(Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "缓存章节");
        rg = new RadioGroup(context);
        rb_all = radio(context, "全本缓存");
        rb_five = radio(context, "后面50章");
        RadioButton rest = radio(context, "从当前章节到最后");
        rg.addView(rb_all);
        rg.addView(rb_five);
        rg.addView(rest);
        rg.check(rb_five.getId());
        column.addView(rg);
        tv_sure = DialogViews.button(column, "确定");
    }

    private static RadioButton radio(Context context, String text) {
        RadioButton button = new RadioButton(context);
        button.setId(android.view.View.generateViewId());
        button.setText(text);
        return button;
    }
}
