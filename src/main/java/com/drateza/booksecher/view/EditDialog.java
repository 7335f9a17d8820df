package com.drateza.booksecher.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of a catalogue URL with "校验" (check it) and "确定", and a line for the check's result.
 */
public class EditDialog extends Dialog {

    public TextView tv_title;
    public EditText et_url;
    public TextView tv_sure;
    public TextView tv_jiaoyan;
    public TextView tv_msg;

    public EditDialog(Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        tv_title = DialogViews.text(column, "添加书源");
        et_url = new EditText(context);
        et_url.setHint("http://");
        column.addView(et_url);
        tv_msg = DialogViews.text(column, "");
        tv_jiaoyan = DialogViews.button(column, "校验");
        tv_sure = DialogViews.button(column, "确定");
    }
}
