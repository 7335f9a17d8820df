package com.drateza.booksecher.view.read;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.DialogViews;
import com.drateza.booksecher.view.pages.PageLoader;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

/**
 * A picture of one's own as the reading background: picked with the image picker (the reader
 * takes the result, request 2).
 */
public class BgDialog extends Dialog {

    public BgDialog(final BookChapterActivity activity, PageLoader pageLoader) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "自定义背景");
        DialogViews.button(column, "从相册选择图片").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivityForResult(new Intent(activity, PhotoSelectorActivity.class).putExtra("limit", 1), 2);
            }
        });
    }
}
