/*
 * A hint dialog with one confirm button. Pressing it closes the dialog and calls toStarXF on the
 * activity, and leaving the dialog any other way starts nothing.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.DialogViews;

/**
 * Before iFlytek reading starts: it reads with the local engine.
 */
public class XFOpenHintDialog extends Dialog {

    public XFOpenHintDialog(final BookChapterActivity activity) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "讯飞语音使用本地引擎朗读，请确认已安装语音组件");
        DialogViews.button(column, "开始朗读").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.toStarXF();
            }
        });
    }
}
