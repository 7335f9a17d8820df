/*
 * Edits one text replacement rule for a book and saves it through BookRepository. onCreate fills
 * the two fields via showContent: a non-empty selected text starts a fresh rule; otherwise an id
 * of 0 or more loads a stored rule; otherwise both fields are cleared. Confirm writes the fields
 * into the rule, saves it and notifies BookChapterActivity through toAddReplace. Both buttons hide
 * the soft keyboard first.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.PurifyAndReplace;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * @Description: 文本替换 dialog
 */

public class ChapterReplaceDialog extends Dialog {

    private BookChapterActivity context;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_new_content)
    EditText edtNewContent;
    @BindView(R.id.rb_five)
    RadioButton rbFive;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * -1 means no stored rule. showContent loads from the repository only when this is 0 or more,
     * and showContent runs only in onCreate or setSelect, so setId must come before one of those.
     */
    private long id = -1;
    private String bookid;
    private PurifyAndReplace purifyAndReplace;
    private String mSelectStr;

    public ChapterReplaceDialog(BookChapterActivity context, String bookid, String selectStr) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.bookid = bookid;
        this.mSelectStr = selectStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_replace);
        // showContent has to follow ButterKnife.bind because it writes into the bound EditTexts.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        showContent();
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                close_hideSoftInput();
                dismiss();
                break;
            case R.id.confirm:

                close_hideSoftInput();
                String str = edtContent.getText().toString().trim();
                String newContentStr = edtNewContent.getText().toString().trim();
                // Text holding a line break is refused with a toast and nothing is saved, though
                // the keyboard has already been hidden.
                if (str.contains("\n") || str.contains("\r\n")) {
                    ToastUtils.showToast("暂不支持跨段落替换");
                    return;
                }
                // A rule loaded by showContent is updated in place. A new one is created only when
                // none was loaded or a new selection cleared it.
                if (purifyAndReplace == null) {
                    purifyAndReplace = new PurifyAndReplace();
                }
                purifyAndReplace.setBookId(bookid);
                purifyAndReplace.setIsReplace(0);
                // If rbFive is checked, isAll is stored as 0; any other choice in the group stores
                // 1.
                purifyAndReplace.setIsAll(rbFive.isChecked() ? 0 : 1);
                purifyAndReplace.setContentStr(str);
                purifyAndReplace.setNewContentStr(newContentStr);
                // Rules saved here are always marked non-regular and with isReplace 0.
                purifyAndReplace.setIsRegular(0);
                BookRepository.getInstance().savePurifyAndReplace(purifyAndReplace);
                context.toAddReplace();
                dismiss();

                break;
            default:
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Uses the focused view's window token; with no focused view there is no keyboard to hide.
     */
    private void close_hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Must be called after the dialog has been created, since showContent writes into the bound
     * EditTexts.
     */
    public void setSelect(String select) {
        this.mSelectStr = select;
        showContent();
    }

    private void showContent() {
        if (mSelectStr != null && !"".equals(mSelectStr)) {
            // A new selection makes a new rule.
            purifyAndReplace = null;
            edtContent.setText(mSelectStr);
            edtNewContent.setText("");
        } else if (id >= 0) {
            purifyAndReplace = BookRepository.getInstance().getPurifyAndReplace(id);
            if (purifyAndReplace != null) {
                edtContent.setText(purifyAndReplace.getContentStr());
                edtNewContent.setText(purifyAndReplace.getNewContentStr());
            }
        } else {
            edtContent.setText("");
            edtNewContent.setText("");
        }
    }
}
