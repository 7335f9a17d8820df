/*
 * Prompt that cannot be closed by back or an outside touch, so its two buttons are the only way
 * out. The view button casts the context to BookChapterActivity and calls toChakanyuan without
 * dismissing; cancel just dismisses.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.demo.BookChapterActivity;

public class ChapterFinishDialog extends Dialog {

    public Activity context;
    View view;
    TextView btn_chakan, btn_cancel;

    public ChapterFinishDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_chapter_finish, null);

        btn_chakan = view.findViewById(R.id.btn_chakan);
        btn_cancel = view.findViewById(R.id.btn_cancel);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);

        // Any Activity that is not a BookChapterActivity fails here with a ClassCastException when
        // the button is clicked.
        btn_chakan.setOnClickListener(v -> ((BookChapterActivity) context).toChakanyuan());
        btn_cancel.setOnClickListener(v -> dismiss());
    }

}
