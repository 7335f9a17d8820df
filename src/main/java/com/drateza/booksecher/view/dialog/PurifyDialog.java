/*
 * Edits one plain purify rule through a text field and a this-book/all-books radio pair. The
 * dialog starts as a new rule prefilled with select. setId switches it to editing a stored rule,
 * and setSelect switches it back to a new one. save checks the text, writes the rule through
 * BookRepository, posts an empty string under the purify tag and closes.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateza.booksecher.bean.PurifyAndReplace;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.DialogViews;
import com.drateza.booksecher.view.read.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * A plain purify rule: the text to remove from chapters, for this book or (with no book at hand)
 * all books. Saving refreshes the page ("purify" event).
 */
public class PurifyDialog extends Dialog {

    private final String bookId;
    private final EditText edt_content;
    private final RadioButton rb_five;
    /**
     * Null while a new rule is being made. Otherwise it holds the stored rule, which save
     * overwrites in place.
     */
    private PurifyAndReplace purifyAndReplace;

    public PurifyDialog(Context context, String bookId, String select) {
        super(context);
        this.bookId = bookId;
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "净化内容");
        edt_content = new EditText(context);
        column.addView(edt_content);
        RadioGroup rg = new RadioGroup(context);
        rb_five = DialogViews.radio(rg, "本书");
        DialogViews.radio(rg, "所有书籍");
        // This book is preselected, yet save still stores an all-books rule when no bookId was
        // given.
        rg.check(rb_five.getId());
        column.addView(rg);
        DialogViews.button(column, "确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        setSelect(select);
    }

    public void setSelect(String select) {
        // Clearing the stored rule makes the next save create a new rule, even after an earlier
        // setId.
        purifyAndReplace = null;
        edt_content.setText(select);
    }

    /** Edits the stored rule id instead of making a new one. */
    public void setId(long id) {
        purifyAndReplace = BookRepository.getInstance().getPurifyAndReplace(id);
        if (purifyAndReplace != null) {
            edt_content.setText(purifyAndReplace.getContentStr());
            // isAll 0 checks this book. Any other value unchecks it, and save reads an unchecked
            // button as all books.
            rb_five.setChecked(purifyAndReplace.getIsAll() == 0);
        }
    }

    private void save() {
        String content = edt_content.getText().toString();
        // Text of only whitespace is refused, but accepted text is stored untrimmed, so leading
        // and trailing spaces become part of what is removed.
        if (content.trim().isEmpty()) {
            ToastUtils.show("净化内容不能为空");
            return;
        }
        PurifyAndReplace rule = purifyAndReplace != null ? purifyAndReplace : new PurifyAndReplace();
        rule.setBookId(bookId);
        rule.setIsReplace(0);
        rule.setIsRegular(0);
        // Example: with this book checked but bookId null, the rule still gets isAll 1, since a
        // book-only rule needs a book to match.
        rule.setIsAll(rb_five.isChecked() && bookId != null ? 0 : 1);
        rule.setContentStr(content);
        // PageLoader.purify replaces the content text with this, and an empty string deletes it;
        // this also clears any replacement an edited rule held.
        rule.setNewContentStr("");
        BookRepository.getInstance().savePurifyAndReplace(rule);
        EventBus.getDefault().post("", "purify");
        dismiss();
    }
}
