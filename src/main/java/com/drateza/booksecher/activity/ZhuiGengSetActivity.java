/*
 * Lists the sources handed in with the book and marks the one already chosen for update checks.
 * Picking a row writes that source into the book, saves it through BookRepository and closes the
 * screen. Each source is identified by its name and url joined with "-LuCenly-".
 */
package com.drateza.booksecher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateza.booksecher.bean.SourceInfo;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Which source a followed book's updates are checked on (extras "book", "sourceInfo"): the
 * chosen one is kept as the book's update source "site-LuCenly-url".
 */
public class ZhuiGengSetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BookInfo book = (BookInfo) getIntent().getSerializableExtra("book");
        // The source list must arrive as a Parcelable list extra; each row maps to the source at
        // the same index.
        final List<SourceInfo> sources = getIntent().getParcelableArrayListExtra("sourceInfo");
        LinearLayout root = Screens.page(this, "追更设置");
        List<String> rows = new ArrayList<>();
        for (SourceInfo info : sources) {
            // Built exactly as the click handler stores it, so equality marks the current source.
            // For example, name "a" and url "b" give "a-LuCenly-b".
            String entry = info.name + "-LuCenly-" + info.url;
            // A source without a chapter shows only its name.
            rows.add((entry.equals(book.getUpdataSource()) ? "✔ " : "") + info.name + "  " + (info.chapter == null ? "" : info.chapter));
        }
        ListView list = new ListView(this);
        // Rows are added in the same order as sources, so a row's position is its source's index.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SourceInfo info = sources.get(position);
                book.setUpdataSource(info.name + "-LuCenly-" + info.url);
                // The updated book is saved with true as the second argument.
                BookRepository.getInstance().saveBookInfo(book, true);
                ToastUtils.showSingleToast("追更来源已设为" + info.name);
                finish();
            }
        });
        root.addView(list);
    }
}
