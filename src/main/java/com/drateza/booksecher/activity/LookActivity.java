/*
 * Reads the reading records from BookRepository once and shows each as a "name · author" line with
 * its time, formatted as yyyy-MM-dd HH:mm, beneath it. Tapping a record opens BookChapterActivity
 * for it.
 */
package com.drateza.booksecher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateza.booksecher.bean.support.Look;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading record: the books read, newest first; a tap opens the book.
 */
public class LookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, "阅读记录");
        // final so the click listener can index it. rows is built in the same order, so a position
        // maps to the same record.
        final List<Look> looks = BookRepository.getInstance().getLookBooks();
        List<String> rows = new ArrayList<>();
        for (Look look : looks) {
            // A record with name N and author A gives the row "N · A", then a newline and the
            // converted time.
            rows.add(look.getName() + " · " + look.getAuthor() + "\n" + StringUtils.dateConvert(look.getTime(), "yyyy-MM-dd HH:mm"));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Look look = looks.get(position);
                // Opens the book by name and author with false as the last argument; the record's
                // time is not passed on.
                BookChapterActivity.startActivity(LookActivity.this, look.getName(), look.getAuthor(), false);
            }
        });
        root.addView(list);
    }
}
