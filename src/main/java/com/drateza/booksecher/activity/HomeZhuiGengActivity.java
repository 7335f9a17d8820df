/*
 * Shows the queue of books whose updates are being refreshed, with a count line. jumpTo sends the
 * book list as a Serializable extra; onCreate registers this activity with EventBus, binds the
 * views, reads the list and shows it through a BookRefreshAdapter. Each "zhuigeng" event replaces
 * the list on the main thread, updates the count and shows a toast once no books remain. onDestroy
 * unregisters from EventBus, pairing the registration in onCreate.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drateza.booksecher.R;
import com.drateza.booksecher.adapter.BookRefreshAdapter;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.DividerDecoration;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HomeZhuiGengActivity extends BaseGodMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView mTvtitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    private BookRefreshAdapter mAdapter;
    private List<BookInfo> bookInfoList;

    /**
     * 跳转 追更 Activity
     */
    public static void jumpTo(Context context, List<BookInfo> mBookInfoList) {

        Intent intent = new Intent();
        intent.setClass(context, HomeZhuiGengActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs a list class that is Serializable, such as ArrayList, and its BookInfo
        // items must serialize too.
        bundle.putSerializable("list", (Serializable) mBookInfoList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_zhui_geng;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {


    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mTvtitle.setText("追更刷新队列");
        // Throws if the activity is started without extras; the list read here is the one the
        // adapter shows and refresh refills in place.
        bookInfoList = (List<BookInfo>) this.getIntent().getExtras().getSerializable("list");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookRefreshAdapter(bookInfoList);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new DividerDecoration(this));
        // Shows the number of books still in the queue, e.g. 3 books give "共3本书正在刷新".
        tvState.setText("共" + bookInfoList.size() + "本书正在刷新");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives only events posted with the "zhuigeng" tag and runs on the main thread, so it can
     * update views directly.
     */
    @Subscriber(tag = "zhuigeng", mode = ThreadMode.MAIN)
    public void refresh(List<BookInfo> bookInfo) {
        // Clears and refills the same list instance the adapter holds instead of swapping in the
        // event's list.
        bookInfoList.clear();
        bookInfoList.addAll(bookInfo);
        mAdapter.setNewData(bookInfoList);
        mAdapter.notifyDataSetChanged();
        tvState.setText("共" + bookInfoList.size() + "本书正在刷新");
        // An empty update means every queued book has finished refreshing, which the toast
        // reports.
        if (bookInfoList.size() == 0) {
            ToastUtils.showToast("所有书籍已刷新完成");
        }
    }
}
