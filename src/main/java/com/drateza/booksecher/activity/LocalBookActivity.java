/*
 * Scans external storage for files ending in .txt, lists their names, and saves a tapped file as a
 * shelf book through BookRepository. find fills files once in onCreate, before the adapter is
 * built. names is built in the same order, so a list position indexes files directly. add refuses
 * a name already saved with author "本地", and otherwise saves the book and posts false under
 * "homezhuigeng".
 */
package com.drateza.booksecher.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The TXT files on the device storage; a tapped one goes on the shelf as a local book (its path
 * kept as the catalogue URL) and is followed, so it shows on the home.
 */
public class LocalBookActivity extends AppCompatActivity {

    /**
     * Filled only by find; its indices match the positions in the list view.
     */
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = Screens.page(this, "本地书籍");
        // Depth 0 is the storage root.
        find(Environment.getExternalStorageDirectory(), 0);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                add(files.get(position));
            }
        });
        root.addView(list);
    }

    private void find(File dir, int depth) {
        // Stops when dir is null or depth exceeds 4, so depths 0 through 4, five levels in all,
        // are searched. listFiles returns null for a path it cannot list, which also ends that
        // branch.
        File[] children = dir == null || depth > 4 ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                find(child, depth + 1);
            } else if (child.getName().toLowerCase().endsWith(".txt")) {
                files.add(child);
            }
        }
    }

    private void add(File file) {
        // Cuts the four-character extension, so "story.txt" becomes "story". Each file here passed
        // the .txt check, so the name has at least four characters.
        String name = file.getName().substring(0, file.getName().length() - 4);
        // Duplicates are matched by name with author "本地", the same author set below, so two files
        // of the same name in different folders count as one book.
        if (BookRepository.getInstance().getBookInfo(name, "本地") != null) {
            ToastUtils.showSingleToast("书架中已有这本书");
            return;
        }
        BookInfo book = new BookInfo();
        book.setName(name);
        book.setAuthor("本地");
        // The file's absolute path is stored in the catalogue URL field.
        book.setCateUrl(file.getAbsolutePath());
        book.setSite("local");
        book.setIsLocal(true);
        book.setIsCollected(true);
        book.setZhuigeng(true);
        BookRepository.getInstance().saveBookInfo(book, true);
        // Posted only after the save, so any subscriber that reads the repository finds the new
        // book.
        EventBus.getDefault().post(false, "homezhuigeng");
        ToastUtils.showSingleToast("已加入书架");
    }
}
