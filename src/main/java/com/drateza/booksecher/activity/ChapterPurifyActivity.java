/*
 * Lists either the purify rules or the replace rules, chosen by the launch title, and keeps only
 * those for the current book or those marked for all books. jumpTo packs the title and book id
 * into the launch intent. onCreate builds the page, wires tap-to-edit and long-press-to-delete,
 * registers on the EventBus and loads. Any post tagged "purify", including the one sent after a
 * delete here, reaches refresh, which rebuilds the shared rules list from BookRepository that the
 * adapter shows.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drateza.booksecher.adapter.ChapterPurifyAdapter;
import com.drateza.booksecher.bean.PurifyAndReplace;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.dialog.ChapterPurifyStypeDialog;
import com.drateza.booksecher.view.dialog.PurifyDialog;
import com.drateza.booksecher.view.dialog.PurifyRegularDialog;
import com.drateza.booksecher.view.DialogViews;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The purify rules ("净化") or the replace rules ("替换"): add or tap to edit a purify rule (replace
 * rules are made on the page), long press to delete.
 */
public class ChapterPurifyActivity extends AppCompatActivity {

    /**
     * Null when the intent carries no "bookId" extra; load then keeps the matching rules of every
     * book.
     */
    private String bookId;
    private boolean isReplace;
    /**
     * Backing list shared with the adapter. load clears and refills it in place, so the adapter
     * keeps the same list and click positions index straight into it.
     */
    private final List<PurifyAndReplace> rules = new ArrayList<>();
    private ChapterPurifyAdapter adapter;

    /**
     * A null bookId is allowed; it shows the rules of every book.
     */
    public static void jumpTo(Context context, String title, boolean isChapter, String bookId) {
        context.startActivity(new Intent(context, ChapterPurifyActivity.class).putExtra("title", title)
                .putExtra("isChapter", isChapter).putExtra("bookId", bookId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        bookId = getIntent().getStringExtra("bookId");
        // The constant is compared first, so a missing title does not throw. Any title other than
        // exactly "替换", including null, gives purify mode.
        isReplace = "替换".equals(title);
        LinearLayout root = Screens.page(this, title);
        // Only purify mode gets the add button; its dialog gets this book id and false.
        if (!isReplace) {
            DialogViews.button(root, "添加净化").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ChapterPurifyStypeDialog(ChapterPurifyActivity.this, bookId, false).show();
                }
            });
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChapterPurifyAdapter(rules);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                PurifyAndReplace rule = rules.get(position);
                // A rule with isRegular 1 opens the start...end dialog in either mode. A plain
                // rule opens the plain dialog only in purify mode, so tapping a plain replace rule
                // does nothing.
                if (rule.getIsRegular() == 1) {
                    showPurifyRegularDialog(rule.getId());
                } else if (!isReplace) {
                    showPurifyDialog(rule.getId());
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {
                // Deletes by id at once and then posts the "purify" tag, which this activity's own
                // refresh receives, so the list is reloaded rather than edited locally. Returning
                // true marks the long press as handled.
                BookRepository.getInstance().deletePurifyAndReplace(rules.get(position).getId());
                EventBus.getDefault().post("", "purify");
                return true;
            }
        });
        list.setAdapter(adapter);
        root.addView(list);
        // Registered only after the adapter exists, because refresh calls load, which notifies the
        // adapter; onDestroy unregisters.
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        rules.clear();
        for (PurifyAndReplace rule : BookRepository.getInstance().getPurifyAndReplace()) {
            // A rule counts as a replace rule when isRegular is 0 and newContentStr is non-empty.
            // For example, isRegular 0 with "x" is replace, while isRegular 1, or an empty or null
            // newContentStr, is purify.
            boolean replace = rule.getIsRegular() == 0 && rule.getNewContentStr() != null && !rule.getNewContentStr().isEmpty();
            // Book filter: a rule is kept when isAll is 1, when no book id was given, or when the
            // ids match. With isAll 0, bookId "a" and rule book "b", the rule is dropped.
            if (replace == isReplace && (rule.getIsAll() == 1 || bookId == null || bookId.equals(rule.getBookId()))) {
                rules.add(rule);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread for any post tagged "purify"; the string payload is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "purify")
    public void refresh(String str) {
        load();
    }

    /** Edits a plain purify rule, or makes one when id is -1. */
    public void showPurifyDialog(long id) {
        PurifyDialog dialog = new PurifyDialog(this, bookId, "");
        dialog.show();
        // setId is called only after show, and it is skipped for -1, so the dialog then keeps what
        // the constructor gave it.
        if (id != -1) {
            dialog.setId(id);
        }
    }

    /** Edits a start...end purify rule, or makes one when id is -1. */
    public void showPurifyRegularDialog(long id) {
        PurifyRegularDialog dialog = new PurifyRegularDialog(this, bookId, "", "");
        dialog.show();
        // Same order as the plain dialog: show first, then setId unless the id is -1.
        if (id != -1) {
            dialog.setId(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
