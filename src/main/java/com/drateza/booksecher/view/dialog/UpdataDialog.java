/*
 * Shows one button per METHODS entry. A click stores the entry's index through setUpdataMethod,
 * lets the activity reread it, and closes. showDialog colours the button at the given index before
 * showing.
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
 * How followed books are ordered: by reading time, by update time, or not at all.
 */
public class UpdataDialog extends Dialog {

    /**
     * The position in this array is the stored value: 0 is reading time, 1 is update time and 2 is
     * none.
     */
    private static final String[] METHODS = {"阅读时间", "更新时间", "无"};
    private final TextView[] options = new TextView[METHODS.length];

    public UpdataDialog(final ReadHabitActivity activity) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        for (int i = 0; i < METHODS.length; i++) {
            // A final copy of the index, so each listener stores its own position and not the
            // loop's end value.
            final int method = i;
            options[i] = DialogViews.button(column, METHODS[i]);
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadSettingManager.getInstance().setUpdataMethod(method);
                    activity.initUpdataMethod();
                    dismiss();
                }
            });
        }
    }

    public void showDialog(int method) {
        for (int i = 0; i < options.length; i++) {
            // An index outside 0 to 2 leaves every button in the plain colour.
            options[i].setTextColor(i == method ? 0xfff78b26 : 0xff333333);
        }
        show();
    }
}
