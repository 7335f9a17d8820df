/*
 * Builds a one-button dialog whose click closes it and opens the share board. The static share
 * method builds the shared web page, with the app logo as its thumbnail and a fixed title and
 * description. It limits the board to four targets and passes the caller's listener through, so
 * other dialogs can call it directly.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.R;
import com.drateza.booksecher.view.DialogViews;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares the app to QQ or WeChat through the share board.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(final Context context) {
        super(context);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "推荐给好友");
        DialogViews.button(column, "分享").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The cast needs a Context that is an Activity; any other context fails here with
                // a ClassCastException.
                share((Activity) context, null);
            }
        });
    }

    /** Opens the share board with the app's link; listener may be null. */
    public static void share(Activity activity, UMShareListener listener) {
        UMWeb web = new UMWeb("http://www.booksecher.example/app.html");
        web.setThumb(new UMImage(activity, R.mipmap.logo));
        web.setTitle("全网小说搜索");
        web.setDescription("全网搜索，换源阅读");
        // open() only shows the board; the chosen target and the listener's callbacks come later.
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener).open();
    }
}
