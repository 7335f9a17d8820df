/*
 * Starts Umeng social sign-in for the QQ or WEIXIN platform, hands the returned account to
 * MyPresent, and reacts to its Login callback. Control runs from a button to getPlatformInfo, then
 * authListener.onComplete, presenter.Login, and finally this activity's Login(User).
 * onActivityResult must pass results on to UMShareAPI, or the platform's answer never reaches
 * authListener.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.present.my.MyPresent;
import com.drateza.booksecher.present.my.MyView;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.DialogViews;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Login with QQ or WeChat: the platform's account is logged in at the backend and kept, then the
 * homes show it and the user's cloud shelf is restored.
 */
public class LoginActivity extends AppCompatActivity implements MyView {

    /**
     * Created in onCreate before any button exists, so authListener can use it.
     */
    private MyPresent presenter;

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MyPresent(this);
        LinearLayout root = Screens.page(this, "登录");
        DialogViews.button(root, "QQ登录").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
            }
        });
        DialogViews.button(root, "微信登录").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        });
    }

    /**
     * Initialised with the activity object, before onCreate. It reads presenter only inside
     * callbacks, which arrive after a button click.
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Any platform other than QQ is sent as "weixin". uid, name and iconurl come from the
            // map and are null if the platform left them out.
            presenter.Login(platform == SHARE_MEDIA.QQ ? "qq" : "weixin", data.get("uid"), data.get("name"), data.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showSingleToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showSingleToast("授权取消");
        }
    };

    /**
     * MyView callback. It refreshes BookMainActivity's user, then updates MainActivity or, when
     * that is absent, calls MainActivity.restoreCloud with the BookMainActivity.
     */
    @Override
    public void Login(User user) {
        ToastUtils.showSingleToast("登录成功");
        if (BookMainActivity.bookMainActivity != null) {
            BookMainActivity.bookMainActivity.initUser();
        }
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.onRefreshUser();
        } else if (BookMainActivity.bookMainActivity != null) {
            MainActivity.restoreCloud(BookMainActivity.bookMainActivity);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call, UMShareAPI never receives the sign-in result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
