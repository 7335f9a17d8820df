/*
 * Shows one book's details and a five-chapter preview of its catalog, and lets the user switch
 * sources, sort, read, shelve or follow the book. onInitView splits the book's comma-separated
 * source string into parallel name, catalog-URL and info-URL lists, then getData starts background
 * fetches. When a parsing rule exists for the active source, the book id is pulled from the
 * catalog URL and the details page is fetched. Without a rule, the chapter list comes back through
 * the BookChapterView callbacks. Worker threads post results to mHandler by message code, so all
 * view updates run on the main thread. The shared book field is what the button actions save to
 * the repository or pass on.
 */
package com.drateza.booksecher.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.CategoryActivity;
import com.drateza.booksecher.activity.EditBookActivity;
import com.drateza.booksecher.activity.SourceActivity;
import com.drateza.booksecher.adapter.SourceNameAdapter;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.BookRecordBean;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.interfaces.HtmlInterFace;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.BookUtils;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.drateza.booksecher.util.SortList;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.MyListView;
import com.drateza.booksecher.view.ReadDialog;
import com.drateza.booksecher.view.dialog.BookInfoErrorDialog;
import com.drateza.booksecher.view.dialog.ChapterDialog;
import com.drateza.booksecher.view.dialog.ShareDialog;
import com.drateza.booksecher.view.view.BookChapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * The activity passes itself as the BookChapterView callback for rule-less catalog fetches, so
 * sucesuess and error below feed the same handler as the rule-based path.
 */
public class BookInfoActivity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {


    /**
     * Bound by ButterKnife.bind in onCreate. The layout ids map to the back, edit, share and
     * settings icons of the title bar.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right_1)
    ImageView iv_edit;

    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.iv_img)
    SimpleDraweeView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_updata)
    TextView tv_updata;
    @BindView(R.id.tv_paixu)
    TextView tv_paixu;
    @BindView(R.id.lv_cate)
    MyListView lv_cate;


    /**
     * The number of comma-separated entries in the book's source string. It stays 1 when the
     * source has a single entry, and it is shown in tv_source_num.
     */
    int sourceNum = 1;
    /**
     * The full chapter list from the latest catalog fetch. Message codes 5 and 6 replace it, and
     * it is what gets saved when all chapters are opened.
     */
    List<BookChapterBean> list = new ArrayList<>();
    /**
     * The first five chapters of list at most, which the preview adapter shows.
     */
    List<BookChapterBean> cateBeanList = new ArrayList<>();
    /**
     * The source picker. It is created empty here, and initPopuwindow fills it once tv_source has
     * a measured width.
     */
    PopupWindow popupWindow;
    @BindView(R.id.ll_add_book)
    LinearLayout ll_add_book;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.ll_zhuigeng)
    LinearLayout ll_zhuigeng;
    @BindView(R.id.tv_zhuigeng)
    TextView tv_zhuigeng;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_newChapter)
    TextView tv_newChapter;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_chapter_num)
    TextView tv_chapter_num;
    @BindView(R.id.pb_top)
    ProgressBar pb_top;
    @BindView(R.id.tv_add_book)
    TextView tv_add_book;
    @BindView(R.id.ll_read)
    LinearLayout ll_read;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_source_num)
    TextView tv_source_num;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expTv;
    @BindView(R.id.expandable_text)
    TextView tv_introl;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    /**
     * The source label text captured just before a source switch, which tosetBook writes back. It
     * stays null until the popup has been used.
     */
    String sourceNameOld;
    @BindView(R.id.iv_right_2)
    ImageView iv_share;

    /**
     * Holds the live instance between onInitView and onDestroy, so other code can reach its public
     * methods such as openBook, toOpenPop and tosetBook.
     */
    public static BookInfoActivity bookInfoActivity;
    private BookInfoErrorDialog mErrorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_info;
    }

    /**
     * book is the working record that every action reads and saves. bookOld is a Gson deep copy
     * taken just before a source switch, so tosetBook can roll the switch back.
     */
    BookInfo book,bookOld;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;

    /**
     * Listens for the "refresh_book_list" broadcast while the activity lives. It is registered in
     * onInitView and unregistered in onDestroy.
     */
    RefreshReciver reciver;


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Publishes the instance first, so the static reference is set before any fetch below can
        // call back.
        bookInfoActivity = this;
        reciver = new RefreshReciver();
        registerReceiver(reciver, new IntentFilter("refresh_book_list"));
        iv_back.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        // The caller must pass a BookInfo under the "book" extra, because its name and author are
        // read on the next line.
        book = (BookInfo) getIntent().getSerializableExtra("book");


        // A record already stored under the same name and author takes the place of the passed-in
        // book, so its id and flags carry over.
        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        if (bookInfo != null) {
            // Appends each incoming entry whose source name is not already a substring of the
            // stored source. For stored "a-LuCenly-u1" and incoming "a-LuCenly-u1,b-LuCenly-u2",
            // only "b-LuCenly-u2" is added.
            if (book.getSource().contains(",")) {
                String[] ss = book.getSource().split(",");
                for (String s : ss) {
                    String[] sourceNameAndCateUrl = s.split("-LuCenly-");
                    if (!bookInfo.getSource().contains(sourceNameAndCateUrl[0])) {
                        bookInfo.setSource(bookInfo.getSource() + "," + s);
                    }
                }
            } else {
                String[] sourceNameAndCateUrl = book.source.split("-LuCenly-");
                if (!bookInfo.getSource().contains(sourceNameAndCateUrl[0])) {
                    bookInfo.setSource(bookInfo.getSource() + "," + book.getSource());
                }
            }
            //存在修复
            bookInfo.setSource(book.getSource());
            Log.e("source:", bookInfo.getSource());
            book = bookInfo;
        }
        Log.e("book===", book.toString());
        // Each entry reads name-LuCenly-catalogUrl with an optional -LuCenly-infoUrl. For
        // "a-LuCenly-u1,b-LuCenly-u2-LuCenly-i2", sourceNames becomes [a, b], cateUrls [u1, u2],
        // infoUrls [null, i2], sourceNum 2, and the first entry "a" becomes active.
        if (book.source.contains(",")) {
            String[] ss = book.source.split(",");
            String[] sourceNameAndCateUrl = ss[0].split("-LuCenly-");
            sourceName = sourceNameAndCateUrl[0];
            for (String s : ss) {
                String[] parts = s.split("-LuCenly-");
                // An entry needs at least one separator, because index 1 is read without a length
                // check.
                cateUrls.add(parts[1]);
                // An entry without an info URL holds null here, so the popup can read
                // infoUrls.get(i) by the same index as cateUrls.
                infoUrls.add(parts.length > 2 ? parts[2] : null);
                sourceNames.add(parts[0]);
            }
            sourceNum = ss.length;
        } else {
            // With a single entry, infoUrls stays empty when there is no third part, and it never
            // holds a null placeholder.
            String[] sourceNameAndCateUrl = book.source.split("-LuCenly-");
            sourceName = sourceNameAndCateUrl[0];
            cateUrls.add(sourceNameAndCateUrl[1]);
            if (sourceNameAndCateUrl.length > 2) {
                infoUrls.add(sourceNameAndCateUrl[2]);
            }
            sourceNames.add(sourceName);
        }
        // The first entry is active at startup. site is the key the rule lookups and saved records
        // use.
        book.site=sourceName;
        book.setCateUrl(cateUrls.get(0));
        if (infoUrls.size() > 0) {
            book.setInfoUrl(infoUrls.get(0));
        }

        // A known rule supplies a display name for the label. Otherwise the raw source key is
        // shown.
        RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(sourceName);
        if (ruleInfo != null) {
            tv_source.setText(ruleInfo.getName());
        } else {
            tv_source.setText(sourceName);
        }
        // For two entries the label reads "书源(2):".
        tv_source_num.setText("书源(" + sourceNum + "):");
        // The adapter starts on the empty preview list and gets its content when message 5 or 6
        // arrives.
        adapter = new CateListAdapter(cateBeanList, this);
        lv_cate.setAdapter(adapter);
        // The stored or passed-in details are shown at once, and the fetched details overwrite
        // them later through message 1.
        setData(book);
        popupWindow = new PopupWindow();
        ViewTreeObserver vto = tv_source.getViewTreeObserver();
        // The popup width must match tv_source, and that width is known only after measuring. The
        // first pre-draw builds the popup, and hasMeasured keeps later frames from building it
        // again.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int measuredWidth = tv_source.getMeasuredWidth();
                    initPopuwindow(measuredWidth);
                    hasMeasured = true;
                }
                // Returning true lets the pending frame draw.
                return true;
            }
        });
        getData();
    }

    /**
     * These three lists run in parallel, so index i in the source popup picks the name, catalog
     * URL and info URL of the same entry.
     */
    List<String> sourceNames = new ArrayList<String>();//书源名称
    List<String> cateUrls = new ArrayList<String>();//分类URL
    List<String> infoUrls = new ArrayList<String>();//详情地址
    String sourceName;
    CateListAdapter adapter;
    boolean hasMeasured = false;

    /**
     * Starts both fetches for the active source: the catalog first, then the details. Each one
     * runs on its own background thread.
     */
    private void getData() {
        parserCateList();
        htmlPaserInfo();
    }

    /**
     * The author and intro are concatenated with "", so a null value shows as the text "null"
     * rather than failing.
     */
    private void setData(BookInfo book) {
        iv_img.setImageURI(book.getImg());
        tv_name.setText(book.getName());
        tv_updata.setText(book.getUpdataTime());
        tv_author.setText("" + book.getAuthor());
        expTv.setText("" + book.getIntrol());
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
        iv_set.setOnClickListener(this);
        tv_chapter_num.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
        tv_paixu.setOnClickListener(this);
        tv_source.setOnClickListener(this);
        ll_read.setOnClickListener(this);
        ll_add_book.setOnClickListener(this);
        ll_zhuigeng.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        // Tapping a preview chapter stores a reading record at that row's index with page 0, then
        // opens the reader. A book with an empty author is first sent to the edit screen.
        lv_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // A failed or empty catalog means there is nothing to open, so "解析失败" (parse
                // failed) is shown instead.
                if (list == null || list.size() == 0) {
                    ToastUtils.showSingleToast("解析失败");
                    return;
                }
                // The ReadDialog is shown until the user confirms with its checkbox ticked. The
                // checkbox state saved under "isRead" decides whether it appears next time.
                boolean isRead = SharedPreferencesUtil.getInstance().getBoolean("isRead", false);
                if (!isRead) {
                    final ReadDialog readDialog = new ReadDialog(BookInfoActivity.this);
                    readDialog.show();
                    readDialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            readDialog.dismiss();
                            SharedPreferencesUtil.getInstance().putBoolean("isRead", readDialog.cb.isChecked());
                            // An author that is non-null and empty sends the book to
                            // EditBookActivity with request code 100, and onActivityResult takes
                            // the edited book back.
                            if (book.getAuthor() != null && book.getAuthor().equals("")) {
                                Intent intent = new Intent(BookInfoActivity.this, EditBookActivity.class);
                                intent.putExtra("book", book);
                                startActivityForResult(intent, 100);
                                readDialog.dismiss();
                            } else {
                                // The record must exist before a reading record can point at its
                                // id, so the book is saved and looked up again when absent.
                                BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(),
                                        book.getAuthor());
                                if (bookInfo == null) {
                                    BookRepository.getInstance().saveBookInfo(book, true);
                                    bookInfo = BookRepository.getInstance().getBookInfo(book.getName(),
                                            book.getAuthor());
                                }
                                BookRepository.getInstance().saveBookRecord(new BookRecordBean(bookInfo.getId() + "", i, 0,bookInfo.getSite()));
                                BookChapterActivity.startActivity(BookInfoActivity.this, book.getName(), book.getAuthor(), false);
                            }
                        }
                    });
                } else {
                    if (book.getAuthor() != null && book.getAuthor().equals("")) {
                        Intent intent = new Intent(BookInfoActivity.this, EditBookActivity.class);
                        intent.putExtra("book", book);
                        startActivityForResult(intent, 100);
                    } else {
                        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(),
                                book.getAuthor());
                        if (bookInfo == null) {
                            BookRepository.getInstance().saveBookInfo(book, true);
                            bookInfo = BookRepository.getInstance().getBookInfo(book.getName(),
                                    book.getAuthor());
                        }
                        BookRepository.getInstance().saveBookRecord(new BookRecordBean(bookInfo.getId() + "", i, 0,bookInfo.getSite()));
                        BookChapterActivity.startActivity(BookInfoActivity.this, book.getName(), book.getAuthor(), false);
                    }
                }
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Fetches the book details for the active source. It looks up the rule whose site equals
     * sourceName. Without a rule, it starts the same JSoup chapter fetch as parserCateList. With a
     * rule, it extracts the book id, builds the details URL if needed, and posts the result as
     * message 1.
     */
    private void htmlPaserInfo() {
        pb_top.setVisibility(View.VISIBLE);
        RuleInfo ruleInfo = null;
        List<RuleInfo> rules = BookRepository.getInstance().getRules();
        for (RuleInfo info : rules) {
            if (info.getSite() != null) {
                if (info.getSite().equals(sourceName)) {
                    ruleInfo = info;
                    break;
                }
            }
        }
        if (ruleInfo == null) {
            new Thread() {
                @Override
                public void run() {
                    parserCateListByJSoup(sourceName, book.getCateUrl());
                }
            }.start();
        } else {
            // getGetUrlRule holds alternative patterns separated by "|". Each one is tried in
            // order against the catalog URL, and the first find sets bookId from capture group 1.
            // For "(\d+)\.html|/b/(\d+)" and ".../b/42", the first pattern misses and the second
            // yields "42".
            String[] urlRules = ruleInfo.getGetUrlRule().split("\\|");
            boolean isMatch = false;
            if (urlRules != null && urlRules.length > 0) {
                for (String s : urlRules) {
                    Log.e("书号规则:", s);
                    Matcher matcher = Pattern.compile(s).matcher(book.getCateUrl());
                    // groupCount depends only on the pattern. A pattern without a capture group
                    // shows the error dialog, hides the progress bar and stops trying the other
                    // patterns.
                    if (matcher.groupCount() <= 0) {
                        if (mErrorDialog == null) {
                            mErrorDialog = new BookInfoErrorDialog(this);
                        }
                        mErrorDialog.show();
                        pb.setVisibility(View.INVISIBLE);
                        break;
                    }
                    if (matcher.find()) {
                        isMatch = true;
                        Log.e("找到书号:", matcher.group(1));
                        book.setBookId(matcher.group(1));
                    }
                    if (isMatch) {
                        break;
                    }
                }
            } else {
                Matcher matcher = Pattern.compile(ruleInfo.getGetUrlRule()).matcher(book.getCateUrl());
                if (matcher.groupCount() > 0) {
                    if (matcher.find()) {
                        Log.e("找到书号:", matcher.group(1));
                        book.setBookId(matcher.group(1));
                    }
                }
            }

            Log.e("bookId====", "" + book.bookId);
            // A details address given with the source takes priority. The rule template is used
            // only when none was given and an id was found.
            if (book.getInfoUrl() == null && book.bookId != null) {
                // No details address came with the source: it is made from the rule, as for a
                // category hit.
                String sid = ruleInfo.getBookInfoUrl().contains("%sid") ? Long.valueOf(book.bookId) / 1000 + "" : "";
                book.setInfoUrl(ruleInfo.getBookInfoUrl().replace("%sid", sid).replace("%id", book.bookId));
            }
            String url = book.getInfoUrl();
            // The worker thread needs effectively final copies of the rule and the URL.
            RuleInfo finalRuleInfo = ruleInfo;
            new Thread() {
                @Override
                public void run() {
                    HttpClientUtil.getInfo(finalRuleInfo, url, book, new HtmlInterFace<BookInfo>() {
                        @Override
                        public void sucesuess(BookInfo bookinfo) {
                            // The fetched object lacks the source string and id, so both are
                            // copied from the working book before message 1 carries it to the main
                            // thread.
                            bookinfo.source=book.source;
                            bookinfo.bookId = book.bookId;
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = bookinfo;
                            // One read of the field, which onDestroy may clear meanwhile.
                            Handler handler = mHandler;
                            if (handler != null)
                                handler.sendMessage(msg);

                        }

                        @Override
                        public void error(String s) {

                        }

                        @Override
                        public void error() {

                        }

                        @Override
                        public void dissmiss() {

                        }
                    });
                }
            }.start();
        }
    }

    /**
     * Fetches the chapter list without a site rule. Results come back through sucesuess or error
     * on this activity, as message 6 or message 2.
     */
    private void parserCateListByJSoup(final String sourceName, final String cateUrl) {
        HttpClientUtil.getBookChapterList(cateUrl,false,false,2,book.getName(),sourceName,book.getAuthor(),this);
    }

    /**
     * Sizes a chapter dialog to 80% of the screen width and centers it. For a 1080 px wide
     * display, the dialog is 864 px wide.
     */
    private void initChapterDialog(final ChapterDialog chapterDialog) {
        Window dialogWindow = chapterDialog.getWindow();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (display.getWidth() * 0.8); // 宽度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Reloads the catalog for the active source. It shows the lower progress bar and the "刷新目录中"
     * (refreshing catalog) label, which handler messages 5 and 6 reset. It uses the same rule
     * lookup and book-id extraction as htmlPaserInfo.
     */
    private void parserCateList() {
        pb.setVisibility(View.VISIBLE);
        tv_refresh.setText("刷新目录中");
        RuleInfo ruleInfo = null;
        List<RuleInfo> rules = BookRepository.getInstance().getRules();
        for (RuleInfo info : rules) {
            if (info.getSite() != null) {
                if (info.getSite().equals(sourceName)) {
                    ruleInfo = info;
                    break;
                }
            }
        }

        if (ruleInfo == null) {
            new Thread() {
                @Override
                public void run() {
                    // A ClassCastException from the fetch is only printed, and no handler message
                    // follows it.
                    try {
                        parserCateListByJSoup(sourceName, book.getCateUrl());
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            String[] urlRules = ruleInfo.getGetUrlRule().split("\\|");
            boolean isMatch = false;
            if (urlRules != null && urlRules.length > 0) {
                for (String s : urlRules) {
                    Log.e("书号规则:", s);
                    Matcher matcher = Pattern.compile(s).matcher(book.getCateUrl());
                    if (matcher.groupCount() <= 0) {
                        if (mErrorDialog == null) {
                            mErrorDialog = new BookInfoErrorDialog(this);
                        }
                        mErrorDialog.show();
                        pb.setVisibility(View.INVISIBLE);
                        break;
                    }
                    if (matcher.find()) {
                        isMatch = true;
                        Log.e("找到书号:", matcher.group(1));
                        book.setBookId(matcher.group(1));
                    }
                    if (isMatch) {
                        break;
                    }
                }
            } else {
                Matcher matcher = Pattern.compile(ruleInfo.getGetUrlRule()).matcher(book.getCateUrl());
                if (matcher.groupCount() > 0) {
                    if (matcher.find()) {
                        Log.e("找到书号:", matcher.group(1));
                        book.setBookId(matcher.group(1));
                    }
                }
            }
            // The rule-based catalog call returns the chapters as message 5, or failure as message
            // 2.
            String url = book.getCateUrl();
            RuleInfo finalRuleInfo = ruleInfo;
            new Thread() {
                @Override
                public void run() {
                    HttpClientUtil.showCatalog(book,finalRuleInfo, url, new HtmlInterFace<List<BookChapterBean>>() {
                        @Override
                        public void sucesuess(List<BookChapterBean> cateBeanList) {
                            // A null handler means onDestroy has run, so the result is dropped.
                            if (mHandler != null) {
                                Message message = new Message();
                                message.what = 5;
                                message.obj = cateBeanList;
                                mHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void error(String s) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void error() {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void dissmiss() {

                        }
                    });
                }
            }.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Every action that stores the book first sends it to EditBookActivity when its author is
        // empty, so records are never keyed on an empty author.
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_right_2:
                // The share icon is iv_share, bound to R.id.iv_right_2.
                ShareDialog share = new ShareDialog(this);
                share.show();
                break;
            case R.id.iv_right_1: {
                Intent intent = new Intent(this, EditBookActivity.class);
                intent.putExtra("book", book);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.tv_source: {
                showPopupWindow(view);
                break;
            }
            case R.id.iv_set: {
                Intent intent = new Intent(this, SourceActivity.class);
                intent.putExtra("book", book);
                startActivity(intent);
                break;
            }
            // Sorting happens once per loaded catalog. The label "已排序" (sorted) marks that it is
            // done, and message 5 or 6 resets it to "排序". The preview and the full list are both
            // sorted, so the saved chapters match the preview.
            case R.id.tv_paixu:
                if (adapter.getList() == null || adapter.getList().size() == 0) {
                    ToastUtils.showSingleToast("解析失败");
                    return;
                }
                if (!tv_paixu.getText().equals("已排序")) {
                    cateBeanList = new SortList().sortList(cateBeanList);
                    list = new SortList().sortList(list);
                    adapter.setList(cateBeanList);
                    tv_paixu.setText("已排序");
                }
                break;
            case R.id.ll_refresh:
                parserCateList();
                break;
            case R.id.tv_chapter_num:
                // Opening the full catalog needs a loaded preview. It saves the book and its full
                // chapter list, then passes the identifiers to CategoryActivity. "type" is 1 when
                // the site has no rule and 0 otherwise.
                if (adapter.getList() == null || adapter.getList().size() == 0) {
                    ToastUtils.showSingleToast("解析失败");
                    return;
                }
                if (book.getAuthor() != null && book.getAuthor().equals("")) {
                    Intent intent = new Intent(this, EditBookActivity.class);
                    intent.putExtra("book", book);
                    startActivityForResult(intent, 100);

                } else {
                    BookRepository.getInstance().saveBookInfo(book, true);
                    BookRepository.getInstance().saveBookChaptersWithAsync(list);
                    Intent cintent = new Intent(this, CategoryActivity.class);
                    cintent.putExtra("bookId", book.getBookId());
                    cintent.putExtra("sistid", book.getSite());
                    cintent.putExtra("title", book.getName());
                    cintent.putExtra("className", BookInfoActivity.class.getName());
                    if (BookRepository.getInstance().getRuleInfo(book.getSite()) == null) {
                        cintent.putExtra("type", 1);
                    } else {
                        cintent.putExtra("type", 0);
                    }
                    cintent.putExtra("url", book.getCateUrl());
                    cintent.putExtra("source",book.getSource());
                    cintent.putExtra("name",book.getName());
                    cintent.putExtra("autrol",book.getAuthor());
                    startActivity(cintent);
                }
                break;
            // Toggles following. Following also marks the book collected and flips the shelf
            // label, while unfollowing leaves it on the shelf. Every change is saved along with
            // the chapter list, and the home screen is notified through the "homezhuigeng"
            // EventBus tag.
            case R.id.ll_zhuigeng:
                if (book.getAuthor() != null && book.getAuthor().equals("")) {
                    Intent intent = new Intent(this, EditBookActivity.class);
                    intent.putExtra("book", book);
                    startActivityForResult(intent, 100);
                } else {
                    BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(),book.getAuthor());
                    if (bookInfo==null) {
                        book.setIsCollected(true);
                        book.setZhuigeng(true);
                        BookRepository.getInstance().saveBookInfo(book, true);
                        BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                        tv_zhuigeng.setText("取消追更");
                        tv_add_book.setText("移除书架");
                    } else {
                        if (!bookInfo.isZhuigeng()) {
                            book.setIsCollected(true);
                            book.setZhuigeng(true);
                            BookRepository.getInstance().saveBookInfo(book, true);
                            BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                            tv_zhuigeng.setText("取消追更");
                            tv_add_book.setText("移除书架");
                        } else {
                            book.setZhuigeng(false);
                            BookRepository.getInstance().saveBookInfo(book, true);
                            BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                            tv_zhuigeng.setText("加入追更");
                        }
                    }
                    EventBus.getDefault().post(false, "homezhuigeng");
                    BookUtils.toUpdataByLocal(this, false);
                }
                break;
            // Opens the reader at the stored position. The record is saved first if it is missing,
            // because the reader is started with name and author only.
            case R.id.ll_read:
                boolean isRead = SharedPreferencesUtil.getInstance().getBoolean("isRead", false);
                if (!isRead) {
                    final ReadDialog readDialog = new ReadDialog(this);
                    readDialog.show();
                    readDialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            readDialog.dismiss();
                            SharedPreferencesUtil.getInstance().putBoolean("isRead", readDialog.cb.isChecked());
                            if (book.getAuthor() != null && book.getAuthor().equals("")) {
                                readDialog.dismiss();
                                Intent intent = new Intent(BookInfoActivity.this, EditBookActivity.class);
                                intent.putExtra("book", book);
                                startActivityForResult(intent, 100);
                            } else {
                                // The button is disabled while the record is checked and saved,
                                // and enabled again after the reader is started.
                                ll_read.setClickable(false);
                                BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(),
                                        book.getAuthor());
                                if (bookInfo == null) {
                                    BookRepository.getInstance().saveBookInfo(book, true);
                                }
                                BookChapterActivity.startActivity(BookInfoActivity.this, book.getName(), book.getAuthor(), false);
                                ll_read.setClickable(true);
                            }
                        }
                    });
                } else {
                    if (book.getAuthor() != null && book.getAuthor().equals("")) {
                        Intent intent = new Intent(this, EditBookActivity.class);
                        intent.putExtra("book", book);
                        startActivityForResult(intent, 100);
                    } else {
                        ll_read.setClickable(false);
                        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(),
                                book.getAuthor());
                        if (bookInfo == null) {
                            BookRepository.getInstance().saveBookInfo(book, true);
                        }
                        BookChapterActivity.startActivity(this, book.getName(), book.getAuthor(), false);
                        ll_read.setClickable(true);
                    }
                }
                break;
            // Toggles the shelf. Removing deletes the stored record and also clears following, so
            // both labels return to their add state. Adding keeps any existing follow flag.
            case R.id.ll_add_book:
                if (book.getAuthor() != null && book.getAuthor().equals("")) {
                    Intent intent = new Intent(this, EditBookActivity.class);
                    intent.putExtra("book", book);
                    startActivityForResult(intent, 100);
                } else {
                    BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(),book.getAuthor());
                    if (bookInfo == null) {
                        book.setIsCollected(true);
                        BookRepository.getInstance().saveBookInfo(book, true);
                        BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                        tv_add_book.setText("移除书架");
                    } else {
                        if (bookInfo.isCollected()) {
                            book.setIsCollected(false);
                            book.setZhuigeng(false);
                            BookRepository.getInstance().deleteBookInfo(this, bookInfo.getId());
                            BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());
                            tv_add_book.setText("加入书架");
                            tv_zhuigeng.setText("加入追更");
                        } else {
                            book.setIsCollected(true);
                            BookRepository.getInstance().saveBookInfo(book, true);
                            tv_add_book.setText("移除书架");
                        }
                    }
                    EventBus.getDefault().post(false, "homezhuigeng");
                    BookUtils.toUpdataByLocal(this, false);
                }
                break;
        }
    }

    /**
     * Each call flips the popup, opening it 10 px below the anchor or closing it if it is showing.
     */
    private void showPopupWindow(View view) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, 0, 10);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the source list popup at the measured label width. Picking an entry switches the
     * active source and reloads.
     */
    private void initPopuwindow(int measuredWidth) {
        View up_view = getLayoutInflater().inflate(R.layout.popup_source, null);
        ListView lv_source = up_view.findViewById(R.id.lv_source);
        final SourceNameAdapter nameAdapter = new SourceNameAdapter(this, sourceNames);
        lv_source.setAdapter(nameAdapter);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(measuredWidth);
        popupWindow.setContentView(up_view);
        // Focusable together with outside-touchable lets the popup take focus and react to touches
        // outside its bounds.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        lv_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The snapshot and the old label are taken before anything changes, so tosetBook
                // can undo this switch.
                bookOld = modelA2B(book,BookInfo.class) ;
                sourceNameOld = tv_source.getText().toString();
                sourceName = nameAdapter.getItem(i);
                RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(sourceName);
                if (ruleInfo != null) {
                    tv_source.setText(ruleInfo.getName());
                } else {
                    tv_source.setText(sourceName);
                }
                // In the multi-source case, infoUrls has one slot per entry, with null where an
                // entry has no info URL. So index i lines up with cateUrls.
                if (infoUrls.size() > 0) {
                    book.setInfoUrl(infoUrls.get(i));
                }
                if (ruleInfo != null && book.getInfoUrl() != null) {
                    // The template is split at %id, and each part is stripped from the full info
                    // URL separately, so the last part decides bookId. For template "/book/%id"
                    // and URL "/book/77", the one part "/book/" leaves "77".
                    String[] infoUrlRules = ruleInfo.getBookInfoUrl().split("%id");
                    for (int j = 0; j < infoUrlRules.length; j++) {
                        if (infoUrlRules[j].equals("/") && book.getInfoUrl().contains("/")) {
                            if (book.getInfoUrl().lastIndexOf("/") == book.getInfoUrl().length() - 1) {
                                book.bookId = book.getInfoUrl().substring(0, book.getInfoUrl().lastIndexOf("/"));
                            }
                        } else {
                            book.bookId = book.getInfoUrl().replace(infoUrlRules[j], "");
                        }
                    }
                    book.setCateUrl(cateUrls.get(i));
                    book.site = sourceName;
                    // onResume is called directly to re-sync the shelf and follow labels for the
                    // switched book.
                    onResume();
                    // With a rule and a details address, both details and catalog are reloaded.
                    // Otherwise only the catalog is.
                    getData();
                    popupWindow.dismiss();
                } else {
                    book.setCateUrl(cateUrls.get(i));
                    book.site = sourceName;
                    onResume();
                    parserCateList();
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Re-reads the stored record on each resume, so shelf and follow changes made on other screens
     * show here. A book that is followed always counts as collected. A missing record resets all
     * three flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        if (bookInfo == null) {
            book.setIsCollected(false);
            book.setZhuigeng(false);
            book.setIsUpdate(false);
            tv_zhuigeng.setText("加入追更");
            tv_add_book.setText("加入书架");
        } else {
            book.setIsUpdate(bookInfo.getIsUpdate());
            if (bookInfo.isCollected()) {
                book.setIsCollected(true);
                tv_add_book.setText("移除书架");
            } else {
                book.setIsCollected(false);
                tv_add_book.setText("加入书架");
            }
            if (bookInfo.isZhuigeng()) {
                book.setIsCollected(true);
                book.setZhuigeng(true);
                tv_add_book.setText("移除书架");
                tv_zhuigeng.setText("取消追更");
            } else {
                book.setZhuigeng(false);
                tv_zhuigeng.setText("加入追更");
            }
        }
        // The status bar is made transparent, and mViewBar takes its height so the content starts
        // below it.
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();

        ImmersionBar.setStatusBarView(this, mViewBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bookInfoActivity = null;
        // Pending results are removed before the handler is cleared, so no queued message reaches
        // views after destruction. Worker threads test the field for null before posting.
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mHandler.removeMessages(5);
        mHandler.removeMessages(6);
        mHandler = null;
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
        EventBus.getDefault().unregister(this);
    }

    public class RefreshReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }


    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's looper and handleMessage runs on the UI thread. Message codes: 1 means
     * details, 2 means failure, 5 means a rule-based catalog, and 6 means a rule-less catalog.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    pb_top.setVisibility(View.GONE);

                    BookInfo biqugeEntity = (BookInfo) msg.obj;
                    // The id from extraction is kept, because the fetched object may not carry it.
                    biqugeEntity.bookId = book.bookId;
                    final BookInfo bookInfo = BookRepository.getInstance().getBookInfo(biqugeEntity.getName(),
                            biqugeEntity.getAuthor());
                    // A stored record wins for the displayed fields, except its update time, which
                    // is refreshed from the fetch.
                    if (bookInfo != null) {
                        bookInfo.setUpdataTime(biqugeEntity.getUpdataTime());
                        biqugeEntity=bookInfo;
                    }
                    // The details are kept on the book too, so saving it later keeps them.
                    book.setImg(biqugeEntity.img);
                    book.setIntrol(biqugeEntity.introl);
                    book.setUpdataTime(biqugeEntity.updataTime);
                    iv_img.setImageURI(biqugeEntity.img);
                    tv_name.setText(biqugeEntity.name);
                    tv_author.setText(biqugeEntity.author);
                    tv_updata.setText(biqugeEntity.updataTime);
                    // tv_introl is the text view inside the expandable view, so this replaces the
                    // intro set by setData.
                    tv_introl.setText("内容简介:" + biqugeEntity.introl);
                    break;
                }
                case 2: {
                    pb_top.setVisibility(View.GONE);
                    ToastUtils.showSingleToast("解析失败");
                    if (mErrorDialog == null) {
                        mErrorDialog = new BookInfoErrorDialog(BookInfoActivity.this);
                    }
                    mErrorDialog.show();
                    break;
                }
                case 5: {
                    pb_top.setVisibility(View.GONE);
                    pb.setVisibility(View.INVISIBLE);
                    // A fresh list is used, so sorting state from the previous catalog does not
                    // carry over. An empty result only resets the refresh label.
                    list = new ArrayList<>();
                    List<BookChapterBean> biqugeEntities = (List<BookChapterBean>) msg.obj;
                    list.addAll(biqugeEntities);
                    tv_refresh.setText("刷新目录");
                    if (list.size() == 0) {
                        return;
                    }
                    tv_newChapter.setText("最新章节:" + list.get(list.size() - 1).getName());

                    tv_chapter_num.setText("显示所有章节" + "(共" + list.size() + "章)");
                    book.setBookChapters(list);
                    cateBeanList = new ArrayList<BookChapterBean>();
                    // The preview holds at most five chapters. With 3 chapters all 3 show and the
                    // "all chapters" link is hidden. With 120 chapters it shows 5 and "(共120章)".
                    int cateSize = (list.size() >= 5) ? 5 : list.size();
                    for (int i = 0; i < cateSize; i++) {
                        cateBeanList.add(list.get(i));
                    }
                    if (list.size() < 5) {
                        tv_chapter_num.setVisibility(View.GONE);
                    } else {
                        tv_chapter_num.setVisibility(View.VISIBLE);
                    }
                    adapter.setList(cateBeanList);
                    adapter.notifyDataSetChanged();
                    // A newly loaded catalog can be sorted again.
                    tv_paixu.setText("排序");
                    // Scrolling slightly from the top keeps the view near the header after the
                    // list grows.
                    sv.smoothScrollTo(0, 20);
                    break;
                }

                // The rule-less catalog result. The stored record, if any, replaces the working
                // book before the fields are redrawn, and then the same five-row preview as code 5
                // is built.
                case 6: {
                    list = new ArrayList<>();
                    pb_top.setVisibility(View.GONE);
                    pb.setVisibility(View.INVISIBLE);
                    tv_refresh.setText("刷新目录");
                    BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                    if (bookInfo != null) {
                        book = bookInfo;
                    }

                    iv_img.setImageURI(book.img + "");
                    tv_name.setText(book.getName() + "");
                    tv_author.setText(book.getAuthor() + "");
                    tv_updata.setText(book.getUpdataTime());
                    tv_introl.setText(book.getIntrol() + "");
                    ArrayList<BookChapterBean> biqugeEntities = (ArrayList<BookChapterBean>) msg.obj;
                    if (biqugeEntities.size() != 0) {
                        list.addAll(biqugeEntities);
                        tv_newChapter.setText("最新章节:" + list.get(list.size() - 1).getName());
                        tv_chapter_num.setText("显示所有章节" + "(共" + list.size() + "章)");
                        book.setBookChapters(list);
                        cateBeanList = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {
                            if (i < 5) {
                                cateBeanList.add(list.get(i));
                            }
                        }

                        if (list.size() < 5) {
                            tv_chapter_num.setVisibility(View.GONE);
                        } else {
                            tv_chapter_num.setVisibility(View.VISIBLE);
                        }
                        adapter.setList(cateBeanList);
                        adapter.notifyDataSetChanged();
                        tv_paixu.setText("排序");
                        sv.smoothScrollTo(0, 20);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Opens the reader at a given chapter position and page. It saves the book first when no
     * record exists, so the reading record has an id to point at.
     */
    public void openBook(int position, int page) {
        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        if (bookInfo == null) {
            BookRepository.getInstance().saveBookInfo(book, true);
            bookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        }
        BookRepository.getInstance().saveBookRecord(new BookRecordBean(bookInfo.getId() + "", position, page,bookInfo.getSite()));
        BookChapterActivity.startActivity(this, book.getName(), book.getAuthor(), false);
    }

    /**
     * Opens the source popup anchored at the source count label instead of the source name.
     */
    public void toOpenPop() {
        showPopupWindow(tv_source_num);
    }

    /**
     * This undoes a source switch. It restores the snapshot and its active source if one was
     * taken, saves the book, and puts the old source label back. sourceNameOld is null until a
     * switch has happened.
     */
    public void tosetBook(){
        if (bookOld!=null){
            book=bookOld;
            sourceName = book.site;
        }
        if (book!=null){
            BookRepository.getInstance().saveBookInfo(book,true);
        }
        tv_source.setText(sourceNameOld);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 100: {
                    if (resultCode == 200) {
                        book = (BookInfo) data.getSerializableExtra("book");
                        tv_name.setText(book.getName() + "");
                        tv_author.setText(book.getAuthor() + "");
                        tv_updata.setText(book.getUpdataTime());
                        tv_introl.setText(book.getIntrol() + "");
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void sucesuess(final List<BookChapterBean> bookChapterBeanList, String name, String siteid) {
        if (bookChapterBeanList != null&&bookChapterBeanList.size()>0) {
            if (mHandler != null) {
                Message message = new Message();
                message.obj = bookChapterBeanList;
                message.what = 6;
                mHandler.sendMessage(message);
            }
        }else if (mHandler != null) {
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Any fetch error from the rule-less path shows the same failure toast and dialog as message
     * 2.
     */
    @Override
    public void error(String siteid) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(2);
        }
    }


    /**
     * Deep-copies an object by serializing it to JSON with Gson and parsing it back as bClass.
     * Fields Gson skips, such as transient ones, are lost. Any exception yields null.
     */
    public static <B> B modelA2B(Object modelA, Class<B> bClass) {
        B objectB = null;
        try {
            Gson gson = new Gson();
            String gsonA = gson.toJson(modelA);
            objectB = gson.fromJson(gsonA, bClass);
        } catch (Exception e) {

        }
        return objectB;

    }

}
