/*
 * Shows a sign-in dialog with QQ and WeChat options, sliding both options up when it opens and
 * down before it closes. Tapping an option asks UMShareAPI for that platform's profile, and the
 * result comes back through umAuthListener. On success, Login posts the uid, name and icon URL to
 * "/third/login.json" asynchronously. A parsed User that has a userid is saved in BookRepository,
 * pushed to MyFragment and MainActivity, and then the exit animation closes the dialog. rl_login
 * is disabled while the entry and exit sequences run, so a background tap cannot start the exit
 * part-way through.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.MainActivity;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginDialog extends Dialog {
    TextView tv_qq, tv_wx;
    RelativeLayout rl_login;
    /**
     * Tension 3.0 makes the exit animation pull back before moving; overshoot gives the entry
     * animation the matching bounce past its target.
     */
    private AnticipateInterpolator anticipation;
    OvershootInterpolator overshoot;


    public LoginDialog(final Activity context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_login, null);
        tv_qq = view.findViewById(R.id.tv_qq);
        tv_wx = view.findViewById(R.id.tv_wx);
        rl_login = view.findViewById(R.id.rl_login);

        // MATCH_PARENT width with WRAP_CONTENT height lets the dialog span the screen while
        // keeping only the height its content needs.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap outside the dialog does not close it; rl_login's own click handler runs the
        // animated close instead.
        setCanceledOnTouchOutside(false);
        anticipation = new AnticipateInterpolator(3.0f);
        overshoot = new OvershootInterpolator(3.0f);

        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the animated close below, not Dialog.dismiss(); it dismisses only after
                // both buttons have slid back down.
                dissmiss();
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // umAuthListener is a field initializer, so it is already set when the constructor
                // body runs and these clicks can happen.
                UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.QQ, umAuthListener);
            }
        });

        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台类型
         * @param action 动作类型
         * @param data 回传的数据
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtils.showSingleToast("授权成功");
            MyLog.e("data======" + data.toString());
            // Map.get returns null for a missing key, so Login can receive a null uid, name or
            // icon URL.
            Login(platform,data.get("uid"),data.get("name"),data.get("iconurl"));

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台类型
         * @param action 动作类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showSingleToast("授权失败");
            // A failed authorization also removes any stored user, so after a failure the app does
            // not keep a previous sign-in.
            BookRepository.getInstance().clearUser();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台类型
         * @param action 动作类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showSingleToast("授权取消");
        }
    };

    public void show() {
        // The animations are started just before the window appears, so the buttons move in as the
        // dialog opens.
        starAnim();
        super.show();
    }

    private void starAnim() {
        // The moves are relative (translationYBy). The buttons return to their layout positions
        // only when each show() is matched by one dissmiss(), which moves them +200 back.
        ViewPropertyAnimator.animate(tv_qq).setDuration(300).translationYBy(-200).setInterpolator(overshoot).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_login.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                // tv_wx starts only when tv_qq finishes, so the entry is staggered over 300 + 300
                // ms.
                ViewPropertyAnimator.animate(tv_wx).setDuration(300).translationYBy(-200).setInterpolator(overshoot).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The background tap is re-enabled only after the second button settles.
                        rl_login.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    private void dissmiss() {
        // The exit runs in reverse order, first tv_wx and then tv_qq, mirroring the entry.
        ViewPropertyAnimator.animate(tv_wx).setDuration(300).translationYBy(200).setInterpolator(anticipation).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rl_login.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                ViewPropertyAnimator.animate(tv_qq).setDuration(300).translationYBy(200).setInterpolator(anticipation).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dialog.dismiss() is called only after both exit moves finish, so the
                        // window never closes while the animation is still showing.
                        dismiss();
                        rl_login.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    private void Login( SHARE_MEDIA platform, String uid, String name, String iconurl) {
        String platforms="";
        // The SDK enum name is mapped to the lower-case value the server expects, for example
        // WEIXIN becomes "weixin".
        if (platform.name().equals("QQ")){
            platforms="qq";
        }else if (platform.name().equals("WEIXIN")){
            platforms="weixin";
        }

         HttpUtil.buildStringRequest("/third/login.json")

                .addParam("platform", platforms)
                .addParam("openid", uid)
                .addParam("name", name)
                .addParam("avatar", iconurl)
                .addParam("device_type","3")

                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String res, String responseStr, boolean isFromCache) {
                        MyLog.e("isFromCache:" + isFromCache + ":" + responseStr);
                        Gson gson=new Gson();
                        User user = null;
                        // A malformed body throws JsonSyntaxException, which is only printed and
                        // leaves user null.
                        try {
                            user = gson.fromJson(responseStr, User.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Without a user or a userid, as from an empty or non-JSON answer,
                        // nothing is saved and the dialog stays open.
                        if (user != null && user.getUserid()!=null){
                            BookRepository.getInstance().saveUser(user);
                            // MyFragment.myFragment is a static reference and is null when that
                            // fragment does not exist, so the check skips the update.
                            if (MyFragment.myFragment!=null){
                                MyFragment.myFragment.Login(user);
                            }
                            MainActivity.mainActivity.onRefreshUser();
                            // The dialog closes only after a successful login; a failure leaves it
                            // open for another try.
                            dissmiss();
                        }else {
                            ToastUtils.showSingleToast("登录失败");
                        }

                    }

                    @Override
                    public void onError(String msgCanShow) {
                        // Network errors are left to the base listener; nothing in this dialog
                        // changes.
                        super.onError(msgCanShow);
                    }

                }).getAsync();
    }
}
