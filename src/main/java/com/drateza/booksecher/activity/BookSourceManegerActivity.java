/*
 * Manages the list of sources for one book, taken from the "book" and "sourceInfo" intent extras,
 * and lets the user add a source URL or edit an existing one through an EditDialog. Each URL is
 * checked against a regex, then HttpClientUtil.getBookChapterList fetches its chapter list and
 * reports back through sucesuess or error, which post messages to mHandler. The field type chooses
 * what happens to the result: 0 saves it at once through toSetBean, while 1 only stores it and
 * shows the last chapter name, so that a later confirm can save without fetching again. Saving
 * broadcasts the action "source" with the updated list, and this activity's own receiver refreshes
 * the count. Back returns the adapter's list with result code 100.
 */
package com.drateza.booksecher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.util.KeyboardUtil;
import com.drateza.booksecher.R;
import com.drateza.booksecher.adapter.Source2Adapter;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.SourceInfo;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.view.EditDialog;
import com.drateza.booksecher.view.dialog.BookProgressDialog;
import com.drateza.booksecher.view.read.ToastUtils;
import com.drateza.booksecher.view.view.BookChapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookSourceManegerActivity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.lv_data)
    ListView lv_data;
    Source2Adapter adapter;
    String source;
    /**
     * Replaced in onInitView by the list from the intent; in edit mode a row position is looked up
     * here.
     */
    ArrayList<SourceInfo> sources = new ArrayList<>();
    int num = 0;
    int size = 0;
    BookInfo bookInfo;
    SourceReciver reciver;
    private EditDialog dialog;
    private BookProgressDialog progressDialog;
    /**
     * Set only by the dialog buttons: 0 when confirm has to fetch, so the result is saved; 1 when
     * the check button fetches, so the result is only previewed.
     */
    private int type = 0;
    /**
     * When true, toSetBean updates sourceBean in place instead of adding a new entry.
     */
    private boolean isXiugai = false;
    private SourceInfo sourceBean;
    /**
     * Chapters from the last check; together with isXiaoyan this lets confirm skip a second fetch.
     */
    private List<BookChapterBean> xiaoyanBeenList = new ArrayList<>();
    private boolean isXiaoyan = false;
    /**
     * The URL with its scheme removed, split on "/"; element 0, the host, becomes the source name
     * and the site id passed to the fetch.
     */
    private String[] split;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_source_maneger;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("书源管理");
        iv_back.setVisibility(View.VISIBLE);
        bookInfo = (BookInfo) getIntent().getSerializableExtra("book");
        sources = getIntent().getParcelableArrayListExtra("sourceInfo");
        adapter = new Source2Adapter(this, sources);
        adapter.setBookInfo(bookInfo);
        adapter.type = 1;
        lv_data.setAdapter(adapter);
        tv_num.setText("共" + sources.size() + "个源");
        progressDialog = new BookProgressDialog(this, "正在校验网址...");
        reciver = new SourceReciver();
        // Also receives this activity's own broadcasts from toSetBean; it is unregistered in
        // onDestroy.
        registerReceiver(reciver, new IntentFilter("source"));
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                // Copies the adapter's current list, including additions and edits, into the
                // result under the key "source".
                ArrayList<SourceInfo> data = new ArrayList<>(adapter.getmList());
                Intent resultIntent = new Intent(this, SourceActivity.class);
                resultIntent.putParcelableArrayListExtra("source", data);
                setResult(100, resultIntent);
                finish();
                break;
            case R.id.tv_add://添加
                // Add mode: the type is 0 and the position is ignored.
                toSetyuan(0, 0, false);
                break;
        }
    }

    private void toSetyuan(int type, int position, boolean isXiugai) {
        this.isXiugai = isXiugai;
        if (isXiugai) {
            // In edit mode the existing object is taken from sources and later changed in place by
            // toSetBean.
            sourceBean = sources.get(position);
        }
        // The dialog is created once and reused, so its fields and listeners carry over between
        // openings.
        if (dialog == null) {
            dialog = new EditDialog(this);
        }
        isXiaoyan = false;
        // Each opening discards any earlier check, so the first confirm must fetch.
        xiaoyanBeenList = new ArrayList<>();
        dialog.tv_title.setText(type == 0 ? "添加书源" : "编辑书源");
        dialog.et_url.setText(type == 0 ? "" : sourceBean.url);
        dialog.show();
        dialog.et_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the URL invalidates the stored check, so confirm fetches again and
                // split is recomputed for the new text.
                xiaoyanBeenList = new ArrayList<>();
                isXiaoyan = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the checked list only if the last check found chapters; an empty check
                // falls through to a fresh fetch whose result is saved.
                if (isXiaoyan && xiaoyanBeenList.size() != 0) {
                    toSetBean(xiaoyanBeenList);
                } else {
                    BookSourceManegerActivity.this.type = 0;
                    xiaoyan();
                }
            }
        });
        dialog.tv_jiaoyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check only: the result is shown in the dialog and not saved.
                BookSourceManegerActivity.this.type = 1;
                xiaoyan();
            }
        });
    }

    private void xiaoyan() {
        KeyboardUtil.hideInputMethod(this, dialog.et_url);
        if (dialog.et_url.getText().toString().trim().isEmpty()) {
            ToastUtils.show("源目录不能为空");
        } else {
            String u = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
            Pattern p = Pattern.compile(u);
            Matcher m = p.matcher(dialog.et_url.getText().toString());

            if (!m.matches()) {
                ToastUtils.show("请输入合法的网址");
            } else {
                split = dialog.et_url.getText().toString().replaceFirst("(?i)^https?://", "").split("/");
                if (split == null || split.length == 0) {
                    ToastUtils.show("请输入合法的网址");
                } else {
                    // Every branch of mHandler dismisses this dialog once the fetch reports back.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    // The fetch answers through this activity as its BookChapterView, by calling
                    // sucesuess or error.
                    HttpClientUtil.getBookChapterList(dialog.et_url.getText().toString().trim(), false, false, 2, bookInfo.bookId, split[0], bookInfo.getAuthor(), this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
    }

    @Override
    public void sucesuess(List<BookChapterBean> bookChapterBeanList, String name, String siteid) {
        // Work is handed to mHandler, which was created with the main looper when the activity was
        // built, so the dialog and list updates run on the UI thread.
        if (mHandler != null) {
            if (type == 0) {
                Message message = new Message();
                message.what = 2;
                message.obj = bookChapterBeanList;
                mHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 1;
                message.obj = bookChapterBeanList;
                mHandler.sendMessage(message);
            }

        }
    }

    @Override
    public void error(String siteid) {
        if (mHandler != null) {
            Message message = new Message();
            // what 3 marks a failed fetch; no chapter list is attached.
            message.what = 3;
            mHandler.sendMessage(message);
        }
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // what 2 is the confirm path: the fetched list is saved immediately.
                    toSetBean((List<BookChapterBean>) msg.obj);
                    progressDialog.dismiss();
                    break;
                case 1:
                    // Stored even when empty and marked as checked, but confirm's size test still
                    // forces a new fetch in that case.
                    xiaoyanBeenList = (List<BookChapterBean>) msg.obj;
                    isXiaoyan = true;
                    if (xiaoyanBeenList == null || xiaoyanBeenList.size() == 0) {
                        dialog.tv_msg.setText("该网址解析不到目录");
                        ToastUtils.show("该网址解析不到目录");
                    } else {
                        // The last element is taken as the newest chapter and shown as a preview.
                        dialog.tv_msg.setText("目录:" + xiaoyanBeenList.get(xiaoyanBeenList.size() - 1).getName());
                    }
                    progressDialog.dismiss();
                    break;
                case 3:
                    dialog.tv_msg.setText("该网址解析不到目录");
                    ToastUtils.show("该网址解析不到目录");
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Saves only a non-empty chapter list; otherwise the dialog stays open with an error message.
     */
    private void toSetBean(List<BookChapterBean> body) {

        if (body != null && body.size() != 0) {
            if (!isXiugai) {
                SourceInfo sourceBean = new SourceInfo();
                sourceBean.url = dialog.et_url.getText().toString();
                // split comes from the most recent xiaoyan call, which matches the current URL
                // because editing the text clears the stored check.
                sourceBean.name = split[0];
                sourceBean.bookName = bookInfo.getName();
                sourceBean.authorl = bookInfo.getAuthor();
                sourceBean.size = body.size();
                // The chapter count and the newest chapter name are taken from the list, e.g. 120
                // entries give size 120 and the name of entry 119.
                sourceBean.chapter = body.get(body.size() - 1).getName();
                adapter.add(sourceBean);
            } else {
                sourceBean.url = dialog.et_url.getText().toString();
                sourceBean.chapter = body.get(body.size() - 1).getName();
                sourceBean.size = body.size();
            }
            dialog.dismiss();
            adapter.notifyDataSetChanged();
            ArrayList<SourceInfo> data = new ArrayList<>(adapter.getmList());
            Intent intent = new Intent();//广播通知书源数据已更新
            // Broadcasts a copy of the list with the action "source"; SourceReciver here updates
            // the count, and any other receiver for that action gets the list.
            sendBroadcast(intent.setAction("source").putParcelableArrayListExtra("source", data));
        } else {
            dialog.tv_msg.setText("该网址解析不到目录");
        }
    }


    public class SourceReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The count is read from the adapter, not from the broadcast's extras.
                tv_num.setText("共" + adapter.getmList().size() + "个源");
            }
        }
    }

    /**
     * Public entry point for editing; position indexes sources, and the dialog opens in edit mode
     * with the stored URL.
     */
    public void toXiugai(int position) {
        toSetyuan(1, position, true);
    }
}
