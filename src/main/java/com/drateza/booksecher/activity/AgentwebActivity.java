/*
 * Shows a web search for a keyword passed in the intent and lets the user gather reading sources
 * for it. onCreate loads the search page in AgentWeb and adds a draggable floating button. Tapping
 * the button reloads the page, shows a progress dialog and starts a background thread that fetches
 * five result pages through HttpClientUtil. The thread merges results by title into resultList,
 * counts new titles and new sources in num, then posts back to the main thread to show the count
 * in a dialog. isRun, set false in onDestroy, is the flag the thread checks to stop, and toJump
 * hands the list and count to AllSearchActivity.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.drateza.booksecher.R;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.demo.AllSearchActivity;
import com.drateza.booksecher.demo.SearchBean;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.util.ScreenUtils;
import com.drateza.booksecher.view.AgentWebSearchDialog;
import com.drateza.booksecher.view.AngentWebDialog;
import com.drateza.booksecher.view.SonnyJackDragView;
import com.drateza.booksecher.view.dialog.BookProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AgentwebActivity extends BaseGodMvpActivity {
    private AgentWeb mAgentWeb;
    /**
     * Search text from the "key" extra. It is used for the title, the page URL and both background
     * queries.
     */
    private String keyword;
    @BindView(R.id.ly_web)
    LinearLayout lyWeb;
    /**
     * True until the first page finishes loading, so the AngentWebDialog is shown once per screen.
     */
    private boolean isFirst;
    private AngentWebDialog mDialog;
    /**
     * Created by the field initialiser on the main thread, so runnables posted from the search
     * thread run on the main thread.
     */
    private Handler mHandler = new Handler();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    private String url;
    private ImageView imageView;
    private List<SearchBean> resultList;
    /**
     * The keyword and a fixed suffix are URL-encoded and appended to these prefixes, then a page
     * parameter pn is added.
     */
    private final String BAIDU_HEAD = "http://www.baidu.com/s?ie=UTF-8&wd=";
    private final String SO_HEAD = "http://www.so.com/s?q=";

    private Thread thread;
    /**
     * Written on the main thread and read by the search thread; volatile makes the false set in
     * onDestroy visible to the search thread.
     */
    volatile boolean isRun = true;
    private AgentWebSearchDialog agentWebSearchDialog;
    private BookProgressDialog dialog;

    /**
     * Starts the screen with the search text in the "key" extra, which onCreate reads back.
     */
    public static void jumpTo(Context context, String key) {
        Intent intent = new Intent(context, AgentwebActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onInitView(Bundle bundle) {

    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        keyword = getIntent().getStringExtra("key");
        isFirst = true;
        tvTitle.setText(keyword);
        ivBack.setVisibility(View.VISIBLE);
        // Uri.encode escapes the keyword, so spaces and non-ASCII characters can go into the
        // query.
        url = "http://cn.bing.com/search?q=" + Uri.encode(keyword);

        dialog = new BookProgressDialog(this, "筛选中，请稍候...");

        // The web view fills lyWeb (-1 means MATCH_PARENT for both sides) and uses mWebViewClient,
        // so onPageFinished below fires for each page.
        mAgentWeb = AgentWeb.with(this)//
                .setAgentWebParent(lyWeb, new LinearLayout.LayoutParams(-1, -1))//
                .useDefaultIndicator()//
                .defaultProgressBarColor()
                .setWebViewClient(mWebViewClient)//
                .createAgentWeb()//
                .ready()//
                .go(url);

        mDialog = new AngentWebDialog(this);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.icon_yjsx);

        // Each tap on the floating image starts a new filtering run.
        imageView.setOnClickListener(v -> {
            toShowProgress();
        });

        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(rlp);

        // 可拖动的悬浮按钮
        new SonnyJackDragView.Builder()
                .setActivity(this)
                .setDefaultLeft(1)
                .setDefaultTop(ScreenUtils.getScreenHeight() / 2)
                .setNeedNearEdge(true)
                .setSize(150)
                .setView(imageView)
                .build();
    }

    /**
     * Each call reloads the search page, shows the progress dialog unless it is already showing,
     * and starts a new search thread; the thread field then points to the newest one.
     */
    public void toShowProgress() {
        mAgentWeb.loadUrl(url);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        toSearch();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the first finished page shows the dialog; later pages and reloads from
            // toShowProgress don't.
            if (isFirst) {
                if (mDialog == null) {
                    mDialog = new AngentWebDialog(AgentwebActivity.this);
                }
                if (mDialog != null) {
                    mDialog.show();
                }
                isFirst = false;
            }
        }
    };

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        //后退
        if (!mAgentWeb.back()) {
            finish();
        }
    }

    private void toSearch() {
        thread = new Thread() {
            @Override
            public void run() {
                // Each run starts with a new list and count, so results from earlier runs are not
                // merged into it.
                resultList = new ArrayList<>();
                num = 0;
                String url = "";
                try {
                    url = BAIDU_HEAD + URLEncoder.encode(keyword, "UTF-8") + URLEncoder.encode(" 在线阅读", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // This catch never runs in practice, because every Java platform supports
                    // UTF-8.
                    e.printStackTrace();
                }
                // Three pages are fetched from the first search URL, at offsets pn=0, 10 and 20.
                for (int i = 0; i < 3; i++) {
                    // Checked before each page request, so a closed screen stops the thread before
                    // its next fetch but not during a fetch already running.
                    if (!isRun) {
                        return;
                    }
                    String content = url + "&pn=" + i * 10;
                    List<SearchBean> tempList = HttpClientUtil.execute(keyword, content, null);
                    // Merges by exact title. A new title is added and counted. A known title whose
                    // source string doesn't yet contain this suburl gets "," + suburl +
                    // "-LuCenly-" + url appended and is counted again. One that already has the
                    // suburl is dropped. Example: A from site x, A from site y and B from x give
                    // entry A with two sources, entry B, and num = 3.
                    for (int j = 0; j < tempList.size(); j++) {
                        boolean flag = false;
                        for (SearchBean bean : resultList) {
                            if (bean.getTitle().equals(tempList.get(j).getTitle())) {
                                if (!bean.getSource().contains(tempList.get(j).getSuburl())) {
                                    // A hit marked as a novel replaces the stored content text
                                    // with its own.
                                    if (tempList.get(j).getNovel()) {
                                        bean.setContent(tempList.get(j).getContent());
                                    }
                                    bean.setSource(bean.getSource() + "," + tempList.get(j).getSuburl() + "-LuCenly-" + tempList.get(j).getUrl());
                                    num++;
                                }
                                flag = true;
                            }
                        }
                        if (!flag) {
                            num++;
                            resultList.add(tempList.get(j));
                        }
                    }
                }
                try {
                    url = SO_HEAD + URLEncoder.encode(keyword, "UTF-8") + URLEncoder.encode(" 小说", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Two pages are fetched from the second search URL, numbered pn=1 and 2.
                for (int i = 0; i < 2; i++) {
                    if (!isRun) {
                        return;
                    }
                    String content = url + "&pn=" + (i + 1);
                    List<SearchBean> tempList = HttpClientUtil.execute(keyword, content, null);
                    for (int j = 0; j < tempList.size(); j++) {
                        boolean flag = false;
                        for (SearchBean bean : resultList) {
                            if (bean.getTitle().equals(tempList.get(j).getTitle())) {
                                if (!bean.getSource().contains(tempList.get(j).getSuburl())) {
                                    if (tempList.get(j).getNovel()) {
                                        bean.setContent(tempList.get(j).getContent());
                                    }
                                    bean.setSource(bean.getSource() + "," + tempList.get(j).getSuburl() + "-LuCenly-" + tempList.get(j).getUrl());
                                    num++;
                                }
                                flag = true;
                            }
                        }
                        if (!flag) {
                            num++;
                            resultList.add(tempList.get(j));
                        }
                    }
                }
                // num and the dialogs are touched only on the main thread, through the handler.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // isRun is checked again because the screen may close while this
                            // runnable waits in the queue.
                            if (mHandler != null && isRun) {
                                dialog.dismiss();
                                // A new dialog shows this run's count unless the last one is still up.
                                if (agentWebSearchDialog == null || !agentWebSearchDialog.isShowing()) {
                                    agentWebSearchDialog = new AgentWebSearchDialog(AgentwebActivity.this, num + "");
                                }
                                if (!agentWebSearchDialog.isShowing()) {
                                    agentWebSearchDialog.show();
                                }
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the search thread at its next page and keeps its result off the closed screen.
        isRun = false;
    }

    /**
     * Number of merged entries from the latest run: new titles plus extra sources added to known
     * titles, which can be more than the size of resultList.
     */
    int num = 0;

    /**
     * Passes the list and count of the latest search, even if that search is still running. Before
     * any search has started, resultList is null.
     */
    public void toJump() {
        AllSearchActivity.jumpTo(this, resultList, keyword, num);
    }
}
