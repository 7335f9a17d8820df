/*
 * A hint dialog telling the user to long-press the start paragraph, then the end paragraph, of the
 * text to purify.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.view.DialogViews;

/**
 * How to make a start...end purify rule on the page.
 */
public class ChapterRegularHintDialog extends Dialog {

    public ChapterRegularHintDialog(Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "请长按选择要净化内容的开始段落，再长按选择结束段落");
        // The button only dismisses the dialog and sets no state.
        DialogViews.button(column, "知道了").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
