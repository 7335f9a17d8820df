/*
 * Runs the bookshelf page: it lists followed books under a header of shortcuts and checks each one
 * online for new chapters. onBookRefresh rebuilds the list from BookRepository and, depending on
 * first-run, Wi-Fi, visibility and pull-to-refresh state, calls updataCate, which queues one task
 * per book on a five-thread pool. Each task fetches a chapter list in getCateList, compares it
 * with the stored UpDataBean and counts itself done through countFinished. Workers report only
 * through mHandler: message 2 updates the pending label, 0 ends the round once size equals num,
 * and 1 is a user stop. Other screens trigger refreshes over EventBus, and the pending list is
 * posted back under the "zhuigeng" tag.
 */
package com.drateza.booksecher.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.luoxudong.app.threadpool.ThreadPoolHelp;
import com.drateza.booksecher.MyApplication;
import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.EditBookActivity;
import com.drateza.booksecher.activity.H5Activity;
import com.drateza.booksecher.activity.HomeZhuiGengActivity;
import com.drateza.booksecher.activity.LocalBookActivity;
import com.drateza.booksecher.activity.LookActivity;
import com.drateza.booksecher.activity.MainActivity;
import com.drateza.booksecher.activity.MyBookListActivity;
import com.drateza.booksecher.activity.MyBookShelfActivity;
import com.drateza.booksecher.activity.MyWebsiteActivity;
import com.drateza.booksecher.adapter.MyBookListAdapter;
import com.drateza.booksecher.adapter.ZhuiGengAdapter;
import com.drateza.booksecher.base.BaseGodMvpFragment;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.BookDirectory;
import com.drateza.booksecher.bean.GDTSignBean;
import com.drateza.booksecher.bean.UpDataBean;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.util.NetworkUtils;
import com.drateza.booksecher.util.StringUtils;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.SearchDialog;
import com.drateza.booksecher.view.itemdecoration.RecyclerViewDivider;
import com.drateza.booksecher.view.refresh.ScrollRefreshRecyclerView;
import com.drateza.booksecher.view.view.BookChapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 书架界面
 */

public class BookFragment extends BaseGodMvpFragment implements View.OnClickListener, BookChapterView {
    MyBookListAdapter mAdapter;
    @BindView(R.id.iv_menu)
    TextView iv_menu;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ly_menu)
    LinearLayout mLyMenu;
    @BindView(R.id.view_bar)
    View mViewBar;
    TextView tv_book_list;
    TextView tv_search;
    ProgressBar pb;
    @BindView(R.id.lv_zhuigeng)
    ScrollRefreshRecyclerView lv_zhuigeng;
    RelativeLayout rlyMyBookshelf;
    RelativeLayout rlyLocalBooks;
    RelativeLayout rlyFindMore;
    RelativeLayout rlyAddBooks;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    List<BookDirectory> bookDirectories = new ArrayList<>();
    /**
     * Created once in lazyFetchData and shut down in onDestroy; every catalogue fetch runs here,
     * never on the main thread.
     */
    ExecutorService updataThread;
    Unbinder unbinder;
    ZhuiGengAdapter zhuiGengAdapter;
    /**
     * Followed books shown by the adapter. Queued tasks read it by position, so it is only cleared
     * while isRefresh is false.
     */
    List<BookInfo> zhuigengs = new ArrayList<>();
    /**
     * Read by each task before it fetches, so tasks not yet started skip the network after a stop,
     * while tasks already fetching still finish.
     */
    boolean isStop = false;
    @BindView(R.id.tv_refresh_list)
    TextView tvRefreshList;
    /**
     * size is set once per round in updataCate; num only grows through countFinished, and size ==
     * num marks the round as done.
     */
    int size = 0;
    int num = 0;
    /**
     * Set by any worker that finds more chapters than stored; case 0 reads it to choose which
     * toast to show.
     */
    boolean isUpdata = false;

    private SimpleDraweeView img_icon;
    private TextView tv_name, tv_info;
    private RelativeLayout rly_guanggao;
    private GDTSignBean.CtrlBean ctrlBean;
    private View mline;

    /**
     * Full repository list read by onBookRefresh; getCateList searches it by bookId and author.
     */
    private List<BookInfo> bookInfos;
    private BookInfo mBookInfo;

    /**
     * isVisible follows onResume/onPause; isFirst stays true until the first onResume or
     * updataCate and gates the automatic Wi-Fi check.
     */
    boolean isVisible = true;
    boolean isFirst = true;
    /**
     * Books still pending in the current round; it is posted on "zhuigeng" and handed to
     * HomeZhuiGengActivity when the label is tapped.
     */
    private List<BookInfo> mBookInfoList = new ArrayList<>();
    /**
     * True from the moment updataCate queues tasks until case 0 sees the last one counted.
     */
    private boolean isRefresh = false;
    private int type = 0;

    /**
     * Set only by pull-to-refresh, so after the first resume onBookRefresh fetches only when the
     * user asked. It is cleared by updataCate or when a round is already running.
     */
    private boolean istoRefresh = false;

    /**
     * Bound to the looper of the thread that builds the fragment, so view changes requested by
     * workers run on that thread. Codes: 1 stop, 2 progress, 0 a book counted.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // Puts back the idle label and hides the progress line; isRefresh stays true,
                    // so taps keep stopping until case 0 runs.
                    if (tv_search != null) {
                        tv_search.setText("刷新追更");
                    }
                    if (tvRefreshList != null) {
                        tvRefreshList.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    // size is the number of books queued and num is how many have finished. For
                    // example, size 5 and num 2 gives listSize 3, shows the name of
                    // zhuigengs.get(2), and posts the three books from index 2 to 5 as still
                    // pending.
                    // The label is gone with the view once the page is destroyed.
                    if (size != num && tvRefreshList != null) {
                        tvRefreshList.setVisibility(View.VISIBLE);
                        int listSize = 1;
                        if (size > num)
                            listSize = size - num;
                        mBookInfo = zhuigengs.get(listSize - 1);
                        String str = mBookInfo.getName();

                        // Only the first nine characters of long names are kept: a 12-character
                        // name shows 9.
                        if (str.length() > 10) {
                            str = str.substring(0, 9);
                        }
                        tvRefreshList.setText("正在刷新 " + str + " 共 " + (listSize) + " 本 点击查看");
                        // subList is only a view of zhuigengs, so it is copied before posting so
                        // that later list changes do not show through.
                        mBookInfoList = new ArrayList<>(zhuigengs.subList(num, size));
                        EventBus.getDefault().post(mBookInfoList, "zhuigeng");
                    }
                    break;
                case 0:
                    // Every code-0 message is sent when a count reaches size, but the check is
                    // repeated here because a new round may have reset the counters before the
                    // message arrives.
                    if (size == num) {
                        mBookInfoList = new ArrayList<>();
                        EventBus.getDefault().post(mBookInfoList, "zhuigeng");
                        isRefresh = false;
                        if (lv_zhuigeng != null) {
                            lv_zhuigeng.finishRefresh();
                        }
                        tv_search.setText("刷新追更");
                        pb.setVisibility(View.INVISIBLE);
                        if (tvRefreshList != null) {
                            tvRefreshList.setVisibility(View.INVISIBLE);
                        }
                        if (isVisible) {
                            if (isUpdata)
                                ToastUtils.showSingleToast("您追更的书有更新,请查看");
                            else
                                ToastUtils.showSingleToast("您追更的书暂时没有更新");
                        }
                        // Writes the flags, times and newest chapter names set by the workers back
                        // in one transaction.
                        BookRepository.getInstance().getmSession().getBookInfoDao().updateInTx(zhuiGengAdapter.getList());
                    }


                    Log.e("size:", size + "======" + num);
                    // Redraws the list on each code-0 message, whether or not the round ended.
                    zhuiGengAdapter.notifyList();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Static handle used by the refresh listener and reachable from other classes.
        bookFragment = this;
        // Inflated with a null parent, which drops the XML root's layout params, so full width and
        // wrap height are set by hand.
        View view = getActivity().getLayoutInflater().inflate(R.layout.title_sy, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(view);
    }


    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // After this, an automatic Wi-Fi check happens only in onBookRefresh calls made before the
        // first resume.
        isFirst = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }


    @Override
    protected void onEvent() {
        mLyMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.mainActivity.openMenu();
            }
        });
        tv_search.setOnClickListener(this);
        tv_book_list.setOnClickListener(this);
        rlyMyBookshelf.setOnClickListener(this);
        rlyLocalBooks.setOnClickListener(this);
        rlyFindMore.setOnClickListener(this);
        rlyAddBooks.setOnClickListener(this);
        rly_guanggao.setOnClickListener(this);

        // Clears a previous stop and marks the refresh as user-asked so onBookRefresh passes its
        // istoRefresh check.
        lv_zhuigeng.setOnRefreshListener(() -> {
            isStop = false;
            istoRefresh = true;
            bookFragment.onBookRefresh(true);

        });
        iv_right.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), LookActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void lazyFetchData() {
        // A fresh header is inflated, and the header fields and their click listeners are pointed
        // at it, because this is the view attached to the adapter below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.title_sy, null);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(view);
        onEvent();
        lv_zhuigeng.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_zhuigeng.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 5, ContextCompat.getColor(mContext, R.color.alertdialog_line)));
        // The adapter shares the zhuigengs list object, which workers and onBookRefresh also use.
        zhuiGengAdapter = new ZhuiGengAdapter(getActivity(), zhuigengs);
        zhuiGengAdapter.setHeaderView(view);
        lv_zhuigeng.setAdapter(zhuiGengAdapter);
        // Kept across calls so repeated lazy loads do not start new pools.
        if (updataThread == null)
            updataThread = ThreadPoolHelp.Builder.fixed(5).name("updataThread").builder();
        // Whether this actually fetches depends on isFirst, the Wi-Fi setting and visibility.
        onBookRefresh(true);
    }

    private void initView(View view) {

        // The status bar is set up again each time a header is bound.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
        ImmersionBar.setStatusBarView(getActivity(), mViewBar);
        tv_book_list = view.findViewById(R.id.tv_book_list);
        tv_search = view.findViewById(R.id.tv_search);
        pb = view.findViewById(R.id.pb);
        rlyMyBookshelf = view.findViewById(R.id.rly_my_bookshelf);
        rlyLocalBooks = view.findViewById(R.id.rly_local_books);
        rlyFindMore = view.findViewById(R.id.rly_find_more);
        rlyAddBooks = view.findViewById(R.id.rly_add_books);

        mline = view.findViewById(R.id.line);
        img_icon = view.findViewById(R.id.img_icon);
        tv_name = view.findViewById(R.id.tv_name);
        tv_info = view.findViewById(R.id.tv_info);

        rly_guanggao = view.findViewById(R.id.rly_guanggao);

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Keeps ctrlBean for the row's click handler; the row and its divider are shown only when
     * getAdctrl() equals "1", and hidden otherwise or when ctrlBean is null.
     */
    public void onRefreshAD(GDTSignBean.CtrlBean ctrlBean) {
        this.ctrlBean = ctrlBean;
        if (ctrlBean != null && ctrlBean.getAdctrl().equals("1")) {
            rly_guanggao.setVisibility(View.VISIBLE);
            mline.setVisibility(View.VISIBLE);
            tv_name.setText(ctrlBean.getName());
            tv_info.setText(ctrlBean.getInfo());
            img_icon.setImageURI(Uri.parse(ctrlBean.getImg()));
        } else {
            rly_guanggao.setVisibility(View.GONE);
            mline.setVisibility(View.GONE);
        }
    }


    public static BookFragment bookFragment;

    /**
     * For example, a call before the first resume, with getUpWiFi on, Wi-Fi connected and the page
     * visible, starts a fetch. After resume, only a call following a pull-to-refresh does; every
     * other path just stops the pull spinner. isUpdata false reaches updataCate, which then only
     * stops the spinner.
     */
    public void onBookRefresh(boolean isUpdata) {
        // While a round is running the list is left alone, because queued tasks still index it.
        if (!isRefresh) {
            zhuigengs.clear();
            bookInfos = BookRepository.getInstance().getBookInfos();
            for (BookInfo bookInfo : bookInfos) {
                // Only books whose isZhuigeng is true and getIsSm is false are listed.
                if (bookInfo.isZhuigeng() && !bookInfo.getIsSm()) {
                    zhuigengs.add(bookInfo);
                }
            }
            zhuiGengAdapter.setList(zhuigengs);
            zhuiGengAdapter.notifyList();

            if (isFirst && ReadSettingManager.getInstance().getUpWiFi() && NetworkUtils.isWifiConnected(getActivity())) {

                if (isVisible) {
                    updataCate(zhuigengs, isUpdata);
                } else {
                    if (lv_zhuigeng != null)
                        lv_zhuigeng.finishRefresh();
                }
            } else {
                if (isVisible && !isFirst && istoRefresh) {
                    updataCate(zhuigengs, isUpdata);
                } else {
                    if (lv_zhuigeng != null)
                        lv_zhuigeng.finishRefresh();

                }
            }

        } else {
            if (lv_zhuigeng != null)
                lv_zhuigeng.finishRefresh();
            // A pull made during a running round is dropped, not saved for later.
            istoRefresh = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // The label doubles as state. It is emptied while fetching, so a click during a
                // refresh stops it instead; so does one while stopped tasks are still counted.
                if (tv_search.getText().toString().equals("刷新追更") && !isRefresh) {
                    isStop = false;
                    updataCate(zhuigengs, true);
                } else {
                    isStop = true;
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(1);
                }
                break;
            case R.id.tv_book_list:
                Intent intent1 = new Intent(getActivity(), MyBookListActivity.class);
                startActivity(intent1);
                break;
            case R.id.rly_my_bookshelf:
                MyBookShelfActivity.jumpTo(getActivity());
                break;
            case R.id.rly_local_books:
                Intent intent = new Intent(getActivity(), LocalBookActivity.class);
                startActivity(intent);
                break;
            case R.id.rly_find_more:
                MyWebsiteActivity.jumpTo(getActivity());
                break;
            case R.id.rly_add_books:

                final SearchDialog searchDialog = new SearchDialog(getActivity());
                // With MyApplication.type 1 the dialog offers only the custom-book option.
                if (MyApplication.type == 1) {
                    searchDialog.tv_search.setVisibility(View.GONE);
                }
                searchDialog.tv_zdy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EditBookActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        searchDialog.dismiss();
                    }
                });
                searchDialog.tv_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the main screen to search through the static MainActivity
                        // handle.
                        MainActivity.mainActivity.selectSeacrch();
                        searchDialog.dismiss();

                    }
                });
                searchDialog.show();
                break;
            case R.id.rly_guanggao:
                Intent intent2 = new Intent(getActivity(), H5Activity.class);
                // The promo row opens ctrlBean's url in H5Activity, titled with its name.
                intent2.putExtra("title", ctrlBean.getName());
                intent2.putExtra("url", ctrlBean.getUrl());
                startActivity(intent2);
                break;
        }
    }


    /**
     * Starts a round: with isUpdata false or an empty list it only ends the pull spinner.
     * Otherwise it resets counters, shows progress and queues one task per book.
     */
    public void updataCate(final List<BookInfo> bookInfos, boolean isUpdata) {
        isFirst = false;
        istoRefresh = false;
        if (!isUpdata) {
            if (lv_zhuigeng != null)
                lv_zhuigeng.finishRefresh();
            return;
        }
        if (bookInfos != null && bookInfos.size() == 0) {
            if (lv_zhuigeng != null)
                lv_zhuigeng.finishRefresh();
            return;
        }
        Log.e("==============", "刷新了");
        // The counters and the update flag are reset before any task is queued, so workers start
        // counting from 0 against the new size; isRefresh keeps onBookRefresh from clearing the
        // list the queued tasks index until the last one is counted.
        this.isUpdata = false;
        isRefresh = true;
        num = 0;
        size = bookInfos.size();
        tv_search.setText("");
        if (lv_zhuigeng != null) {
            lv_zhuigeng.finishRefresh();
        }
        mBookInfoList = new ArrayList<>();
        mBookInfoList.addAll(bookInfos);
        if (mHandler != null)
            mHandler.sendEmptyMessage(2);
        tvRefreshList.setVisibility(View.VISIBLE);

        // finalI fixes each task's index into the passed list, which is zhuigengs when called from
        // this class.
        for (int i = 0; i < bookInfos.size(); i++) {
            final int finalI = i;
            updataThread.execute(new Runnable() {
                @Override
                public void run() {
                    if (!isStop) {

                        BookInfo bookInfo = bookInfos.get(finalI);
                        String[] siteAndUrl;
                        if (bookInfo.getUpdataSource() != null && !bookInfo.getUpdataSource().equals("")) {
                            // entries are "siteId-LuCenly-url", comma separated; only the first one is used
                            if (bookInfo.getUpdataSource().contains(",")) {
                                String[] sources = bookInfo.getUpdataSource().split(",");
                                siteAndUrl = sources[0].split("-LuCenly-");
                            } else {
                                siteAndUrl = bookInfo.getUpdataSource().split("-LuCenly-");
                            }
                            // Here siteAndUrl[1] is passed as the catalogue URL and siteAndUrl[0] as
                            // the site id.
                            getCateList(bookInfo, siteAndUrl[1], siteAndUrl[0]);
                        } else {
                            // Books without a stored source are fetched from their own catalogue
                            // URL and site.
                            getCateList(bookInfo, bookInfo.getCateUrl(), bookInfo.site);
                        }
                    } else if (countFinished() == size && mHandler != null) {
                        // A task skipped after a stop still counts, so the refresh ends.
                        mHandler.sendEmptyMessage(0);
                    }

                }
            });
        }

    }

    /** Counts one more finished book; the five workers count through here one at a time. */
    private synchronized int countFinished() {
        return ++num;
    }

    /**
     * Runs on a worker thread: the fetch blocks, then the result is applied to the matching
     * repository entry, and the task is always counted once mHandler exists.
     */
    private void getCateList(BookInfo bookInfo, String url, String siteId) {
        ArrayList<BookChapterBean> beanArrayList = HttpClientUtil.execute(url, false, false, 2, bookInfo.bookId, siteId, bookInfo.getAuthor());
        // mHandler is null after onDestroy, so a task finishing later stops here without counting
        // or touching books.
        if (mHandler != null) {

            for (BookInfo book : bookInfos) {
                // Without a break the last entry matching both bookId and author wins; if either
                // value is null, the task keeps its own object.
                if (bookInfo.getBookId() != null && bookInfo.getAuthor() != null &&
                        book.getBookId() != null && book.getAuthor() != null &&
                        book.getBookId().equals(bookInfo.getBookId()) && book.getAuthor().equals(bookInfo.getAuthor())) {
                    bookInfo = book;
                }

            }

            // A failed fetch still counts, so one bad source cannot keep the round open.
            if (bookInfo == null || beanArrayList == null)
            {
                if (countFinished() == size)
                    mHandler.sendEmptyMessage(0);
                else if (mHandler != null)
                    mHandler.sendEmptyMessage(2);
                return;
            }

            // An empty chapter list records nothing but is still counted below.
            if (beanArrayList.size() > 0) {
                UpDataBean updataBean = BookRepository.getInstance().getUpdataBean(bookInfo.getName(), bookInfo.getAuthor());
                // On a first check the count and last chapter are saved and the book flagged.
                // isUpdata stays false, so this alone does not give the 'has updates' toast.
                if (updataBean == null) {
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
                    isUpdata = true;
                }
                // The newest chapter shown is always the last fetched entry, even with no new
                // chapters.
                bookInfo.setNewChapter(beanArrayList.get(beanArrayList.size() - 1).getName());
                Log.e(bookInfo.getName() + "是否更新", bookInfo.getIsUpdate() + "===" + updataBean.getSiteId()+"====最新章节:" + bookInfo.getNewChapter());
            }
            // With size 4, the fourth count sends 0 and the first three send 2 to redraw the
            // pending label.
            if (countFinished() == size)
                mHandler.sendEmptyMessage(0);
            else if (mHandler != null)
                mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Delivered on the main thread for the HOMEZHUIGENG tag; registration is tied to onCreateView
     * and onDestroyView.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = MyApplication.HOMEZHUIGENG)
    public void refresh(boolean isUpdata) {
        onBookRefresh(isUpdata);
    }

    @Override
    public void sucesuess(List<BookChapterBean> beanArrayList, String name, String author) {

    }

    @Override
    public void error(String siteid) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the handler is the signal that makes workers stop posting. shutdown accepts no
        // new tasks but lets queued ones run out.
        mHandler.removeMessages(0);
        mHandler = null;
        if (updataThread != null) {
            updataThread.shutdown();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister and unbind in onDestroyView.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The immersion bar is applied again whenever the page is shown after being hidden.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @OnClick(R.id.tv_refresh_list)
    public void onViewClicked() {

        // Opens the pending books from the latest progress message, or an empty list after a round
        // ends.
        HomeZhuiGengActivity.jumpTo(getActivity(), mBookInfoList);
    }
}
