/*
 * Shows which of a book's configured sources answer with a chapter list, and lets the user open
 * one of them or save the book with the sources that answered. The source string from the incoming
 * SearchBean is a comma-separated list of name-separator-url entries. showSource starts one
 * HttpClientUtil chapter request per entry, with this activity as the BookChapterView callback.
 * Each callback posts a message to mHandler, which adds a row for each non-empty reply and counts
 * replies in num until num reaches size. Refresh and save both read the state this loop builds:
 * num, size, sources and stiteidStr.
 */
package com.drateza.booksecher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.luoxudong.app.threadpool.ThreadPoolHelp;
import com.drateza.booksecher.R;
import com.drateza.booksecher.adapter.Source2Adapter;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.SourceInfo;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.demo.SearchBean;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.view.BookChapterView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class Source2Activity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.tv_zhuigeng)
    TextView tv_zhuigeng;
    Thread thread;
    ExecutorService sourceThread;
    /**
     * Backs the list adapter; rows are appended only by the handler and removed only by refresh.
     */
    List<SourceInfo> sources = new ArrayList<SourceInfo>();
    Source2Adapter adapter;
    String source;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * num counts the replies of the current round and size is the number of requests made, so num
     * == size marks the round as finished, which hides the progress bar and re-enables refresh.
     */
    int num = 0;
    int size = 1;
    SearchBean bookInfo;
    @BindView(R.id.tv_save)
    Button tv_save;
    /**
     * Rebuilt each round from replies that had chapters, in the same comma and separator format as
     * source but keyed by each reply's siteid; save prefers it over source.
     */
    String stiteidStr;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_source;
    }

    boolean isStop = false;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("书源收藏夹");
        iv_back.setVisibility(View.VISIBLE);
        // Hides the shared layout's right-hand controls and shows the save button in their place.
        tv_right.setVisibility(View.GONE);
        tv_zhuigeng.setVisibility(View.GONE);
        // The shared layout's source search belongs to SourceActivity.
        findViewById(R.id.tv_search).setVisibility(View.GONE);
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setOnClickListener(this);
        // The SearchBean extra must be present, since its source string drives every request made
        // by this screen.
        bookInfo = (SearchBean) getIntent().getSerializableExtra("searchBean");
        // A placeholder author made unique by the current time; the same value goes to every
        // request and to CategoryActivity, while save builds a fresh one.
        authrol = "未知" + System.currentTimeMillis();
        source = bookInfo.getSource();
        adapter = new Source2Adapter(this, sources);
        lv_data.setAdapter(adapter);
        sourceThread = ThreadPoolHelp.Builder.cached().builder();
        showSource();

    }


    /**
     * Starts a round by resetting the counter and the saved-source string before any request is
     * sent, so no reply counts against the previous round's values. size follows the entry count:
     * three entries give size 3, and the round ends on the third reply.
     */
    private void showSource() {
        isStop = false;
        num = 0;
        stiteidStr = null;
        pb.setVisibility(View.VISIBLE);
        tv_refresh.setText("正在刷新");
        if (source.contains(",")) {
            String[] split = source.split(",");
            size = split.length;
            for (String s : split) {
                String[] nameAndUrl = s.split("-LuCenly-");
                // Every entry must contain "-LuCenly-". Without it, nameAndUrl[1] throws
                // ArrayIndexOutOfBoundsException.
                parserCateListByJSoup(nameAndUrl[0], nameAndUrl[1]);
            }
        } else {
            // With no comma the whole string is one entry, and it still needs the separator to
            // yield both a name and a url.
            String[] split = source.split("-LuCenly-");
            size = 1;
            parserCateListByJSoup(split[0], split[1]);
        }

    }

    String authrol = "";

    /**
     * Each request reports back through sucesuess or error on this activity, which forwards the
     * result to mHandler.
     */
    private void parserCateListByJSoup(final String sourceName, final String url) {
        HttpClientUtil.getBookChapterList(url, false, false, 2, bookInfo.getTitle(), sourceName, authrol, this);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_refresh.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        // Opens the chapter list for the tapped source, passing its url and book id together with
        // the full source string, the placeholder author and type 1.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SourceInfo sourceInfo = (SourceInfo) adapter.getItem(position);
                String url = sourceInfo.url;
                String sourceName = sourceInfo.name;
                Log.e("url:", sourceName + ":" + url);
                Intent intent = new Intent(Source2Activity.this, CategoryActivity.class);
                intent.putExtra("bookId", sourceInfo.bookId);
                intent.putExtra("sistid", sourceName);
                intent.putExtra("title", bookInfo.getTitle());
                intent.putExtra("url", url);
                intent.putExtra("autrol", authrol);
                intent.putExtra("source", source);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls HttpClientUtil directly.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the handler is nulled, so the callbacks, which check
        // for null, stop posting once the activity is gone.
        isStop = true;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mHandler = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // A refresh waits for every source of the last one to report, so no late reply
                // counts toward it; then the shown list is cleared so the rows are not duplicated.
                if (num < size) {
                    break;
                }
                sources.clear();
                adapter.notifyDataSetChanged();
                showSource();
                break;
            case R.id.tv_save:
                // Saves only the sources that answered with chapters when any did, and otherwise
                // every configured source. The title doubles as the book id, and the author is a
                // new time-stamped placeholder.
                if (stiteidStr == null && source == null) {
                    ToastUtils.showToast("未获取到来源");
                } else {
                    BookInfo book = new BookInfo();
                    book.setName(bookInfo.getTitle());
                    book.setSource(stiteidStr == null ? source : stiteidStr);
                    book.setBookId(bookInfo.getTitle());
                    book.setAuthor("未知" + System.currentTimeMillis());
                    Intent intent = new Intent(this, BookInfoActivity.class);
                    intent.putExtra("book", book);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so the view
     * and list updates below run there, whatever thread the callbacks use. Every branch except 5
     * counts one reply toward num.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    num++;
                    // The cast requires the reply list to be an ArrayList. The last chapter
                    // supplies the site id, name and book id for the row, and the list length
                    // becomes its chapter count.
                    ArrayList<BookChapterBean> list = (ArrayList<BookChapterBean>) msg.obj;
                    if (list.size() != 0) {
                        BookChapterBean bc = list.get(list.size() - 1);
                        String entry = "";
                        if (source.contains(",")) {
                            String[] ss = source.split(",");
                            for (String s : ss) {
                                if (s.contains(bc.getSiteid())) {
                                    entry = s;
                                    break;
                                } else {
                                    if (s.contains(".")) {
                                        String[] split = s.split("\\.");
                                        if (split.length > 2) {
                                            if (split[1].contains(bc.getSiteid()) ||
                                                    bc.getSiteid().contains(split[1])) {
                                                entry = s;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            entry = source;
                        }
                        String[] split = entry.split("-LuCenly-");
                        SourceInfo sourceInfo = new SourceInfo(bc.getSiteid(), bc.getName(), false, list.size(),
                                bc.getBookId(), split[1], "", "");
                        Log.e("sourceInfo======", sourceInfo.toString());
                        // Appends siteid, separator and url so that stiteidStr keeps source's
                        // comma format; the first reply starts the string without a leading comma.
                        if (stiteidStr == null) {
                            stiteidStr = bc.getSiteid() + "-LuCenly-" + split[1];
                        } else {
                            stiteidStr = stiteidStr + "," + bc.getSiteid() + "-LuCenly-" + split[1];
                        }
                        sources.add(sourceInfo);
                        adapter.notifyDataSetChanged();
                    }
                    // The round ends on the size-th reply of any kind, while the count line always
                    // shows how many rows have been collected so far.
                    if (num == size) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    tv_num.setText("共" + adapter.getmList().size() + "个来源");
                    break;
                case 2:
                    num++;
                    break;
                case 3:
                    num++;
                    // Works like case 1 but for a LinkedList reply, and it leaves stiteidStr
                    // unchanged.
                    LinkedList<BookChapterBean> list1 = (LinkedList<BookChapterBean>) msg.obj;
                    if (list1.size() != 0) {
                        BookChapterBean bc = list1.getLast();
                        String entry = "";
                        if (source.contains(",")) {
                            String[] ss = source.split(",");
                            for (String s : ss) {
                                if (s.contains(bc.getSiteid())) {
                                    entry = s;
                                    break;
                                } else {
                                    if (s.contains(".")) {
                                        String[] split = s.split("\\.");
                                        if (split.length > 2) {
                                            if (split[1].contains(bc.getSiteid()) ||
                                                    bc.getSiteid().contains(split[1])) {
                                                entry = s;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            entry = source;
                        }
                        String[] split = entry.split("-LuCenly-");
                        SourceInfo sourceInfo = new SourceInfo(bc.getSiteid(), bc.getName(), false, list1.size(),
                                bc.getBookId(), split[1], "", "");
                        Log.e("sourceInfo======", sourceInfo.toString());
                        sources.add(sourceInfo);
                        adapter.notifyDataSetChanged();
                    }
                    if (num == size) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    tv_num.setText("共" + adapter.getmList().size() + "个来源");
                    break;
                // An empty or failed reply only counts toward the round and adds no row.
                case 4:
                    num++;
                    if (num == size) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    tv_num.setText("共" + adapter.getmList().size() + "个来源");
                    break;
                // Shows a toast without counting a reply, so it can never end a round.
                case 5:
                    ToastUtils.showToast("获取失败");
                    break;
            }
        }
    };

    @Override
    public void sucesuess(List<BookChapterBean> bookChapterBeanList, String name, String siteid) {
        // A non-empty list goes to the handler as message 1, and anything else, null included,
        // goes as message 4. Once onDestroy has nulled the handler, the reply is dropped.
        if (bookChapterBeanList != null && bookChapterBeanList.size() > 0) {
            if (mHandler != null) {
                Message msg = new Message();
                msg.obj = bookChapterBeanList;
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(4);
            }
        }
    }

    @Override
    public void error(String siteid) {
        // A failed source ends like one with no chapters.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(4);
        }
    }
}
