/*
 * Builds a two-button column dialog over the fragment's activity. Each button dismisses the dialog
 * and then calls back into the fragment, toFeedBack or toJoin, which does the actual work.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.view.DialogViews;

/**
 * Feedback: write it, or join the QQ group.
 */
public class MyQQqunDialog extends Dialog {

    public MyQQqunDialog(final MyFragment fragment) {
        // The fragment's activity becomes the dialog's context, so the fragment must be attached
        // when this dialog is built.
        super(fragment.getActivity());
        LinearLayout column = DialogViews.column(this);
        DialogViews.button(column, "意见反馈").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                fragment.toFeedBack();
            }
        });
        DialogViews.button(column, "加入QQ群").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                fragment.toJoin();
            }
        });
    }
}
