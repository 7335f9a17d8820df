package com.drateza.booksecher.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The hint shown on the web search page: the floating button filters the page's novel hits.
 */
public class AngentWebDialog extends Dialog {

    public AngentWebDialog(Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "点击悬浮按钮，一键筛选网页中的小说");
        DialogViews.button(column, "知道了").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
