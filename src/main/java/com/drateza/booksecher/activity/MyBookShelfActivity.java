/*
 * Shows the collected books of the shelf, filtered by the selected group, with a row of tabs ("全部"
 * plus one per group) above the list. load() rebuilds both the tabs and the list from
 * BookRepository. It runs on create, on a tab tap, after a group is added and whenever an EventBus
 * event tagged "myClass" arrives. Group ids come from the books themselves, and pending adds
 * groups created on this screen that hold no books yet; allGroups merges the two. The static
 * current points at the resumed instance until it is destroyed.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateza.booksecher.adapter.BookAdapter;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.dialog.BookShelfAddDialog;
import com.drateza.booksecher.view.DialogViews;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My bookshelf: the shelf books of the chosen group (extra sortID; "全部" for all), the groups as
 * tabs, a new group, and batch edit.
 */
public class MyBookShelfActivity extends AppCompatActivity {

    /**
     * Reused across loads: cleared and refilled by load(), then handed to a fresh adapter each
     * time.
     */
    private final List<BookInfo> books = new ArrayList<>();
    private ListView list;
    private LinearLayout groups;
    /**
     * Null stands for the "全部" tab, so no group is confused with a group numbered 0.
     */
    private Integer currentGroup;

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, MyBookShelfActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, "我的书架");
        LinearLayout actions = new LinearLayout(this);
        root.addView(actions);
        DialogViews.button(actions, "新建分组").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BookShelfAddDialog(MyBookShelfActivity.this).show();
            }
        });
        DialogViews.button(actions, "批量管理").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentGroup may be null here; the Integer goes in as a Serializable extra, so a
                // null passes through as "all books".
                startActivity(new Intent(MyBookShelfActivity.this, BacthActivity.class).putExtra("sortID", currentGroup));
            }
        });
        groups = new LinearLayout(this);
        root.addView(groups);
        list = new ListView(this);
        root.addView(list);
        // Registered before the first load so later "myClass" refreshes reach this instance;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // When the extra is absent, as with jumpTo, this is null and every collected book is
        // shown.
        currentGroup = (Integer) getIntent().getSerializableExtra("sortID");
        load();
    }

    /** The groups of the shelf, by id, from its books. */
    static Map<Integer, String> groups() {
        // Keys keep the order in which ids first appear among the books. A later book with the
        // same id replaces the name but not the position.
        Map<Integer, String> map = new LinkedHashMap<>();
        for (BookInfo book : BookRepository.getInstance().getBookInfos()) {
            // Only collected books with a non-null group define groups, so a group whose books are
            // all removed disappears.
            if (book.getIsCollected() && book.getSortID() != null) {
                map.put(book.getSortID(), book.getSortName());
            }
        }
        return map;
    }

    private void load() {
        // Clears the old tabs first, so repeated loads do not stack duplicate tabs.
        groups.removeAllViews();
        tab(null, "全部");
        for (Map.Entry<Integer, String> group : allGroups(this).entrySet()) {
            tab(group.getKey(), group.getValue());
        }
        books.clear();
        for (BookInfo book : BookRepository.getInstance().getBookInfos()) {
            // equals on a book's null sortID is false, so ungrouped books show only under "全部".
            if (book.getIsCollected() && (currentGroup == null || currentGroup.equals(book.getSortID()))) {
                books.add(book);
            }
        }
        // A null group is passed to the adapter as 0L.
        list.setAdapter(new BookAdapter(this, books, 2, currentGroup == null ? 0L : currentGroup.longValue()));
    }

    /**
     * Groups added on this screen that no book uses yet. They exist only in this instance and are
     * not written to the repository here.
     */
    private final Map<Integer, String> pending = new LinkedHashMap<>();

    private void tab(final Integer id, String name) {
        TextView tab = DialogViews.button(groups, name);
        // Null matches null, so "全部" is highlighted when no group is selected.
        if (id == null ? currentGroup == null : id.equals(currentGroup)) {
            tab.setTextColor(Color.WHITE);
            tab.setBackgroundColor(0xffd52525);
        }
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the filter reloads everything, which also moves the highlight to this
                // tab.
                currentGroup = id;
                load();
            }
        });
    }

    /** Adds a group; books are moved into it from batch edit. */
    public void toSetNmae(String name) {
        // The new id is one more than the largest id in use, among both shelf groups and pending
        // ones, and at least 1. For example, shelf ids {2, 5} and pending {6} give 7.
        int id = 1;
        for (Integer used : groups().keySet()) {
            id = Math.max(id, used + 1);
        }
        for (Integer used : pending.keySet()) {
            id = Math.max(id, used + 1);
        }
        pending.put(id, name);
        load();
    }

    /** The groups offered to move books into: the shelf's and the new ones. */
    public static Map<Integer, String> allGroups(MyBookShelfActivity activity) {
        // groups() builds a new map on each call, so adding pending entries changes no other
        // caller's map. A pending entry replaces a shelf entry with the same id.
        Map<Integer, String> map = groups();
        // Without an activity, only the groups that books already use are returned.
        if (activity != null) {
            map.putAll(activity.pending);
        }
        return map;
    }

    /**
     * Set in onResume and cleared in onDestroy, so it is null once the screen is gone.
     */
    static MyBookShelfActivity current;

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "myClass")
    public void refresh(String str) {
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        current = null;
        EventBus.getDefault().unregister(this);
    }
}
