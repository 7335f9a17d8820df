/*
 * Rebuilds its buttons on each showDialog. The first is an any-site entry that stores an empty
 * source; the rest are one per BookRepository rule, each storing the rule's name. A click saves
 * the source, has the activity refresh, and closes.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateza.booksecher.activity.ReadHabitActivity;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.DialogViews;

/**
 * Which site followed books are checked on: any site, or one of the rule sites.
 */
public class UpdataSourceDialog extends Dialog {

    private final LinearLayout column;
    private final ReadHabitActivity activity;

    public UpdataSourceDialog(ReadHabitActivity activity) {
        super(activity);
        this.activity = activity;
        column = DialogViews.column(this);
    }

    public void showDialog(String current) {
        // Clearing first keeps buttons from doubling and reflects rules added or removed since the
        // last show.
        column.removeAllViews();
        option("任意网站", "", current);
        for (RuleInfo rule : BookRepository.getInstance().getRules()) {
            option(rule.getName(), rule.getName(), current);
        }
        show();
    }

    private void option(String label, final String source, String current) {
        TextView view = DialogViews.button(column, label);
        // The highlight compares the label, not the stored source, so current must be the shown
        // text. For the any-site entry that is its label, not the empty string.
        view.setTextColor(label.equals(current) ? 0xfff78b26 : 0xff333333);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadSettingManager.getInstance().setUpdataSource(source);
                activity.setUpdataSource();
                dismiss();
            }
        });
    }
}
