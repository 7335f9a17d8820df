/*
 * Shows a list of book search results, either handed in through jumpTo or gathered by a background
 * search. search() fetches three Baidu result pages and two so.com pages through HttpClientUtil.
 * It merges entries with equal titles into one result by appending their sources, then posts back
 * to the main thread, where array() reorders and filters the merged list before it is added to the
 * adapter's data. The volatile isRun flag and the nullable mHandler are the shared state that lets
 * the search button and onDestroy cut a running search short. Tapping a row opens Source2Activity
 * with that result.
 */
package com.drateza.booksecher.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.Source2Activity;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.view.dialog.BookProgressDialog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllSearchActivity extends BaseGodMvpActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.pb)
    ProgressBar pb;

    SearchAdapter adapter;
    String keyword;
    /**
     * Running count of new results plus extra sources merged into existing ones. It is written by
     * the search thread and shown in tv_num.
     */
    int num = 0;
    List<SearchBean> list = new ArrayList<>();
    private final String BAIDU_HEAD = "http://www.baidu.com/s?ie=UTF-8&wd=";
    private final String SO_HEAD = "http://www.so.com/s?q=";
    Thread thread;

    BookProgressDialog dialog;

    Handler mHandler = new Handler();

    /**
     * Substring lists used by array(): a suburl containing any preventSiteList entry is dropped,
     * and one containing a recSiteList entry is marked and moved to the front.
     */
    private List<String> preventSiteList = new ArrayList<>();
    private List<String> recSiteList = new ArrayList<>();

    /**
     * Cleared by the stop button and by onDestroy. The search thread checks it only before each
     * page request, so a request already under way still completes.
     */
    volatile boolean isRun = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_search;
    }

    /**
     * The list is stored as a Serializable extra, so callers must pass a serializable List such as
     * an ArrayList. A non-empty list is shown as it is, with num as the displayed count, and no
     * search runs.
     */
    public static void jumpTo(Context context, List<SearchBean> list, String key, int num) {
        Intent intent = new Intent(context, AllSearchActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("keyword", key);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("搜索结果");
        dialog = new BookProgressDialog(this, "全网搜索中,请稍候...");
        list = (List<SearchBean>) getIntent().getSerializableExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        keyword = getIntent().getStringExtra("keyword");
        num = getIntent().getIntExtra("num", 0);
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        adapter = new SearchAdapter(this, list, keyword);
        lv_data.setAdapter(adapter);
        // An empty or missing list starts a search at once; otherwise the passed results and count
        // are shown and the button waits for a tap.
        if (list == null || list.size() == 0) {
            search();
        } else {
            pb.setVisibility(View.INVISIBLE);
            tv_search.setText("开始搜索");
            tv_num.setText(num + "");
        }

    }

    private void search() {
        dialog.show();
        list.clear();
        adapter.notifyDataSetChanged();
        num = 0;
        tv_num.setText(num + "");
        pb.setVisibility(View.VISIBLE);
        tv_search.setText("搜索中，请稍候");
        // Network requests run off the main thread. Results collect in the local resultList and
        // reach the shared list only through the handler post at the end.
        thread = new Thread() {
            @Override
            public void run() {
                final List<SearchBean> resultList = new ArrayList<>();
                String finalUrl = "";
                try {
                    // UTF-8 is supported on every Java platform, so this catch is not expected to
                    // run.
                    finalUrl = BAIDU_HEAD + URLEncoder.encode(keyword, "UTF-8") + URLEncoder.encode(" 在线阅读", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < 3; i++) {
                    if (!isRun) {
                        return;
                    }
                    // Baidu pages are addressed by result offset, so i = 0, 1, 2 gives pn=0, 10
                    // and 20.
                    String searchUrl = finalUrl + "&pn=" + i * 10;
                    List<SearchBean> tempList = HttpClientUtil.execute(keyword, searchUrl, null);
                    for (int j = 0; j < tempList.size(); j++) {
                        boolean isSame = false;
                        for (SearchBean s : resultList) {
                            // Results are matched by exact title. A match from a suburl not yet in
                            // the source string appends ",suburl-LuCenly-url" and adds one to num,
                            // and a novel result also replaces the stored content. A match from a
                            // known suburl is dropped without counting.
                            if (s.getTitle().equals(tempList.get(j).getTitle())) {
                                if (!s.getSource().contains(tempList.get(j).getSuburl())) {
                                    if (tempList.get(j).getNovel()) {
                                        s.setContent(tempList.get(j).getContent());
                                    }
                                    // Extra sources are appended as "suburl-LuCenly-url" entries
                                    s.setSource(s.getSource() + "," + tempList.get(j).getSuburl() + "-LuCenly-" + tempList.get(j).getUrl());
                                    num++;
                                }
                                isSame = true;
                            }
                        }
                        // A title not seen before becomes a new result and counts once, so titles
                        // in resultList stay unique.
                        if (!isSame) {
                            num++;
                            resultList.add(tempList.get(j));
                        }
                    }
                }
                try {
                    finalUrl = SO_HEAD + URLEncoder.encode(keyword, "UTF-8") + URLEncoder.encode(" 小说", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < 2; i++) {
                    if (!isRun) {
                        return;
                    }
                    // so.com pages are addressed by page number, so i = 0, 1 gives pn=1 and 2.
                    String searchUrl = finalUrl + "&pn=" + (i + 1);
                    List<SearchBean> tempList = HttpClientUtil.execute(keyword, searchUrl, null);
                    // The same title merge as in the Baidu pass, so a title found by both engines
                    // ends up as one result with both sources.
                    for (int j = 0; j < tempList.size(); j++) {
                        boolean isSame = false;
                        for (SearchBean s : resultList) {
                            if (s.getTitle().equals(tempList.get(j).getTitle())) {
                                if (!s.getSource().contains(tempList.get(j).getSuburl())) {
                                    if (tempList.get(j).getNovel()) {
                                        s.setContent(tempList.get(j).getContent());
                                    }
                                    s.setSource(s.getSource() + "," + tempList.get(j).getSuburl() + "-LuCenly-" + tempList.get(j).getUrl());
                                    num++;
                                }
                                isSame = true;
                            }
                        }
                        if (!isSame) {
                            num++;
                            resultList.add(tempList.get(j));
                        }
                    }
                }
                // mHandler is set to null in onDestroy. Checking it here and again inside the
                // posted task skips the view updates when the activity goes away in between.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                dialog.dismiss();
                                pb.setVisibility(View.INVISIBLE);
                                tv_search.setText("开始搜索");
                                tv_num.setText(num + "");
                                // Results pass through array() before they are appended to the
                                // list the adapter holds.
                                list.addAll(array(resultList));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the running state. While it shows the searching text a
                // tap stops the search; otherwise it starts a new one.
                if (tv_search.getText().toString().equals("搜索中，请稍候")) {
                    isRun = false;
                    tv_search.setText("开始搜索");
                    pb.setVisibility(View.INVISIBLE);
                } else {
                    // isRun must be true before search() starts its thread, or the thread returns
                    // at its first check.
                    isRun = true;
                    tv_search.setText("搜索中，请稍候");
                    pb.setVisibility(View.VISIBLE);
                    search();
                }
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the adapter, which holds the same list that search results are
                // added to.
                SearchBean searchBean = (SearchBean) adapter.getItem(position);
                Intent intent = new Intent(AllSearchActivity.this, Source2Activity.class);
                intent.putExtra("searchBean", searchBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    /**
     * Moves novel results to the front, drops blocked sites, keeps one result per host
     * and puts recommended sites first.
     */
    public List<SearchBean> array(List<SearchBean> list) {
        // Novel results are inserted at index 0 of the input list itself. For example, input [A,
        // B] with only B a novel becomes [B, A, B], and later novels end up before earlier ones.
        List<SearchBean> result = new ArrayList<>();
        Map<String, Integer> suburlMap = new HashMap<>();
        List<SearchBean> novelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNovel()) {
                novelList.add(list.get(i));
            }
        }
        for (int i = 0; i < novelList.size(); i++) {
            list.add(0, novelList.get(i));
        }
        // Only the first result per host is kept, the host being the suburl text before its first
        // slash, e.g. "a.com" for "a.com/book/1". The novel copies at the front therefore win over
        // their later duplicates.
        for (int i = 0; i < list.size(); i++) {
            SearchBean searchBean = list.get(i);
            String suburl = searchBean.getSuburl();
            boolean isPrevent = false;
            for (int j = 0; !isPrevent && j < preventSiteList.size(); j++) {
                if (suburl.contains(preventSiteList.get(j))) {
                    isPrevent = true;
                }
            }
            if (!isPrevent) {
                String host = suburl.split("/")[0];
                if (suburlMap.get(host) == null) {
                    suburlMap.put(host, 1);
                    boolean isRec = false;
                    for (int k = 0; !isRec && k < recSiteList.size(); k++) {
                        if (suburl.contains(recSiteList.get(k))) {
                            isRec = true;
                        }
                    }
                    // Each recommended result goes to index 0, so the last one found comes first
                    // in the result.
                    if (isRec) {
                        searchBean.setRec(true);
                        result.add(0, searchBean);
                    } else {
                        result.add(searchBean);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the handler stops the search thread's final task from touching the views of a
        // destroyed activity.
        mHandler = null;
        // The search thread stops at its next page.
        isRun = false;
    }
}
