/*
 * Shows one button per timer length plus an off button. Each click passes the choice straight to
 * the reading activity, which starts or stops the timer.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.DialogViews;

/**
 * When read aloud stops: after 15, 30, 60 or 90 minutes, or no timer.
 */
public class TtsTimerSettingDialog extends Dialog {

    public TtsTimerSettingDialog(final BookChapterActivity activity) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "定时关闭");
        for (final int minutes : new int[]{15, 30, 60, 90}) {
            DialogViews.button(column, minutes + "分钟").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity receives seconds: 15 minutes becomes 900 and 90 minutes becomes
                    // 5400.
                    activity.toSetTimer(minutes * 60);
                }
            });
        }
        DialogViews.button(column, "不开启").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The off choice calls tostopTimer instead of passing a zero length.
                activity.tostopTimer();
            }
        });
    }
}
