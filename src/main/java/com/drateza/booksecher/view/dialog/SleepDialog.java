/*
 * Shows one button per MINUTES entry. A click saves that number as the shared read time, asks the
 * activity to refresh its display, and closes. showDialog colours the option whose label matches
 * the given text before showing.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateza.booksecher.activity.ReadHabitActivity;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.view.DialogViews;

/**
 * How long the screen stays on while reading: always, or 5 to 30 minutes.
 */
public class SleepDialog extends Dialog {

    /**
     * The value saved is the entry itself. 0 gets its own label, and any other entry is shown as a
     * number of minutes.
     */
    private static final int[] MINUTES = {0, 5, 10, 15, 30};
    private final TextView[] options = new TextView[MINUTES.length];

    public SleepDialog(final ReadHabitActivity activity) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        for (int i = 0; i < MINUTES.length; i++) {
            // This is copied to a final local so each listener keeps its own value, not the loop's
            // last one.
            final int minutes = MINUTES[i];
            options[i] = DialogViews.button(column, minutes == 0 ? "永亮" : minutes + "分钟");
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadSettingManager.getInstance().setSharedReadTime(minutes);
                    activity.setTime();
                    dismiss();
                }
            });
        }
    }

    public void showDialog(String current) {
        for (TextView option : options) {
            // Matching is by label text, so current must be exactly what a button shows, such as
            // "10分钟"; with no match, every option keeps the plain colour.
            option.setTextColor(option.getText().toString().equals(current) ? 0xfff78b26 : 0xff333333);
        }
        show();
    }
}
