/*
 * Edits one start-and-end purify rule: two text fields and a this-book/all-books radio pair. It
 * starts as a new rule prefilled with start and end. setId loads a stored rule to overwrite, and
 * setContent returns to a new one. save needs both texts, stores the rule with isRegular 1 through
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
 * A start...end purify rule: everything from the start text to the end text is removed, for this
 * book or (with no book at hand) all books. Saving refreshes the page ("purify" event).
 */
public class PurifyRegularDialog extends Dialog {

    private final String bookId;
    private final EditText edt_start;
    private final EditText edt_end;
    private final RadioButton rb_five;
    /**
     * Null for a new rule. Otherwise it is the stored rule that save updates in place, keeping its
     * id.
     */
    private PurifyAndReplace purifyAndReplace;

    public PurifyRegularDialog(Context context, String bookId, String start, String end) {
        super(context);
        this.bookId = bookId;
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "开始内容");
        edt_start = new EditText(context);
        column.addView(edt_start);
        DialogViews.text(column, "结束内容");
        edt_end = new EditText(context);
        column.addView(edt_end);
        RadioGroup rg = new RadioGroup(context);
        rb_five = DialogViews.radio(rg, "本书");
        DialogViews.radio(rg, "所有书籍");
        rg.check(rb_five.getId());
        column.addView(rg);
        DialogViews.button(column, "确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        setContent(start, end);
    }

    public void setContent(String start, String end) {
        // Forgetting the stored rule means text typed after this call is saved as a fresh rule.
        purifyAndReplace = null;
        edt_start.setText(start);
        edt_end.setText(end);
    }

    /** Edits the stored rule id instead of making a new one. */
    public void setId(long id) {
        purifyAndReplace = BookRepository.getInstance().getPurifyAndReplace(id);
        if (purifyAndReplace != null) {
            edt_start.setText(purifyAndReplace.getStarStr());
            edt_end.setText(purifyAndReplace.getEndStr());
            // isAll 0 checks this book. Any other value leaves the button unchecked, which save
            // reads as all books.
            rb_five.setChecked(purifyAndReplace.getIsAll() == 0);
        }
    }

    private void save() {
        String start = edt_start.getText().toString();
        String end = edt_end.getText().toString();
        // Both texts must contain more than whitespace. They are stored untrimmed, so any spaces
        // the user typed must also match.
        if (start.trim().isEmpty() || end.trim().isEmpty()) {
            ToastUtils.show("开始和结束内容不能为空");
            return;
        }
        PurifyAndReplace rule = purifyAndReplace != null ? purifyAndReplace : new PurifyAndReplace();
        rule.setBookId(bookId);
        rule.setIsReplace(0);
        // isRegular 1 makes PageLoader.purify remove the shortest span from each start text to the
        // next end text, both included, across line breaks. Example: start "[a]" and end "[/a]"
        // turn "x[a]y[/a]z" into "xz".
        rule.setIsRegular(1);
        // A book-only rule needs a bookId, so with none given the rule is stored for all books
        // even when this book is checked.
        rule.setIsAll(rb_five.isChecked() && bookId != null ? 0 : 1);
        rule.setStarStr(start);
        rule.setEndStr(end);
        BookRepository.getInstance().savePurifyAndReplace(rule);
        EventBus.getDefault().post("", "purify");
        dismiss();
    }
}
