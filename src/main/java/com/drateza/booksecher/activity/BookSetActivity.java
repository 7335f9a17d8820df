/*
 * Settings screen: it shows the cache size and the installed version name, and lets the user clear
 * the cache, check for a newer version, open the about page or log out. Views are bound in
 * onCreate, and the cache size is read again in onResume, so it is fresh each time the screen
 * returns to the foreground. The update check fetches a JSON descriptor without blocking and
 * compares its "android.new" version with the installed one. Logging out clears the user in
 * BookRepository, then asks the static BookMainActivity and MyFragment instances, when they exist,
 * to reload their user state.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hss01248.net.util.PhoneInfo;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.drateza.booksecher.R;
import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.DataCleanManager;
import com.drateza.booksecher.util.StringUtils;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.TipDialog;
import com.drateza.booksecher.view.UpDataDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BookSetActivity extends BaseGodMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_updata)
    RelativeLayout rlUpdata;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_loginOut)
    TextView tvLoginOut;
    /**
     * Text from the last successful DataCleanManager size read; it stays null until then, and
     * keeps its old value if a later read throws.
     */
    private String folderSize;


    /**
     * 跳转
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, BookSetActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls its helpers directly.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, because ButterKnife looks the views up in the
        // activity's current content view; the bound fields are null before this call.
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        ivBack.setVisibility(View.VISIBLE);

        // This is the same version name that checkUpdata compares against the server's value.
        tvUpdata.setText(PhoneInfo.getInstance(this).getVersionName());
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Read here rather than in onCreate so the size is recomputed every time the screen
            // resumes, for example after the user returns from another screen.
            folderSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed first read leaves folderSize null, so "0K" is shown, the same text used right
        // after clearing.
        tvCache.setText(folderSize == null ? "0K" : folderSize);
    }

    /**
     * 检测更新
     */
    public void checkUpdata() {
         // The request runs without blocking and calls back into the listener below; the cache
         // mode value is passed through as is.
         HttpUtil.buildStringRequest("/cloud/stone/update.json")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String responseStr, boolean isFromCache) {
                        try {
                            // Expects an object under the key "android" with the string fields
                            // new, file, info and isForce; a body that isn't JSON or is missing
                            // any of them throws JSONException and shows the failure toast.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject android = jsonObject.getJSONObject("android");
                            String aNew = android.getString("new");
                            String file = android.getString("file");
                            String info = android.getString("info");
                            String isForce = android.getString("isForce");

                            // Versions are compared part by part, e.g. "1.10.0" is newer than
                            // "1.9.5"; the dialog opens only when the server version is newer.
                            int result = StringUtils.compareVersion(aNew, PhoneInfo.getInstance(BookSetActivity.this)
                                    .getVersionName());
                            if (result>0){
                                UpDataDialog upDataDialog=new UpDataDialog(BookSetActivity.this,info,aNew,file,isForce);
                                upDataDialog.show();
                            }else{
                                // Equal versions (result 0) also end up here, as does a server
                                // version older than the installed one.
                                ToastUtils.showSingleToast("您已是最新版");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showSingleToast("检查更新失败");
                        }
                    }

                   @Override
                    public void onError(String msgCanShow) {
                        // Errors get only the listener's default handling; this class shows no
                        // toast of its own.
                        super.onError(msgCanShow);
                    }
                }).getAsync();

    }

    @OnClick({R.id.iv_back, R.id.rl_cache, R.id.rl_updata, R.id.rl_about, R.id.tv_loginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cache:
                // The cache is cleared only from the confirm button's listener; what the cancel
                // button does is left to TipDialog.
                final TipDialog tipDialog = new TipDialog(this, "清除缓存后,数据将重新加载,您确定要清除吗?");
                tipDialog.tv_cancel.setText("取消");
                tipDialog.show();
                tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DataCleanManager.clearAllCache(BookSetActivity.this);
                        // The label is set to "0K" directly instead of being measured again; the
                        // next onResume recomputes it.
                        tvCache.setText("0K");
                        ToastUtils.showSingleToast("清除成功");
                        tipDialog.dismiss();
                    }
                });
                break;
            case R.id.rl_updata:
                //检测更新
                checkUpdata();
                break;
            case R.id.rl_about:
                Intent intent=new Intent(this,H5Activity.class);
                intent.putExtra("title","关于我们");
                // The about page is a web page loaded by H5Activity from the URL in the string
                // resources, with the title passed as an extra.
                intent.putExtra("url",getString(R.string.about_url));
                startActivity(intent);
                break;
            case R.id.tv_loginOut:
                User user = BookRepository.getInstance().getUser();
                // With no stored user, logout is refused with a toast and no dialog is shown.
                if (user!=null){
                    final TipDialog logoutDialog = new TipDialog(this, "退出后将清理所有登录数据,您确定要退出吗?");
                    logoutDialog.tv_cancel.setText("取消");
                    logoutDialog.show();
                    logoutDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The user is cleared first so that initUser and refresh, called next,
                            // see the logged-out state.
                            BookRepository.getInstance().clearUser();
                            // These static references are checked for null because those screens
                            // may not exist at this point.
                            if (BookMainActivity.bookMainActivity != null) {
                                BookMainActivity.bookMainActivity.initUser();
                            }
                            if (MyFragment.myFragment != null) {
                                MyFragment.myFragment.refresh();
                            }
                            logoutDialog.dismiss();
                            // Closes settings after logout, returning to whatever screen opened
                            // it.
                            finish();
                        }
                    });
                }else{
                    ToastUtils.showSingleToast("您未登录,不需要退出");
                }
                break;
        }
    }
}
