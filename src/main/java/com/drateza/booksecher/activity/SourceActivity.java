/*
 * Lists the sources a book is stored under, refreshes each source's chapter count and latest
 * chapter, and can search the checked rules to add new sources. The book's source string holds
 * comma-separated "name-LuCenly-url" entries. showSource splits it into SourceInfo rows and starts
 * one chapter-list request per entry; replies come back through the BookChapterView callbacks or
 * the rule callbacks as numbered messages on mHandler. All row and view updates happen in that
 * handler, which counts replies in num against size to know when a refresh has ended. Source edits
 * from the manager screen or the "source" broadcast rebuild the string, save the book and refresh
 * again, and picking a row returns it to the caller with result 100.
 */
package com.drateza.booksecher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.interfaces.HtmlInterFace;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.view.dialog.BookProgressDialog;
import com.drateza.booksecher.view.view.BookChapterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Implements BookChapterView so that HttpClientUtil.getBookChapterList can report its replies
 * straight back to this activity.
 */
public class SourceActivity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.tv_zhuigeng)
    TextView tv_zhuigeng;
    /**
     * Built over sources, and every change to sources is followed by notifyDataSetChanged so the
     * list view keeps up.
     */
    Source2Adapter adapter;
    /**
     * Current comma-separated "name-LuCenly-url" string, kept in step with bookInfo.getSource()
     * after each edit and re-read in message 7.
     */
    String source;
    BookInfo bookInfo;
    SourceReciver reciver;
    /**
     * One row per entry of source, filled by showSource and then updated in place by handler
     * messages matched on the row name.
     */
    ArrayList<SourceInfo> sources = new ArrayList<>();
    /**
     * Counts chapter replies (messages 1, 2 and 3) since the last showSource call; size is the
     * number of entries requested, so with three entries size is 3 and the third reply ends the
     * refresh.
     */
    int num = 0;
    int size = 0;
    /**
     * Set by search, the broadcast and onDestroy; only parserCateList tasks read it, and
     * showSource clears it again.
     */
    boolean isStop = false;
    /**
     * Fixed pool of five threads created in onInitView, used by parserCateList and search, and
     * shut down in onDestroy.
     */
    ExecutorService sourceThread;
    BookProgressDialog dialog;
    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and worker callbacks post here instead of touching views. onDestroy sets the field to null,
     * which is why every sender checks it first.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 有线程返回有结果信息，进行UI处理
                    // Counted before the empty check so that an empty reply still moves the
                    // refresh toward its end.
                    num++;
                    ArrayList<BookChapterBean> list = (ArrayList<BookChapterBean>) msg.obj;
                    if (list.size() != 0) {
                        // The last chapter is taken as the newest one, and its site id tells which
                        // source replied.
                        BookChapterBean bookChapterBean = list.get(list.size() - 1);

                        // isCheck ends true only when the book's current site equals the replying
                        // site id.
                        boolean isCheck = false;
                        for (BookChapterBean bookChapterBean1 : list) {
                            if (bookInfo.getSite().equals(bookChapterBean.getSiteid())) {
                                isCheck = true;
                            }
                        }
                        String entry = "";
                        if (source.contains(",")) {
                            String[] strings = source.split(",");
                            for (String string : strings) {
                                if (string.contains(bookChapterBean.getSiteid())) {
                                    entry = string;
                                    break;
                                }

                                if (string.contains(".")) {
                                    String[] hostParts = string.split("\\.");
                                    // Needs at least three parts, so an entry with no subdomain,
                                    // such as one ending "example.com/1/", splits into two parts
                                    // and can only match through the plain contains check above.
                                    if (hostParts.length > 2) {
                                        if (hostParts[1].contains(bookChapterBean.getSiteid()) || bookChapterBean.getSiteid().contains(hostParts[1])) {
                                            entry = string;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // With a single entry, that entry is used whatever the site id is.
                            entry = source;
                        }
                        if (!entry.equals("")) {
                            // A row is built from the reply only when the list is empty.
                            // showSource normally adds a row per entry beforehand, so usually only
                            // the update loop below runs. strings[1] is the url part and throws if
                            // the entry lacks "-LuCenly-".
                            if (sources.size() == 0) {
                                String[] strings = entry.split("-LuCenly-");
                                SourceInfo sourceInfo = new SourceInfo(bookChapterBean.getSiteid(), bookChapterBean.getName(), isCheck, list.size(), bookChapterBean.getBookId(), strings[1],
                                        bookInfo.getName(), bookInfo.getAuthor());
                                Log.e("sourceInfo======", sourceInfo.toString());
                                sources.add(sourceInfo);
                            }
                            // Copies the reply into every row whose name equals the site id. A
                            // reply that matches no row changes nothing, but it has still been
                            // counted.
                            for (SourceInfo sourceInfo : sources) {
                                if (sourceInfo.name.equals(bookChapterBean.siteid)) {
                                    sourceInfo.bookId = bookChapterBean.getBookId();
                                    sourceInfo.chapter = bookChapterBean.getName();
                                    sourceInfo.isCheck = isCheck;
                                    sourceInfo.size = list.size();
                                    sourceInfo.authorl = bookInfo.getAuthor();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The last expected reply stops the progress bar and restores the refresh
                    // label.
                    if (num == size) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    // Shows the number of rows in the adapter, not the number of replies received
                    // so far.
                    tv_num.setText("共" + adapter.getmList().size() + "个来源");
                    break;
                case 2:// 有线程返回没有结果信息，进行UI处理
                    // A failure reply: obj is the site id from error(String), or null from an
                    // empty sucesuess, in which case only the counter advances.
                    num++;
                    String siteid = (String) msg.obj;
                    if (siteid != null && !siteid.equals("")) {
                        for (SourceInfo sourceInfo : sources) {
                            if (sourceInfo.name.equals(siteid)) {
                                // A size of zero and an empty chapter mark the source as having no
                                // chapters.
                                sourceInfo.size = 0;
                                sourceInfo.chapter = "";
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (num == size) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    break;
                // Works like case 1, except that isCheck comes from a single comparison of the
                // book's site with the newest chapter's site id.
                case 3:
                    num++;
                    ArrayList<BookChapterBean> list1 = (ArrayList<BookChapterBean>) msg.obj;
                    if (list1.size() != 0) {
                        BookChapterBean bookChapterBean = list1.get(list1.size() - 1);

                        boolean isCheck = false;
                        if (bookInfo.getSite().equals(bookChapterBean.getSiteid())) {
                            isCheck = true;
                        }
                        String entry = "";
                        if (source.contains(",")) {
                            String[] strings = source.split(",");
                            for (String string : strings) {
                                if (string.contains(bookChapterBean.getSiteid())) {
                                    entry = string;
                                    break;
                                }

                                if (string.contains(".")) {
                                    String[] hostParts = string.split("\\.");
                                    if (hostParts.length > 2) {
                                        if (hostParts[1].contains(bookChapterBean.getSiteid()) || bookChapterBean.getSiteid().contains(hostParts[1])) {
                                            entry = string;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            entry = source;
                        }
                        if (!entry.equals("")) {
                            if (sources.size() == 0) {
                                String[] strings = entry.split("-LuCenly-");
                                SourceInfo sourceInfo = new SourceInfo(bookChapterBean.getSiteid(), bookChapterBean.getName(), isCheck, list1.size(), bookChapterBean.getBookId(), strings[1],
                                        bookInfo.getName(), bookInfo.getAuthor());
                                Log.e("sourceInfo======", sourceInfo.toString());
                                sources.add(sourceInfo);
                            }
                            for (SourceInfo sourceInfo : sources) {
                                if (sourceInfo.name.equals(bookChapterBean.siteid)) {
                                    sourceInfo.bookId = bookChapterBean.getBookId();
                                    sourceInfo.chapter = bookChapterBean.getName();
                                    sourceInfo.isCheck = isCheck;
                                    sourceInfo.size = list1.size();
                                    sourceInfo.authorl = bookInfo.getAuthor();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Logs size and num run together with no separator.
                    Log.e("size======", size + "" + num);
                    if (num == size) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    tv_num.setText("共" + adapter.getmList().size() + "个来源");
                    break;
                // Ends the refresh display without touching the counters.
                case 4:
                    pb.setVisibility(View.GONE);
                    tv_refresh.setText("开始刷新");
                    break;
                // A search hit posted by connect.
                case 5:
                    if (mHandler != null) {
                        BookInfo found = (BookInfo) msg.obj;
                        //说明当前的source正确 小说名和源名被拿到了
                        if (found != null && found.getName() != null && bookInfo != null && bookInfo.getName() != null && found.getAuthor() != null && bookInfo.getAuthor() != null &&
                                bookInfo.getSource() != null && found.source != null) {
                            // Only a hit with the same name and author, whose site is not already
                            // a substring of the source string, is added, so repeated hits from
                            // one site add it once.
                            if (found.getName().equals(bookInfo.getName()) && found.getAuthor().equals(bookInfo.getAuthor()) && !bookInfo.getSource().contains(found.source)) {
                                String sid = "";
                                RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(found.source);
                                if (ruleInfo != null) {
                                    // %sid is the numeric book id divided by 1000 with integer
                                    // division. For example, id "123456" gives "123", so the
                                    // template "/book/%sid/%id/" becomes "/book/123/123456/". A
                                    // non-numeric id makes Long.valueOf throw.
                                    if (ruleInfo.getChapterUrl().contains("%sid")) {
                                        sid = sid + Long.valueOf(found.bookId) / 1000;
                                    }
                                    String url = ruleInfo.getChapterUrl().replace("%sid", sid).replace("%id", found.bookId);
                                    // Appends the new entry in the same "name-LuCenly-url" form
                                    // that showSource parses. Only bookInfo changes here; the
                                    // source field is reloaded in case 7.
                                    bookInfo.setSource(bookInfo.getSource() + "," + found.getSource() + "-LuCenly-" + url);
                                }
                            }
                        }
                    }
                    break;
                // Sent by search after its loop over the checked rules ends.
                case 7:
                    dialog.dismiss();
                    // Existing rows are cleared first, since showSource adds a row for every
                    // entry.
                    sources.clear();
                    adapter.notifyDataSetChanged();
                    // Persists any entries that case 5 appended before the source string is
                    // re-read.
                    BookRepository.getInstance().saveBookInfo(bookInfo, false);
                    Log.e("search", "搜索完成");
                    // Reloads source so that showSource queries both old and newly found entries.
                    source = bookInfo.getSource();
                    showSource();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Shown while search runs and dismissed by message 7.
        dialog = new BookProgressDialog(this,"正在搜索中...");
        reciver = new SourceReciver();
        // Receiver for the "source" action, which rebuilds the source list; it is unregistered in
        // onDestroy.
        registerReceiver(reciver, new IntentFilter("source"));
        tv_title.setText("书源收藏夹");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setText("书源管理");
        tv_right.setVisibility(View.VISIBLE);
        // Requires a "book" extra holding a BookInfo with a non-null source, or the next line
        // throws.
        bookInfo = (BookInfo) getIntent().getSerializableExtra("book");
        source = bookInfo.getSource();
        String[] strings = source.split("-LuCenly-");
        // The adapter is only assigned here, so the else branch runs only if onInitView runs again
        // on the same instance.
        if (adapter == null) {
            adapter = new Source2Adapter(this, sources);
            lv_data.setAdapter(adapter);
        } else {
            adapter.setBookInfo(bookInfo);
            adapter.notifyDataSetChanged();
        }
        // Created before any click can reach search.
        sourceThread = ThreadPoolHelp.Builder.fixed(5).builder();
        showSource();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @Description 展示书源数据
     */
    private void showSource() {
        // Resets the reply counter; tv_num shows zero until the first reply updates it.
        isStop = false;
        num = 0;
        tv_num.setText("共" + num + "个来源");
        pb.setVisibility(View.VISIBLE);
        tv_refresh.setText("正在刷新");
        // Several entries are comma-separated; each gets a row and its own request, and the
        // replies arrive through this class's sucesuess and error.
        if (source.contains(",")) {
            String[] strings = source.split(",");
            String name = strings[0].split("-LuCenly-")[0];
            // size is set before any request, so the handler knows how many replies end the
            // refresh.
            size = strings.length;
            for (String string : strings) {
                String[] nameAndUrl = string.split("-LuCenly-");
                SourceInfo sourceInfo = new SourceInfo();
                sourceInfo.name = nameAndUrl[0];
                sourceInfo.url = nameAndUrl[1];
                // Rows are appended, so callers clear sources before calling again. An entry
                // without "-LuCenly-" makes nameAndUrl[1] throw.
                sources.add(sourceInfo);
                // Passes the url, the site name and the author; the last argument is this activity
                // as the BookChapterView that receives the reply.
                HttpClientUtil.getBookChapterList(nameAndUrl[1], false, false, 2, bookInfo.getBookId(), nameAndUrl[0], bookInfo.getAuthor(), SourceActivity.this);
            }
        } else {
            // A single entry: the whole source string is one "name-LuCenly-url" pair.
            String[] strings = source.split("-LuCenly-");
            size = 1;
            SourceInfo sourceInfo = new SourceInfo();
            sourceInfo.name = strings[0];
            sourceInfo.url = strings[1];
            sources.add(sourceInfo);
            Log.e("sourceInfo======", sourceInfo.toString());
            HttpClientUtil.getBookChapterList(strings[1], false, false, 2, bookInfo.getBookId(), strings[0], bookInfo.getAuthor(), SourceActivity.this);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * @param sourceName 源名称
     * @param url        catalog链接
     * @Description 通过HttpClientUtil获取章节列表
     */
    private void parserCateListByJSoup(String sourceName, String url) {
        // Fallback used by parserCateList when no rule matches the site; the reply arrives through
        // sucesuess or error.
        HttpClientUtil.getBookChapterList(url, false, false, 2, bookInfo.getBookId(), sourceName, bookInfo.getAuthor(), this);
    }

    /**
     * @param sourceName 源名称
     * @param url        catalog链接
     * @Description 通过书源规则解析章节
     */
    private void parserCateList(final String sourceName, final String url) {
        // Runs on the pool, and the task does nothing once isStop is set.
        sourceThread.execute(new Runnable() {
            @Override
            public void run() {
                if (!isStop) {
                    final ArrayList<BookChapterBean> list = new ArrayList<>();
                    RuleInfo ruleInfo = null;
                    List<RuleInfo> ruleInfos = BookRepository.getInstance().getRules();
                    // The first rule whose site equals the source name is used.
                    for (RuleInfo candidate : ruleInfos) {
                        if (candidate.getSite().equals(sourceName)) {
                            ruleInfo = candidate;
                            break;
                        }
                    }
                    if (ruleInfo == null) {
                        parserCateListByJSoup(sourceName, url);
                        return;
                    }
                    // Derives the book id by removing from url each text piece around %id in the
                    // chapter template. With template "/book/%id/" and url "/book/123/", the
                    // pieces are "/book/" and "/": removing the first leaves "123/", and the lone
                    // "/" piece trims one trailing slash, leaving "123". split drops trailing
                    // empty strings, so a template ending in %id yields only its leading piece.
                    String[] strs = ruleInfo.getChapterUrl().split("%id");
                    String bookId = url;
                    for (String str : strs) {
                        // A lone "/" piece removes only a trailing slash rather than every slash
                        // in the id.
                        if (str.equals("/") && bookId.contains("/")) {
                            if (bookId.lastIndexOf("/") == bookId.length() - 1) {
                                bookId = bookId.substring(0, bookId.lastIndexOf("/"));
                            }
                        } else {
                            bookId = bookId.replace(str, "");
                        }
                    }

                    final RuleInfo finalRuleInfo = ruleInfo;
                    // A fresh BookInfo carrying only the derived id; it shadows the field, so the
                    // activity's book is left unchanged.
                    BookInfo bookInfo = new BookInfo();
                    bookInfo.setBookId(bookId);
                    Log.e("bookId", ruleInfo.getName() + "-" + bookInfo.bookId);
                    // Success posts the chapters as message 1 and error(String) posts message 2,
                    // feeding the same counters as the requests made by showSource.
                    HttpClientUtil.showCatalog(bookInfo, finalRuleInfo, url, new HtmlInterFace<List<BookChapterBean>>() {

                        @Override
                        public void sucesuess(List<BookChapterBean> cateBean) {
                            list.clear();
                            list.addAll(cateBean);
                            if (mHandler != null) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = cateBean;
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void error() {

                        }

                        @Override
                        public void dissmiss() {

                        }

                        @Override
                        public void error(String str) {
                            if (mHandler != null) {
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = str;
                                mHandler.sendMessage(msg);
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void onEvent() {
        // Back closes the screen without setting a result.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_zhuigeng.setOnClickListener(this);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the chosen row to the caller under "source" with result code 100, then
                // closes.
                SourceInfo sourceInfo = (SourceInfo) adapter.getItem(position);
                Intent intent = new Intent(SourceActivity.this, BookChapterActivity.class);
                intent.putExtra("source", sourceInfo);
                setResult(100, intent);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending parserCateList tasks from doing their work.
        isStop = true;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        // Passing null clears every pending message and callback, including messages 5 and 7,
        // which are not listed above.
        mHandler.removeCallbacksAndMessages(null);
        // Nulling the field makes the senders' null checks drop late replies.
        mHandler = null;
        // shutdown refuses new tasks, while tasks already submitted still run.
        sourceThread.shutdown();
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the manager screen's reply, sent under request code 100, is handled.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    String str = "";
                    // The list must be non-null and non-empty: with no rows, str stays empty,
                    // lastIndexOf gives -1, and substring throws.
                    ArrayList<SourceInfo> list = data.getParcelableArrayListExtra("source");
                    for (SourceInfo sourceInfo : list) {
                        // Rebuilds the comma-joined string; rows (a, u1) and (b, u2) give
                        // "a-LuCenly-u1,b-LuCenly-u2," and the trailing comma is cut below.
                        str = str + sourceInfo.name + "-LuCenly-" + sourceInfo.url + ",";
                    }
                    source = str.substring(0, str.lastIndexOf(","));
                    bookInfo.setSource(source);
                    Log.e("广播Source:", source);
                    BookRepository.getInstance().saveBookInfo(bookInfo, true);
                    sources.clear();
                    adapter.notifyDataSetChanged();
                    showSource();
                    break;
            }
        }
    }

    /**
     * Receives the same row list as onActivityResult, but through a broadcast, and applies it the
     * same way after stopping rule tasks.
     */
    public class SourceReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                isStop = true;
                String str = "";
                ArrayList<SourceInfo> list = intent.getParcelableArrayListExtra("source");
                for (SourceInfo sourceInfo : list) {
                    str = str + sourceInfo.name + "-LuCenly-" + sourceInfo.url + ",";
                }
                source = str.substring(0, str.lastIndexOf(","));
                bookInfo.setSource(source);
                Log.e("广播Source:", source);
                BookRepository.getInstance().saveBookInfo(bookInfo, true);
                sources.clear();
                adapter.notifyDataSetChanged();
                showSource();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Stops pending chapter tasks and ends the refresh display before searching; the
                // dialog stays up until message 7.
                isStop = true;
                pb.setVisibility(View.GONE);
                tv_refresh.setText("开始刷新");
                dialog.show();
                List<RuleInfo> list = BookRepository.getInstance().getRules();
                List<RuleInfo> checkedRules = new ArrayList<>();
                for (RuleInfo ruleInfo : list) {
                    // Only rules marked as checked are searched.
                    if (ruleInfo.getIsCheck()) {
                        checkedRules.add(ruleInfo);
                    }
                }
                search(checkedRules);
                break;
            case R.id.tv_refresh:
                // The rows are cleared first, since showSource adds a row for every entry.
                sources.clear();
                adapter.notifyDataSetChanged();
                showSource();
                break;
            case R.id.tv_zhuigeng:
                Intent zhuigengIntent = new Intent(this, ZhuiGengSetActivity.class);
                zhuigengIntent.putExtra("book", bookInfo);
                // Passes the current rows; no result is awaited from this screen.
                zhuigengIntent.putParcelableArrayListExtra("sourceInfo", sources);
                startActivity(zhuigengIntent);
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, BookSourceManegerActivity.class);
                intent.putExtra("book", bookInfo);
                intent.putParcelableArrayListExtra("sourceInfo", sources);
                // Request code 100 is the code that onActivityResult handles.
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Searches the rules one after another for the book's name, all on a single pool thread.
     */
    private void search(final List<RuleInfo> rules) {
        sourceThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (RuleInfo ruleInfo : rules) {
                        String str = ruleInfo.getSearchUrl();
                        // A search URL of the form "prefix|charset" encodes the name in that
                        // charset; for example, "/s?q=|GBK" splits into "/s?q=" and "GBK". Without
                        // "|", UTF-8 is used.
                        if (str.contains("|")) {
                            String[] strings = str.split("\\|");
                            str = strings[0] + URLEncoder.encode(bookInfo.getName(), strings[1]);
                        } else {
                            str = str + URLEncoder.encode(bookInfo.getName(), "utf-8");
                        }
                        Log.e("search_Url:", str);
                        connect(ruleInfo, str);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Message 7 is posted once the rules have been passed to connect, or a charset
                // the platform lacks ended the loop. The field is read once, as onDestroy may
                // clear it meanwhile.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(7);
                }
            }
        });
    }

    /**
     * Each hit posts message 5 with the found book, and error() posts message 6.
     */
    public void connect(RuleInfo ruleInfo, String url) {
        HttpClientUtil.search(ruleInfo, url, new HtmlInterFace<BookInfo>() {
            @Override
            public void sucesuess(BookInfo book) {
                if (mHandler != null) {
                    Message message = new Message();
                    message.what = 5;
                    message.obj = book;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void error() {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(6);
                }
            }

            @Override
            public void dissmiss() {

            }

            @Override
            public void error(String str) {

            }
        });
    }

    @Override
    public void sucesuess(List<BookChapterBean> bookChapterBeanList, String name, String author) {
        if (bookChapterBeanList != null && bookChapterBeanList.size() > 0) {
            if (mHandler != null) {
                Message msg = new Message();
                msg.obj = bookChapterBeanList;
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void error(String siteid) {
        Message msg = new Message();
        msg.obj = siteid;
        msg.what = 2;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }
}
