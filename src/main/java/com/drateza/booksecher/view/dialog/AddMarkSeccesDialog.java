/*
 * A one-message dialog saying the bookmark was added, laid out by DialogViews.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.view.DialogViews;

/**
 * Tells that the bookmark was added and where the bookmarks are.
 */
public class AddMarkSeccesDialog extends Dialog {

    public AddMarkSeccesDialog(Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "书签添加成功，可在目录的书签中查看");
        // Dismissing is all the button does. Nothing is saved or opened here.
        DialogViews.button(column, "知道了").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
