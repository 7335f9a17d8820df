/*
 * Builds a dialog with a title, three radio choices and a confirm button, all in one column made
 * by DialogViews. The fields are public so that a caller can read the checked choice from rg.
 * tv_sure gets no click handler in this class.
 */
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
        rb_all = DialogViews.radio(rg, "全本缓存");
        rb_five = DialogViews.radio(rg, "后面50章");
        DialogViews.radio(rg, "从当前章节到最后");
        // The 50-chapter choice starts checked. The third choice has no field, so it can only be
        // recognised as neither rb_all nor rb_five.
        rg.check(rb_five.getId());
        column.addView(rg);
        tv_sure = DialogViews.button(column, "确定");
    }
}
