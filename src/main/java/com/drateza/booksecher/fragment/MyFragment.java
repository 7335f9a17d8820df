/*
 * Drives the personal page: it shows the stored user's avatar and name, lets the user log in with
 * QQ or WEIXIN through the social SDK, and routes taps to reading-habit, settings, feedback-dialog
 * and web pages. onInitView creates the presenter and restores the isSm switch from shared
 * preferences, onEvent wires every listener, and lazyFetchData loads the user and starts the
 * group-key request. Tapping ll_login raises the login panel with starAnim; an authorization
 * result goes through Login to the presenter, and the MyView callback Login(User) lowers the panel
 * with dissmiss and refreshes MainActivity. refresh, setCheck, toFeedBack and toJoin are public
 * for outside callers, which can also reach the live instance through the static myFragment
 * handle.
 */
package com.drateza.booksecher.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.BookSetActivity;
import com.drateza.booksecher.activity.CallBackActivity;
import com.drateza.booksecher.activity.H5Activity;
import com.drateza.booksecher.activity.LockActivity;
import com.drateza.booksecher.activity.MainActivity;
import com.drateza.booksecher.activity.ReadHabitActivity;
import com.drateza.booksecher.activity.SetLockActivity;
import com.drateza.booksecher.base.BaseGodMvpFragment;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.Lock;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.present.my.MyPresent;
import com.drateza.booksecher.present.my.MyView;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.dialog.MyQQqunDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */

public class MyFragment extends BaseGodMvpFragment implements View.OnClickListener, MyView {

    /**
     * Handle to the instance last initialized; set in onInitView and cleared in onDestroy only
     * while it still points at that instance, so destroying an older instance does not wipe a
     * newer one's handle.
     */
    public static MyFragment myFragment;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_icon)
    SimpleDraweeView iv_icon;

    @BindView(R.id.ll_set)
    LinearLayout ll_set;

    @BindView(R.id.ll_callback)
    LinearLayout ll_callback;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;

    //isSm开关，开启前需设置或验证密码锁
    @BindView(R.id.tb)
    ToggleButton tb;

    @BindView(R.id.ll_read)
    LinearLayout ll_read;
    @BindView(R.id.ll_mz)
    LinearLayout ll_mz;
    @BindView(R.id.ll_ql)
    LinearLayout ll_ql;


    /**
     * Built in onInitView with tension 3.0: anticipation pulls back before moving and is used to
     * hide the login buttons, overshoot runs past the target and settles and is used to show them.
     */
    private AnticipateInterpolator anticipation;
    OvershootInterpolator overshoot;
    /**
     * Created in onInitView and nulled in onDestroy, so Login relies on the fragment not yet being
     * destroyed.
     */
    MyPresent mPresenter;
    /**
     * Re-read from the repository at the start of lazyFetchData, refresh and onClick; Login(User)
     * does not update it.
     */
    User user;
    /**
     * Stays null until loadQQKey's request succeeds and parses; toJoin checks for that.
     */
    String key;//qq加群key

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        myFragment = this;
        mPresenter = new MyPresent(this);
        tv_title.setText("我的");
        anticipation = new AnticipateInterpolator(3.0f);
        overshoot = new OvershootInterpolator(3.0f);

        // A stored flag that was never written reads as false, so the switch starts off.
        boolean isSm = SharedPreferencesUtil.getInstance().getBoolean("isSm", false);
        if (isSm) {
            tb.setChecked(true);
        } else {
            tb.setChecked(false);
        }
    }

    @Override
    protected void onEvent() {
        rl_login.setOnClickListener(this);
        ll_login.setOnClickListener(this);
        tv_wx.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_mz.setOnClickListener(this);
        ll_ql.setOnClickListener(this);
        ll_callback.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_read.setOnClickListener(this);
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ToggleButton flips its checked state before calling this listener, so false here
                // means the user just switched it off: that opens LockActivity, or SetLockActivity
                // when no lock is stored, with type 1, and the switch is put back on until
                // setCheck clears it.
                if (!tb.isChecked()) {
                    Lock lock = BookRepository.getInstance().getLock();
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    if (lock == null) {
                        intent.setClass(getActivity(), SetLockActivity.class);
                    } else {
                        intent.setClass(getActivity(), LockActivity.class);
                    }
                    startActivity(intent);
                    tb.setChecked(true);
                } else {
                    // Switching on with no stored lock sends the user to SetLockActivity and
                    // reverts the switch; with a lock already stored it simply stays on.
                    Lock lock = BookRepository.getInstance().getLock();
                    if (lock == null) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.setClass(getActivity(), SetLockActivity.class);
                        startActivity(intent);
                        tb.setChecked(false);
                    }

                }
                // Written after both branches, so the stored flag matches the switch after any
                // revert above.
                SharedPreferencesUtil.getInstance().putBoolean("isSm",tb.isChecked());
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        // With no user an empty URI clears the avatar; unlike refresh, the name text is left
        // unchanged in that case.
        user = BookRepository.getInstance().getUser();
        if (user != null) {
            if (user.getAvatar() != null) {
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            tv_name.setText(user.getName());
        } else {
            iv_icon.setImageURI(Uri.parse(""));
        }
        // The group key is requested again on every lazy fetch.
        loadQQKey();
    }

    private void loadQQKey() {
        // Cache mode 1 is passed straight to HttpUtil; the body must be an object whose "qqun"
        // object holds a string "key", and a parse failure is only printed, leaving key as it was.
        HttpUtil.buildStringRequest("/qqun/").setCacheMode(1).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String response, String responseStr, boolean isFromCache) {
                try {
                    JSONObject json =
                            new JSONObject(response);
                    JSONObject qqun = json.getJSONObject("qqun");
                    key = qqun.getString("key");
                    Log.e("key",response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }).getAsync();
    }

    /**
     * Returns no presenter; this fragment keeps its own MyPresent in mPresenter, created in
     * onInitView.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Same display steps as lazyFetchData, but with no user it also resets the name to the login
     * prompt; it then calls MainActivity through its static mainActivity handle, which must be
     * set.
     */
    public void refresh() {
        user = BookRepository.getInstance().getUser();
        if (user != null) {
            if (user.getAvatar() != null) {
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            tv_name.setText(user.getName());
        } else {
            iv_icon.setImageURI(Uri.parse(""));
            tv_name.setText("点击登录");
        }
        MainActivity.mainActivity.onRefreshUser();
    }

    @Override
    public void onClick(View view) {
        // Re-read on every click so the ll_login case sees the current login state.
        user = BookRepository.getInstance().getUser();
        switch (view.getId()) {
            case R.id.ll_read:
                //跳转阅读习惯页面
                Intent readIntent = new Intent(getActivity(), ReadHabitActivity.class);
                startActivity(readIntent);

                break;
            // Tapping the raised panel's background lowers it again.
            case R.id.rl_login:
                dissmiss();
                break;
            case R.id.tv_qq:
                // Both login buttons ask the SDK for the platform's user info; the outcome arrives
                // in umAuthListener.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.tv_wx:
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.ll_login:
                // The panel only opens when nobody is logged in; starAnim disables ll_login, so
                // further taps are ignored until dissmiss finishes.
                if (user == null) {
                    starAnim();
                }
                break;
            case R.id.ll_set:
                BookSetActivity.jumpTo(getActivity());
                break;
            case R.id.ll_mz:
                //免责申明
                Intent mzIntent = new Intent(getActivity(), H5Activity.class);
                mzIntent.putExtra("title", "免责申明");
                mzIntent.putExtra("url", "http://m.bookapp.example/shengming.html");
                startActivity(mzIntent);
                break;
            case R.id.ll_ql:
                //版权引导
                Intent qlIntent = new Intent(getActivity(), H5Activity.class);
                qlIntent.putExtra("title", "权利人保护引导");
                qlIntent.putExtra("url", "http://m.bookapp.example/banquan.html");
                startActivity(qlIntent);
                break;
            case R.id.ll_callback:
                // Created on the first tap and reused afterwards.
                if (promptDialog == null) {
                    promptDialog = new MyQQqunDialog(this);
                }
                promptDialog.show();
                break;
            case R.id.ll_help:
                //常见问题
                Intent helpIntent = new Intent(getActivity(), H5Activity.class);
                helpIntent.putExtra("title", "常见问题");
                helpIntent.putExtra("url", "http://m.bookapp.example/help.html");
                startActivity(helpIntent);
                break;
            default:
                break;
        }
    }

    MyQQqunDialog promptDialog ;

    /**
     * Public so code holding this fragment can open the feedback screen.
     */
    public void toFeedBack() {
        Intent intent = new Intent(getActivity(), CallBackActivity.class);
        startActivity(intent);
    }

    public void toJoin() {
        // A tap before the key request succeeds, or after it failed, only shows a toast.
        if (key != null) {
            joinQQ(key);
        } else {
            ToastUtils.showSingleToast("key查询失败");
        }
    }

    private boolean joinQQ(String key) {
        Intent intent = new Intent();
        // The fetched key is appended to the end of a fixed deep-link URI meant for the QQ client.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws when no installed app resolves the URI; the boolean result is
        // ignored by toJoin.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.showSingleToast("未安装手Q或安装的版本不支持");
            return false;
        }

    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ToastUtils.showSingleToast("授权成功");
            MyLog.e("data======" + map.toString());
            // The map keys uid, name and iconurl are read directly; a key the SDK does not supply
            // passes null on to Login.
            Login(share_media, map.get("uid"), map.get("name"), map.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.showSingleToast("授权失败");
            // A failed authorization also clears any user already stored.
            BookRepository.getInstance().clearUser();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showSingleToast("授权取消");
        }
    };

    /**
     * Maps QQ to "qq" and WEIXIN to "weixin"; any other platform reaches the presenter as an empty
     * string.
     */
    private void Login(SHARE_MEDIA share_media, String uid, String name, String iconurl) {
        String platform = "";
        if (share_media.name().equals("QQ")) {
            platform = "qq";
        } else if (share_media.name().equals("WEIXIN")) {
            platform = "weixin";
        }
        mPresenter.Login(platform, uid, name, iconurl);
    }

    private void dissmiss() {
        // Lowers the panel in two chained 300 ms steps: tv_wx moves down 200 px, then tv_qq;
        // rl_login is hidden and both login views re-enabled only at the very end. translationYBy
        // is relative, so this undoes starAnim's two moves of -200 only when the calls alternate.
        ViewPropertyAnimator.animate(tv_wx).setDuration(300).translationYBy(200).setInterpolator(anticipation).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Disabling rl_login here keeps another tap on it from starting a second lowering
                // mid-animation.
                rl_login.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewPropertyAnimator.animate(tv_qq).setDuration(300).translationYBy(200).setInterpolator(anticipation).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rl_login.setVisibility(View.GONE);
                        ll_login.setEnabled(true);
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

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void starAnim() {
        // Reverse order of dissmiss: rl_login becomes visible at the start, tv_qq rises 200 px
        // with overshoot, then tv_wx; only rl_login is re-enabled at the end, while ll_login stays
        // disabled until dissmiss completes.
        ViewPropertyAnimator.animate(tv_qq).setDuration(300).translationYBy(-200).setInterpolator(overshoot).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ll_login.setEnabled(false);
                rl_login.setEnabled(false);
                rl_login.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewPropertyAnimator.animate(tv_wx).setDuration(300).translationYBy(-200).setInterpolator(overshoot).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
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

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    public void Login(User user) {
        dissmiss();
        if (user.getAvatar() != null) {
            iv_icon.setImageURI(Uri.parse(user.getAvatar()));
        }
        tv_name.setText(user.getName());
        MainActivity.mainActivity.onRefreshUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference, and the static handle, once the fragment is destroyed.
        mPresenter = null;
        if (myFragment == this) {
            myFragment = null;
        }
    }

    /**
     * Turns the isSm switch off and stores false, the counterpart to the click handler forcing the
     * switch back on while the lock screen is shown.
     */
    public void setCheck() {
        tb.setChecked(false);
        SharedPreferencesUtil.getInstance().putBoolean("isSm",tb.isChecked());
    }
}
