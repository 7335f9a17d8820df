/*
 * One button closes the dialog and opens the shared share board with a listener. Only onResult
 * acts, calling toVipShare on the activity; start, error and cancel callbacks do nothing.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.DialogViews;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Offers three days without ads for sharing the app; only a share that completes opens them.
 */
public class VipOpenDialog extends Dialog {

    public VipOpenDialog(final BookChapterActivity activity) {
        super(activity);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "分享给好友，即可3天免广告");
        DialogViews.button(column, "去分享").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The activity is passed as it is, so share receives the Activity it needs without
                // a cast.
                ShareDialog.share(activity, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // An error or a cancel leaves toVipShare uncalled, so no reward is
                        // granted.
                        activity.toVipShare();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                });
            }
        });
    }
}
