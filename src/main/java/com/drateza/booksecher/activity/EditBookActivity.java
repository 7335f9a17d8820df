/*
 * Lets the user either edit a shelf book's name, author, intro and cover, or create a custom book
 * from a chapter-list URL, as chosen by the intent extra "type". In add mode the URL typed into an
 * EditDialog is checked and passed to HttpClientUtil.getBookChapterList with this activity as the
 * BookChapterView. Results come back through sucesuess or error, which post messages to mHandler,
 * and mHandler calls tosetList on the main thread to fill sourceBean, list and the five-item
 * preview. The save button writes the book through BookRepository, or, when a shelf book with the
 * same name and author exists, merges the new source and cover into that stored entry.
 */
package com.drateza.booksecher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drateza.booksecher.R;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.SourceInfo;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.demo.CateListAdapter;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.util.SortList;
import com.drateza.booksecher.view.EditDialog;
import com.drateza.booksecher.view.MyListView;
import com.drateza.booksecher.view.TipDialog;
import com.drateza.booksecher.view.dialog.BookProgressDialog;
import com.drateza.booksecher.view.dialog.ChapterDialog;
import com.drateza.booksecher.view.read.ToastUtils;
import com.drateza.booksecher.view.view.BookChapterView;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements BookChapterView so HttpClientUtil can report parsed chapters back here; the
 * View.OnClickListener part handles the cover, refresh and chapter-count clicks routed through
 * onClick.
 */
public class EditBookActivity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {


    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_author)
    EditText tv_author;

    @BindView(R.id.tv_introl)
    EditText tv_introl;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_paixu)
    TextView tv_paixu;

    @BindView(R.id.sv)
    ScrollView sv;

    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;

    @BindView(R.id.ll_source)
    LinearLayout ll_source;

    @BindView(R.id.tv_source)
    TextView tv_source;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_img)
    SimpleDraweeView iv_img;

    /**
     * Full chapter list of the current source; tosetList refills it, the save path attaches it to
     * a new book, and the chapter dialog shows it.
     */
    List<BookChapterBean> list = new ArrayList<>();
    @BindView(R.id.ll_cate)
    LinearLayout ll_cate;


    /**
     * Book being edited or created; in edit mode it comes from the intent, otherwise onInitView
     * creates an empty BookInfo.
     */
    BookInfo book;

    /**
     * 0 means edit an existing book, any other intent value means add a custom book; it also picks
     * the save and finishing branch.
     */
    int type = 0;
    CateListAdapter adapter;
    /**
     * Backing list of the adapter on lv_cate, holding at most the first five chapters of list.
     */
    List<BookChapterBean> cateBeanList = new ArrayList<>();
    @BindView(R.id.tv_chapter_num)
    TextView tv_chapter_num;
    ChapterDialog chapterDialog;
    @BindView(R.id.lv_cate)
    MyListView lv_cate;
    /**
     * Set only by tosetList after a non-empty parse; while null, saving a new book and refreshing
     * the chapter list are refused with a toast.
     */
    SourceInfo sourceBean;
    /**
     * Created on the first tap of tv_source and reused; tosetList and the error branch of mHandler
     * read its URL field and write its message field.
     */
    private EditDialog dialog;
    private BookProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_book;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // A missing extra reads as 0, so the screen falls back to edit mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tv_title.setText("编辑书籍");
            ll_cate.setVisibility(View.GONE);
            ll_source.setVisibility(View.GONE);
            // Edit mode fills the fields from the serialized book before the null fallback below
            // runs.
            book = (BookInfo) getIntent().getSerializableExtra("book");
            setData();
        } else {
            tv_title.setText("添加自定义书籍");
            ll_cate.setVisibility(View.VISIBLE);
            ll_source.setVisibility(View.VISIBLE);
            pb.setVisibility(View.INVISIBLE);
            // The preview adapter and the chapter dialog are built only in add mode, where ll_cate
            // is visible.
            adapter = new CateListAdapter(cateBeanList, this);
            lv_cate.setAdapter(adapter);
            chapterDialog = new ChapterDialog(this);
            initChapterDialog(chapterDialog);

        }
        // Leaves book non-null for the save handler and the cover picker, which both write into
        // it.
        if (book == null) {
            book = new BookInfo();
        }


        iv_back.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

        // Built here once so the URL handlers below normally reuse it instead of creating their
        // own.
        if (progressDialog == null) {
            progressDialog = new BookProgressDialog(this, "正在校验网址...");
        }
        progressDialog.setCanceledOnTouchOutside(false);

    }


    private void setData() {
        tv_name.setText(book.getName());
        tv_author.setText("" + book.getAuthor());
        tv_introl.setText("" + book.getIntrol());
        if (book.getImg() != null) {
            iv_img.setImageURI(book.getImg());
        }
    }

    private void initChapterDialog(ChapterDialog chapterDialog) {
        Window dialogWindow = chapterDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is sized to 80% of the screen width and centred; on a 1080 px wide display
        // that is (int)(1080 * 0.8) = 864 px.
        p.width = (int) (d.getWidth() * 0.8);    //宽度
        p.gravity = Gravity.CENTER;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);

    }

    @Override
    protected void onEvent() {
        ll_refresh.setOnClickListener(this);
        tv_chapter_num.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and author are required first because both are passed to the chapter fetch.
                if (tv_name.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请先填写小说名");
                    return;
                }
                if (tv_author.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请先填写作者名");
                    return;
                }

                if (dialog == null) {
                    dialog = new EditDialog(EditBookActivity.this);
                }
                dialog.tv_title.setText("添加书源");
                // Prefills the dialog with the current source text so reopening shows what was
                // last entered.
                dialog.et_url.setText(tv_source.getText().toString().trim());
                dialog.show();
                // Listeners are set again on each opening; the confirm and check buttons run the
                // same validation and the same fetch.
                dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.et_url.getText().toString().trim().isEmpty()) {
                            ToastUtils.show("源目录不能为空");
                            return;
                        }
                        //编译网址正则表达式
                        Pattern pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
                        //获得匹配器
                        Matcher matcher = pattern.matcher(dialog.et_url.getText().toString());
                        // The whole string must match: http or https in any letter case, then one
                        // or more host-like segments, then a final run of letters, digits, '/' and
                        // a few punctuation characters.
                        if (!matcher.matches()) {
                            ToastUtils.show("请输入合法的网址");
                            return;
                        }

                        String[] urlParts = dialog.et_url.getText().toString().replaceFirst("(?i)^https?://", "").split("/");
                        if (urlParts == null || urlParts.length == 0) {
                            ToastUtils.show("请输入合法的网址");
                            return;
                        }

                        if (progressDialog == null) {
                            progressDialog = new BookProgressDialog(EditBookActivity.this, "正在校验网址...");
                        }
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                        // Passes the trimmed URL, the typed book name, the host and the author;
                        // the progress dialog stays up until sucesuess or error reaches mHandler.
                        HttpClientUtil.getBookChapterList(dialog.et_url.getText().toString().trim(), false, false, 2, tv_name.getText().toString(), urlParts[0], tv_author.getText().toString(), EditBookActivity.this);
                    }
                });
                dialog.tv_jiaoyan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.et_url.getText().toString().trim().isEmpty()) {
                            ToastUtils.show("源目录不能为空");
                            return;
                        }
                        //编译网址正则表达式
                        Pattern pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
                        //获得匹配器
                        Matcher matcher = pattern.matcher(dialog.et_url.getText().toString());
                        if (!matcher.matches()) {
                            ToastUtils.show("请输入合法的网址");
                            return;
                        }

                        String[] urlParts = dialog.et_url.getText().toString().replaceFirst("(?i)^https?://", "").split("/");
                        if (urlParts == null || urlParts.length == 0) {
                            ToastUtils.show("请输入合法的网址");
                            return;
                        }
                        if (progressDialog == null) {
                            progressDialog = new BookProgressDialog(EditBookActivity.this, "正在校验网址...");
                        }
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                        // Same request as the confirm button, so checking and confirming both end
                        // in tosetList on success.
                        HttpClientUtil.getBookChapterList(dialog.et_url.getText().toString().trim(), false, false, 2, tv_name.getText().toString(), urlParts[0], tv_author.getText().toString(), EditBookActivity.this);
                    }
                });
            }
        });


        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_name.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入小说名");
                    return;

                }
                if (tv_author.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入作者名");
                    return;

                }

                // Trimmed fields are copied into book before the duplicate lookup below, which
                // searches by them.
                book.setAuthor(tv_author.getText().toString().trim());
                book.setName(tv_name.getText().toString().trim());
                book.setIntrol(tv_introl.getText().toString().trim());

                // A book is identified by the name and author pair. A match on the shelf, other
                // than the edited book itself, takes the merge branch instead of saving this one.
                BookInfo mBookInfo = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
                // Because && binds tighter than ||, this reads: no shelf match, or edit mode where
                // the match is this same book by id.
                if (mBookInfo == null || type == 0 && mBookInfo.getId().equals(book.getId())) {
                    //书架未存在这本书

                    if (type == 0) {

                        BookRepository.getInstance().saveBookInfo(book, true);

                        //修改
                        Intent intent = new Intent(EditBookActivity.this, BookInfoActivity.class);
                        intent.putExtra("book", book);
                        // Result code 200 carrying the updated book goes back to the caller; the
                        // merge path sends the same result in edit mode.
                        setResult(200, intent);
                        finish();
                    } else {
                        // A custom book is marked as collected and not updating before it is
                        // stored.
                        book.setIsCollected(true);
                        book.setIsUpdate(false);

                        if (sourceBean != null) {
                            book.setSite(sourceBean.name);
                            book.setCateUrl(sourceBean.url);
                            // Sources are stored as name-LuCenly-url, the format the merge branch
                            // splits on.
                            book.setSource(sourceBean.name + "-LuCenly-" + sourceBean.url);
                            book.setBookChapters(list);
                            BookRepository.getInstance().saveBookInfo(book, true);
                            // Chapters go through a separate async save after the book record.
                            BookRepository.getInstance().saveBookChaptersWithAsync(book.getBookChapterList());

                            finish();
                        } else {
                            // Without a parsed source the screen stays open so the user can add
                            // one.
                            ToastUtils.show("请添加来源");
                        }

                    }
                } else {

                    //书架中存在这本书
                    //手动添加源,合并

                    if (sourceBean != null) {
                        Log.e("没合并后的源:",mBookInfo.getSource());
                        String[] sourceList = null;
                        // Several sources are kept as one comma-joined string; a single source has
                        // no comma, so it is wrapped in a one-element array.
                        if (mBookInfo.getSource().contains(",")) {
                            sourceList = mBookInfo.getSource().split(",");
                        } else {
                            sourceList = new String[]{mBookInfo.getSource()};
                        }

                        // Each stored entry is "name-LuCenly-url". When no entry's site name
                        // appears within the new source's name, the new entry is put in front of
                        // all the stored ones; otherwise the sources stay as they are.
                        boolean isHave = false;
                        for (String search :
                                sourceList) {

                            String[] siteSigns = search.split("-LuCenly-");

                            // Match is by substring: a stored site name "abc" counts as present
                            // when the new source name is "abc2".
                            if (sourceBean.name.contains(siteSigns[0])) {
                                isHave = true;
                            }

                        }
                        if (!isHave) {
                            // The new entry is prepended, so "a-LuCenly-u1" becomes
                            // "b-LuCenly-u2,a-LuCenly-u1".
                            mBookInfo.setSource(sourceBean.name + "-LuCenly-" + sourceBean.url + "," + mBookInfo.getSource());
                        }


                        Log.e("合并后的源:",mBookInfo.getSource());

                    }
                    // A cover picked on this screen replaces the shelf copy's cover, even when no
                    // new source was added.
                    if (book.getImg() != null) {
                        mBookInfo.setImg(book.getImg());
                    }


                    // Writes the shelf copy straight through the DAO; only its source and cover
                    // change here, not its name, author or intro.
                    BookRepository.getInstance().getmSession().getBookInfoDao().insertOrReplace(mBookInfo);

                    //更新列表
                    if (BookMainActivity.bookMainActivity != null) {
                        BookMainActivity.bookMainActivity.getData(true);
                    }

                    //tip 该书架已有此书源
                    TipDialog tipDialog = new TipDialog(EditBookActivity.this, "书架中已有这本书,源已自动合并");
                    tipDialog.tv_sure.setText("确定");
                    tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                            // Finishing waits for the tip to be confirmed, and edit mode returns
                            // the same 200 result as a normal save.
                            if (type == 0) {
                                //修改
                                Intent intent = new Intent(EditBookActivity.this, BookInfoActivity.class);
                                intent.putExtra("book", book);
                                setResult(200, intent);
                                finish();
                            } else {


                                finish();
                            }

                        }
                    });
                    tipDialog.show();

                }
            }
        });

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:

                // Opens the picker limited to one photo; request code 0 is matched in
                // onActivityResult.
                Intent intent = new Intent(EditBookActivity.this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_paixu:
                // Sorts the preview and the full list separately with SortList so both keep the
                // same order.
                if (adapter.getList().size() > 0) {
                    cateBeanList = new SortList().sortList(cateBeanList);
                    list = new SortList().sortList(list);
                    adapter.setList(cateBeanList);
                    tv_paixu.setText("已排序");
                }

                break;
            case R.id.ll_refresh:
                if (sourceBean == null) {
                    ToastUtils.show("请添加源");
                } else {
                    // Refresh needs a source parsed earlier, because it fetches from sourceBean's
                    // URL.
                    paserCateList();
                }


                break;
            case R.id.tv_chapter_num:
                // The full chapter dialog opens only once the preview has items.
                if (adapter.getList() == null || adapter.getList().size() == 0) return;
                chapterDialog.show(list);
                break;
            default:
                break;
        }
    }

    /**
     * Clears both lists and shows the spinner, then fetches again from the stored source; unlike
     * the dialog handlers it passes book.bookId and the stored site name instead of the typed name
     * and host.
     */
    private void paserCateList() {
        pb.setVisibility(View.VISIBLE);

        cateBeanList.clear();


        list.clear();

        HttpClientUtil.getBookChapterList(sourceBean.url.trim(), false, false, 2, book.bookId, sourceBean.name, tv_author.getText().toString(), this);
    }

    @Override
    protected void onActivityResult(int request_code, int result_code, Intent data) {
        super.onActivityResult(request_code, result_code, data);
        // A cancelled picker returns null data, so nothing changes.
        if (data == null) return;
        switch (request_code) {
            case 0:
                if (data != null) {


                    List<String> paths = (List<String>) data.getExtras().getSerializable("photos");
                    iv_img.setImageURI("file://"+paths.get(0));
                    book.setImg("file://"+paths.get(0));
                }
                break;
        }

    }

    /**
     * 显示解析到的章节列表
     */
    private void tosetList(List<BookChapterBean> list) {
        // An empty or null result leaves the previous source and lists untouched and only reports
        // the failure inside the URL dialog.
        if (list == null || list.size() == 0) {
            //未能解析
            dialog.tv_msg.setText("该网址解析不到目录");
            return;
        }
        this.list.clear();
        cateBeanList.clear();
        sourceBean = new SourceInfo();

        // Book id, site name and newest chapter title are all taken from the last chapter in the
        // list.
        book.setBookId(list.get(list.size() - 1).getBookId());
        // The URL is read from the dialog untrimmed, so the stored source URL may keep surrounding
        // spaces.
        sourceBean.url = dialog.et_url.getText().toString();
        sourceBean.name = list.get(list.size() - 1).getSiteid();
        sourceBean.size = list.size();
        sourceBean.bookName = book.getName();
        sourceBean.authorl = book.getAuthor();
        sourceBean.chapter = list.get(list.size() - 1).getName();
        tv_source.setText(sourceBean.name);

        dialog.dismiss();

        //ui主线程更新
        tv_chapter_num.setText("显示所有章节(共" + list.size() + "章)");
        this.list.addAll(list);

        for (int i = 0; i < list.size(); i++) {

            // Only indexes 0 to 4 go into the preview, so at most five chapters are listed inline.
            if (i < 5) {
                cateBeanList.add(list.get(i));
            }

        }
        // Below five chapters the preview already holds them all, so the "show all" entry hides;
        // exactly five still shows it.
        if (list.size() < 5) {
            tv_chapter_num.setVisibility(View.GONE);
        } else {
            tv_chapter_num.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        //跳转到top
        sv.smoothScrollTo(0, 20);
    }

    @Override
    public void sucesuess(List<BookChapterBean> bookChapterBeen, String bookId, String siteId) {

        // These callbacks hand their results to mHandler, which runs handleMessage on the thread
        // it was created on, here the main thread, because tosetList touches views.
        if (mHandler != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = bookChapterBeen;
            mHandler.sendMessage(message);
        }

    }

    @Override
    public void error(String siteId) {


        if (mHandler != null) {
            Message message = new Message();
            // what 2 carries no payload; the handler only shows the parse failure.
            message.what = 2;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Created when the activity is constructed, so it binds to the main thread's Looper; what 1
     * delivers a chapter list and what 2 a failure.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // The progress dialog is closed before the result is applied, whether it
                    // succeeded or failed.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    tosetList((List<BookChapterBean>) msg.obj);
                    break;
                case 2:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // The failure is shown both inside the URL dialog and as a toast.
                    dialog.tv_msg.setText("该网址解析不到目录");
                    ToastUtils.show("该网址解析不到目录");
                    break;


            }
        }
    };
}
