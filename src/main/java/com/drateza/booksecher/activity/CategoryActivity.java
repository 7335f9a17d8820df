/*
 * Shows a book's chapter list and its bookmarks on two tabs of one screen. Chapters come from the
 * local repository first, and only if none are stored and a url extra is given are they fetched
 * over the network, arriving in sucesuess. Tapping a chapter or a bookmark goes through choose,
 * which returns the choice to the reader, opens the book from the details screen, or saves a
 * search hit as a book and reads it. Deleting a bookmark posts the updated list as JSON under the
 * "marks" tag.
 */
package com.drateza.booksecher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drateza.booksecher.adapter.BookMarksAdapter;
import com.drateza.booksecher.adapter.Category2Adapter;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.BookMarks;
import com.drateza.booksecher.bean.BookRecordBean;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.view.view.BookChapterView;
import com.drateza.booksecher.view.DialogViews;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's catalogue (extras bookId, sistid, url, name, autrol, type) with cache marks, and its
 * bookmarks (extra marks). From the reader (isChapter 1) a chapter or bookmark is returned (200
 * with chapter and pagePos); from the details (className) the book opens at the chapter, and a
 * search hit's catalogue (type 1) reads the hit there.
 */
public class CategoryActivity extends AppCompatActivity implements BookChapterView {

    private Category2Adapter adapter;
    private final List<BookChapterBean> chapters = new ArrayList<>();
    /**
     * Replaced entirely in showMarks; the click handlers read this field at click time, so they
     * always see the current list.
     */
    private List<BookMarks> marks = new ArrayList<>();
    private ListView chapterList;
    private RecyclerView markList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent in = getIntent();
        // The "title" extra is the page title and also the book name that readHit uses.
        LinearLayout root = Screens.page(this, in.getStringExtra("title"));
        LinearLayout tabs = new LinearLayout(this);
        root.addView(tabs);
        chapterList = new ListView(this);
        markList = new RecyclerView(this);
        markList.setLayoutManager(new LinearLayoutManager(this));
        // The bookmark list starts hidden; the two tab buttons below swap which of the two lists
        // is visible.
        markList.setVisibility(View.GONE);
        DialogViews.button(tabs, "目录").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterList.setVisibility(View.VISIBLE);
                markList.setVisibility(View.GONE);
            }
        });
        DialogViews.button(tabs, "书签").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterList.setVisibility(View.GONE);
                markList.setVisibility(View.VISIBLE);
            }
        });
        // -1 is MATCH_PARENT, so each list fills the page while the other is hidden.
        root.addView(chapterList, new LinearLayout.LayoutParams(-1, -1));
        root.addView(markList, new LinearLayout.LayoutParams(-1, -1));

        adapter = new Category2Adapter(this, chapters);
        // The "type" extra goes to the adapter and is also checked in choose, where 1 selects the
        // search-hit path.
        adapter.setType(in.getIntExtra("type", 0));
        chapterList.setAdapter(adapter);
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A catalogue tap passes the row index as the chapter and starts at page 0.
                choose(position, 0);
            }
        });
        chapters.addAll(BookRepository.getInstance().getBookChaptersInRxs(in.getStringExtra("bookId"), in.getStringExtra("sistid")));
        // A network fetch starts only when nothing is stored locally and a catalogue url was
        // given; otherwise the list can stay empty.
        if (chapters.isEmpty() && in.getStringExtra("url") != null) {
            HttpClientUtil.getBookChapterList(in.getStringExtra("url"), false, false, 2, in.getStringExtra("name"),
                    in.getStringExtra("sistid"), in.getStringExtra("autrol"), this);
        }
        showMarks(in.getStringExtra("marks"));
    }

    private void showMarks(String json) {
        // A null or empty extra gives no list; Gson returns null for the JSON text "null", which
        // the next line also turns into an empty list.
        List<BookMarks> list = json == null || json.isEmpty() ? null
                : new Gson().<List<BookMarks>>fromJson(json, new TypeToken<List<BookMarks>>() {
        }.getType());
        marks = list == null ? new ArrayList<BookMarks>() : list;
        BookMarksAdapter marksAdapter = new BookMarksAdapter(marks);
        marksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                choose(marks.get(position).getChapter(), marks.get(position).getPagePos());
            }
        });
        marksAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {
                // Deletion changes only this screen's list; the new list goes out as JSON so
                // whoever listens on "marks" can save it.
                marks.remove(position);
                a.notifyDataSetChanged();
                EventBus.getDefault().post(new Gson().toJson(marks), "marks");
                // Returning true consumes the long press, so no tap is handled after it.
                return true;
            }
        });
        markList.setAdapter(marksAdapter);
    }

    private void choose(int chapter, int pagePos) {
        // The three cases are tried in this order; if none applies, the screen just closes and
        // returns nothing.
        if (getIntent().getIntExtra("isChapter", 0) == 1) {
            // Returns result code 200 rather than RESULT_OK, so the caller has to check for 200.
            setResult(200, new Intent().putExtra("chapter", chapter).putExtra("pagePos", pagePos));
        } else if (BookInfoActivity.class.getName().equals(getIntent().getStringExtra("className"))
                && BookInfoActivity.bookInfoActivity != null) {
            BookInfoActivity.bookInfoActivity.openBook(chapter, pagePos);
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            readHit(chapter, pagePos);
        }
        finish();
    }

    /** Keeps a search hit (extras title, autrol, sistid, url, source) as a book and reads it there. */
    private void readHit(int chapter, int pagePos) {
        Intent in = getIntent();
        String name = in.getStringExtra("title");
        String author = in.getStringExtra("autrol");
        // The book is looked up by name and author; a new one is saved and then read back, so
        // book.getId() below is the stored id.
        BookInfo book = BookRepository.getInstance().getBookInfo(name, author);
        if (book == null) {
            book = new BookInfo();
            book.setName(name);
            book.setAuthor(author);
            book.setBookId(in.getStringExtra("bookId"));
            book.setSite(in.getStringExtra("sistid"));
            book.setCateUrl(in.getStringExtra("url"));
            book.setSource(in.getStringExtra("source"));
            BookRepository.getInstance().saveBookInfo(book, true);
            book = BookRepository.getInstance().getBookInfo(name, author);
        }
        // Saves the reading position first, so the reader opened next starts at the chosen chapter
        // and page.
        BookRepository.getInstance().saveBookRecord(new BookRecordBean(book.getId() + "", chapter, pagePos, book.getSite()));
        BookChapterActivity.startActivity(this, name, author, false);
    }

    @Override
    public void sucesuess(final List<BookChapterBean> list, String name, String author) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Filled only while the list is still empty, so a second delivery does not append
                // duplicate chapters.
                if (chapters.isEmpty()) {
                    chapters.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A failed fetch is ignored and the chapter list simply stays empty.
     */
    @Override
    public void error(String siteid) {
    }
}
