/*
 * A failure notice with two buttons. Each closes the dialog and then calls into the static
 * BookInfoActivity.bookInfoActivity instance: "换源" calls toOpenPop and "取消" calls tosetBook.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.view.DialogViews;

/**
 * The book's page could not be read from this source: try another source, or go back to the
 * book as it was.
 */
public class BookInfoErrorDialog extends Dialog {

    public BookInfoErrorDialog(Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "该来源解析失败，请换一个来源");
        DialogViews.button(column, "换源").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // When no instance is held, the call is skipped and only the dialog closes. The
                // same check guards the cancel button.
                if (BookInfoActivity.bookInfoActivity != null) {
                    BookInfoActivity.bookInfoActivity.toOpenPop();
                }
            }
        });
        DialogViews.button(column, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (BookInfoActivity.bookInfoActivity != null) {
                    BookInfoActivity.bookInfoActivity.tosetBook();
                }
            }
        });
    }
}
