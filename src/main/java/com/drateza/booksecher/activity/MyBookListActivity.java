/*
 * Lists the shelf's groups as book lists, each with how many repository books carry its group id,
 * and opens the bookshelf filtered to a list when it is tapped. The groups come from
 * MyBookShelfActivity.groups(), so only groups that some collected book already uses appear here.
 */
package com.drateza.booksecher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateza.booksecher.adapter.MyBookListAdapter;
import com.drateza.booksecher.bean.BookDirectory;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * My book lists: the shelf's groups with how many books each holds; a tap opens the bookshelf on
 * that group.
 */
public class MyBookListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, "我的书单");
        List<BookDirectory> directories = new ArrayList<>();
        // The lists keep the map's first-seen order, and the click handler relies on that order
        // because list positions index this same list.
        for (Map.Entry<Integer, String> group : MyBookShelfActivity.groups().entrySet()) {
            BookDirectory directory = new BookDirectory(group.getKey(), group.getValue());
            // Counts every repository book whose sortID matches, collected or not. For example,
            // group 3 with two books of sortID 3 and one with a null sortID gives a count of 2.
            for (BookInfo book : BookRepository.getInstance().getBookInfos()) {
                if (group.getKey().equals(book.getSortID())) {
                    directory.books.add(book);
                }
            }
            directories.add(directory);
        }
        ListView list = new ListView(this);
        list.setAdapter(new MyBookListAdapter(this, directories));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is an Integer, so it travels as a Serializable extra, which is how
                // MyBookShelfActivity reads it back.
                startActivity(new Intent(MyBookListActivity.this, MyBookShelfActivity.class).putExtra("sortID", directories.get(position).id));
            }
        });
        root.addView(list);
    }
}
