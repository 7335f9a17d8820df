/*
 * Feedback form: it collects the feedback text, which the "content" extra can prefill, an optional
 * mobile number and a category from a spinner. Submit passes the text, the number and the selected
 * category index as a string to CallBackPresenter.submit. The presenter answers through
 * callback(msg), which shows the message and closes the screen only when the message is "成功". The
 * presenter is kept in its own field rather than returned from createPresenter; it is created in
 * onInitView and released in onDestroy.
 */
package com.drateza.booksecher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.wrapper.MyLog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.drateza.booksecher.R;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.present.callback.CallBackPresenter;
import com.drateza.booksecher.present.callback.CallBackView;
import com.drateza.booksecher.util.ToastUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 意见反馈
 */
public class CallBackActivity extends BaseGodMvpActivity implements CallBackView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.nice_spinner)
    MaterialSpinner niceSpinner;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    CallBackPresenter mPresenter;
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_back;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The view passed to the presenter is this activity; the presenter reports results through
        // callback.
        mPresenter = new CallBackPresenter(this);
        content = getIntent().getStringExtra("content");
        if (content != null) {
            et_content.setText(content);
        }
        tv_title.setText("意见反馈");
        iv_back.setVisibility(View.VISIBLE);
        // Only the index of the chosen item is submitted, so the order of this list decides which
        // category each index means.
        List<String> dataset = new LinkedList<>(Arrays.asList(
                new String[]{"意见建议","净化问题","版权问题","其他原因",
                        "收藏网址章节错乱、丢失",
                        "色情、敏感问题", "广告、或非法信息"}));
        niceSpinner.setItems(dataset);
        niceSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener(){

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Selection is only logged; the index is read again at submit time.
                MyLog.e("position:"+position+"======"+niceSpinner.getSelectedIndex());
            }
        });
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length of the raw text is checked, so text made only of spaces is still
                // submitted.
                if (et_content.getText().toString().length() > 0) {
                    // The index is sent as text, e.g. "0" for the first category; the mobile
                    // number may be empty.
                    mPresenter.submit(et_content.getText().toString(),et_mobile.getText().toString(),niceSpinner.getSelectedIndex()+"");
                } else {
                    ToastUtils.showSingleToast("请填写反馈内容");
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void callback(String msg) {
        ToastUtils.showSingleToast(msg);
        // Only an exact "成功" closes the screen; any other message is shown and the form stays open
        // for another try.
        if(msg.equals("成功")){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference when the activity is destroyed.
        mPresenter = null;
    }
}
