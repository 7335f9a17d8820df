/*
 * A dialog with an indeterminate ProgressBar above a message, built in one column by DialogViews.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drateza.booksecher.view.DialogViews;

/**
 * A spinner with a message while work runs.
 */
public class BookProgressDialog extends Dialog {

    public BookProgressDialog(Context context, String message) {
        super(context);
        // Outside taps do not close it. setCancelable is left at its default, so the back key can
        // still cancel it.
        setCanceledOnTouchOutside(false);
        LinearLayout column = DialogViews.column(this);
        column.addView(new ProgressBar(context));
        DialogViews.text(column, message);
    }
}
