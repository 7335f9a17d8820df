/*
 * Serves as the app's home screen: one container holds the shelf, find, search and my pages, which
 * are switched by hiding and showing, and a side drawer holds settings and tool entries.
 * onInitView starts the download service, resets stored download tasks, adds the pages, then
 * starts the update check and the server config request, and runs a local backup when one is due.
 * Every tab switch first runs hideAllFragment and hidnAll to clear all pages and tab highlights,
 * then shows one page and calls showTab, which reads the saved theme index. The static
 * mainActivity handle and the static restoreCloud and getBookList methods let other screens reach
 * this one and pull a user's cloud shelf. Each resume checks permissions again, and the first
 * grant after creation advances a stored counter that opens the share dialog once.
 */
package com.drateza.booksecher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.util.PhoneInfo;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.drateza.booksecher.MyApplication;
import com.drateza.booksecher.R;
import com.drateza.booksecher.adapter.DownLoadAdapter;
import com.drateza.booksecher.view.dialog.MyQQqunDialog;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.GDTSignBean;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.bean.download.DownloadTaskBean;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.fragment.BookFragment;
import com.drateza.booksecher.fragment.FindFragment;
import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.fragment.SearchFragment;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.service.DownloadBookService;
import com.drateza.booksecher.util.BookUtils;
import com.drateza.booksecher.util.PermissionsUtils;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.drateza.booksecher.util.ThemeUtil;
import com.drateza.booksecher.util.StringUtils;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.DragLayout;
import com.drateza.booksecher.view.MainContentLayout;
import com.drateza.booksecher.view.ShareMainDialog;
import com.drateza.booksecher.view.UpDataDialog;
import com.drateza.booksecher.view.dialog.LoadingDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Registered in onEvent as the click listener of every drawer entry and bottom tab, so onClick
 * dispatches on the clicked view's id.
 */
public class MainActivity extends BaseGodMvpActivity implements View.OnClickListener {

    /**
     * Guards the share-dialog counter in passPermissons so it advances once per creation. onResume
     * asks for permissions on every resume, and without this flag each resume would count again.
     * onInitView resets it to false.
     */
    Boolean isChek=false;

    @BindView(R.id.iv_icon)
    SimpleDraweeView iv_icon;
    @BindView(R.id.iv_model)
    ImageView iv_model;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.ll_model)
    LinearLayout ll_model;
    @BindView(R.id.ll_updata)
    LinearLayout ll_updata;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_local)
    LinearLayout ll_local;
    @BindView(R.id.ll_callback)
    LinearLayout ll_callback;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_mz)
    LinearLayout ll_mz;
    @BindView(R.id.ll_theme)
    LinearLayout ll_theme;
    @BindView(R.id.ll_wifi)
    LinearLayout ll_wifi;
    @BindView(R.id.ll_book)
    LinearLayout ll_book;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.ll_bookList)
    LinearLayout ll_bookList;
    /**
     * Holds only the dialog from the automatic check in checkUpdata. checkUpdataByUser shows its
     * dialog from a local variable and does not touch this field.
     */
    UpDataDialog dialog;
    @BindView(R.id.ll_book_list)
    LinearLayout ll_book_list;

    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    @BindView(R.id.ll_find)
    LinearLayout ll_find;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.tv_book)
    TextView tv_book;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.iv_find)
    ImageView iv_find;
    @BindView(R.id.iv_book)
    ImageView iv_book;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_my)
    ImageView iv_my;

    @BindView(R.id.resideLayout)
    DragLayout mResideLayout;
    @BindView(R.id.mainContent)
    MainContentLayout mMainContent;

    @BindView(R.id.main_container)
    FrameLayout main_container;


    @BindView(R.id.tv_name)
    TextView mTvName;



    /**
     * Created in onInitView. onResume dismisses it if it is still showing, so a loading state left
     * open when the screen went to the background does not stay up on return.
     */
    public LoadingDialog loadingDialog;
    /**
     * Static handle to the live activity. getLayoutId assigns it and onDestroy clears it, so other
     * classes can reach this screen through MainActivity.mainActivity.
     */
    public static MainActivity mainActivity;

    /**
     * Built lazily the first time the share prompt fires and reused after that.
     */
    private ShareMainDialog shareMainDialog;


    /**
     * Unlike showPage, this creates and adds the search page if the field is null. That happens
     * when MyApplication.type is not 0 and onInitView skipped the page. Hiding everything first
     * keeps exactly one page visible, and hidnAll clears every tab highlight before showTab marks
     * search.
     */
    public void selectSeacrch(){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        hidnAll();
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            transaction.add(R.id.main_container, searchFragment);
        } else {
            transaction.show(searchFragment);
        }
        transaction.commitAllowingStateLoss();
        showTab(iv_search, tv_search);
    }


    /**
     * Find and search stay null when MyApplication.type is not 0, which is why hideAllFragment
     * checks each page for null before hiding it.
     */
    FindFragment findFragment;//推荐页面
    BookFragment bookFragment;//书架页面
    MyFragment myFragment;//我的页面
    SearchFragment searchFragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is consumed. The key-up event and every other
        // key go to the default handling, so back never closes the screen directly and goes
        // through exit's double-press rule.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Time of the last back press that showed the prompt. It starts at 0, so the first press
     * always falls more than 2000 ms after it and shows the toast.
     */
    private long exitTime = 0;

    public void exit() {
        // A second press within 2000 ms quits the app. Example: a press at 10000 ms stores 10000
        // and toasts. A press at 11500 ms gives a gap of 1500, which is not over 2000, so exitApp
        // runs. A press at 12500 ms instead gives 2500, toasts again and resets the mark.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }


    @Override
    protected int getLayoutId() {
        // Sets the static handle as a side effect of supplying the layout. The handle is therefore
        // only valid after the base class has asked for the layout.
        mainActivity = this;
        return R.layout.fragment_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onInitView adds the pages anew, so none is restored with a recreated screen.
        super.onCreate(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static handle lets go of this screen once it is gone.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A loading dialog still open from before the pause is closed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        //按当前模式设置侧边栏背景，保证切换有效

       if(ReadSettingManager.getInstance().isNightMode()){
           mResideLayout.setBackgroundResource(R.mipmap.side_bg_night);
       }else {
           mResideLayout.setBackgroundResource(R.mipmap.side_bg);
       }

        //确保状态栏是透明的
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();

        //权限
        String[] permissions={"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"};
        // Runs on every resume, so permissions revoked while the app was in the background are
        // asked for again. The share logic in permissionsResult is limited by isChek.
        PermissionsUtils.getInstance().chekPermissions(this,permissions,permissionsResult);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ThemeUtil.saveAssets(this);
        mMainContent.setDragLayout(mResideLayout);

        //开启service，下载没下载完的章节
        Intent intent = new Intent(this, DownloadBookService.class);
        // The service is started before the stored tasks are reset, and the two run in this order
        // on the main thread.
        startService(intent);
        //重置所有非完成状态的下载任务的状态
        resetDownLoad();

        loadingDialog = new LoadingDialog(this);

        //检查权限
        isChek=false;


        // All pages are added in one transaction and everything except the shelf is hidden. The
        // later tab switches then only toggle visibility and do not create pages again, except for
        // search in selectSeacrch and the shelf in toHome.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        bookFragment = new BookFragment();
        myFragment = new MyFragment();
        // With type 0 the find and search pages exist. Any other value hides their tabs and leaves
        // both fields null.
        if (MyApplication.type==0){
            findFragment = new FindFragment();
            transaction.add(R.id.main_container, findFragment);
            searchFragment = new SearchFragment();
            transaction.add(R.id.main_container, searchFragment);
        }else {
            ll_find.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);
        }

        transaction.add(R.id.main_container, bookFragment);
        transaction.add(R.id.main_container, myFragment);
        // Every added page is hidden first, and then the shelf alone is shown, so the first
        // visible tab is always the shelf.
        hideAllFragment(transaction);
        transaction.show(bookFragment);
        transaction.commitAllowingStateLoss();
        hidnAll();
        showTab(iv_book, tv_book);

        //检查更新
        checkUpdata();

        //自动备份
        long time = SharedPreferencesUtil.getInstance().getLong("time", 0L);
        Log.e("time:", System.currentTimeMillis() - time + "");
        // The threshold is 6 * 60 * 60 * 1000 = 21,600,000 ms, six hours. If "time" has never been
        // stored, the default of 0 makes the gap the whole epoch time, so a backup always runs.
        if (System.currentTimeMillis() - time > 6 * 60 * 60 * 1000) {
            BookUtils.updataByLocal(this, true);
        }


        //获取书源名称
        getSourceName();
        // Fills in the drawer's user name and avatar from the local user.
        initView();

        setBlack(false);
    }

    /**
     * Loads every stored download task and rewrites each one whose status is not 5 to status 3,
     * saving them one at a time through the same DAO.
     */
    private void resetDownLoad() {
        List<DownloadTaskBean> mDownloadTaskList  = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().loadAll();
        for (DownloadTaskBean task:mDownloadTaskList) {
            if (task.getStatus() != 5) {
                task.setStatus(3);
                BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().update(task);
            }
        }
    }

    /**
     * Callback for the permission check. passPermissons drives the share-dialog counter, and
     * forbitPermissons asks again straight away with the same two permissions.
     */
    PermissionsUtils.IPermissionsResult permissionsResult=new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Only the first successful check after onInitView counts, because the flag is set to
            // true at the end of this block.
            if (!isChek){
                //分享书籍仅显示一次
                int isShare = SharedPreferencesUtil.getInstance().getInt("isSharesBook", 0);
                isShare++;
                // The stored count goes up by one per creation that passes the check. Example: a
                // stored value of 2 becomes 3, which is saved and opens the dialog. Later runs
                // store 4, 5 and so on, so the match on 3 does not happen again. Every branch
                // writes the new count back.
                if (isShare == 3) {
                    SharedPreferencesUtil.getInstance().putInt("isSharesBook", isShare);
                    //弹框
                    if (shareMainDialog == null) {
                        shareMainDialog = new ShareMainDialog(MainActivity.this);
                    }
                    shareMainDialog.show();
                } else if (isShare == 0) {
                    SharedPreferencesUtil.getInstance().putInt("isSharesBook", isShare);
                } else {
                    SharedPreferencesUtil.getInstance().putInt("isSharesBook", isShare);
                }

                isChek=true;
            }

        }

        @Override
        public void forbitPermissons() {
            // After the toast, the same two permissions are requested again with this same
            // callback, so a denial leads straight into a new request.
            Toast.makeText(MainActivity.this,"权限不通过!",Toast.LENGTH_SHORT).show();
            //permission not pass
            String[] permissions={"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"};
            PermissionsUtils.getInstance().chekPermissions(MainActivity.this,permissions,permissionsResult);
        }
    };

    /**
     * Picks the highlighted icon by tab id and the icon colour and text colour by the saved theme
     * index. The index matches the order of the theme list in onClick: 0 red through 7 night.
     * Themes 0 and 1 share text colour theme_2. The find icon has no case, and a theme outside 0
     * to 7 matches nothing, so in those cases the tab keeps the plain look hidnAll gave it.
     */
    public void showTab(ImageView image, TextView textview) {
        // This is the same key and index that the theme dialog writes, with 0 used when nothing is
        // stored yet.
        int theme = SharedPreferencesUtil.getInstance().getInt("theme", 0);
        switch (image.getId()) {
            case R.id.iv_book:
                switch (theme) {
                    case 0:
                        image.setImageResource(R.mipmap.sj_clicked_red);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_2));

                        break;
                    case 1:
                        image.setImageResource(R.mipmap.sj_clicked_pink);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_2));
                        break;

                    case 2:
                        image.setImageResource(R.mipmap.sj_clicked_blue);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_3));
                        break;
                    case 3:
                        image.setImageResource(R.mipmap.sj_clicked_yellow);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_4));
                        break;
                    case 4:
                        image.setImageResource(R.mipmap.sj_clicked_orange);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_5));
                        break;
                    case 5:
                        image.setImageResource(R.mipmap.sj_clicked_green);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_6));
                        break;
                    case 6:
                        image.setImageResource(R.mipmap.sj_clicked_violet);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_7));
                        break;
                    case 7:
                        image.setImageResource(R.mipmap.sj_clicked_night);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_8));
                        break;
                }
                break;
            case R.id.iv_search:
                switch (theme) {
                    case 0:
                        image.setImageResource(R.mipmap.ss_clicked_red);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_2));
                        break;
                    case 1:
                        image.setImageResource(R.mipmap.ss_clicked_pink);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_2));
                        break;
                    case 2:
                        image.setImageResource(R.mipmap.ss_clicked_blue);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_3));
                        break;
                    case 3:
                        image.setImageResource(R.mipmap.ss_clicked_yellow);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_4));
                        break;
                    case 4:
                        image.setImageResource(R.mipmap.ss_clicked_orange);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_5));
                        break;
                    case 5:
                        image.setImageResource(R.mipmap.ss_clicked_green);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_6));
                        break;
                    case 6:
                        image.setImageResource(R.mipmap.ss_clicked_violet);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_7));
                        break;
                    case 7:
                        image.setImageResource(R.mipmap.ss_clicked_night);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_8));
                        break;
                }
                break;
            case R.id.iv_my:
                switch (theme) {
                    case 0:
                        image.setImageResource(R.mipmap.my_clicked_red);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_2));
                        break;
                    case 1:
                        image.setImageResource(R.mipmap.my_clicked_pink);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_2));
                        break;
                    case 2:
                        image.setImageResource(R.mipmap.my_clicked_blue);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_3));
                        break;
                    case 3:
                        image.setImageResource(R.mipmap.my_clicked_yellow);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_4));
                        break;
                    case 4:
                        image.setImageResource(R.mipmap.my_clicked_orange);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_5));
                        break;
                    case 5:
                        image.setImageResource(R.mipmap.my_clicked_green);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_6));
                        break;
                    case 6:
                        image.setImageResource(R.mipmap.my_clicked_violet);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_7));
                        break;
                    case 7:
                        image.setImageResource(R.mipmap.my_clicked_night);
                        textview.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_8));
                        break;

                }
                break;
        }


    }

    /**
     * Fetches the server control settings and applies them to ReadSettingManager, the shelf page,
     * the feedback entry and the search page. Only onSuccess acts. The empty and error callbacks
     * just defer to the listener's defaults.
     */
    private void getSourceName() {

        HttpUtil.buildJsonRequest("/info.json", GDTSignBean.class)
                .setCacheMode(1)
                .callback(new MyNetListener<GDTSignBean>() {
                    @Override
                    public void onSuccess(GDTSignBean bean, String responseStr, boolean isFromCache) {

                        String admode = bean.getCtrl().getAdmode();
                        // The big-ad flag is on only when admode parses to 1. Integer.valueOf
                        // throws NumberFormatException on text that is not a decimal integer, such
                        // as an empty string.
                        ReadSettingManager.getInstance().setIsAdBig(Integer.valueOf(admode) == 1);
                        ReadSettingManager.getInstance().setShowFenlei("1".equals(bean.getCtrl().getMyurl()));
                        // Reaches the shelf and search pages through their classes' static handles
                        // rather than this screen's fields.
                        BookFragment.bookFragment.onRefreshAD(bean.getCtrl());
                        ReadSettingManager.getInstance().setSharedQwmode(bean.getCtrl().getQwmode());
                        // A qwmode of exactly "1" hides the drawer's feedback entry. Any other
                        // value, including null, shows it.
                        if ("1".equals(bean.getCtrl().getQwmode())) {
                            ll_callback.setVisibility(View.GONE);
                        } else {
                            ll_callback.setVisibility(View.VISIBLE);
                        }

                        SearchFragment.searchFragment.onRefresh();
                    }

                    @Override
                    public void onSuccessArr(List<GDTSignBean> response, String resonseStr, boolean isFromCache) {

                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                    }

                    @Override
                    public void onError(String msgCanShow) {
                        super.onError(msgCanShow);
                    }
                })
                .getAsync();
    }

    private void initView() {
        onUpdataByLocal();
    }

    /**
     * Shows the locally stored user's name and avatar and starts a local-to-cloud backup. With no
     * user it shows the login prompt instead. onRefreshUser does the same display but restores
     * from the cloud instead.
     */
    private void onUpdataByLocal() {
        //从本地数据库获取用户
        User user = BookRepository.getInstance().getUser();
        if (user != null) {
            mTvName.setText(user.getName());
            if (user.getAvatar() != null) {
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            //本地备份到云端
            BookUtils.updataByLocal(this, true);
        } else {
            // An empty URI clears the avatar view when no one is logged in.
            iv_icon.setImageURI(Uri.parse(""));
            mTvName.setText("请登录");
        }

    }

    /**
     * Hides each page that exists. The null checks cover find and search, which are never created
     * when MyApplication.type is not 0.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (bookFragment != null) {
            transaction.hide(bookFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }


    /**
     * Registers this activity as the click handler for every drawer entry and bottom tab, and
     * onClick tells them apart by id.
     */
    @Override
    protected void onEvent() {

        ll_local.setOnClickListener(this);
        ll_callback.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_mz.setOnClickListener(this);
        ll_model.setOnClickListener(this);
        ll_theme.setOnClickListener(this);
        ll_wifi.setOnClickListener(this);
        ll_book.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_updata.setOnClickListener(this);
        ll_bookList.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        ll_login.setOnClickListener(this);
        ll_book_list.setOnClickListener(this);
        ll_find.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_my.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    /**
     * No presenter backs this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /*
    *  分享回调
    * */


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back as activity results and are passed to the share library after
        // the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the side drawer from outside this class, for example through the static mainActivity
     * handle.
     */
    public void openMenu() {
        mResideLayout.open();
    }

    /**
     * Tab ids switch pages. Drawer ids open screens or dialogs, or flip a setting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_book_list:
                toHome();
                break;
            case R.id.ll_find:
                showPage(findFragment, iv_find, tv_find);
                break;
            case R.id.ll_search:
                selectSeacrch();
                break;
            case R.id.ll_my:
                showPage(myFragment, iv_my, tv_my);
                break;
            case R.id.ll_login:
                // The login screen opens only when no user is stored. A logged-in user's tap does
                // nothing.
                if (BookRepository.getInstance().getUser() == null) {
                    LoginActivity.jumpTo(this);
                }
                break;
            case R.id.ll_book:
                // Backing up needs a stored user. Without one only a toast appears.
                if (BookRepository.getInstance().getUser() == null) {
                    ToastUtils.showSingleToast("请先登录");
                } else {
                    BookUtils.updataByLocal(this, true);
                }
                break;
            case R.id.ll_bookList:
                startActivity(new Intent(this, MyBookListActivity.class));
                break;
            case R.id.ll_local:
                startActivity(new Intent(this, LocalBookActivity.class));
                break;
            case R.id.ll_download:
                // Lists every stored download task in a plain dialog built on DownLoadAdapter. The
                // list is read once, when the dialog opens.
                DownLoadAdapter tasks = new DownLoadAdapter();
                tasks.refreshItems(BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().loadAll());
                new AlertDialog.Builder(this).setTitle("下载管理").setAdapter(tasks, null).show();
                break;
            case R.id.ll_callback:
                // The dialog is built with the my page, not this activity. That field is set in
                // onInitView.
                new MyQQqunDialog(myFragment).show();
                break;
            case R.id.ll_help:
                startActivity(new Intent(this, H5Activity.class).putExtra("title", "常见问题").putExtra("url", "http://m.bookapp.example/help.html"));
                break;
            case R.id.ll_mz:
                startActivity(new Intent(this, H5Activity.class).putExtra("title", "免责申明").putExtra("url", "http://m.bookapp.example/shengming.html"));
                break;
            case R.id.ll_model:
                // Flips the stored night mode and updates the drawer label. hidnAll repaints every
                // tab label and the drawer background in the new mode, but it leaves no tab
                // highlighted.
                boolean night = !ReadSettingManager.getInstance().isNightMode();
                ReadSettingManager.getInstance().setNightMode(this, night);
                setMode(night);
                hidnAll();
                break;
            case R.id.ll_theme:
                final String[] themes = {"红", "粉", "蓝", "黄", "橙", "绿", "紫", "夜"};
                // which is the list position 0 to 7, stored as the theme index that showTab reads.
                // Afterwards the tabs are cleared and the shelf tab is highlighted in the new
                // theme.
                new AlertDialog.Builder(this).setTitle("主题").setItems(themes, (dialog, which) -> {
                    SharedPreferencesUtil.getInstance().putInt("theme", which);
                    hidnAll();
                    showTab(iv_book, tv_book);
                }).show();
                break;
            case R.id.ll_wifi:
                // Flips the Wi-Fi auto-update setting and shows a toast naming the new state.
                boolean wifi = !ReadSettingManager.getInstance().getUpWiFi();
                ReadSettingManager.getInstance().setUpWiFi(wifi);
                ToastUtils.showSingleToast(wifi ? "已开启WiFi下自动更新" : "已关闭WiFi下自动更新");
                break;
            case R.id.ll_set:
                BookSetActivity.jumpTo(this);
                break;
            case R.id.ll_updata:
                checkUpdataByUser();
                break;
        }
    }

    /** Shows one tab's page and highlights its tab, as selectSeacrch does for search. */
    private void showPage(android.app.Fragment page, ImageView icon, TextView label) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        hidnAll();
        // page must be non-null, and the caller passes findFragment or myFragment. Search goes
        // through selectSeacrch, which can create its page.
        transaction.show(page).commitAllowingStateLoss();
        showTab(icon, label);
    }


    /**
     * Shows the shelf page and recreates it if the field is null. The highlight is applied before
     * the commit, which does not affect the result because both are on the main thread.
     */
    private void toHome() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        hidnAll();
        showTab(iv_book, tv_book);
        if (bookFragment == null) {
            bookFragment = new BookFragment();
            transaction.add(R.id.main_container, bookFragment);
        } else {
            transaction.show(bookFragment);
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * Puts all four tabs back to the plain icon and to grey text in the current mode, and repaints
     * the drawer background to match. Every tab switch calls this before showTab highlights one
     * tab.
     */
    public void hidnAll() {

        if (ReadSettingManager.getInstance().isNightMode()) {
            tv_book.setTextColor(Color.parseColor("#888886"));
            tv_find.setTextColor(Color.parseColor("#888886"));
            tv_search.setTextColor(Color.parseColor("#888886"));
            tv_my.setTextColor(Color.parseColor("#888886"));
            mResideLayout.setBackgroundResource(R.mipmap.side_bg_night);
        } else {
            tv_book.setTextColor(Color.parseColor("#BEBFC2"));
            tv_find.setTextColor(Color.parseColor("#BEBFC2"));
            tv_search.setTextColor(Color.parseColor("#BEBFC2"));
            tv_my.setTextColor(Color.parseColor("#BEBFC2"));
            mResideLayout.setBackgroundResource(R.mipmap.side_bg);
        }

        iv_book.setImageResource(R.mipmap.sj);
        iv_find.setImageResource(R.mipmap.sy);
        iv_search.setImageResource(R.mipmap.ss);
        iv_my.setImageResource(R.mipmap.my);
    }

    //检查更新
    public void checkUpdataByUser() {
        // Same request and parsing as checkUpdata, but for a tap by the user. It also shows a
        // toast when the app is already current and when the response cannot be parsed.
        HttpUtil.buildStringRequest("/cloud/stone/update.json")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String responseStr, boolean isFromCache) {
                        try {
                            // The response needs an "android" object holding the "new", "file",
                            // "info" and "isForce" strings. getString throws JSONException if any
                            // of them is missing, and that lands in the catch.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject joback = jsonObject.getJSONObject("android");
                            //获取版本号，并比较
                            String aNew = joback.getString("new");
                            String file = joback.getString("file");
                            String info = joback.getString("info");
                            //是否强制更新
                            String isForce = joback.getString("isForce");


                            //获取当前版本号，
                            if (StringUtils.compareVersion(aNew, PhoneInfo.getInstance(MainActivity.this).getVersionName()) > 0) {

                                // The dialog appears only when compareVersion ranks the server's
                                // "new" above the installed version name. Otherwise a toast says
                                // the app is current.
                                UpDataDialog dialog = new UpDataDialog(MainActivity.this, info, aNew, file, isForce);
                                dialog.show();
                            } else {
                                ToastUtils.showSingleToast("您已是最新版");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showSingleToast("检查更新失败");
                        }
                    }

                    @Override
                    public void onError(String msgCanShow) {
                        super.onError(msgCanShow);
                    }
                })
                .getAsync();
    }

    /**
     * Runs automatically from onInitView. It shows the update dialog only when a newer version
     * exists and says nothing when the app is current or the parse fails.
     */
    public void checkUpdata() {
        HttpUtil.buildStringRequest("/cloud/stone/update.json")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String responseStr, boolean isFromCache) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject joback = jsonObject.getJSONObject("android");
                            //获取版本号，并比较
                            String aNew = joback.getString("new");
                            String file = joback.getString("file");
                            String info = joback.getString("info");
                            String isForce = joback.getString("isForce");


                            //获取当前版本号，
                            if (StringUtils.compareVersion(aNew, PhoneInfo.getInstance(MainActivity.this).getVersionName()) > 0) {

                                // Kept in the field dialog, unlike checkUpdataByUser.
                                dialog = new UpDataDialog(MainActivity.this, info, aNew, file, isForce);
                                dialog.show();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msgCanShow) {
                        super.onError(msgCanShow);
                    }
                })
                .getAsync();
    }


    /**
     * Returns early if the drawer views are not bound yet.
     */
    public void setMode(boolean isNight) {
        if (iv_model == null || tv_model == null) {
            return;
        }
        // The label offers the opposite mode. In night mode it shows the sun icon and a day-mode
        // label, and the reverse in day mode.
        if (isNight) {
            iv_model.setImageResource(R.mipmap.left_side_sun);
            tv_model.setText("日间模式");
        } else {
            iv_model.setImageResource(R.mipmap.left_side_night);
            tv_model.setText("夜间模式");
        }

    }

    /**
     * Resets the drawer to the day look, with the night-mode label and the day background,
     * whatever the stored mode is.
     */
    @Override
    public void setTabs() {
        iv_model.setImageResource(R.mipmap.left_side_night);
        tv_model.setText("夜间模式");
        mResideLayout.setBackgroundResource(R.mipmap.side_bg);

    }

    /**
     * Refreshes the drawer from the stored user. With a user it restores the cloud shelf through
     * restoreCloud instead of backing up as onUpdataByLocal does.
     */
    public void onRefreshUser() {
        User user = BookRepository.getInstance().getUser();
        if (user != null) {
            mTvName.setText(user.getName());
            if (user.getAvatar() != null) {
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            restoreCloud(this);
        } else {
            iv_icon.setImageURI(Uri.parse(""));
            mTvName.setText("请登录");
        }
    }

    /**
     * Restores the logged-in user's cloud backup into the shelf, or with none adds the server's
     * book list; a login from either home goes on here.
     */
    public static void restoreCloud(Activity activity) {
        try {
            // The object key is built from the user id. For example, id "42" gives
            // "userdata/42/bookdata.zip" in the "datacloud" bucket. A stored user is required,
            // since getUser() is dereferenced directly.
            if (MyApplication.oss.doesObjectExist("datacloud", "userdata/" + BookRepository.getInstance().getUser().getUserid() + "/bookdata.zip")) {
                BookUtils.updataByNet(activity, false);
            } else {
                Log.d("doesObjectExist", "object does not exist.");
                getBookList(activity);
            }
        } catch (ClientException e) {
            e.printStackTrace();
            // A client-side failure is shown to the user. Server errors in the next catch are only
            // logged.
            ToastUtils.showSingleToast("云书架同步失败");
        } catch (ServiceException e) {
            // Caught an exception from OSS server. A ServiceException will contain following fields:
            // 1. requestId: the ID of an OSS request, recommended;
            // 2. errorCode: the OSS error code;
            // 3. hostId: the ID of an OSS host.
            Log.e("ErrorCode", e.getErrorCode());
            // These four fields identify the failed request for tracing.
            Log.e("RequestId", e.getRequestId());
            Log.e("HostId", e.getHostId());
            Log.e("RawMessage", e.getRawMessage());
        }
    }


    /**
     * Posts the user id to /cloud/list and adds to the local shelf the collected online books from
     * the returned list that are not stored yet. It then posts an update event and runs a local
     * backup. Only success is handled.
     */
    public static void getBookList(final Activity activity) {

        // The user must be non-null here, because its id is logged and sent without a check.
        final User user = BookRepository.getInstance().getUser();
        Log.e("userId", user.getUserid());
        HttpUtil.buildStringRequest("/cloud/list")
                .addParam("key", "updataBooks")
                .addParam("user_id", user.getUserid())
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {

                    @Override
                    public void onSuccess(final String response, String responseStr, boolean isFromCache) {
                        Log.e("获取书籍数据返回值", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            TypeToken<List<BookInfo>> typeToken = new TypeToken<List<BookInfo>>() {

                            };
                            // The "data" field is a JSON string holding the array, and Gson turns
                            // it into a list of BookInfo. A missing "data" throws JSONException,
                            // which is caught below.
                            List<BookInfo> collBooks = gson.fromJson(jsonObject.getString("data"), typeToken.getType());


                            // With no list, nothing is saved and no event or backup follows.
                            if (collBooks == null) {
                                return;
                            }
                            List<BookInfo> bookInfos = new ArrayList<>();

                            for (BookInfo book : collBooks) {

                                // Keeps books that are not local, not flagged by getIsSm, and
                                // collected.
                                if (!book.getIsLocal() && !book.getIsSm()&& !book.getIsLocal() && book.getIsCollected() ) {
                                    bookInfos.add(book);
                                }

                            }
                            //只保存本地还没有的书
                            for (BookInfo book : bookInfos) {
                                // Books are matched by name and author, and only those with no
                                // local match are saved. Example: of three filtered books, if one
                                // already sits on the shelf, two are saved.
                                BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                                if (bookInfo == null) {
                                    BookRepository.getInstance().saveBookInfo(book, false);
                                }
                            }
                            // The event fires after saving, so listeners on the HOMEZHUIGENG tag
                            // see the new books, and then the merged shelf is backed up.
                            EventBus.getDefault().post(false, MyApplication.HOMEZHUIGENG);
                            BookUtils.updataByLocal(activity, true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                })
                .postAsync();


    }

    /**
     * 接收Activity权限申请的结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the permission result to PermissionsUtils after the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
