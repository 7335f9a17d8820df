/*
 * Batch management of the shelf, limited to books marked as collected. The adapter keeps a checked
 * flag per book id, and the select-all button switches every flag and updates its own label
 * through isAll. Removal goes through deleteBookInfo and moving sets the chosen group on each
 * checked book; both then post two EventBus events and close the screen.
 */
package com.drateza.booksecher.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateza.booksecher.adapter.Bacth2Adapter;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.DialogViews;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Batch edit of the shelf: select books (or all), then remove them from the shelf or move them
 * into a group.
 */
public class BacthActivity extends AppCompatActivity {

    /**
     * Filled in onCreate before the adapter is built, so the adapter sees the full list.
     */
    private final List<BookInfo> books = new ArrayList<>();
    private Bacth2Adapter adapter;
    private TextView selectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, "批量管理");
        for (BookInfo book : BookRepository.getInstance().getBookInfos()) {
            if (book.getIsCollected()) {
                books.add(book);
            }
        }
        LinearLayout actions = new LinearLayout(this);
        root.addView(actions);
        selectAll = DialogViews.button(actions, "全选");
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If every book is checked, this unchecks all; if none or only some are checked,
                // it checks all.
                boolean all = !allChecked();
                // Only existing keys are overwritten, so the map's size does not change while it
                // is iterated.
                for (Long id : adapter.getMap().keySet()) {
                    adapter.getMap().put(id, all);
                }
                adapter.notifyDataSetChanged();
                isAll();
            }
        });
        DialogViews.button(actions, "移出书架").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BookInfo book : selected()) {
                    BookRepository.getInstance().deleteBookInfo(BacthActivity.this, book.getId());
                }
                done();
            }
        });
        DialogViews.button(actions, "移动到分组").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGroup();
            }
        });
        ListView list = new ListView(this);
        adapter = new Bacth2Adapter(this, books);
        list.setAdapter(adapter);
        root.addView(list);
    }

    private boolean allChecked() {
        // An empty map counts as not all checked, so with no books the label stays "全选".
        return !adapter.getMap().isEmpty() && !adapter.getMap().containsValue(false);
    }

    /** Shows "取消全选" once every book is checked, "全选" otherwise. */
    public void isAll() {
        selectAll.setText(allChecked() ? "取消全选" : "全选");
    }

    private List<BookInfo> selected() {
        List<BookInfo> list = new ArrayList<>();
        for (BookInfo book : books) {
            // A book with no entry in the map counts as unchecked, because
            // Boolean.TRUE.equals(null) is false.
            if (Boolean.TRUE.equals(adapter.getMap().get(book.getId()))) {
                list.add(book);
            }
        }
        return list;
    }

    private void chooseGroup() {
        final Map<Integer, String> groups = MyBookShelfActivity.allGroups(MyBookShelfActivity.current);
        // Ids and names are read from the same unchanged map, so position "which" in the dialog
        // matches ids.get(which).
        final List<Integer> ids = new ArrayList<>(groups.keySet());
        String[] names = groups.values().toArray(new String[0]);
        new AlertDialog.Builder(this).setTitle("移动到分组").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (BookInfo book : selected()) {
                    book.setSortID(ids.get(which));
                    book.setSortName(groups.get(ids.get(which)));
                    BookRepository.getInstance().saveBookInfo(book, true);
                }
                done();
            }
        }).show();
    }

    private void done() {
        // Both events go out before finish() so that screens listening on "myClass" and
        // "homezhuigeng" refresh after the change.
        EventBus.getDefault().post("", "myClass");
        EventBus.getDefault().post(false, "homezhuigeng");
        finish();
    }
}
