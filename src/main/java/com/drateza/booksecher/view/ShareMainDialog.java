/*
 * A two-button dialog built with DialogViews. "分享" closes it and hands off to ShareDialog.share
 * with the host activity. "下次再说" only closes it.
 */
package com.drateza.booksecher.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.view.dialog.ShareDialog;

/**
 * Asks the user to share the app with friends.
 */
public class ShareMainDialog extends Dialog {

    public ShareMainDialog(final Activity activity) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "喜欢这个应用吗？分享给好友吧");
        DialogViews.button(column, "分享").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the share flow is called. The second argument is
                // passed as null.
                ShareDialog.share(activity, null);
            }
        });
        DialogViews.button(column, "下次再说").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
