package com.drateza.booksecher.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with "确定" and "取消"; the caller sets what "确定" does. The "加入追更" check box is
 * hidden until a caller shows it.
 */
public class TipDialog extends Dialog {

    public TextView tv_sure;
    public TextView tv_cancel;
    public CheckBox cb;

    public TipDialog(Context context, String message) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, message);
        cb = new CheckBox(context);
        cb.setText("加入追更");
        cb.setVisibility(View.GONE);
        column.addView(cb);
        tv_sure = DialogViews.button(column, "确定");
        tv_cancel = DialogViews.button(column, "取消");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
