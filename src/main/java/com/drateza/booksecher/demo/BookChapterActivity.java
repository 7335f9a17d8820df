/*
 * Runs the reading screen for one book. It finds the book by the name and author extras, gets its
 * chapter list from the local database or from the network, and passes the list to a PageLoader
 * that lays out and draws pages in mPvPage. Network results come back through sucesuess or error,
 * then through toSetBookChapterBeanList, and are posted to mHandler, which installs, saves and
 * opens the chapters on the main thread. Around that flow the activity runs the menus, timed auto
 * page turning, two read-aloud engines (Android TextToSpeech and SpeechSynthesizer) with a sleep
 * timer, bookmarks, source switching, downloads, sharing and ads. The static isRead and isAuto
 * flags decide what a centre tap, the floating button and the back key do. The mPageLoader,
 * mCollBook, mConn and refreshReceiver setup happens only when the book is found, so later
 * callbacks check mPageLoader or mCollBook for null.
 */
package com.drateza.booksecher.demo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.drateza.booksecher.DownloadService;
import com.drateza.booksecher.MyApplication;
import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.CategoryActivity;
import com.drateza.booksecher.activity.ChapterPurifyActivity;
import com.drateza.booksecher.activity.SourceActivity;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.BookMarks;
import com.drateza.booksecher.bean.SourceInfo;
import com.drateza.booksecher.bean.download.DownloadTaskBean;
import com.drateza.booksecher.bean.gen.DownloadTaskBeanDao;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.bean.support.Look;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.present.chapter.ReadContract;
import com.drateza.booksecher.present.chapter.ReadPresenter;
import com.drateza.booksecher.service.LockReceiver;
import com.drateza.booksecher.util.Base64Utils;
import com.drateza.booksecher.util.BrightnessUtils;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.util.PermissionsUtils;
import com.drateza.booksecher.util.RxUtils;
import com.drateza.booksecher.util.ScreenUtils;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.drateza.booksecher.util.StatusBarUtil;
import com.drateza.booksecher.util.StringUtils;
import com.drateza.booksecher.util.download.DownLoaderUtils;
import com.drateza.booksecher.view.DownLoadDialog;
import com.drateza.booksecher.view.SonnyJackDragView;
import com.drateza.booksecher.view.TipDialog;
import com.drateza.booksecher.view.dialog.AddMarkSeccesDialog;
import com.drateza.booksecher.view.dialog.BookProgressDialog;
import com.drateza.booksecher.view.dialog.ChapterFinishDialog;
import com.drateza.booksecher.view.dialog.ChapterPurifyStypeDialog;
import com.drateza.booksecher.view.dialog.ChapterRegularHintDialog;
import com.drateza.booksecher.view.dialog.ChapterReplaceDialog;
import com.drateza.booksecher.view.dialog.ChapterTTSOpenDialog;
import com.drateza.booksecher.view.dialog.ChapterTTSStypeDialog;
import com.drateza.booksecher.view.dialog.ErrorSourceDialog;
import com.drateza.booksecher.view.dialog.ErrorTTSDialog;
import com.drateza.booksecher.view.dialog.PurifyDialog;
import com.drateza.booksecher.view.dialog.PurifyRegularDialog;
import com.drateza.booksecher.view.dialog.ShareDialog;
import com.drateza.booksecher.view.dialog.TtsTimerSettingDialog;
import com.drateza.booksecher.view.dialog.VipOpenDialog;
import com.drateza.booksecher.view.dialog.XFOpenHintDialog;
import com.drateza.booksecher.view.pages.PageLoader;
import com.drateza.booksecher.view.pages.PageView;
import com.drateza.booksecher.view.pages.ShowDuan;
import com.drateza.booksecher.view.pages.ShowLine;
import com.drateza.booksecher.view.pages.TxtChapter;
import com.drateza.booksecher.view.pages.animation.ScrollPageAnim;
import com.drateza.booksecher.view.read.HuYanDialog;
import com.drateza.booksecher.view.read.ReadSettingDialog;
import com.drateza.booksecher.view.read.ToastUtils;
import com.drateza.booksecher.view.view.BookChapterView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

/**
 * The overridden finishChapter, errorChapter, showError and complete methods receive chapter-load
 * results, and sucesuess and error receive chapter-list results because parserCateList passes this
 * activity to the list request. The onNoAD, onADLoaded and related methods are native-ad callbacks
 * for the NativeExpressAD objects built in refreshAd. onInit fires when a TextToSpeech created
 * with this as listener is ready.
 */
public class BookChapterActivity extends BaseGodMvpActivity<ReadContract.View, ReadPresenter>implements ReadContract.View, View.OnClickListener, NativeExpressAD.NativeExpressADListener, TextToSpeech.OnInitListener, BookChapterView {

    /**
     * onInitView reads these same "name" and "author" extras to look the book up in
     * BookRepository. A pair that matches no stored book produces the not-found dialog and no
     * reader setup.
     */
    public static void startActivity(Context context, String name, String author, boolean isCollected) {
        context.startActivity(new Intent(context, BookChapterActivity.class).putExtra(EXTRA_IS_COLLECTED, isCollected).putExtra("name", name).putExtra("author", author));
    }

    private static final String TAG = "BookChapterActivity";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    /**
     * mBrightObserver watches these three system settings between onStart and onStop, so any
     * change to the system brightness, its mode or its auto adjustment is overridden by the
     * reader's own brightness setting.
     */
    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor("screen_brightness_mode");
    private final Uri BRIGHTNESS_URI = Settings.System.getUriFor("screen_brightness");

    private final Uri BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");
    @BindView(R.id.read_abl_top_menu)
    LinearLayout mAblTopMenu;
    @BindView(R.id.ly_top)
    LinearLayout mMenuLyTop;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.rl_container)
    FrameLayout rl_container;
    @BindView(R.id.iv_add_shuqian)
    ImageView mIvAddShuqian;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.img_tts_set)
    ImageView mImgTtsSet;
    @BindView(R.id.img_state)
    ImageView mImgState;
    @BindView(R.id.img_tts_timer)
    TextView mImgTtsTimer;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v_huyan)
    View v_huyan;
    @BindView(R.id.tv_url)
    TextView tv_url;

    /**
     * isTtsTimerFlag is flipped each time the sleep timer is set or cancelled. isTtsStateFlag is
     * true while the user has paused speech, and startSpeek clears it again.
     */
    private boolean isTtsTimerFlag;
    private boolean isTtsStateFlag;
    /**
     * ttsStop sets this before it stops the engine, so onStart callbacks still queued in the
     * engine do not move the highlight after a stop. startSpeek clears it.
     */
    private boolean isStopped = false;
    /**
     * Request code for ACTION_CHECK_TTS_DATA. When onActivityResult gets this code with a pass
     * result, it builds a new TextToSpeech with this activity as its init listener.
     */
    private final static int REQ_CHECK_TTS_DATA = 110;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    BookProgressDialog bookProgressDialog;
    private ServiceConnection mConn;
    private DownloadService.IDownloadManager mService;
    /**
     * These static flags are shared across instances and reset to false in onDestroy. isRead is
     * set once speech has been queued or begins, and isAuto is set while timed page turning is on.
     */
    public static boolean isAuto = false;
    public static boolean isRead = false;
    BookInfo mCollBook;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_next)
    TextView tvBookNext;
    @BindView(R.id.tv_speed_num)
    TextView tv_speed_num;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_jian)
    Button btn_jian;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ReadSettingDialog mSettingDialog;
    PageLoader mPageLoader;
    /**
     * Working chapter list. It is filled from the database in addAction or from the network in
     * toSetBookChapterBeanList, cleared before each network reload, and handed to the page loader
     * in mHandler cases 5 and 6.
     */
    List<BookChapterBean> bookChapters = new ArrayList<>();
    private boolean isCollected = false;
    private boolean isNightMode = false;
    @BindView(R.id.tv_exit)
    TextView tv_exit;

    private boolean isRegistered = false;
    /**
     * Countdown value in whole seconds that is shown for auto reading, derived as speed / 1000.
     * For example, a speed of 8000 ms gives 8.
     */
    int time = 0;

    @Override
    protected int getLayoutId() {
        setBlack(false);
        return R.layout.activity_chapter;
    }

    /**
     * On API 19 and later, each time the window regains focus, the full-screen flag is applied
     * again, the top spacer and bottom menu are rebuilt, and the AudioManager is fetched. A false
     * isFullScreen() setting adds FLAG_FULLSCREEN, and a true one clears the flag and tints the
     * status bar.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.flags |= (WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(lp);
            } else {
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attr);
                StatusBarUtil.setStatusBarColor(BookChapterActivity.this, R.color.read_status_color);
            }
            initTopMenu();
            initBottomMenu();
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
    }

    /**
     * Same flag handling as onWindowFocusChanged but without the version check. onInitView calls
     * it once before anything else is set up.
     */
    private void setStatusBar() {
        if (!ReadSettingManager.getInstance().isFullScreen()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= (WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            StatusBarUtil.setStatusBarColor(BookChapterActivity.this, R.color.read_status_color);
        }
    }

    BannerView bv;

    /**
     * Creates the banner only when none exists, which is on the first call or after toLoadAd case
     * 1 or onResume destroyed it and set bv to null, and then requests an ad into it.
     */
    private void doRefreshBanner() {

        if (bv == null) {
            initBanner();
        }
        bv.loadAD();
    }

    /**
     * Builds the banner and adds it to container2. The ad listener only logs a missing ad and
     * adjusts container2's opacity when an ad arrives.
     */
    private void initBanner() {
        // 创建 banner 控件
         bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");

        // Asks the banner to refresh its ad on a 30-second interval.
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");

                // Dims the banner's container to 0.3 alpha in night mode. onADLoaded uses the same
                // value for native ads, so ads look the same on a dark page.
                if (ReadSettingManager.getInstance().isNightMode()){
                    container2.setAlpha(0.3f);
                }else {
                    container2.setAlpha(1f);
                }
            }
        });
        container2.addView(bv);
    }

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.container2)
    RelativeLayout container2;
    @BindView(R.id.container3)
    RelativeLayout container3;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fl_gg)
    RelativeLayout flGG;
    @BindView(R.id.main_right_drawer_layout)
    RelativeLayout main_right_drawer_layout;

    /**
     * When the book lookup returns null, a dialog offers only a button that finishes the activity,
     * and nothing else in the else branch runs. mPageLoader, mConn and the two extra receivers
     * then stay unset, which is why onResume, the receivers and onDestroy check for null.
     */
    @Override
    protected void onInitView(Bundle bundle) {


        setStatusBar();

        /* 监听电量、时间变化 */
        IntentFilter filter = new IntentFilter();
        // Battery and minute-tick updates are registered whether or not the book is found.
        // mReceiver ignores them while mPageLoader is null, and onDestroy unregisters it.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, filter);

        // The read-aloud SharedPreferences. The synthesizer seek bar writes "speed_preference"
        // here, and setParam reads its speed, volume and stream values.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
        String name = getIntent().getStringExtra("name");
        String author = getIntent().getStringExtra("author");
        tvBookName.setText(name);
        // speed is the delay in milliseconds between turned pages in the paged modes. scrollSpeed
        // is its counterpart for page mode 4, the scroll mode handled through ScrollPageAnim.
        speed = ReadSettingManager.getInstance().getReadSpeed();
        scrollSpeed = ReadSettingManager.getInstance().getReadSpeedScroll();
        mCollBook = BookRepository.getInstance().getBookInfo(name, author);
        if (mCollBook == null) {
            final TipDialog tipDialog = new TipDialog(this, "未找到该书籍请重新尝试");
            tipDialog.tv_cancel.setVisibility(View.GONE);
            tipDialog.tv_sure.setText("返回");
            tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                    finish();
                }
            });
            tipDialog.show();
        } else {
            // mService becomes usable only after onServiceConnected runs. The download-reset
            // dialog calls it, so that path depends on the binding having completed first.
            mConn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    mService = (DownloadService.IDownloadManager) service;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            bindService(new Intent(this, DownloadService.class), mConn, BIND_AUTO_CREATE);

            isNightMode = ReadSettingManager.getInstance().isNightMode();
            tv_title.setText(mCollBook.getName());
            isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
            // The loader is tied to this book and receives a ChapterPageListener here. onEvent
            // also calls setOnPageChangeListener on this same loader with its own listener.
            mPageLoader = mPvPage.getPageLoader(this, mCollBook);
            mPageLoader.setOnPageChangeListener(new ChapterPageListener(this));
            mSettingDialog = new ReadSettingDialog(this, mPageLoader);

            // Keeps the side drawer shut so that a swipe on the page cannot open it.
            mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


            //设置夜间主题
            toggleNightMode();

            /*注册广播*/
            reciver = new SourceReciver();
            // The "source" broadcast fills mCollBook.source, which onActivityResult case 1 later
            // parses. "REFHRESH_PAGEVIEW" reloads the page mode and the chapter list from the
            // database.
            registerReceiver(reciver, new IntentFilter("source"));
            IntentFilter filter2 = new IntentFilter("REFHRESH_PAGEVIEW");
            registerReceiver(refreshReceiver, filter2);


            // pm is used in onResume to create the screen wake lock.
            pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            policyManager = (DevicePolicyManager) this.getSystemService(Context.DEVICE_POLICY_SERVICE);
            componentName = new ComponentName(this, LockReceiver.class);

            mPvPage.post(() -> {
                hideSystemBar();
            });
            // Applies the saved eye-care tint through setBlue at start when that option is on.
            boolean isOpenHuyan = ReadSettingManager.getInstance().getHuYanIsOpen();
            if (isOpenHuyan) {
                setBlue(HuYanDialog.getColor(ReadSettingManager.getInstance().getHuYan()), true);
            }
            // The speech rate is stored as a float, and a stored 0 is treated as unset and
            // replaced with the normal rate of 1.0.
            mSpeechRate = SharedPreferencesUtil.getInstance().getFloat("SpeechRate");
            if (mSpeechRate == 0.0f) {
                mSpeechRate = 1.0f;
            }
            // The seek bar shows the rate times ten, with a maximum of 30, so rates run from 0 to
            // 3.0. For example, 1.0 sets progress 10 and 1.5 sets progress 15, and the listener in
            // onEvent divides by 10 to convert back.
            sb_read_speek.setMax(30);
            float pro = mSpeechRate * 10;
            sb_read_speek.setProgress((int) pro);
            // Gives the loader the book-name and next-chapter text views so that it can update
            // them itself.
            mPageLoader.setBookInfo(tvBookName, tvBookNext);

            // Pressing back while the loader's loading dialog is up closes the whole activity. The
            // listener returns false, so the dialog also handles the key as usual.
            mPageLoader.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                    return false;
                }
            });

            // The end-of-book dialog behaves the same way, where back finishes the activity.
            // mHandler case 6 shows this dialog.
            chapterFinishDialog = new ChapterFinishDialog(this);
            chapterFinishDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        finish();
                        chapterFinishDialog.dismiss();
                    }
                    return false;
                }
            });


            bookProgressDialog = new BookProgressDialog(this, "网页正在加载中...");
            addAction();

            // The utility must exist before SpeechSynthesizer.createSynthesizer and
            // SpeechUtility.getUtility() are used in toStarXF, toXFSpeek and the engine-settings
            // click.
            SpeechUtility
                    .createUtility(BookChapterActivity.this, "appid=YOUR_IFLYTEK_APP_ID");
            // Floating drag button. A tap on it does the same as a tap on the page centre: it
            // toggles the speech panel of the active engine while reading aloud, the auto panel
            // while auto reading, and otherwise the menus.
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.icon_shezhi);
            imageView.setOnClickListener((v)-> {

                if (isRead){
                   if (isBaiduTTS){
                       toggeleBaiduTTS();
                   }else {
                       toggeleRead();
                   }
                }else if (isAuto){
                    toggeleAuto();
                }else {
                    toggleMenu(true);
                }

            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);

            // The button starts at the left edge at the saved "drag_top" position, or at half the
            // screen height when none is saved, with size 128, and it snaps to an edge.
            new SonnyJackDragView.Builder()
                    .setActivity(BookChapterActivity.this)
                    .setDefaultLeft(0)
                    .setDefaultTop((int)SharedPreferencesUtil.getInstance().getFloat("drag_top",ScreenUtils.getScreenHeight()/2))
                    .setNeedNearEdge(true)
                    .setSize(128)
                    .setView(imageView)
                    .build();

            // The initial visibility follows the setting, and the "showdrag" event later changes
            // it through showDrag.
            if (ReadSettingManager.getInstance().getShowDrag()){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Local books open at once with no network work, and the source, download, URL and extra-menu
     * controls are hidden. Online books load chapters from the database asynchronously and fall
     * back to the network when none are stored.
     */
    private void addAction() {

        // getIsLocal decides the whole path. The local branch never touches bookChapters or the
        // chapter-list request.
        if (mCollBook.getIsLocal()) {
            ll_source.setVisibility(View.GONE);
            iv_download.setVisibility(View.GONE);
            rl_url.setVisibility(View.GONE);
            iv_right_2.setVisibility(View.GONE);
            mPageLoader.openBook(mCollBook);
        } else {

            isCollected = mCollBook.isCollected();
            // The loading dialog shown here is dismissed by mHandler cases 2, 3 and 6, or by
            // errorChapter and showError.
            if (!mPageLoader.dialog.isShowing()) {
                mPageLoader.dialog.show();
            }

            // The callback receives (value, throwable). A failed database read arrives with a null
            // list, so errors and empty results both take the network branch with type 0, and the
            // result ends in mHandler case 5.
            Disposable disposable = BookRepository.getInstance().getBookChaptersInRx(mCollBook.getName(), mCollBook.getAuthor(), mCollBook.getSite()).compose(RxUtils::toSimpleSingle).subscribe((bookChapterBeen, throwable) -> {
                if (bookChapterBeen == null || bookChapterBeen.size() == 0) {
                    MyLog.e("=======网络获取目录");
                    type = 0;
                    parserCateList(mCollBook.getBookId());
                } else {
                    MyLog.e("=======本地数据库获取目录----》再更新目录" + mCollBook.getIsUpdate());
                    if (bookChapters.size() > 0) {
                        bookChapters.clear();
                    }
                    bookChapters.addAll(bookChapterBeen);
                    mCollBook.setBookChapters(bookChapterBeen);

                    mPageLoader.openBook(mCollBook);

                    // A stored list is shown at once. When the book is marked for update, the list
                    // is also fetched again from the network, and case 5 then refreshes the open
                    // page instead of reopening the book.
                    if (mCollBook.getIsUpdate()) {
                        type = 0;
                        parserCateList(mCollBook.getBookId());
                    }
                }


            });
            // Hands the subscription to the base activity's disposable tracking.
            addDisposable(disposable);
        }

    }

    /**
     * 初始化菜单
     */
    private void initTopMenu() {
        // This runs on every focus gain, so removing the old views first stops spacers from piling
        // up. When the full-screen setting is true, a 20 dp view in the status-bar colour fills
        // the top of the menu.
        mMenuLyTop.removeAllViews();
        if (ReadSettingManager.getInstance().isFullScreen()) {
            View view = new View(this);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                    .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(20));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.read_status_color));
            mMenuLyTop.addView(view, layoutParams);
            mAblTopMenu.setPadding(0, 0, 0, 0);
        } else {
            mAblTopMenu.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 初始化底部菜单
     */
    private void initBottomMenu() {
        // Resets the bottom menu's bottom margin to zero each time focus returns.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
        params.bottomMargin = 0;

        mLlBottomMenu.setLayoutParams(params);
    }

    /**
     * 解析目录列表
     */
    final void parserCateList(String bookId) {

        // Clears the list first because toSetBookChapterBeanList appends to it. Without this, a
        // reload would duplicate every chapter.
        if (bookChapters.size() > 0) {
            bookChapters.clear();
        }
        List<RuleInfo> rules = BookRepository.getInstance().getRules();
        for (RuleInfo rule : rules) {
            if (rule.getSite().equals(mCollBook.getSite())) {
                break;
            }
        }

        // 初始化电池
        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        int battery = 0;
        // The battery capacity property exists only from Lollipop on, and older devices report 0
        // until the battery broadcast in mReceiver arrives.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        mPageLoader.updateBattery(battery);
        // Starts the chapter-list request for the book's catalogue URL. Its outcome comes back
        // through sucesuess or error on this activity, both of which route through mHandler.
        HttpClientUtil.getBookChapterList(mCollBook.getCateUrl(), false, false, 2, mCollBook.getName(), mCollBook.getSite(), mCollBook.getAuthor(), this);

    }

    /**
     * 设置章节列表回调
     */
    private void toSetBookChapterBeanList(List<BookChapterBean> bookChapterBeanList, int type) {
        // Empty or null results post message 3, which shows the error view. A non-empty result is
        // appended to bookChapters and posted as 5 when type is 0, or as 6 for any other type.
        if (bookChapterBeanList == null || bookChapterBeanList.size() <= 0) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(3);
            }
        } else {
            if (mHandler != null) {

                // The handler reads bookChapters rather than msg.obj, so the list must be appended
                // before the message is sent.
                bookChapters.addAll(bookChapterBeanList);

                Message msg = new Message();
                msg.obj = bookChapterBeanList;
                // type is a field that the caller sets before calling parserCateList. Every
                // assignment in this activity sets it to 0.
                if (type == 0) {
                    msg.what = 5;
                } else {
                    msg.what = 6;
                }
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }

            }
        }
    }


    @BindView(R.id.tv_source2)
    TextView tv_source2;
    @BindView(R.id.iv_right_2)
    ImageView iv_right_2;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.iv_auto)
    ImageView iv_auto;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.ll_huyan)
    LinearLayout ll_huyan;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.ll_auto)
    LinearLayout ll_auto;
    @BindView(R.id.rl_url)
    RelativeLayout rl_url;
    @BindView(R.id.tv_source)
    TextView tv_source;


    /**
     * Wires click targets to onClick and attaches the seek-bar, page-change and touch listeners.
     * The listeners read fields that onInitView sets, such as mPageLoader, speed and
     * mSharedPreferences.
     */
    @Override
    protected void onEvent() {

        iv_download.setOnClickListener(this);
        iv_right_2.setOnClickListener(this);

        rl_url.setOnClickListener(this);
        tv_source2.setOnClickListener(this);
        mIvAddShuqian.setOnClickListener(this);
        iv_auto.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_jian.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        if (mPageLoader != null) {
            mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
                // On a chapter change, the auto-read countdown resets to speed / 1000 seconds, so
                // 8000 ms shows 8. onLoadChapters posts message 7 with the chapter position as a
                // string, and case 7 parses it back to an int.
                @Override
                public void onChapterChange(int pos) {
                    time = (int) (speed)/1000;
                    mPageLoader.setAutoTime(time);
                }

                @Override
                public void onLoadChapters(int type) {
                    Message msg = Message.obtain();
                    msg.what = 7;
                    msg.obj = type + "";
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onCategoryFinish(List<TxtChapter> chapters) {

                }
            });
        }
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek bar's progress is a page index within the chapter. The jump happens only
            // when the user drops the thumb on a page other than the current one.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //滑动改变进度
                int pagePos = mSbChapterProgress.getProgress();
                if (pagePos != mPageLoader.getPagePos()) {
                    mPageLoader.skipToPage(pagePos);
                }
            }
        });
        sb_read_speek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The new rate is written only while the speech panel is visible. Progress 15 is
                // stored as 1.5 under "SpeechRate" and applied the next time onInit creates the
                // engine.
                if (ll_speek.getVisibility() == View.VISIBLE) {
                    isRateChanged = true;
                    mSpeechRate = progress / 10f;
                    SharedPreferencesUtil.getInstance().putFloat("SpeechRate", mSpeechRate);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The engine is checked and made again once, when the drag ends.
                if (ll_speek.getVisibility() == View.VISIBLE) {
                    checkTtsData();
                }
            }
        });



        // The synthesizer speed runs from 0 to 100. It starts from the saved "speed_preference"
        // value, or from voice (50) when nothing is saved.
        sbBaiduReadSpeek.setMax(100);

        voice = mSharedPreferences.getInt("speed_preference", voice);
        sbBaiduReadSpeek.setProgress(voice);
        sbBaiduReadSpeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // While its panel is visible, each change stops speech, saves the value, reapplies
                // the synthesizer parameters and restarts reading from the first paragraph of the
                // page. This path expects mxfTts to have been created, because the panel is shown
                // only for that engine.
                if (llBaiduTtsSpeek.getVisibility()==View.VISIBLE){
                    voice = i;
                    mxfTts.stopSpeaking();
                    mSharedPreferences.edit().putInt("speed_preference", voice).apply();
                    setParam(voice, voicer);
                    startSpeek(0);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // A centre tap uses the same dispatch as the floating button. onTouch returns false when
        // hideReadMenu has just closed a menu or the settings dialog, and true otherwise.
        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                if (isRead){
                   if (isBaiduTTS){
                       toggeleBaiduTTS();
                   }else {
                       toggeleRead();
                   }
                }else if (isAuto){
                    toggeleAuto();
                }else {
                    toggleMenu(true);
                }

            }

            @Override
            public boolean onTouch() {
                return !hideReadMenu();
            }

            @Override
            public boolean prePage() {
                return true;
            }

            @Override
            public boolean nextPage() {
                return true;
            }

            @Override
            public void cancel() {

            }
        });
        //上一章
        mTvPreChapter.setOnClickListener(v -> {
            mPageLoader.skipPreChapter();
        });
        //下一章
        mTvNextChapter.setOnClickListener(v -> {
            mPageLoader.skipNextChapter();
        });
        iv_back.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        iv_model.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_huyan.setOnClickListener(this);
        ll_source.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        mImgTtsSet.setOnClickListener(this);
        mImgState.setOnClickListener(this);
        mImgTtsTimer.setOnClickListener(this);
        mTvGgStype.setOnClickListener(this);

        imgBaiduState.setOnClickListener(this);
        tvBaiduExit.setOnClickListener(this);
        imgBaiduTTSSet.setOnClickListener(this);
        imgBaiduTtsTimer.setOnClickListener(this);
    }

    /**
     * fillDown records the direction of the last scroll offset sent to toLoadAd case 6: -1 for a
     * positive offset, 1 for a negative one and 0 for none. Cases 0 and 1 read it to place an ad
     * in scroll mode, and startSpeek resets it.
     */
    private int fillDown = 0;

    /**
     * msg.what selects the ad command and msg.obj must be a Float with the top offset. A null obj
     * fails when it is unboxed for toLoadAd.
     */
    Handler handlerLoadAd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            toLoadAd(msg.what, (Float) msg.obj);
        }
    };

    /**
     * Commands: 9 and 2 hide every ad container, 0 places a native ad in container, 1 places a
     * banner in container2, 3 places a page-sized native ad in flGG inside container3, and 6
     * scrolls whichever ad container is showing.
     */
    private void toLoadAd(int type, float top) {
        if (container == null || container2 == null || container3 == null) {
            return;
        }
        // Every command except 6 returns at once for VIP users and otherwise clears and hides all
        // three containers first. Command 6 must keep the ad already shown, because it only moves
        // that ad.
        if (type != 6) {
            if (MyApplication.isVip){
                return;
            }
            //先移除在加载
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (container2 != null && container2.getChildCount() > 0) {
                container2.removeAllViews();
            }
            if (flGG != null && flGG.getChildCount() > 0) {
                flGG.removeAllViews();
            }
            container.setVisibility(View.GONE);
            container2.setVisibility(View.GONE);
            container3.setVisibility(View.GONE);
        }
        switch (type) {
            case 9:
                container.setVisibility(View.GONE);
                container2.setVisibility(View.GONE);
                container3.setVisibility(View.GONE);

                break;
            case 0:
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                // top is the ad's y position in pixels, and the 14 dp side margins match the width
                // that refreshAd(1) requests (screen width minus 2 × 14 dp).
                layoutParams.setMargins(ScreenUtils.dpToPx(14), (int) top, ScreenUtils.dpToPx(14), 0);
                refreshAd(1);
                if (mPageLoader.getmPageMode() == 4) {
                    // In scroll mode the ad's parent is scrolled by the page view height minus 75
                    // dp in the direction stored in fillDown. For example, an 1800 px view at
                    // density 3 gives 1800 − 225 = 1575 px.
                    if (fillDown == -1) {
                        ((View) container.getParent()).scrollTo(0, mPvPage.mViewHeight - ScreenUtils.dpToPx(75));
                    } else if (fillDown == 1) {
                        ((View) container.getParent()).scrollTo(0, -mPvPage.mViewHeight + ScreenUtils.dpToPx(75));
                    } else {
                        ((View) container.getParent()).scrollTo(0, 0);
                    }
                } else {
                    ((View) container.getParent()).scrollTo(0, 0);
                }
                break;
            case 1:
                // Any existing banner is destroyed and cleared here so that doRefreshBanner builds
                // a fresh one at the new position.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) container2.getLayoutParams();
                if (bv != null) {
                    bv.destroy();
                    bv = null;
                }
                if (container2.getVisibility() == View.GONE) {
                    container2.setVisibility(View.VISIBLE);
                }
                if (mPageLoader.getmPageMode() == 4) {
                    layoutParams2.setMargins(ScreenUtils.dpToPx(14), (int) top, ScreenUtils.dpToPx(14), 0);
                } else {
                    layoutParams2.setMargins(ScreenUtils.dpToPx(14), (int) top, ScreenUtils.dpToPx(14), 0);
                }
                if (mPageLoader.getmPageMode() == 4) {
                    if (fillDown == -1) {
                        ((View) container2.getParent()).scrollTo(0, mPvPage.mViewHeight - ScreenUtils.dpToPx(75));
                    } else if (fillDown == 1) {
                        ((View) container2.getParent()).scrollTo(0, -mPvPage.mViewHeight + ScreenUtils.dpToPx(75));
                    } else {
                        ((View) container2.getParent()).scrollTo(0, 0);
                    }
                } else {
                    ((View) container2.getParent()).scrollTo(0, 0);
                }
                doRefreshBanner();
                break;
            case 6:
                // The sign of top sets fillDown, and the visible container's parent is scrolled by
                // −top. For example, top = 40 gives scrollBy(0, −40), which moves the ad 40 px
                // down with the page. container2 is checked before container.
                if (top > 0) {
                    fillDown = -1;
                } else if (top < 0) {
                    fillDown = 1;
                } else {
                    fillDown = 0;
                }
                if (container2.getVisibility() == View.VISIBLE) {
                    ((View) container2.getParent()).scrollBy(0, -(int) top);
                } else if (container.getVisibility() == View.VISIBLE) {
                    ((View) container.getParent()).scrollBy(0, -(int) top);
                }
                break;
            case 2:
                if (mPageLoader.getmPageMode() == 4) {
                    container2.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    container3.setVisibility(View.GONE);
                } else {
                    container2.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    container3.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (container3.getVisibility() != View.VISIBLE) {
                    container3.setVisibility(View.VISIBLE);
                }
                // Positions flGG inside container3. When the display is wider than it is tall, the
                // ad is pinned to the bottom. In portrait, the big-ad setting places it below the
                // next-chapter text, and otherwise it is centred. refreshAd(2) then requests an ad
                // of the matching size.
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) flGG.getLayoutParams();
                layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);

                if (mPageLoader.mDisplayWidth > mPageLoader.mDisplayHeight) {
                    layoutParams3.alignWithParent = true;
                    layoutParams3.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutParams3.removeRule(RelativeLayout.BELOW);
                    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    if (ReadSettingManager.getInstance().getIsAdBig()) {
                        layoutParams3.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams3.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams3.addRule(RelativeLayout.BELOW, R.id.tv_book_next);
                    } else {
                        layoutParams3.alignWithParent = true;
                        layoutParams3.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams3.removeRule(RelativeLayout.CENTER_VERTICAL);
                        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }

                }


                flGG.setLayoutParams(layoutParams3);
                refreshAd(2);
                break;
        }
    }

    /**
     * 停止语音
     */
    private int ttsStop() {
        // isStopped is set even when no engine exists, which keeps late onStart callbacks from
        // moving the highlight. The method returns −1 without an engine and otherwise returns the
        // result of TextToSpeech.stop.
        isStopped = true;
        return mTts == null ? -1 : mTts.stop();
    }

    /**
     * initMenuAnim is called first because this toggle can be the first code that needs the slide
     * animations.
     */
    public void toggeleRead() {
        initMenuAnim();
        if (ll_speek.getVisibility() == View.VISIBLE) {
            ll_speek.startAnimation(mBottomOutAnim);
            ll_speek.setVisibility(View.GONE);
        } else {
            ll_speek.startAnimation(mBottomInAnim);
            ll_speek.setVisibility(View.VISIBLE);
        }
    }

    public void toggeleBaiduTTS() {
        initMenuAnim();
        if (llBaiduTtsSpeek.getVisibility() == View.VISIBLE) {
            llBaiduTtsSpeek.startAnimation(mBottomOutAnim);
            llBaiduTtsSpeek.setVisibility(View.GONE);
        } else {
            llBaiduTtsSpeek.startAnimation(mBottomInAnim);
            llBaiduTtsSpeek.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the auto panel resumes auto reading, and showing it pauses reading through stopAuto,
     * so a visible panel means paused. In scroll mode the countdown is cleared and the
     * ScrollPageAnim scroll is restarted instead of a MyCount timer.
     */
    public void toggeleAuto() {
        initMenuAnim();
        if (ll_auto.getVisibility() == View.VISIBLE) {
            ll_auto.startAnimation(mBottomOutAnim);
            ll_auto.setVisibility(View.GONE);
            if (mPageLoader.getmPageMode() == 4) {
                mPageLoader.setAutoTime(0);
                ScrollPageAnim animation = (ScrollPageAnim) mPvPage.getmPageAnim();
                animation.scrollAnim();
            } else {
                startAuto(speed);
            }
        } else {
            ll_auto.startAnimation(mBottomInAnim);
            ll_auto.setVisibility(View.VISIBLE);
            stopAuto();
        }
    }


    @Override
    protected ReadPresenter createPresenter() {
        return new ReadPresenter(this);
    }

    public void hideSystemBar() {
    }

    private void showSystemBar() {
    }

    /**
     * 隐藏阅读界面的菜单显示
     *
     * @return 是否隐藏成功
     */
    private boolean hideReadMenu() {
        // Returns true when it closed the top menu or the settings dialog, and false when nothing
        // was open.
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Main-thread dispatcher for chapter-list results. 2 reports a parse failure, 3 shows the
     * error view, 4 appends one chapter, 5 installs a freshly loaded list and 7 updates the
     * next-chapter line. 6 installs a list or detects the end of the book. The auto-read runnable
     * and the wake-lock release are also posted here. onDestroy sets this field to null, which is
     * why senders check it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    str = str.replaceAll("<p>", "\n");
                    str = str.replaceAll("<[.[^<]]*>", "");
                    str = str.replaceAll("&#\\d*;", "\n");
                    break;
                // Both dialogs are closed before the toast so that the reader is not left behind a
                // loading spinner.
                case 2:
                    if (mPageLoader != null && mPageLoader.dialog.isShowing()) {
                        mPageLoader.dialog.dismiss();
                    }
                    if (bookProgressDialog.isShowing()) {
                        bookProgressDialog.dismiss();
                    }
                    Toast.makeText(BookChapterActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    if (mPageLoader != null && mPageLoader.dialog.isShowing()) {
                        mPageLoader.dialog.dismiss();
                    }
                    if (bookProgressDialog.isShowing()) {
                        bookProgressDialog.dismiss();
                    }
                    showErrorView();

                    break;

                // Single-chapter append. The chapter takes this book's id before it joins
                // bookChapters.
                case 4:
                    BookChapterBean cate = (BookChapterBean) msg.obj;
                    cate.setBookId(mCollBook.bookId);
                    bookChapters.add(cate);
                    break;
                case 5:
                    Log.e("==============打开书籍:", mCollBook.getBookId() + "--" + mCollBook.getSite() + "---" + mCollBook.getName());

                    // An empty list shows the load-failure toast and the error view. Otherwise the
                    // list goes to the book and the loader and is saved asynchronously.
                    if (bookChapters.size() == 0) {
                        ToastUtils.show("目录加载失败");
                        showErrorView();
                    } else {

                        mCollBook.setBookChapters(bookChapters);
                        mPageLoader.setChapterList(bookChapters);
                        BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);
                        // When an update arrives for a book that is already open and collected,
                        // the page is only refreshed so the reader stays in place. In every other
                        // case the book is opened from the start of its saved position.
                        if (mPageLoader.isBookOpen() && mCollBook.getIsUpdate() && mCollBook.getIsCollected()) {
                            mPvPage.refreshPage();
                        } else {
                            mPageLoader.openBook(mCollBook);
                        }

                    }
                    break;

                case 6:
                    if (mPageLoader != null && mPageLoader.dialog != null) {
                        mPageLoader.dialog.dismiss();
                    }
                    if (bookProgressDialog != null && bookProgressDialog.isShowing()) {
                        bookProgressDialog.dismiss();
                    }
                    if (bookChapters.size() == 0) {
                        ToastUtils.show("目录加载失败");
                        if (isAuto) {
                            if (ll_auto.getVisibility() == View.VISIBLE) {
                                ll_auto.setVisibility(View.GONE);
                            }
                            isAuto = false;
                            btn_start.setText("开始自动阅读");
                            stopAuto();
                        }
                    } else {

                        // When the fresh list's last chapter name equals the loader's current last
                        // title, no chapter was added past the end. The finish dialog then appears
                        // and any auto reading stops. Otherwise the new list replaces the old one
                        // as in case 5.
                        if (bookChapters.get(bookChapters.size() - 1).getName().equals(mPageLoader.getmChapterList().get(mPageLoader.getmChapterList().size() - 1).getTitle())) {
                            if (chapterFinishDialog == null) {
                                chapterFinishDialog = new ChapterFinishDialog(BookChapterActivity.this);
                            }
                            chapterFinishDialog.show();
                            if (isAuto) {
                                if (ll_auto.getVisibility() == View.VISIBLE) {
                                    ll_auto.setVisibility(View.GONE);
                                }
                                isAuto = false;
                                btn_start.setText("开始自动阅读");
                                stopAuto();
                            }
                        } else {
                            mCollBook.setBookChapters(bookChapters);
                            mPageLoader.setChapterList(bookChapters);
                            BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);
                            if (mPageLoader.isBookOpen() && mCollBook.getIsUpdate() && mCollBook.getIsCollected()) {
                                mPvPage.refreshPage();
                            } else {
                                mPageLoader.openBook(mCollBook);
                            }
                        }

                    }
                    break;
                case 7:
                    // The position arrives as a decimal string and must be a valid index into the
                    // loader's chapter list, because get(pos) throws otherwise.
                    int pos = Integer.parseInt((String) msg.obj);
                    if (mPageLoader != null && mPageLoader.getmChapterList() != null) {
                        TxtChapter bookChapterBean = mPageLoader.getmChapterList().get(pos);
                        tvBookNext.setText("下一章：" + bookChapterBean.getLink());
                        if (bookChapterBean != null && bookChapterBean.getLink() != null) {
                            tv_url.setText("" + bookChapterBean.getLink());
                            // The source label shows the rule's display name when the site id
                            // matches a rule, and the raw site id when it does not.
                            RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(bookChapterBean.getSistId());
                            if (ruleInfo != null) {
                                tv_source.setText(ruleInfo.getName());
                            } else {
                                tv_source.setText(bookChapterBean.getSistId());
                            }


                        }
                    }
                    break;

            }
        }
    };

    /**
     * The reading position is saved before the loader is closed and its field cleared later in
     * this method, because saveRecord needs a live mPageLoader.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        if (mCollBook != null && mCollBook.getIsCollected()){
            mPageLoader.saveRecord();
        }
        EventBus.getDefault().unregister(this);
        isAdClick = false;
        if (mCollBook != null) {
            // Records the visit as a Look with the current time, so each closed book is kept in
            // the browsing history.
            Look look = new Look("" + mCollBook.getId(), mCollBook.getName(), System.currentTimeMillis(), mCollBook.getImg(), mCollBook.getAuthor());
            BookRepository.getInstance().saveLookBooks(look);
        }

        // The auto-read runnable and messages 1 to 5 are removed before mHandler is nulled, so
        // that queued work does not reach a destroyed screen.
        mHandler.removeCallbacks(runnable);
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mHandler.removeMessages(5);
        mHandler = null;
        handlerLoadAd.removeCallbacksAndMessages(null);
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // refreshReceiver is registered only in the found-book branch of onInitView, and a
        // non-null mCollBook marks that branch. This check must stay before mCollBook is nulled
        // below.
        if (refreshReceiver != null && mCollBook != null) {
            unregisterReceiver(refreshReceiver);
        }
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (mPageLoader != null) {
            mPageLoader.closeBook();
        }


        // The static flags are cleared so that a later instance does not start in read-aloud or
        // auto mode.
        isRead = false;
        isAuto = false;
        mReceiver = null;
        mPageLoader = null;
        mCollBook = null;

        // Both engines are released. The synthesizer is stopped before it is destroyed.
        if (mTts!=null){
            mTts.shutdown();
        }
        if (mxfTts != null) {
            mxfTts.stopSpeaking();
            // 退出时释放连接
            mxfTts.destroy();
        }
        if (mConn != null) {
            unbindService(mConn);
        }
        if (timer != null) {
            timer.cancel();
        }
        timerHandler.removeCallbacksAndMessages(null);

        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        System.gc();
    }

    private void registerBrightObserver() {

        // The isRegistered guard turns repeated calls into no-ops. Each URI is registered only
        // after an unregister, so the observer is never attached twice, and errors are logged
        // instead of thrown.
        try {
            if (mBrightObserver != null) {

                if(isRegistered) {
                    return;
                }

                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (final Throwable t) {
            Log.e(TAG, "[jdoe] register mBrightObserver error! " + t);
        }

    }

    /**
     * Mirrors registerBrightObserver. It does nothing unless the observer is currently registered.
     */
    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null) {

                if(!isRegistered) {
                    return;
                }

                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (final Throwable t) {
            Log.e(TAG, "unregister BrightnessObserver error! " + t);
        }
    }

    /**
     * On any brightness-setting change, the reader applies its own saved brightness again, or
     * turns on automatic brightness when the reader is set to auto. The one-argument onChange
     * forwards to the two-argument one so that both platform paths act the same.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            onChange(selfChange, null);
        }

        @Override
        public void onChange(final boolean selfChange, final Uri uri) {
            super.onChange(selfChange);

            if (!ReadSettingManager.getInstance().isBrightnessAuto()) {
                BrightnessUtils
                        .setBrightness(BookChapterActivity.this, ReadSettingManager.getInstance().getBrightness());

            } else {
                BrightnessUtils.startAutoBrightness(BookChapterActivity.this);
            }

        }
    };

    /**
     * Observing stops while the activity is not visible and starts again in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }


    @Override
    public void onStart() {
        super.onStart();
        registerBrightObserver();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private PowerManager.WakeLock mWakeLock;

    /**
     * Returns early when the book was not found. In scroll mode all ads are cleared and hidden and
     * the banner is destroyed, then container2 is shown again and placed 70 dp above the bottom of
     * the screen for the next banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SpeechUtility.getUtility() != null) {
            SpeechUtility.getUtility();
        }
        if (mPageLoader == null) {
            return;
        }

        if (mPageLoader.getmPageMode() == 4) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (container2.getChildCount() > 0) {
                container2.removeAllViews();
            }
            if (flGG.getChildCount() > 0) {
                flGG.removeAllViews();
            }
            container3.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            container2.setVisibility(View.GONE);
            if (bv != null) {
                bv.destroy();
                bv = null;
            }
            if (container2.getVisibility() == View.GONE) {
                container2.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) container2.getLayoutParams();

            if (mPageLoader.getmPageMode() == 4) {
                layoutParams2.setMargins(ScreenUtils.dpToPx(14), ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(70), ScreenUtils.dpToPx(14), 0);
            }

        }



        // Auto reading that onPause stopped resumes here, because isAuto stays true across the
        // pause.
        if (isAuto) {
            ll_auto.setVisibility(View.GONE);

            if (mPageLoader.getmPageMode() == 4) {
                mPageLoader.setAutoTime(0);
                ScrollPageAnim animation = (ScrollPageAnim) mPvPage.getmPageAnim();
                animation.scrollAnim();
            } else {
                startAuto(speed);
            }

        }

        //按设置的阅读时长保持唤醒，未设置时一直保持屏幕常亮
        if (ReadSettingManager.getInstance().getSharedReadTime() != 0) {
            // A read-time setting in minutes keeps the screen on only for that long. For example,
            // 10 gives a release after 600000 ms. A setting of 0 holds the lock until onPause
            // releases it.
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "keep bright");
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWakeLock.isHeld()) {
                            mWakeLock.release();
                        }
                    }
                }, ReadSettingManager.getInstance().getSharedReadTime() * 60000);
            }
        } else {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "keep bright");
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        }
        // When isSetting is set, the voice data is checked once more on resume and the flag is
        // cleared.
        if (isSetting){
            checkTtsData();
            isSetting = false;
        }

    }

    /**
     * Releases the wake lock taken in onResume and saves the reading position for collected books.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        if (mCollBook != null && mCollBook.getIsCollected()){
            mPageLoader.saveRecord();
        }

        // Stops the auto-read timer or scroll animation but leaves isAuto as it is, so onResume
        // restarts it.
        if (isAuto) {
            stopAuto();
        }
    }

    @Override
    public void finishChapter() {
        hidnErrorView();
        // Acts only when the loader is still waiting. The chapter opens on the page view's next
        // message pass, and mPageLoader is checked again because onDestroy may clear it before
        // then.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPvPage.post(() -> {
                if (mPageLoader != null) {
                    mPageLoader.openChapter();
                }
            });
        }
    }

    /**
     * Marks the page as failed, closes both loading dialogs and shows the error view, which offers
     * refresh, change source and cancel.
     */
    @Override
    public void errorChapter() {
        mPageLoader.setPageStatus(PageLoader.STATUS_ERROR);
        mPageLoader.dialog.dismiss();
        if (bookProgressDialog.isShowing()) {
            bookProgressDialog.dismiss();
        }
        showErrorView();
        Log.e("error", "加载失败errorChapter");
    }

    /**
     * Same handling as errorChapter, with a different log tag.
     */
    @Override
    public void showError() {
        //错误提示
        mPageLoader.setPageStatus(PageLoader.STATUS_ERROR);
        mPageLoader.dialog.dismiss();
        if (bookProgressDialog.isShowing()) {
            bookProgressDialog.dismiss();
        }
        Log.e("error", "加载失败showError");
        showErrorView();
    }

    @Override
    public void complete() {

    }

    /**
     * 切换菜单
     */
    private void toggleMenu(boolean hideStatusBar) {
        // The auto panel is always hidden first. The play row follows the menus, and the status
        // bar is hidden on close only when hideStatusBar is true.
        initMenuAnim();

        if (ll_auto.getVisibility() == View.VISIBLE) {
            ll_auto.setVisibility(View.GONE);
        }

        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            ll_play.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);

            ll_play.setVisibility(View.VISIBLE);


            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    /**
     * 初始化菜单动画
     */
    private void initMenuAnim() {
        // All four animations are loaded together, so checking one of them is enough. Both out
        // animations are shortened to 200 ms.
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Single handler for every view registered with this activity, including the error view's
     * tv_refresh, tv_cancel and tv_change buttons inflated in showErrorView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_2:
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(this);
                    initPopuwindow();
                }

                showPopupWindow(v);
                break;
            case R.id.tv_refresh:
                Log.e("刷新了", "");
                // A refresh shows the loading dialog, puts the page in loading status and fetches
                // the chapter list again with type 0, which ends in mHandler case 5.
                if (!mPageLoader.dialog.isShowing()) {
                    mPageLoader.dialog.show();
                }
                mPageLoader.setPageStatus(PageLoader.STATUS_LOADING);
                type = 0;
                parserCateList(mCollBook.getBookId());
                break;
            case R.id.tv_gg_stype:
                if (vipOpenDialog == null) {
                    vipOpenDialog = new VipOpenDialog(this);
                }
                vipOpenDialog.show();

                break;
            case R.id.iv_add_shuqian:
                toAddMark();
                break;
            //自动阅读
            case R.id.iv_auto:
                // Auto reading is refused while reading aloud. The panel shows the delay in whole
                // seconds, from scrollSpeed in scroll mode and from speed otherwise. For example,
                // 8000 shows "8".
                if (isRead) {
                    com.drateza.booksecher.util.ToastUtils.showSingleToast("正在语音阅读,无法自动阅读");
                } else {
                    if (mPageLoader.getmPageMode() == 4) {
                        tv_speed_num.setText("" + scrollSpeed / 1000);
                    } else {
                        tv_speed_num.setText("" + speed / 1000);
                    }
                    toggleMenu(true);
                    ll_auto.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_play:
                toOpenTTs();
                break;
            case R.id.iv_model:
                //切换日间与夜间模式
                mSettingDialog = null;
                // mSettingDialog is cleared so that ll_set builds a new dialog in the new theme.
                // Theme 0 is stored for day and 7 for night.
                if (isNightMode) {
                    SharedPreferencesUtil.getInstance().putInt("theme", 0);
                    SharedPreferencesUtil.getInstance().getInt("theme", 0);
                        isNightMode = false;
                } else {
                    SharedPreferencesUtil.getInstance().putInt("theme", 7);
                        isNightMode = true;
                }
                // toggleNightMode picks the icon from ReadSettingManager.isNightMode(), not from
                // the local isNightMode field.
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();

                break;
            case R.id.btn_add:
                // Faster means a shorter delay. Each tap removes 1000 ms, down to 1000 ms in
                // scroll mode and 5000 ms in paged mode. For example, 6000 becomes 5000, and a
                // further tap at 5000 only shows the limit toast.
                if (mPageLoader.getmPageMode() == 4) {
                    if (scrollSpeed <= 1000L) {
                        com.drateza.booksecher.util.ToastUtils.showSingleToast("已达到最快速度了");
                        return;
                    } else {
                        scrollSpeed = scrollSpeed - 1000;
                        tv_speed_num.setText("" + scrollSpeed / 1000);
                        ReadSettingManager.getInstance().setReadSpeedScroll(scrollSpeed);
                    }
                } else {
                    if (speed <= 5000L) {
                        com.drateza.booksecher.util.ToastUtils.showSingleToast("已达到最快速度了");
                        return;
                    } else {
                        speed = speed - 1000;
                        tv_speed_num.setText("" + speed / 1000);
                        ReadSettingManager.getInstance().setReadSpeed(speed);
                    }
                }


                break;
            case R.id.btn_jian:
                // Slower adds 1000 ms per tap, up to 5000 ms in scroll mode and 30000 ms in paged
                // mode. The new value is saved to ReadSettingManager at once.
                if (mPageLoader.getmPageMode() == 4) {
                    if (scrollSpeed >= 5000L) {
                        com.drateza.booksecher.util.ToastUtils.showSingleToast("已达到最慢速度了");
                        return;
                    } else {
                        scrollSpeed = scrollSpeed + 1000;
                        tv_speed_num.setText("" + scrollSpeed / 1000);
                        ReadSettingManager.getInstance().setReadSpeedScroll(scrollSpeed);
                    }
                } else {
                    if (speed >= 30000L) {
                        com.drateza.booksecher.util.ToastUtils.showSingleToast("已达到最慢速度了");
                        return;
                    } else {
                        speed = speed + 1000;
                        tv_speed_num.setText("" + speed / 1000);
                        ReadSettingManager.getInstance().setReadSpeed(speed);
                    }
                }


                break;
            case R.id.btn_start:
                // Toggles auto reading. Scroll mode drives ScrollPageAnim with the countdown
                // cleared, and paged mode starts a MyCount timer. The panel is hidden after either
                // choice.
                if (!isAuto) {
                    isAuto = true;
                    btn_start.setText("停止自动阅读");

                    if (mPageLoader.getmPageMode() == 4) {
                        mPageLoader.setAutoTime(0);
                        ScrollPageAnim animation = (ScrollPageAnim) mPvPage.getmPageAnim();
                        animation.scrollAnim();
                    } else {
                        startAuto(speed);
                    }

                } else {
                    isAuto = false;
                    btn_start.setText("开始自动阅读");

                    stopAuto();
                }
                ll_auto.setVisibility(View.GONE);
                break;
            case R.id.img_tts_timer:

                // The sleep-timer dialog is built once and reused. toSetTimer and tostopTimer
                // dismiss it.
                if (ttsTimerSettingDialog == null) {
                    ttsTimerSettingDialog = new TtsTimerSettingDialog(this);
                }
                ttsTimerSettingDialog.show();

                break;
            case R.id.img_state:
                // isTtsStateFlag true means paused. TextToSpeech has no pause, so resuming queues
                // the page again from paragraph dangqian, the last one whose speech began.
                if (isTtsStateFlag) {
                    isTtsStateFlag = false;
                    mImgState.setImageResource(R.mipmap.stop);

                    startSpeek(dangqian);
                } else {
                    isTtsStateFlag = true;
                    mImgState.setImageResource(R.mipmap.play);
                    ttsStop();
                }
                break;
            case R.id.tv_exit:
                // isRead is cleared first so that centre taps fall back to the menu. The engine is
                // stopped and shut down, but mTts still refers to that instance until checkTtsData
                // leads to a new one.
                isRead = false;
                toggeleRead();
                if (mTts!=null){
                    ttsStop();
                    ttsShutDown();
                }
                // Redraws the page after speech has ended.
                mPvPage.Release();
                mPvPage.invalidate();

                if (timer != null) {
                    tostopTimer();
                }

                break;
            case R.id.img_tts_set:
                toTtsSettings();
                break;
            case R.id.img_baidu_tts_timer:

                if (ttsTimerSettingDialog == null) {
                    ttsTimerSettingDialog = new TtsTimerSettingDialog(this);
                }
                ttsTimerSettingDialog.show();

                break;
            case R.id.img_baidu_state:
                // The synthesizer supports real pause and resume. Its parameters are applied again
                // before resuming.
                if (isTtsStateFlag) {
                    isTtsStateFlag = false;
                    imgBaiduState.setImageResource(R.mipmap.stop);
                    setParam(voice,voicer);
                    mxfTts.resumeSpeaking();

                } else {
                    isTtsStateFlag = true;
                    imgBaiduState.setImageResource(R.mipmap.play);
                    mxfTts.pauseSpeaking();
                }
                break;
            case R.id.tv_baidu_exit:
                // isRead is cleared first so that taps and the back key stop treating the screen
                // as reading aloud.
                isRead = false;
                toggeleBaiduTTS();
                mxfTts.stopSpeaking();
                mxfTts.destroy();
                // A later start makes a new synthesizer.
                mxfTts = null;
                mPvPage.Release();
                mPvPage.invalidate();

                if (timer != null) {
                    tostopTimer();
                }
                break;
            case R.id.img_baidu_tts_set:
                // Speech stops before the engine's own settings screen opens.
                mxfTts.stopSpeaking();
                SpeechUtility.getUtility().openEngineSettings("tts");

                break;
            case R.id.ll_source:
                Intent sourceIntent = new Intent(this, SourceActivity.class);
                // book refers to the same object as mCollBook, so this clears the activity's own
                // chapter list on the book before the book is put in the intent.
                BookInfo book = mCollBook;
                book.setBookChapters(null);

                sourceIntent.putExtra("book", book);

                startActivityForResult(sourceIntent, 1);

                break;
            case R.id.tv_source2:
                // Unlike ll_source, this passes the book with its chapters and also hides the
                // right drawer. Both results return with request code 1.
                Intent nochapter = new Intent(this, SourceActivity.class);
                nochapter.putExtra("book", mCollBook);
                startActivityForResult(nochapter, 1);
                main_right_drawer_layout.setVisibility(View.GONE);
                break;
            //设置

            case R.id.ll_set:

                // The menu closes without hiding the status bar. The settings dialog is rebuilt
                // only when iv_model cleared it or it was never made.
                toggleMenu(false);
                if (mSettingDialog == null) {
                    mSettingDialog = new ReadSettingDialog(this, mPageLoader);
                }
                mSettingDialog.showDialog();

                break;
            case R.id.tv_change:

                Intent sourceIntent2 = new Intent(this, SourceActivity.class);

                sourceIntent2.putExtra("book", mCollBook);

                startActivityForResult(sourceIntent2, 1);
                break;

            case R.id.ll_category:
                toOpenCategory();
                break;
            case R.id.ll_huyan:
                toggleMenu(false);
                if (huYanDialog == null) {
                    huYanDialog = new HuYanDialog(this, mPageLoader);
                }
                huYanDialog.show();

                break;
            case R.id.ll_screen:
                isAdClick = false;
                toggleMenu(true);
                // Flips the orientation. The label names the orientation that the next tap will
                // choose.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv_screen.setText("横屏");
                } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv_screen.setText("竖屏");
                }
                break;
            case R.id.iv_download:
                // On confirm, an existing download task is looked up by the book id as a string,
                // and the three radio choices map to the ranges passed to DownLoaderUtils.
                toggleMenu(true);
                final DownLoadDialog downLoadDialog = new DownLoadDialog(this);
                downLoadDialog.show();

                downLoadDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downLoadDialog.dismiss();

                        DownloadTaskBean unique = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.TaskName.eq(mCollBook.getId() + "")).unique();

                        // With no task, "all" downloads with (0, 0), the fifty choice downloads
                        // from the current chapter to 50 past it, and the last choice downloads
                        // from the current chapter with an end of 0.
                        if (unique == null) {
                            if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {

                                DownLoaderUtils.downLoad(mCollBook, 0, 0);
                            } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {

                                // For example, at chapter 12 this requests chapters 12 to 62.
                                DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), mPageLoader.getChapterPos() + 50);
                            } else {
                                DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), 0);

                            }
                        } else {
                            // An existing task is replaced only after the user confirms. The reset
                            // path calls mService, so it relies on the download service having
                            // connected.
                            final TipDialog dialog = new TipDialog(BookChapterActivity.this, "该小说下载任务已存在,是否重置任务?");
                            dialog.show();
                            dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The old task is set to status 3, cleared and deleted from
                                    // the database before the new download starts, so that only
                                    // one task row exists per book.
                                    mService.setDownloadStatus(unique.getTaskName(), 3);
                                    mService.clearTast(unique);
                                    BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().delete(unique);

                                    if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {

                                        DownLoaderUtils.downLoad(mCollBook, 0, 0);
                                    } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {

                                        DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), mPageLoader.getChapterPos() + 50);
                                    } else {


                                        DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), 0);

                                    }
                                }
                            });
                        }

                    }
                });

                break;
            case R.id.rl_url:
                // Opens the current chapter's link in the browser and shows the link in the
                // next-chapter line.
                TxtChapter txtChapter = mPageLoader.getmChapterList().get(mPageLoader.getChapterPos());
                tvBookNext.setText("下一章：" + txtChapter.getLink());
                Uri uri = Uri.parse(txtChapter.getLink());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browserIntent);
                break;
        }
    }

    public void callBack() {
        // Sends the current chapter's URL as feedback. Any response containing "success" counts as
        // accepted, and without a link only a toast is shown.
        TxtChapter txtChapter = mPageLoader.getmChapterList().get(mPageLoader.getChapterPos());
        if(txtChapter!=null&&txtChapter.getLink()!=null) {
            HttpUtil.buildStringRequest("/system/addurl")
                    .addParam("url", txtChapter.getLink())
                    .callback(new MyNetListener<String>() {
                        @Override
                        public void onSuccess(String response, String responseStr, boolean isFromCache) {
                            if (response.contains("success")) {
                                ToastUtils.show("反馈成功");
                            }else {
                                ToastUtils.show("反馈失败");
                            }
                        }
                    }).getAsync();
        }else {
            ToastUtils.show("反馈网址未加载出来");
        }

    }

    private ChapterFinishDialog chapterFinishDialog;

    @BindView(R.id.tv_screen)
    TextView tv_screen;
    PopupWindow popupWindow;
    TipDialog dialog;

    private void showPopupWindow(View view) {
        // Tapping the same anchor again closes the popup.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, 0, -5);
        } else {
            popupWindow.dismiss();
        }
    }

    private void initPopuwindow() {
        // Built once, on the first iv_right_2 click. The transparent background, together with
        // focusable and outside-touchable, lets taps outside the popup dismiss it.
        View view = getLayoutInflater().inflate(R.layout.chapter_menu, null);
        TextView tv_detail = view.findViewById(R.id.tv_juhe);
        TextView tv_share = view.findViewById(R.id.tv_quwang);
        TextView tv_purify = view.findViewById(R.id.tv_purify);
        TextView tv_replace = view.findViewById(R.id.tv_replace);
        TextView tvAddMark = view.findViewById(R.id.tv_add_mark);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        tvAddMark.setOnClickListener(v -> {
            toAddMark();
            popupWindow.dismiss();
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Book details open only for online books. For a local book the tap does nothing
                // and the popup stays open.
                if (!mCollBook.getIsLocal()) {
                    Intent intent = new Intent(BookChapterActivity.this, BookInfoActivity.class);
                    intent.putExtra("book", mCollBook);
                    startActivity(intent);
                    popupWindow.dismiss();
                }

            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog share = new ShareDialog(BookChapterActivity.this);
                share.show();
                popupWindow.dismiss();
            }
        });
        tv_purify.setOnClickListener(v -> {
            // Purify and replace both open ChapterPurifyActivity for this book and differ only in
            // the title argument.
            ChapterPurifyActivity.jumpTo(BookChapterActivity.this, "净化", true, mCollBook.bookId);
        });
        tv_replace.setOnClickListener(v -> {
            ChapterPurifyActivity.jumpTo(BookChapterActivity.this, "替换", true, mCollBook.bookId);
        });

    }

    //播放音频
    private TextToSpeech mTts;

    private ImageView imageView;


    public void toDagMode() {
        // Writes theme 0 and reads it back, so the switch takes case 0 and loads the day skin.
        SharedPreferencesUtil.getInstance().putInt("theme", 0);
        int themeStyle = SharedPreferencesUtil.getInstance().getInt("theme", 0);
            switch (themeStyle) {
                case 0:
                    SkinCompatManager.getInstance().loadSkin("skin-day.skin");
                    break;
                case 1:
                    SkinCompatManager.getInstance().loadSkin("skin-red.skin");
                    break;
                case 2:
                    SkinCompatManager.getInstance().loadSkin("skin-yellow.skin");
                    break;
                case 3:
                    SkinCompatManager.getInstance().loadSkin("skin-blue.skin");
                    break;
                case 4:
                    SkinCompatManager.getInstance().loadSkin("skin-green.skin");
                    break;
            }
            isNightMode = false;

        toggleNightMode();
    }


    public static boolean isAdClick = false;

    @BindView(R.id.iv_model)
    ImageView iv_model;

    private void toggleNightMode() {
        // The icon shows the mode that a tap would switch to: the day icon at night and the night
        // icon by day.
        if (ReadSettingManager.getInstance().isNightMode()) {
            iv_model.setImageResource(R.mipmap.chapter_day);

        } else {
            iv_model.setImageResource(R.mipmap.chapter_night);
        }
    }


    public void setBlue(int color, boolean isShow) {
        // Shows or hides the tint overlay and sets its colour either way.
        if (isShow) {
            v_huyan.setVisibility(View.VISIBLE);
        } else {
            v_huyan.setVisibility(View.GONE);
        }
        v_huyan.setBackgroundColor(color);
    }

    private AddMarkSeccesDialog addMarkSeccesDialog;

    private List<BookMarks> bookMarksList = new ArrayList<>();

    private void toAddMark() {
        // Pages without lines are skipped silently. The mark's text is the page's lines joined in
        // order.
        if (mPageLoader.getmCurPage().lines.size() > 0) {
            BookMarks marks = new BookMarks();
            marks.setChapterName(mPageLoader.getmCurPage().title);
            marks.setBookId(mCollBook.getBookId());
            marks.setChapter(mPageLoader.getChapterPos());
            marks.setId(mCollBook.getId());
            marks.setPagePos(mPageLoader.getPagePos());
            marks.setSistid(mCollBook.getSite());
            String txt = "";
            for (int i = 0; i < mPageLoader.getmCurPage().lines.size(); i++) {
                txt += mPageLoader.getmCurPage().lines.get(i);
            }
            marks.setText(txt);
            String time = StringUtils.dateConvert(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
            marks.setTime(time);
            Gson gson = new Gson();
            // The marks are stored on the book as one JSON string. When it parses to null,
            // bookMarksList keeps what it held before, which is empty on first use.
            if (gson.fromJson(mCollBook.getBookMarksList(), new TypeToken<List<BookMarks>>() {
            }.getType()) == null) {

            } else {
                bookMarksList = gson.fromJson(mCollBook.getBookMarksList(), new TypeToken<List<BookMarks>>() {
                }.getType());

                // A mark at the same chapter and page is removed before the new one is added, so
                // marking a page again replaces its mark instead of duplicating it.
                Iterator<BookMarks> iterator = bookMarksList.iterator();
                while (iterator.hasNext()) {
                    BookMarks mark = iterator.next();
                    if (mark.getChapter() == mPageLoader.getChapterPos() && mark.getPagePos() == mPageLoader.getPagePos()) {
                        iterator.remove();
                    }
                }

            }
            // The whole list is serialised back onto the book and saved through BookRepository.
            bookMarksList.add(marks);
            mCollBook.setBookMarksList(gson.toJson(bookMarksList));
            BookRepository.getInstance().saveBookMarks(mCollBook);


            ToastUtils.show("已加入书签");

            if (addMarkSeccesDialog == null) {
                addMarkSeccesDialog = new AddMarkSeccesDialog(this);
            }
            addMarkSeccesDialog.show();
        }


    }

    public void toChakanyuan() {
        // Opens source selection. Its result is handled by onActivityResult case 1.
        Intent nochapter = new Intent(this, SourceActivity.class);
        nochapter.putExtra("book", mCollBook);
        startActivityForResult(nochapter, 1);
    }

    /**
     * 打开目录
     */
    public void toOpenCategory() {

        // Opens the chapter list with request code 0. Result 100 returns a title to jump to, and
        // 200 returns a chapter and page, both handled in onActivityResult.
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("bookId", mCollBook.getBookId());
        intent.putExtra("sistid", mCollBook.getSite());
        if (mPageLoader.getmCurPage() != null) {
            intent.putExtra("title", mPageLoader.getmCurPage().title);
        } else {
            intent.putExtra("title", "");
        }
        intent.putExtra("isChapter", 1);
        intent.putExtra("name", mCollBook.getName());
        intent.putExtra("url", mCollBook.getCateUrl());
        intent.putExtra("autrol", mCollBook.getAuthor());
        intent.putExtra("marks", mCollBook.getBookMarksList());
        startActivityForResult(intent, 0);

    }

    SourceReciver reciver;
    /**
     * Ignored while mPageLoader is null, which covers a book that was not found and the time after
     * onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPageLoader == null) {
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The battery level comes from the "level" extra, with 0 when it is missing.
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            }
            // 监听分钟的变化
            else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * Turns a page, sets the countdown (speed / 1000 seconds outside scroll mode), then posts
     * itself again after speed ms. It repeats until it is removed from mHandler, as onDestroy
     * does.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mPageLoader.autoNextPage();
            if (mPageLoader.getmPageMode() != 4) {

                time = (int) (speed / 1000);
            }
            Log.e("time:", "" + time);
            mPageLoader.setAutoTime(time);
            mHandler.postDelayed(this, speed);

        }
    };
    /**
     * Starting values only. onInitView replaces both with the saved speeds.
     */
    long speed = 1000L;
    long scrollSpeed = 500L;

    /**
     * Joins each source as its name, the separator and its URL, followed by a comma. For example,
     * sources (A, u1) and (B, u2) give "A<sep>u1,B<sep>u2".
     */
    public class SourceReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String sourceStr = "";
                ArrayList<SourceInfo> list = intent.getParcelableArrayListExtra("source");
                for (SourceInfo sourceInfo : list) {
                    sourceStr = sourceStr + sourceInfo.name + "-LuCenly-" + sourceInfo.url + ",";
                }
                // Drops the trailing comma. An empty list leaves the string empty, and
                // substring(0, −1) then throws StringIndexOutOfBoundsException.
                String source = sourceStr.substring(0, sourceStr.lastIndexOf(","));
                mCollBook.setSource(source);
                Log.e("chapter广播Source:",source);
            }
        }
    }

    /**
     * Reloads the page mode and the chapter list from the database, for example after settings
     * change elsewhere. It is registered only when the book was found.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPageLoader.setPageMode(ReadSettingManager.getInstance().getPageMode());
            List<BookChapterBean> bookChapterBeanList = BookRepository.getInstance().getBookChaptersInRxs(mCollBook.bookId, mCollBook.getSite());
            mCollBook.setBookChapters(bookChapterBeanList);
            mPageLoader.setChapterList(bookChapterBeanList);
        }
    };

    PowerManager pm;
    private ComponentName componentName;
    DevicePolicyManager policyManager;

    /**
     * dangqian is the index of the paragraph whose speech last began, and pausing resumes from it.
     * isZhanting is set by startSpeek when the page holds a single blank line.
     */
    int dangqian = 0;
    private boolean isZhanting = false;

    /**
     * After permission is granted, the presenter loads chapters in the loader's direction. The
     * seek bar is disabled while loading or in error, and its progress is reset to 0.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            mPresenter.loadChapter(mCollBook,bookTxtChapters, mPageLoader.isNext());
            if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                    || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                mSbChapterProgress.setEnabled(false);
            }

            // 初始化进度条
            mSbChapterProgress.setProgress(0);
        }

        @Override
        public void forbitPermissons() {
            finish();
            Toast.makeText(BookChapterActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };




    List<TxtChapter> bookTxtChapters = new ArrayList<>();

    public void showErrorView() {
        // The error view is inflated once and reused, and its buttons use onClick.
        if (mErrorView == null) {
            mErrorView = getLayoutInflater().inflate(R.layout.read_error2, null);

            tv_change = mErrorView.findViewById(R.id.tv_change);
            tv_refresh = mErrorView.findViewById(R.id.tv_refresh);
            tv_cancel = mErrorView.findViewById(R.id.tv_cancel);
            rl_error = mErrorView.findViewById(R.id.rl_error);
            tv_refresh.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            tv_change.setOnClickListener(this);
            rl_error.setOnClickListener(this);
        }

        // The view is added only when the container is empty. The post runs after the current
        // message, closes the menu, tells the loader the chapter failed and then adds the view.
        if (rl_container.getChildCount() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                        toggleMenu(true);
                    }
                    if (rl_container.getChildCount() != 0) {
                        rl_container.removeAllViews();
                    }
                    mPageLoader.chapterError();
                    rl_container.addView(mErrorView);
                }
            });
        }


    }

    TextView tv_change, tv_refresh, tv_cancel;
    LinearLayout rl_error;
    View mErrorView;

    public void hidnErrorView() {
        // Removes the error view on the next message pass, but only when it exists and something
        // is shown.
        if (mErrorView != null && rl_container.getChildCount() > 0) {

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    rl_container.removeAllViews();


                }
            });
        }
    }

    /*******************************广告*************************************/
    private NativeExpressADView nativeExpressADView;
    /**
     * nativeExpressAD is rebuilt for every request in refreshAd. nativeExpressADView holds the one
     * ad currently shown, and it is destroyed before it is replaced or when the screen is
     * destroyed.
     */
    private NativeExpressAD nativeExpressAD;

    /**
     * Logs each stage of a video ad. It is attached only to ads in container3 whose pattern type
     * is 2.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit");
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg()));

        //失败重新刷新页面。
        if (mPageLoader != null) {
            // When no ad is available, paged modes redraw the current page. Scroll mode is left as
            // it is.
            int pageMode = mPageLoader.getmPageMode();
            if (pageMode != 4) {

                mPageLoader.refreshPage();
            }
        }

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // 释放前一个展示的NativeExpressADView的资源
        if (nativeExpressADView != null) {
            // The previous ad view is destroyed before the new one replaces it.
            nativeExpressADView.destroy();
        }
        // Only the first ad in the list is used, because refreshAd asks for one. container is
        // checked before container3, so it takes the ad when both are visible.
        if (container!=null&&container.getVisibility()==View.VISIBLE) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            nativeExpressADView = adList.get(0);
            if (ReadSettingManager.getInstance().isNightMode()){
                nativeExpressADView.setAlpha(0.3f);
            }else {
                nativeExpressADView.setAlpha(1f);
            }
            container.addView(nativeExpressADView);

            nativeExpressADView.render();
        }else if (container3!=null&&container3.getVisibility() == View.VISIBLE){


            if (flGG.getChildCount() > 0) {
                flGG.removeAllViews();
            }
            nativeExpressADView = adList.get(0);
            // Ads whose pattern type is 2 get the media listener.
            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                nativeExpressADView.setMediaListener(mediaListener);
            }

            if (ReadSettingManager.getInstance().isNightMode()){
                nativeExpressADView.setAlpha(0.3f);
            }else {
                nativeExpressADView.setAlpha(1f);
            }


            nativeExpressADView.render();

            if (flGG.getChildCount() > 0) {
                flGG.removeAllViews();
            }
            flGG.addView(nativeExpressADView);

        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        isAdClick = true;
        Log.i(TAG, "onADClicked");

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Status 1 sizes an ad for container: the screen width minus 2 × 14 dp, with height = width ×
     * 720 / 1280. For example, a 1080 px screen at density 3 gives 996 × 560 px, which is
     * converted to dp for ADSize.
     */
    private void refreshAd(int status) {

        if (status == 1) {

            int w = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2;
            int h = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2) * 720 / 1280;
            com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(
                    ScreenUtils.pxToDp(w),
                    ScreenUtils.pxToDp(h)
            );

            nativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_GDT_APP_ID",
                    "YOUR_GDT_NATIVE_POS_ID", this);
        } else {
            int w = 0;
            int h = 0;
            String gdtRead = "";
            // A landscape display gets a full-width ad 100 dp high. Portrait gets either the big
            // ad or the same 720 / 1280 shape as status 1.
            if (mPageLoader.mDisplayWidth > mPageLoader.mDisplayHeight) {
                w = ScreenUtils.getScreenWidth();
                h = ScreenUtils.dpToPx(100);
                gdtRead = "YOUR_GDT_LANDSCAPE_POS_ID";
            } else {
                if (ReadSettingManager.getInstance().getIsAdBig()){
                     // The big ad is the screen width minus 2 × 45 dp, with height = width × 1200
                     // / 800. For example, 1080 − 270 = 810 px wide gives 1215 px high.
                     // Multiplying before dividing keeps the integer result exact.
                     w = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45) * 2;
                     h = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45) * 2) * 1200 / 800;
                    gdtRead = "YOUR_GDT_BIG_POS_ID";

                }else {

                     w = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2;
                     h = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2) * 720 / 1280;
                    gdtRead = "YOUR_GDT_NATIVE_POS_ID";
                }
            }

            com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(
                    ScreenUtils.pxToDp(w),
                    ScreenUtils.pxToDp(h)
            );

            nativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_GDT_APP_ID",
                    gdtRead, this);
        }
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0) // 设置什么网络环境下可以自动播放视频
                .setAutoPlayMuted(true) // 设置自动播放视频时，是否静音
                .build());

        // Requests one ad, and the result arrives at onADLoaded or onNoAD on this activity.
        nativeExpressAD.loadAD(1);

    }

    /******************************广告结束************************************/

    private boolean isBaiduTTS = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //初始化布局绑定控件
        ButterKnife.bind(this);

    }

    @Override
    public void onInit(int status) {
        // On the first successful engine start ever (isSettingTTS 0), the hint dialog is shown and
        // the flag is stored as 1 instead of speaking, and toStartSpeek continues from there.
        // Later starts set the rate and speak at once.
        int isSettingTTS = SharedPreferencesUtil.getInstance().getInt("isSettingTTS", 0);
        if (status == TextToSpeech.SUCCESS) {
            if (isSettingTTS == 0) {
                if (errorTTSDialog == null) {
                    errorTTSDialog = new ErrorTTSDialog(this);
                }
                errorTTSDialog.show();
                SharedPreferencesUtil.getInstance().putInt("isSettingTTS", 1);
            } else {
                mTts.setSpeechRate(mSpeechRate);
                startSpeek(0);
            }
            // Utterance ids are paragraph indexes as strings, as assigned in startSpeek, so every
            // callback parses its id back to an int.
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                // The engine calls back on its own thread; the page and views change on the
                // main one.
                @Override
                public void onStart(String s) {
                    runOnUiThread(() -> {
                        //音频开始
                        if (!isTtsStateFlag && !isStopped) {
                            // The highlight moves to the paragraph whose speech began, unless
                            // speech is paused or stopped.
                            dangqian = Integer.parseInt(s);
                            mPvPage.setTTSData(dangqian, duanLsit);
                        }
                    });
                }

                @Override
                public void onDone(String s) {
                    runOnUiThread(() -> {
                        int num = Integer.parseInt(s);
                        //音频结束
                        if (num == duanLsit.size() - 1) {
                            // When the last paragraph finishes, the page advances and speech
                            // restarts from paragraph 0 if there was a next page. For example,
                            // with four paragraphs, onDone("3") triggers it.
                            mPvPage.Release();
                            if (mPageLoader.next()) {
                                startSpeek(0);
                            }
                        }
                    });
                }

                @Override
                public void onError(String s) {

                }
            });
        }
    }

    private void showTip(final String str) {
        ToastUtils.show(str);
    }

    private boolean isRateChanged = false;
    private float mSpeechRate = 1f;

    /**
     * Restarts speech from the first paragraph of the current page on whichever engine is active,
     * but only when reading and not paused. When paused, it only clears the page's speech marking.
     */
    public void refreshSpeek() {
        dangqian = 0;
        if (isRead && !isTtsStateFlag) {
            if (isBaiduTTS){
                if (mxfTts!=null){
                    mxfTts.stopSpeaking();
                }
            }else {
                if (mTts != null) {
                    mTts.stop();
                }
            }
            startSpeek(dangqian);
        }

        if (isTtsStateFlag) {
            mPvPage.Release();
        }

    }

    /**
     * Blocks the calling thread for ms milliseconds.
     */
    private void delay(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private ErrorTTSDialog errorTTSDialog;
    private ChapterTTSStypeDialog chapterTTSStypeDialog;
    private ChapterTTSOpenDialog chapterTTSOpenDialog;

    /**
     * Splits the current page into paragraphs, marks paragraph num on the page and starts the
     * active engine. TextToSpeech queues every paragraph from num onward at once, while the
     * synthesizer speaks one paragraph at a time and mTtsListener chains the rest.
     */
    @SuppressLint("NewApi")
    public void startSpeek(int num) {
        isZhanting = false;
        isStopped = false;
        fillDown = 0;
        // Returns when there is no page or when neither engine exists. A missing line list instead
        // shows the empty-chapter tip.
        if (mPageLoader.getmCurPage() == null || (mTts == null && mxfTts == null)) {
            return;
        }
        // A page with one blank line sets isZhanting. Starting always clears the paused flag.
        if (mPageLoader.getmCurPage().lines != null) {
            List<String> lines = mPageLoader.getmCurPage().lines;
            if (lines.size() == 1) {
                if ("".equals(lines.get(0).trim())) {
                    isZhanting = true;
                }
            }
            if (isTtsStateFlag) {
                isTtsStateFlag = false;
            }

            // isTitle records whether the page has exactly one title line.
            if (mPageLoader.getmCurPage().titleLines == 1) {

                isTitle = true;
            } else {
                isTitle = false;
            }

            // 按换行把当前页的行拼成段落
            duanLsit = new ArrayList<>();
            // Lines are joined until one contains a line break or the page ends. For example,
            // lines "A", "B\n" and "C" give two paragraphs, "AB\n" and "C", each keeping its
            // ShowLine list for highlighting.
            List<ShowLine> showLines = new ArrayList<>();
            ShowDuan showDuan = new ShowDuan();
            String duanStr = "";

            for (int i = 0; i < mPageLoader.getShowLineList().size(); i++) {
                ShowLine strline = mPageLoader.getShowLineList().get(i);

                showLines.add(strline);
                String lineStr = strline.getLineData();
                duanStr += lineStr;

                if (lineStr.contains("\n") || i == mPageLoader.getShowLineList().size() - 1) {
                    showDuan.setLineData(showLines);
                    showDuan.setDuanStr(duanStr);
                    duanLsit.add(showDuan);
                    showDuan = new ShowDuan();
                    duanStr = "";
                    showLines = new ArrayList<>();
                }

            }

            // The page receives the paragraph list and the starting index so it can mark what is
            // being read.
            mPvPage.setTTSData(num, duanLsit);
            if (duanLsit.size() > 0) {
                // The synthesizer always starts at paragraph 0, whatever num is. A non-zero start
                // code destroys the engine and creates a new one, whose init listener calls
                // toXFSpeek and so starts speaking again.
                if (isBaiduTTS){
                    xunduan = 0;
                    int code = mxfTts.startSpeaking(duanLsit.get(xunduan).getDuanStr(), mTtsListener);
                    if (code != 0) {
                        mxfTts.stopSpeaking();
                        // 退出时释放连接
                        mxfTts.destroy();
                        // 初始化合成对象
                        mxfTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
                    }
                }else {
                    // Each paragraph is queued with QUEUE_ADD and its index as the utterance id,
                    // so onStart and onDone in onInit can follow progress. isRead is set once the
                    // first paragraph is queued.
                    for (int i = num; i < duanLsit.size(); i++) {
                        isRead = true;

                        String line = duanLsit.get(i).getDuanStr();
                        // From Lollipop the id is passed directly. Older versions pass it in the
                        // params map under KEY_PARAM_UTTERANCE_ID, so both paths report the same
                        // ids.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mTts.speak(line, TextToSpeech.QUEUE_ADD, null, i + "");
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, i + "");
                            mTts.speak(line, TextToSpeech.QUEUE_ADD, params);
                        }


                    }
                }
            }
        } else {
            showTip("该章节内容为空,无法合成");
        }


    }

    /**
     * The countdown runs speed + 1000 ms and ticks every 1000 ms. For example, 5000 gives a 6000
     * ms timer, and onTick reports the whole seconds left each second before onFinish turns the
     * page.
     */
    public void startAuto(long speedTime) {
        myCount = new MyCount(speedTime + 1000L, 1000);
        myCount.start();
    }

    MyCount myCount;

    /**
     * Scroll mode stops the scroll animation, and paged modes cancel the countdown. Either way,
     * the shown countdown is cleared to 0.
     */
    public void stopAuto() {
        if (mPageLoader != null && mPageLoader.getmPageMode() == 4) {
            if (mPvPage != null) {
                ScrollPageAnim animation = (ScrollPageAnim) mPvPage.getmPageAnim();
                animation.stopAnim();
            }
        } else {
            if (myCount != null) {
                myCount.cancel();
            }
        }

        if (mPageLoader != null) {
            mPageLoader.setAutoTime(0);
        }
    }

    // 自动翻页倒计时，每秒刷新剩余时间，结束后翻到下一页并重新计时
    class MyCount extends CountDownTimer {
        /**
         * Each tick shows the seconds left. onFinish starts the next countdown and then turns the
         * page, so auto reading continues until stopAuto cancels the current instance.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("time", "" + millisUntilFinished / 1000);
            mPageLoader.setAutoTime((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The next cycle uses the current speed, so a speed change from the panel applies from
            // the next page on.
            mPageLoader.setAutoTime((int) speed / 1000);
            startAuto(speed);
            mPageLoader.autoNextPage();

        }

    }

    /**
     * Opens source selection with request code 1, which onActivityResult case 1 handles.
     */
    public void toSource() {
        Intent sourceIntent = new Intent(this, SourceActivity.class);
        sourceIntent.putExtra("book", mCollBook);
        startActivityForResult(sourceIntent, 1);

    }

    private boolean isSetting = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI sees every result first so that share callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Results without data stop here, including a voice-data check that returns no intent.
        if (data == null)
            return;
        // The top menu is closed before any result is applied.
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
        }
        switch (requestCode) {

            case 0:
                // Result 100 reloads the stored chapters and jumps to the first chapter whose
                // title equals the returned title. Nothing moves when no title matches.
                if (resultCode == 100) {
                    String title = data.getStringExtra("title");

                    if (mCollBook != null && mCollBook.site != null && title != null) {


                        List<BookChapterBean> bookChapterBeanList = BookRepository.getInstance().getBookChaptersInRxs(mCollBook.bookId, mCollBook.site);
                        bookChapters.clear();
                        bookChapters.addAll(bookChapterBeanList);
                        mPageLoader.setChapterList(bookChapterBeanList);

                        List<TxtChapter> txtChapterList = mPageLoader.getmChapterList();

                        for (int i = 0; i < txtChapterList.size(); i++) {
                            if (title.equals(txtChapterList.get(i).getTitle())) {
                                mPageLoader.skipToChapter(i);
                                break;
                            }
                        }

                    }

                } else if (resultCode == 200) {
                    // Result 200 reloads the chapters and jumps to the given chapter and page,
                    // with missing extras defaulting to 0.
                    int chapter = data.getIntExtra("chapter", 0);
                    int pagerPos = data.getIntExtra("pagePos", 0);

                    if (mCollBook != null && mCollBook.site != null) {

                        List<BookChapterBean> bookChapterBeanList = BookRepository.getInstance().getBookChaptersInRxs(mCollBook.bookId, mCollBook.site);
                        bookChapters.clear();
                        bookChapters.addAll(bookChapterBeanList);
                        mPageLoader.setChapterList(bookChapterBeanList);
                        mPageLoader.skipToChapter(chapter, pagerPos);
                    }
                }
                break;
            case 1:
                // Result 100 means a new source was picked. The page is refreshed first, and the
                // source must report a non-zero size and a chapter value other than an empty
                // string.
                if (resultCode == 100) {


                    //从 source 界面返回

                    mPageLoader.refresh();

                    SourceInfo sourceInfo = data.getParcelableExtra("source");
                    if (sourceInfo != null && sourceInfo.size != 0 && !"".equals(sourceInfo.chapter)) {

                        Log.e("source======", sourceInfo.name + "====" + sourceInfo.bookId + "==" + sourceInfo.url);

                        if (!mPageLoader.dialog.isShowing()) {
                            mPageLoader.dialog.show();
                        }
                        mPageLoader.setPageStatus(PageLoader.STATUS_LOADING);
                        // The book's id and site switch to the chosen source before its catalogue
                        // URL is chosen.
                        mCollBook.setBookId(sourceInfo.bookId);
                        mCollBook.setSite(sourceInfo.name);
                        String url = "";
                        // The stored sources are comma-separated entries of a name, the separator
                        // and a URL, and the URL of the entry whose name matches is taken. For
                        // example, "A<sep>u1,B<sep>u2" with name B gives u2.
                        if (mCollBook.source.contains(",")) {
                            String[] sources = mCollBook.source.split(",");

                            for (String str : sources) {
                                if (str.split("-LuCenly-")[0].equals(sourceInfo.name)) {
                                    url = str.split("-LuCenly-")[1];
                                    break;
                                }
                            }
                        } else {
                            // With no comma, the single entry's URL is used without checking its
                            // name.
                            url = mCollBook.source.split("-LuCenly-")[1];
                        }

                        // When no entry matched, the picked source's own URL is used instead.
                        if (url.equals("")) {
                            url = sourceInfo.url;
                        }

                        mCollBook.setCateUrl(url);

                        // Turning off the update flag makes case 5 reopen the book on the new
                        // source instead of just refreshing the page.
                        mCollBook.setIsUpdate(false);
                        BookRepository.getInstance().saveBookInfo(mCollBook, true);

                        type = 0;
                        parserCateList(mCollBook.getBookId());
                    } else {
                        if (mErrorDialog == null) {
                            mErrorDialog = new ErrorSourceDialog(this);
                        }
                        mErrorDialog.show();

                    }

                } else {
                    // Any other result code reopens source selection straight away.
                    Intent sourceIntent = new Intent(this, SourceActivity.class);
                    sourceIntent.putExtra("book", mCollBook);
                    startActivityForResult(sourceIntent, 1);

                }
                break;
            case 2:
                // The first picked photo is decoded and Base64-encoded for background mode 5. An
                // empty result from the encoder is reported as a bad picture.
                List<String> paths = (List<String>) data.getExtras().getSerializable("photos");
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));

                String base64 = Base64Utils.bitmapToBase64(bitmap);
                if (base64.equals("")) {
                    ToastUtils.show("选择图片错误");
                } else {
                    mPageLoader.setBgColor2(5, base64);
                }
                break;
            case 3:
                mPageLoader.setTextStyle();
                break;
            case REQ_CHECK_TTS_DATA: {
                // A pass result shuts down any old engine and builds a new TextToSpeech, which
                // reports to onInit. Missing or bad data offers to install the voice data instead.
                switch (resultCode) {
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS: {

                        if (mTts != null) {
                            ttsStop();
                            ttsShutDown();
                        }
                        mTts = new TextToSpeech(this, this);
                        break;
                    }
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
                        notifyReinstallDialog();
                        break;
                }
            }
            break;

            default:
                break;
        }
    }


    /**
     * Shuts down the TextToSpeech engine when one exists, without clearing the field.
     */
    private void ttsShutDown() {
        if (mTts != null) {
            mTts.shutdown();
        }
    }

    /**
     * The positive button opens the platform action for installing voice data.
     */
    private void notifyReinstallDialog() {
        new AlertDialog.Builder(this)
                .setTitle("TTS引擎数据错误")
                .setMessage("是否尝试重装TTS引擎数据到设备上？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent dataIntent = new Intent();
                        dataIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        startActivity(dataIntent);
                    }
                })
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * 启动TTS的设置
     */
    public boolean toTtsSettings() {
        // Returns true when the system text-to-speech settings screen could be opened, and false
        // when no activity handles the action.
        boolean showedTtsSettings = false;
        try {
            startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
            showedTtsSettings = true;
        } catch (ActivityNotFoundException e) {
        }
        return showedTtsSettings;

    }

    /**
     * Continues after the first-run errorTTSDialog. onInit has already built the dialog and the
     * engine before showing it, and this sets the rate and reads from paragraph 0.
     */
    public void toStartSpeek() {
        errorTTSDialog.dismiss();
        mTts.setSpeechRate(mSpeechRate);
        startSpeek(0);
    }

    /**
     * Launches the voice-data check, whose result reaches onActivityResult with
     * REQ_CHECK_TTS_DATA. Returns false when no activity handles the check.
     */
    private boolean checkTtsData() {
        boolean checkingTtsData = false;
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            BookChapterActivity.this.startActivityForResult(checkIntent, REQ_CHECK_TTS_DATA);
            checkingTtsData = true;
        } catch (ActivityNotFoundException e) {
        }
        return checkingTtsData;
    }

    /**
     * duanLsit holds the current page's paragraphs as built by startSpeek. Both engines and the
     * page highlight index into it.
     */
    private List<ShowDuan> duanLsit;
    /**
     * timer drives the sleep timer and is rebuilt by setTimer.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Seconds left on the sleep timer. toSetTimer sets it, and each timer tick decrements it.
     */
    private int count = 90;
    private boolean isTitle = false;
    //合成监听器
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        // Records which paragraph began and advances xunduan to the next one. While paused or
        // stopped, the index does not move.
        @Override
        public void onSpeakBegin() {
            isRead = true;
            if (!isTtsStateFlag && !isStopped) {
                dangqian = xunduan;
                mPvPage.setTTSData(dangqian, duanLsit);

                xunduan++;
            }

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
            MyLog.e("============onSpeakProgress:" + i+"========beginPos:" + i1+",endPos:"+i2);
        }

        @Override
        public void onCompleted(SpeechError speechError) {

            // With no error, when xunduan equals the paragraph count the page is done, and the
            // next page is read from 0 when there is one. Otherwise the next paragraph is spoken.
            // For example, with three paragraphs, xunduan is 3 after the third begins, so its
            // completion turns the page.
            if (speechError == null) {
                isRead = false;
                if (xunduan == duanLsit.size()) {
                    mPvPage.Release();
                    if (mPageLoader.next()) {
                        xunduan = 0;
                        startSpeek(0);
                    }
                }else {
                    // Speaks the next paragraph with the same listener, which continues the chain
                    // one paragraph at a time.
                    String words = duanLsit.get(xunduan).getDuanStr();
                    mxfTts.startSpeaking(words, mTtsListener);
                }

            } else if (speechError != null) {
                showTip(speechError.getPlainDescription(true));
            }

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    /**
     * xunduan is the index of the next paragraph that the synthesizer will speak.
     */
    int xunduan = 0;
    private SharedPreferences mSharedPreferences;
    // 语音合成对象
    private SpeechSynthesizer mxfTts;
    // 默认发音人
    private String voicer = "";
    // 引擎类型
    private String mEngineType = "local";
    /**
     * Synthesizer speed from 0 to 100, defaulting to 50. It is also the fallback when no speed is
     * saved.
     */
    public int voice = 50;
    @BindView(R.id.ll_speek)
    LinearLayout ll_speek;

    /**
     * Timer ticks arrive from the Timer thread as message −1001 and are handled here on the main
     * thread, because only the main thread may touch views.
     */
    private final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what; // 获取消息
            if (what == -1001) {
                // Once count drops below 0, speech is paused on the active engine, the timer is
                // cancelled and the timer label is reset to "00:00".
                count--;
                if (count < 0) {


                    mImgState.setImageResource(R.mipmap.play);
                    if (isBaiduTTS){
                        mxfTts.stopSpeaking();
                    }else {
                        ttsStop();
                    }

                    isTtsStateFlag = true;
                    timer.cancel();
                    Drawable top = getResources().getDrawable(R.mipmap.time_default);
                    if (isBaiduTTS){
                        imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

                        imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_cl_no));
                        imgBaiduTtsTimer.setText("00:00");
                    }else {
                        mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

                        mImgTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_cl_no));
                        mImgTtsTimer.setText("00:00");
                    }

                } else {
                    if (mImgTtsTimer != null) {
                        // The label shows minutes and seconds without zero padding. For example,
                        // 125 shows "2:5". Both labels are updated whichever engine is active.
                        mImgTtsTimer.setText((count / 60) + ":" + count % 60);
                        imgBaiduTtsTimer.setText((count / 60) + ":" + count % 60);
                    }
                }

            }

        }
    };

    @BindView(R.id.tv_gg_stype)
    ImageView mTvGgStype;

    /**
     * Choosing the synthesizer shows its hint dialog first. Choosing the system engine starts the
     * voice-data check, which leads to a new engine and onInit.
     */
    public void setIsBaiduTTS(boolean isBaiduTTS) {
        this.isBaiduTTS = isBaiduTTS;
        if (isBaiduTTS){
            if (xfOpenHintDialog==null){
                xfOpenHintDialog = new XFOpenHintDialog(this);
            }
            xfOpenHintDialog.show();
        }else {
            checkTtsData();
        }
    }

    /**
     * Refused only when both auto reading and reading aloud are on. A first call creates the
     * engine, and its init listener then calls toXFSpeek.
     */
    public void toStarXF() {
        if (isAuto && isRead) {
            ToastUtils.show("正在自动阅读,无法语音阅读");
        } else if (mxfTts == null) {
            mxfTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        } else {
            toXFSpeek();
        }
    }

    @BindView(R.id.img_baidu_state)
    ImageView imgBaiduState;
    @BindView(R.id.img_baidu_tts_set)
    ImageView imgBaiduTTSSet;
    @BindView(R.id.tv_baidu_exit)
    TextView tvBaiduExit;
    @BindView(R.id.sb_read_speek)
    SeekBar sb_read_speek;
    @BindView(R.id.sb_baidu_read_speek)
    SeekBar sbBaiduReadSpeek;
    @BindView(R.id.img_baidu_tts_timer)
    TextView imgBaiduTtsTimer;
    @BindView(R.id.snackbar)
    CoordinatorLayout snackbar;
    @BindView(R.id.ll_baidu_tts_speek)
    LinearLayout llBaiduTtsSpeek;

    private AudioManager audioManager;
    private HuYanDialog huYanDialog;
    private XFOpenHintDialog xfOpenHintDialog;

    /**
     * When the speech service component is missing, its download page opens in the browser.
     * Otherwise parameters are applied and the current page is read from paragraph 0.
     */
    private void toXFSpeek() {
        if (!SpeechUtility.getUtility().checkServiceInstalled()) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("本地朗读需要讯飞语记,跳转下载中...");
            String url = SpeechUtility.getUtility().getComponentUrl();
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            setParam(voice, voicer);
            startSpeek(0);
        }
    }

    /**
     * A non-zero code shows the error code. Zero starts reading through toXFSpeek.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                showTip("初始化失败,错误码：" + code);
            } else {
                // 初始化成功，之后可以调用startSpeaking方法
                toXFSpeek();
            }
        }
    };


    /**
     * 参数设置
     */
    private void setParam(int speed, String voicer) {
        // 清空参数
        mxfTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // setParam first clears all parameters and then sets them by engine type. mEngineType
            // is assigned only at its declaration, so the local branch is the one that runs.
            mxfTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mxfTts.setParameter("voice_name", this.voicer);
            //设置合成语速
            mxfTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
            //设置合成音调
            mxfTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
            //设置合成音量
            mxfTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
        } else {
            // The local branch takes its speed from the int "speed_preference", defaulting to
            // voice, and its volume from the string "volume_preference", defaulting to "50".
            mxfTts.setParameter("engine_type", "local");
            // 设置本地合成发音人
            mxfTts.setParameter("voice_name", "");
            mxfTts.setParameter("speed", "" + mSharedPreferences.getInt("speed_preference", voice));
            mxfTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
        }
        //设置播放器音频流类型
        mxfTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
        // The stream type defaults to "3", and the engine asks for audio focus while it speaks.
        mxfTts.setParameter("request_audio_focus", "true");

        // 设置合成音频的保存格式与路径
        mxfTts.setParameter("audio_format", "wav");
        // Each synthesis is also saved as a WAV file in msc/tts.wav on external storage.
        mxfTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Success callback of the chapter-list request started in parserCateList. It forwards the list
     * with the current type.
     */
    @Override
    public void sucesuess(List<BookChapterBean> bookChapterBeanList,String name,String siteid) {
        toSetBookChapterBeanList(bookChapterBeanList,type);
    }

    /**
     * Failure of the chapter-list request shows the error view through message 3.
     */
    @Override
    public void error(String siteid) {
        if (mHandler!=null) {
            mHandler.sendEmptyMessage(3);

        }
    }

    /**
     * Chosen before each chapter-list request. 0 makes a loaded list install through mHandler case
     * 5, and any other value uses case 6.
     */
    int type = 0;


    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    private ErrorSourceDialog mErrorDialog;

    /**
     * time is in seconds, because count drops by one per tick. For example, 1800 stops speech
     * after 30 minutes. The dialog must already exist, since it is dismissed here.
     */
    public void toSetTimer(int time) {

        Drawable top = getResources().getDrawable(R.mipmap.time_selected);
        if (isBaiduTTS){
            imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_sel_cl));
        }else {
            mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            mImgTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_sel_cl));
        }
        // The timer flag flips and the previous timer is replaced in setTimer.
        isTtsTimerFlag = !isTtsTimerFlag;
        ttsTimerSettingDialog.dismiss();

        count = time;
        setTimer();
    }

    /**
     * Cancels any running timer and resets both the icon and the label to the unset state for the
     * active engine.
     */
    public void tostopTimer() {
        if (ttsTimerSettingDialog != null) {
            ttsTimerSettingDialog.dismiss();
        }

        if (timer != null) {
            timer.cancel();
            isTtsTimerFlag = !isTtsTimerFlag;
        }
        Drawable top = getResources().getDrawable(R.mipmap.time_default);
        if (isBaiduTTS) {
            imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_cl_no));
            imgBaiduTtsTimer.setText("00:00");
        } else {
            mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            mImgTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_cl_no));
            mImgTtsTimer.setText("00:00");
        }
    }

    private TtsTimerSettingDialog ttsTimerSettingDialog;

    /**
     * A daemon Timer first fires after one second and then every second. Each tick only forwards
     * −1001 to timerHandler.
     */
    private void setTimer() {

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);

        timerTask = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(-1001);
            }
        };

        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Closes the menu and shows the engine-choice dialog, which is built once and reused.
     */
    private void toOpenTTs() {
        toggleMenu(true);
        SharedPreferencesUtil.getInstance().getInt("isShareChapter", 0);
        if (chapterTTSStypeDialog == null) {
            chapterTTSStypeDialog = new ChapterTTSStypeDialog(this);
        }
        chapterTTSStypeDialog.show();
    }

    public void toShare() {
        if (chapterTTSStypeDialog == null) {
            chapterTTSStypeDialog = new ChapterTTSStypeDialog(this);
        }
        chapterTTSStypeDialog.show();
    }

    private VipOpenDialog vipOpenDialog;

    /**
     * Marks the process as VIP, stores the time under "dateShar", hides the page ad and moves to
     * the next page. vipShareListener does the same.
     */
    public void toVipShare() {
        MyApplication.isVip = true;
        Date date = new Date(System.currentTimeMillis());
        SharedPreferencesUtil.getInstance().putLong("dateShar", date.getTime());
        container3.setVisibility(View.GONE);
        mPageLoader.next();
    }

    private ChapterRegularHintDialog mChapterRegularHintDialog;

    private PurifyRegularDialog mPurifyRegularDialog;

    /**
     * Sets the page's operation-window style to 1 before the hint dialog shows.
     */
    public void showHint() {
        mPvPage.pageOperateWindowStype = 1;
        if (mChapterRegularHintDialog == null) {
            mChapterRegularHintDialog = new ChapterRegularHintDialog(this);
        }
        mChapterRegularHintDialog.show();
    }

    /**
     * The dialog is built once with the first selection. setContent after show updates it for each
     * new selection.
     */
    public void showPurifyRegularDialog(String startStr, String endStr) {
        if (mPurifyRegularDialog == null) {
            mPurifyRegularDialog = new PurifyRegularDialog(this, mCollBook.bookId, startStr, endStr);
        }
        mPurifyRegularDialog.show();
        mPurifyRegularDialog.setContent(startStr, endStr);
    }


    private ChapterPurifyStypeDialog mDialog;
    private ChapterReplaceDialog mReplaceDialog;
    private PurifyDialog mPurifyDialog;

    /**
     * The same reuse applies here and in the two methods below: setSelect passes each new
     * selection to the existing dialog.
     */
    public void showChapterPurifyStypeDialog(String mSelectStr) {
        if (mDialog == null) {
            mDialog = new ChapterPurifyStypeDialog(this, mCollBook.bookId, true, mSelectStr);
        }
        mDialog.show();
        mDialog.setSelect(mSelectStr);
    }


    public void showReplaceDialog(String mSelectStr) {
        if (mReplaceDialog == null) {
            mReplaceDialog = new ChapterReplaceDialog(this, mCollBook.bookId, mSelectStr);
        }
        mReplaceDialog.show();
        mReplaceDialog.setSelect(mSelectStr);
    }

    public void showPurifyDialog(long id, String mSelectStr) {
        if (mPurifyDialog == null) {
            mPurifyDialog = new PurifyDialog(this, mCollBook.bookId, mSelectStr);
        }
        mPurifyDialog.show();
        mPurifyDialog.setSelect(mSelectStr);
    }

    /**
     * Posts to the "purify" tag. refresh below receives it on the main thread and redraws the
     * page.
     */
    public void toAddReplace() {
        EventBus.getDefault().post("", "purify");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "purify")
    public void refresh(String str) {

        mPageLoader.refreshPage();
    }

    /**
     * The new marks JSON replaces the book's stored list and is saved at once.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "marks")
    public void delectRefresh(String bookMarks) {

        mCollBook.setBookMarksList(bookMarks);
        BookRepository.getInstance().saveBookMarks(mCollBook);
        com.drateza.booksecher.util.ToastUtils.showToast("已移除书签");
    }

    /**
     * A "checkedfull" event redraws the current page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "checkedfull")
    public void pageRefresh(String bookMarks) {
        mPageLoader.refreshPage();
    }

    /**
     * Shows or hides the floating drag button. It has no effect when the button was never created.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "showdrag")
    public void showDrag(boolean isShow) {
        if (imageView!=null){
            if (isShow){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * A successful share grants VIP in the same way as toVipShare.
     */
    private UMShareListener vipShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("分享成功了,重启APP即可生效");
            MyApplication.isVip = true;
            Date date = new Date(System.currentTimeMillis());
            SharedPreferencesUtil.getInstance().putLong("dateShar", date.getTime());

            container3.setVisibility(View.GONE);
            mPageLoader.next();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("操作取消");
        }
    };


    /**
     * A successful share stores "isShareChapter" as 1 and opens the engine-choice dialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("分享成功了");
            SharedPreferencesUtil.getInstance().putInt("isShareChapter", 1);
            if (chapterTTSStypeDialog == null) {
                chapterTTSStypeDialog = new ChapterTTSStypeDialog(BookChapterActivity.this);
            }
            chapterTTSStypeDialog.show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("操作取消");
        }
    };
    /**
     * Used only for sharing selected text, and it only shows toasts.
     */
    private UMShareListener pageSelectShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("分享失败了");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            com.drateza.booksecher.util.ToastUtils.showSingleToast("操作取消");
        }
    };

    /**
     * Shares a web card whose description is the selected text, offered to four targets. The
     * outcome goes to pageSelectShareListener.
     */
    public void toSelectShare(String str) {

        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setShareboardBackgroundColor(Color.WHITE);


        UMImage umImage = new UMImage(this, R.mipmap.logo);

        UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.lucenly.pocketbook");
        web.setThumb(umImage);
        web.setTitle("石头阅读-可以换源的小说搜索神器");
        web.setDescription(str);

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(pageSelectShareListener)
                .open(config);
    }

    /**
     * Back is handled in this order: the finish dialog closes the screen, reading aloud shows its
     * panel, auto mode toggles its panel, an uncollected book asks to be added and an open menu
     * closes. Only then does the default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With the end-of-book dialog showing, back closes the screen at once.
                if (chapterFinishDialog != null && chapterFinishDialog.isShowing()) {
                    finish();
                    return true;
                }
                // While reading aloud, back shows the active engine's panel instead of leaving the
                // screen.
                if (isRead) {
                    if (isBaiduTTS) {
                        llBaiduTtsSpeek.setVisibility(View.VISIBLE);
                    } else {
                        ll_speek.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                // In auto mode, back toggles the auto panel, which pauses or resumes auto reading.
                if (isAuto) {
                    toggeleAuto();
                    return true;
                }
                // A book that was not found has no record to offer for the shelf.
                if (mCollBook != null && !mCollBook.getIsCollected()) {
                    // 未加入书架时先提示加入
                    if (dialog == null) {
                        // dialog is created only on the first back press, so a second press falls
                        // through to the default handling, which closes the screen.
                        showAddBookDialog();
                        return true;
                    }
                    break;
                }
                // With a collected book, an open menu is closed before the screen can be left.
                if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                    toggleMenu(true);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys turn pages when the setting allows it and nothing is being read
                // aloud. The key counts as handled only when the page actually moved.
                if (!isRead && isVolumeTurnPage && mPageLoader != null) {
                    return mPageLoader.autoPrevPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!isRead && isVolumeTurnPage && mPageLoader != null) {
                    return mPageLoader.autoNextPage();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume key releases are always consumed, even when volume page turning is off.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Offers to add the book to the shelf with the checkbox ticked by default. Both buttons close
     * the screen.
     */
    private void showAddBookDialog() {

        // 弹出加入书架提示
        dialog = new TipDialog(this, "是否添加《" + mCollBook.getName() + "》到书架?");
        // The checkbox value is stored through setIsZhuigeng.
        dialog.cb.setVisibility(View.VISIBLE);
        dialog.cb.setChecked(true);


        dialog.tv_cancel.setText("不需要");
        dialog.tv_sure.setText("确定");

        dialog.show();
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //加入书架
                mCollBook.setIsZhuigeng(dialog.cb.isChecked());
                mCollBook.setIsCollected(true);
                // When that flag is set, the chapter list is saved along with the book.
                if (mCollBook.getIsZhuigeng()) {
                    BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);
                }


                // After saving, a "refresh_book_list" broadcast tells other screens to reload the
                // shelf.
                BookRepository.getInstance().saveBookInfo(mCollBook, true);

                ToastUtils.show("加入成功");

                Intent intent = new Intent();
                intent.setAction("refresh_book_list");
                sendBroadcast(intent);

                dialog.dismiss();
                finish();
            }
        });
        // Declining closes the screen without saving anything.
        dialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

    }

}
