/*
 * Main bookshelf screen. It lists the books marked as followed, refreshes their chapter catalogues
 * on a pool of five background threads, and offers a side drawer of navigation entries. onCreate
 * binds the views, then initview fills the list from BookRepository, starts DownloadService, asks
 * the presenter for sources and requests remote settings before the first refresh. Each refresh
 * rebuilds zhuigengs, which is the list the adapter shows, and queues one catalogue fetch per
 * book. Each fetch stores the newest chapter and posts its row index to mHandler, which redraws
 * that row on the main thread. EventBus messages tagged homezhuigeng trigger the same refresh from
 * elsewhere, and onDestroy unregisters this screen and shuts the pool down.
 */
package com.drateza.booksecher.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.util.PhoneInfo;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.luoxudong.app.threadpool.ThreadPoolHelp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drateza.booksecher.DownloadService;
import com.drateza.booksecher.R;
import com.drateza.booksecher.adapter.BookMainAdapter;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.GDTSignBean;
import com.drateza.booksecher.bean.News;
import com.drateza.booksecher.bean.Site;
import com.drateza.booksecher.bean.UpDataBean;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.contant.GloData;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.present.splash.SplashPresenter2;
import com.drateza.booksecher.present.splash.SplashView;
import com.drateza.booksecher.util.BookUtils;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.util.PermissionsUtils;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.drateza.booksecher.util.StringUtils;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.DividerDecoration;
import com.drateza.booksecher.view.ReadDialog;
import com.drateza.booksecher.view.SearchDialog;
import com.drateza.booksecher.view.ShareMainDialog;
import com.drateza.booksecher.view.UpDataDialog;
import com.drateza.booksecher.view.dialog.BookDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as its own SplashView, so this instance is what createPresenter hands to the presenter, and
 * the source, rule and news callbacks below are implemented here.
 */
public class BookMainActivity extends BaseGodMvpActivity<SplashView, SplashPresenter2>
        implements SplashView {

    /**
     * Static handle to the live screen. It is set in initview and cleared in onDestroy only while
     * it still points at this instance, so a newer screen's handle survives an older screen's
     * teardown.
     */
    public static BookMainActivity bookMainActivity;
    private Boolean isChek = false;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.ll_habit)
    LinearLayout llHabit;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    @BindView(R.id.ll_reading_record)
    LinearLayout llReadingRecord;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_disclaimer)
    LinearLayout llDisclaimer;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.dl_left)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.iv_menu)
    TextView ivMenu;

    //更新线程池
    ExecutorService updataThread;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_bookshelf)
    LinearLayout llBookshelf;
    @BindView(R.id.ll_book)
    LinearLayout llBook;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private BookMainAdapter mainAdapter;

    /**
     * This is the one list instance the adapter holds. getData clears and refills it in place, and
     * the click handlers index it by adapter position, so its order must match what is on screen.
     */
    private List<BookInfo> zhuigengs;

    private ShareMainDialog shareMainDialog;
    /**
     * Holds every book the repository returned on the last reload, whether followed or not; only
     * the followed ones are copied into zhuigengs.
     */
    private List<BookInfo> bookInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_main;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected SplashPresenter2 createPresenter() {
        return new SplashPresenter2(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //申请读写及电话状态权限
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // Runs on every resume, not only once, so after a denial the check repeats each time the
        // user comes back to this screen; permissionsResult is passed as the callback.
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Views must be bound before initview, which uses the RecyclerView, the refresh layout and
        // the header views straight away.
        ButterKnife.bind(this);
        initview();
    }

    private void initview(){
        bookMainActivity=this;
        zhuigengs=new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this));
        // The adapter is given the same list object that getData later clears and refills.
        mainAdapter=new BookMainAdapter(zhuigengs);
        mRecyclerView.setAdapter(mainAdapter);
        initUser();
        //启动下载服务
        Intent service = new Intent(this, DownloadService.class);
        // Runs each time this screen is created. Starting a service that is already running only
        // delivers another start request to it.
        this.startService(service);
        if (updataThread == null) {
            // A fixed pool of five workers, so at most five books fetch their catalogues at the
            // same time. The null check keeps a single pool per instance.
            updataThread = ThreadPoolHelp.Builder
                    .fixed(5)
                    .name("updataThread")
                    .builder();
        }
        // Only pull-to-refresh is used here, and every pull reloads the list and fetches
        // catalogues again.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });


        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //跳转到阅读页面

                boolean isRead = SharedPreferencesUtil.getInstance().getBoolean("isRead",false);

                // The notice dialog keeps appearing until the user confirms with its checkbox
                // ticked. Confirming with the box clear stores false, so the dialog shows again on
                // the next tap.
                if(!isRead){
                    if (readDialog == null) {
                        readDialog = new ReadDialog(BookMainActivity.this);
                    }
                    readDialog.show();
                    // The listener is replaced on every tap, so it always opens the book at the
                    // position that was just tapped.
                    readDialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            SharedPreferencesUtil.getInstance().putBoolean("isRead",readDialog.cb.isChecked());
                            BookChapterActivity.startActivity(BookMainActivity.this, zhuigengs.get(position).getName(), zhuigengs.get(position).getAuthor(), false);
                            readDialog.dismiss();
                        }
                    });
                }else {
                    BookChapterActivity.startActivity(BookMainActivity.this, zhuigengs.get(position).getName(), zhuigengs.get(position).getAuthor(), false);
                }
            }
        });
        mainAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Created on the first long press and reused for later ones.
                if (bookDialog==null){
                    bookDialog=new BookDialog(BookMainActivity.this);
                }
                // Opens the book dialog for the long-pressed book. The press is consumed, so the
                // release opens no reader.
                bookDialog.showDialog(zhuigengs.get(position), 4);
                return true;
            }
        });

        // Startup requests run in this order: sources from the presenter, settings from info.json,
        // then the local list with a catalogue refresh. The settings request is asynchronous, so
        // the list can appear before it returns.
        mPresenter.getSource();
        getSourceName();
        getData(true);
    }

    public void initUser() {
        User user = BookRepository.getInstance().getUser();
        if (user != null) {
            // A missing avatar leaves the image view unchanged, while a missing name shows the
            // login prompt instead.
            if (user.getAvatar() != null) {
                ivIcon.setImageURI(Uri.parse(user.getAvatar()));
            }
            if (user.getName() != null) {
                tvName.setText(user.getName());
            } else {
                tvName.setText("请登录");
            }
        } else {
            ivIcon.setImageURI(Uri.parse(""));
            tvName.setText("请登录");
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may touch the adapter. Background catalogue tasks reach the UI only through this
     * handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 carries the book as obj and its row as arg1. Passing the book as a
                    // payload lets the adapter redraw only that row. Any other code is ignored.
                    BookInfo bookInfo = (BookInfo) msg.obj;
                    int pos = msg.arg1;
                    mainAdapter.notifyItemChanged(pos, bookInfo);
                    break;
            }
        }
    };

    /**
     * Rebuilds the shown list from the repository. With isRefresh true it also queues catalogue
     * fetches; with false it only shows the data already stored.
     */
    public void getData(boolean isRefresh) {
        zhuigengs.clear();
        bookInfos = BookRepository.getInstance().getBookInfos();
        for (BookInfo bookInfo : bookInfos) {
            // Keeps books that are followed and whose getIsSm is false. For example, given a
            // followed book, an unfollowed book and a followed book with getIsSm true, only the
            // first is listed.
            if (bookInfo.isZhuigeng() && !bookInfo.getIsSm()) {
                zhuigengs.add(bookInfo);
            }
        }
        mainAdapter.setNewData(zhuigengs);
        mainAdapter.notifyDataSetChanged();
        // Ends the pull animation at once because the list comes from local storage. Catalogue
        // results arrive later, one row at a time.
        smartRefreshLayout.finishRefresh();
        if (isRefresh) {
            updataCate();
        }
    }

    /**
     * Starts one task per followed book on the five-thread pool; each task captures its book and
     * index, so a list rebuilt meanwhile on the main thread changes neither.
     */
    private void updataCate() {

        for (int i = 0; i < zhuigengs.size(); i++) {
            final int finalI = i;
            final BookInfo bookInfo = zhuigengs.get(i);
            updataThread.execute(new Runnable() {
                @Override
                public void run() {

                    //查找已经存在的换源记录
                    String[] split;
                    // When no source switch is stored, the book's own catalogue URL and site are
                    // used.
                    if (bookInfo.getUpdataSource() == null || bookInfo.getUpdataSource().equals("")) {
                        getCateList(bookInfo, bookInfo.getCateUrl(), bookInfo.site, finalI);
                    } else {
                        // Several switches are stored joined by commas, and only the first entry
                        // is used. Each entry is a site id and a catalogue URL joined by a fixed
                        // separator. For example, siteA<sep>urlA,siteB<sep>urlB gives site siteA
                        // and URL urlA.
                        if (bookInfo.getUpdataSource().contains(",")) {
                            String[] updataSources = bookInfo.getUpdataSource().split(",");
                            split = updataSources[0].split("-LuCenly-");
                        } else {
                            split = bookInfo.getUpdataSource().split("-LuCenly-");
                        }
                        //拆分为站点id和目录地址
                        getCateList(bookInfo, split[1], split[0], finalI);
                    }
                }
            });
        }
        // Writes all listed books in one transaction right after the tasks are queued. Each task
        // later saves its own book again with the fetched fields.
        BookRepository.getInstance().getmSession().getBookInfoDao().updateInTx(zhuigengs);


    }

    /**
     * Runs on a pool thread. It fetches the catalogue, compares it with the stored UpDataBean for
     * the same name and author, saves the book and posts its row to mHandler. A null catalogue
     * returns early, with nothing saved or redrawn.
     */
    private void getCateList(BookInfo bookInfo, String url, String siteId, int position) {
        ArrayList<BookChapterBean> beanArrayList = HttpClientUtil.execute(url, false, false, 2, bookInfo.bookId, siteId, bookInfo.getAuthor());
        if (bookInfo == null || beanArrayList == null) {
            return;
        }
        // An empty catalogue leaves the chapter data untouched, but the book is still saved and
        // its row redrawn.
        if (beanArrayList.size() > 0) {
            UpDataBean updataBean = BookRepository.getInstance().getUpdataBean(bookInfo.getName(), bookInfo.getAuthor());

            //更新当前最新章节
            if (updataBean == null) {
                // This is the first fetch recorded for the book. It is marked updated with the
                // current time, and an UpDataBean is created holding the chapter count and the
                // last chapter's name.
                bookInfo.setUpdataTime(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                bookInfo.setIsUpdate(true);
                updataBean = new UpDataBean();
                updataBean.setBookName(bookInfo.getName());
                updataBean.setAuthor(bookInfo.getAuthor());
                updataBean.setSize(beanArrayList.size());
                updataBean.setChapterName(beanArrayList.get(beanArrayList.size() - 1).getName());
                updataBean.setSiteId(bookInfo.getSite());
                BookRepository.getInstance().saveSiteCate(updataBean);
            } else if (beanArrayList.size() > updataBean.getSize()) {
                updataBean.setChapterName(beanArrayList.get(beanArrayList.size() - 1).getName());
                updataBean.setSize(beanArrayList.size());
                updataBean.setSiteId(bookInfo.getSite());
                BookRepository.getInstance().saveSiteCate(updataBean);
                bookInfo.setUpdataTime(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                bookInfo.setIsUpdate(true);
            }

            //保存当前最新章节
            bookInfo.setNewChapter(beanArrayList.get(beanArrayList.size() - 1).getName());
            Log.e(bookInfo.getName() + "是否更新", bookInfo.getIsUpdate() + "===" + updataBean.getSiteId() + "====最新章节:" + bookInfo.getNewChapter());
        }
        // The newest chapter and the update mark are stored with the book.
        BookRepository.getInstance().getmSession().getBookInfoDao().update(bookInfo);
        //更新到界面
        Message msg = new Message();
        // Code 1 is the only one mHandler acts on. arg1 must be the book's index in zhuigengs.
        msg.what = 1;
        msg.arg1 = position;
        msg.obj = bookInfo;
        mHandler.sendMessage(msg);

    }

    private ReadDialog readDialog;
    private BookDialog bookDialog;
    /**
     * Callback for the permission check; a grant needs no action here.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {
            // Each denial shows a notice and asks again, so the request repeats for as long as the
            // user keeps denying it.
            Toast.makeText(BookMainActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
            //重新申请权限
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            PermissionsUtils.getInstance().chekPermissions(BookMainActivity.this, permissions, permissionsResult);
        }
    };

    private void getSourceName() {
        HttpUtil.buildJsonRequest("/info.json", GDTSignBean.class)
                //可以顺便设置缓存
                .setCacheMode(1)
                .callback(new MyNetListener<GDTSignBean>() {
                    @Override
                    public void onSuccess(GDTSignBean bean, String resonseStr, boolean isFromCache) {
                        // admode must be a decimal integer string, because Integer.valueOf throws
                        // otherwise; a value of 1 turns on the large ad setting. A myurl of "1"
                        // turns setShowFenlei on and any other value turns it off, while qwmode is
                        // stored as received.
                        String admode = bean.getCtrl().getAdmode();
                        //存储admode====1为大图
                        ReadSettingManager.getInstance().setIsAdBig(Integer.valueOf(admode) == 1);
                        //存储是否显示分类
                        ReadSettingManager.getInstance().setShowFenlei("1".equals(bean.getCtrl().getMyurl()));
                        //存储qwmode
                        ReadSettingManager.getInstance().setSharedQwmode(bean.getCtrl().getQwmode());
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionsUtils, which was given permissionsResult in
        // chekPermissions.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void getSource(List<Site> list) {
        // Stores the received sources globally as they are.
        GloData.setSources(list);
    }

    @Override
    public void getRule(List<RuleInfo> rules) {
        // A null list keeps the rules that are already in GloData.
        if (rules!=null){
            GloData.setRules(rules);
        }
    }

    @Override
    public void getNews(List<News> list) {
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed, so the default Back handling never closes the
        // screen directly; exit decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//点击的是返回键
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Time of the last Back press that showed the exit hint. Starting at zero makes the first
     * press always show the hint.
     */
    private long exitTime = 0;

    /**
     * 退出
     */
    public void exit() {
        // Two presses within 2000 ms exit. For example, presses at t and t+1500 call exitApp,
        // while presses at t and t+2500 show the hint twice and reset exitTime each time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }

    public void openMenu() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * One handler for all drawer and toolbar entries, dispatched by view id.
     */
    @OnClick({ R.id.ll_login,R.id.ll_book, R.id.ll_bookshelf,  R.id.ll_habit, R.id.ll_local, R.id.ll_reading_record, R.id.ll_update, R.id.ll_disclaimer,  R.id.ll_set,R.id.ly_menu,R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                User user = BookRepository.getInstance().getUser();
                // Opens the login screen only when nobody is logged in; otherwise the tap does
                // nothing.
                if (user == null) {
                    LoginActivity.jumpTo(this);
                }
                break;
            case R.id.ll_book:
                User user2 = BookRepository.getInstance().getUser();
                // Syncing needs a logged-in user. The dialog offers the two sync directions, and
                // each choice starts its sync and then dismisses the dialog.
                if (user2 == null) {
                    //提示先登录
                    ToastUtils.showSingleToast("请先登录");
                } else {
                    //选择同步方式
                    final SearchDialog searchDialog = new SearchDialog(this);
                    // A new SearchDialog is created on each tap, with its title and two options
                    // relabelled for this choice.
                    searchDialog.tv_title.setText("同步方式");
                    searchDialog.tv_zdy.setText("本地同步到云书架");
                    searchDialog.tv_search.setText("云书架同步到本地");
                    searchDialog.tv_zdy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //本地同步到云书架
                            BookUtils.updataByLocal(BookMainActivity.this,true);
                            searchDialog.dismiss();
                        }
                    });
                    searchDialog.tv_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //云书架同步到本地
                            BookUtils.updataByNet(BookMainActivity.this, true);
                            searchDialog.dismiss();
                        }
                    });
                    searchDialog.show();
                }
                break;
            case R.id.ll_bookshelf:
                MyBookShelfActivity.jumpTo(this);
                break;
            case R.id.ll_local:
                Intent intent = new Intent(this, LocalBookActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_habit:
                Intent habitIntent = new Intent(this, ReadHabitActivity.class);
                startActivity(habitIntent);
                break;
            case R.id.ll_reading_record:
                Intent recordIntent = new Intent(this, LookActivity.class);
                startActivity(recordIntent);
                break;
            case R.id.ll_update:
                checkUpdataByUser();
                break;
            case R.id.ll_disclaimer:
                Intent disclaimerIntent = new Intent(this, H5Activity.class);
                disclaimerIntent.putExtra("title", "免责申明");
                disclaimerIntent.putExtra("url", "https://docs.example/disclaimer.html");
                startActivity(disclaimerIntent);
                break;
            case R.id.ll_set:
                Intent setIntent = new Intent(this, BookSetActivity.class);
                startActivity(setIntent);
                break;
            case R.id.ly_menu:
                openMenu();
                break;
            case R.id.iv_right:
                SearchActivity.jumpTo(this);
                break;
        }
    }

    private void checkUpdataByUser() {
        HttpUtil.buildStringRequest("/cloud/stone/update.json")
                //可以顺便设置缓存
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String resonseStr, boolean isFromCache) {
                        try {
                            // The response must hold an "android" object with "new", "file",
                            // "info" and "isForce" strings. Otherwise the check is reported as
                            // failed.
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject and getString throw JSONException when a key is
                            // missing, which sends the flow to the catch below.
                            JSONObject android = jsonObject.getJSONObject("android");
                            String aNew = android.getString("new");
                            String file = android.getString("file");
                            String info = android.getString("info");
                            String isForce = android.getString("isForce");
                            // Versions are compared part by part, for example "1.10.0" is newer
                            // than "1.9.5". An update dialog appears only when the remote version
                            // is strictly newer.
                            PhoneInfo currentInfo = PhoneInfo.getInstance(BookMainActivity.this);
                            if (StringUtils.compareVersion(aNew, currentInfo.getVersionName()) > 0) {
                                UpDataDialog dialog = new UpDataDialog(BookMainActivity.this, info, aNew, file, isForce);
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
     * 接收EventBus指定tag传递的refresh刷新的消息
     *
     * @param isUpdata 是否同时更新章节
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "homezhuigeng")
    public void refresh(boolean isUpdata) {
        //刷新数据
        getData(isUpdata);
    }


    @Override
    public void onDestroy() {
        // The EventBus unregister pairs with the register in onCreate. shutdown accepts no new
        // tasks, but catalogue tasks already queued still run to the end and may post to mHandler.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        updataThread.shutdown();
        // The static handle lets go of this screen once it is gone, so no caller reaches its
        // closed pool.
        if (bookMainActivity == this) {
            bookMainActivity = null;
        }
    }

}
