/*
 * Builds a one-column dialog with a heading and two engine buttons. Each button closes the dialog
 * first and then passes the choice to the reading activity as a single boolean.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.DialogViews;

/**
 * The read-aloud engine: the system's speech or iFlytek's.
 */
public class ChapterTTSStypeDialog extends Dialog {

    public ChapterTTSStypeDialog(final BookChapterActivity activity) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "选择语音引擎");
        DialogViews.button(column, "系统语音").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.setIsBaiduTTS(false);
            }
        });
        DialogViews.button(column, "讯飞语音").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The second button passes true to setIsBaiduTTS and the first passes false. Only
                // the activity decides what each value starts.
                activity.setIsBaiduTTS(true);
            }
        });
    }
}
