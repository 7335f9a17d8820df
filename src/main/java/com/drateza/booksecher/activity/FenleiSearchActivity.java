/*
 * Lists the books on one category page of a site and lets the user page through them. The
 * launching Intent carries a SortArrayBean, holding the category URL template with a "%fenlei"
 * page placeholder and its first page number, and a RulesBean for parsing. Pull-to-refresh resets
 * pageNum and load-more raises it, and both call getData, which fetches on a new thread through
 * HttpClientUtil.fenleiSearch. The callbacks post results to mHandler, which on the main thread
 * adds chapter and info URLs to each book's source and then replaces or extends mList. pageNum is
 * shared by the UI listeners, the fetch thread and the handler.
 */
package com.drateza.booksecher.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drateza.booksecher.R;
import com.drateza.booksecher.adapter.FenleiSearchAdapter;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.FenleiBean;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.interfaces.HtmlInterFaceList;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.view.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class FenleiSearchActivity extends BaseGodMvpActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_1)
    ImageView ivRight1;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private FenleiSearchAdapter fenleiSearchAdapter;
    /**
     * The same list object is handed to the adapter and later mutated in place by mHandler.
     */
    private List<BookInfo> mList;
    private String dataurl;
    /**
     * minPageNum is the category's first page; pageNum is the page last requested, and pageNum ==
     * minPageNum tells mHandler a result should replace the list instead of extending it.
     */
    private int pageNum, minPageNum;
    private FenleiBean.SortArrayBean sortArrayBean;
    private FenleiBean.RulesBean rulesBean;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    /**
     * Keys here must match the two getSerializableExtra calls in onInitView.
     */
    public static void jumpTo(Context context, FenleiBean.RulesBean rulesBean, FenleiBean.SortArrayBean sortArrayBean) {
        Intent intent = new Intent(context, FenleiSearchActivity.class);
        intent.putExtra("sortArrayBean", sortArrayBean);
        intent.putExtra("rulesBean", rulesBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actovity_fenlei_search;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        sortArrayBean = (FenleiBean.SortArrayBean) getIntent().getSerializableExtra("sortArrayBean");
        rulesBean = (FenleiBean.RulesBean) getIntent().getSerializableExtra("rulesBean");
        // Page numbers start from the category's own start value; text that is not an integer
        // makes parseInt throw here.
        minPageNum = Integer.parseInt(sortArrayBean.getPagestart());
        tvTitle.setText(sortArrayBean.getFenleiname());
        // Every "%fenlei" in the template is replaced by the page number, e.g. a template ending
        // "page=%fenlei" with start 1 shows "page=1".
        tvAddress.setText(sortArrayBean.getHttpurl().replace("%fenlei", minPageNum + ""));
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this));
        fenleiSearchAdapter = new FenleiSearchAdapter(mList);
        mRecyclerView.setAdapter(fenleiSearchAdapter);

        // Opens the address currently shown, which the listeners below update to the page last
        // requested, in an external viewer through ACTION_VIEW.
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(tvAddress.getText().toString()));//Url 就是你要打开的网址
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);//启动浏览器
            }
        });

        // The tapped BookInfo goes to BookInfoActivity under the "book" key.
        fenleiSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookInfo bookInfo = (BookInfo) adapter.getItem(position);
                Intent intent = new Intent(FenleiSearchActivity.this, BookInfoActivity.class);
                intent.putExtra("book", bookInfo);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to the first page makes mHandler clear the list before adding this
                // result.
                pageNum = minPageNum;
                tvAddress.setText(sortArrayBean.getHttpurl().replace("%fenlei", pageNum + ""));
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Raised before the fetch, so dataurl is built with the new page; error() lowers
                // it again when the load does not succeed.
                pageNum++;
                tvAddress.setText(sortArrayBean.getHttpurl().replace("%fenlei", pageNum + ""));
                getData();
            }
        });

        // Starts the first load through the refresh listener above.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Runs the HTTP work off the main thread; every callback below passes its work to mHandler
     * instead of touching views here.
     */
    private void getData() {
        new Thread() {
            @Override
            public void run() {
                getSearchFenlei();
            }
        }.start();
    }

    private void getSearchFenlei() {
        // Built on the fetch thread from pageNum as it stands when the thread runs.
        dataurl = sortArrayBean.getHttpurl().replace("%fenlei", pageNum + "");
        HttpClientUtil.fenleiSearch(rulesBean, dataurl, new HtmlInterFaceList<BookInfo>() {

            @Override
            public void sucesuess(List<BookInfo> bookInfoList) {
                // The list is posted as what = 1. The refresh or load-more indicator is closed on
                // the main thread, here and after an error.
                if (mHandler != null) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = bookInfoList;
                    mHandler.sendMessage(message);
                    // Posted after the message on the same Handler, so the list update in
                    // handleMessage runs before the indicator is closed.
                    mHandler.post(this::dissmiss);
                }
            }

            @Override
            public void error() {
                // Views are touched only inside the posted block, which runs on the main thread.
                if (mHandler != null) {
                    mHandler.post(() -> {
                        // A page that failed to load more is asked for again next time.
                        if (smartRefreshLayout != null && !smartRefreshLayout.isRefreshing()) {
                            pageNum--;
                        }
                        dissmiss();
                    });
                }
            }

            @Override
            public void error(String errorMessage) {
                // The message text is not used; this error takes the same path as error().
                error();
            }

            // Only one of the two indicators is finished, whichever is active: a running refresh
            // ends as a refresh, otherwise the load-more is ended.
            @Override
            public void dissmiss() {
                if (smartRefreshLayout != null) {
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<BookInfo> bookInfoList = (List<BookInfo>) msg.obj;
                    // Rule info is looked up by the rules' source name; when none is found the
                    // whole page of books is dropped and the list is left as it was.
                    RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(rulesBean.getSource());
                    if (ruleInfo != null) {
                        for (BookInfo bookInfo : bookInfoList) {
                            String chapterUrl = "";
                            String bookInfoUrl = "";
                            String shuId = "";
                            // "%sid" is the numeric book id divided by 1000 with integer division,
                            // e.g. id "123456" gives "123"; an id that is not a number makes
                            // parseInt throw.
                            if (ruleInfo.getChapterUrl().contains("%sid")) {
                                shuId = Integer.parseInt(bookInfo.bookId) / 1000 + "";
                            }
                            chapterUrl = ruleInfo.getChapterUrl().replace("%sid", shuId).replace("%id", bookInfo.bookId);
                            // Uses the shuId worked out from the chapter template, so a "%sid"
                            // that appears only in the info template is replaced with an empty
                            // string.
                            bookInfoUrl = ruleInfo.getBookInfoUrl().replace("%sid", shuId).replace("%id", bookInfo.bookId);

                            // Joins the old source, the chapter URL and the info URL, in that
                            // order, with "-LuCenly-" between them.
                            bookInfo.source = bookInfo.source + "-LuCenly-" + chapterUrl + "-LuCenly-" + bookInfoUrl;
                        }
                        // A result for the first page replaces the list; any later page is
                        // appended.
                        if (pageNum == minPageNum) {
                            mList.clear();
                        }
                        mList.addAll(bookInfoList);
                        fenleiSearchAdapter.setNewData(mList);
                        fenleiSearchAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
