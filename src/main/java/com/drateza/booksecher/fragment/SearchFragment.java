/*
 * Runs the search tab: it searches a typed, remembered or suggested keyword either across the
 * whole web through AllSearchActivity or on a web page through AgentwebActivity. Each search moves
 * its keyword to the front of a history list, which is saved as JSON in shared preferences and
 * shown in a list. Hot words are up to eight shuffled distinct names of books in the database. The
 * search mode comes from a backend setting through onRefresh() and can be toggled locally until
 * the next refresh.
 */
package com.drateza.booksecher.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.activity.AgentwebActivity;
import com.drateza.booksecher.base.BaseGodMvpFragment;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.AllSearchActivity;
import com.drateza.booksecher.demo.SearchBean;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.SharedPreferencesUtil;
import com.drateza.booksecher.util.ToastUtils;
import com.drateza.booksecher.view.FlowLayout;
import com.drateza.booksecher.view.MyListView;
import com.drateza.booksecher.view.MyScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search tab: a keyword searched on the whole web (the result list) or on a search engine's
 * page, as the search method says; the search history, kept and clearable; hot words taken from
 * the books the app knows, changed on "换一换".
 */
public class SearchFragment extends BaseGodMvpFragment {

    /**
     * Set to the most recently initialized instance so other code can reach it, for example to
     * call onRefresh(); it is never cleared here.
     */
    public static SearchFragment searchFragment;

    RelativeLayout ll_search_bg;
    EditText et_keyword;
    FlowLayout fl_hot;
    MyListView lv_local;
    TextView tv_change;
    LinearLayout ll_clear;
    TextView tv_search_1;
    TextView tv_search_method;
    ImageView iv_clear;
    MyScrollView sv;
    View mViewBar;
    LinearLayout mLyTuiJian;

    /**
     * Newest first and without duplicates; it also backs the list adapter, so every change must be
     * followed by saveHistory() to persist and redraw.
     */
    private final List<String> history = new ArrayList<>();
    /**
     * True opens the whole-web result screen and false opens the web-page search; onRefresh()
     * resets it from the backend setting.
     */
    private boolean isAllWeb = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        searchFragment = this;
        // The "[]" default makes a first run parse to an empty list instead of null.
        List<String> stored = new Gson().fromJson(SharedPreferencesUtil.getInstance().getString("searchHistory", "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        history.addAll(stored);
        // The adapter wraps `history` itself, so saveHistory()'s notify reflects in-place edits.
        lv_local.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, history));
        // Sets the mode and its label before any search can run.
        onRefresh();
        showHotWords();
    }

    @Override
    protected void onEvent() {
        tv_search_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(et_keyword.getText().toString().trim());
            }
        });
        tv_search_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a local toggle; the next onRefresh() puts back the backend's choice.
                isAllWeb = !isAllWeb;
                showMethod();
            }
        });
        // One listener serves both clear controls, and it empties and saves the history in one
        // step.
        View.OnClickListener clear = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history.clear();
                saveHistory();
            }
        };
        ll_clear.setOnClickListener(clear);
        iv_clear.setOnClickListener(clear);
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHotWords();
            }
        });
        lv_local.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list shows `history` in order, so the position is its index.
                search(history.get(position));
            }
        });
    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /** Takes the backend's whole-web switch: "1" searches the whole web by default. */
    public void onRefresh() {
        // Only an exact "0" selects web-page search; "1", any other value or null gives whole-web
        // search, because "0".equals(null) is false.
        isAllWeb = !"0".equals(ReadSettingManager.getInstance().getSharedQwmode());
        showMethod();
    }

    private void showMethod() {
        tv_search_method.setText(isAllWeb ? "全网搜索" : "网页搜索");
    }

    private void search(String keyword) {
        // Callers pass trimmed text, so input made only of spaces also ends here.
        if (keyword.isEmpty()) {
            ToastUtils.showSingleToast("请输入书名或作者");
            return;
        }
        // Puts a tapped history or hot word into the box so the user sees what was searched.
        et_keyword.setText(keyword);
        // Removing before inserting at 0 moves a repeat to the front: with [a, b, c], searching b
        // gives [b, a, c], and a new d gives [d, b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        saveHistory();
        if (isAllWeb) {
            // Opens the result screen with an empty starting list and 0 as its last argument.
            AllSearchActivity.jumpTo(getActivity(), new ArrayList<SearchBean>(), keyword, 0);
        } else {
            AgentwebActivity.jumpTo(getActivity(), keyword);
        }
    }

    /**
     * Writes the whole list as JSON on every change and redraws the history list.
     */
    private void saveHistory() {
        SharedPreferencesUtil.getInstance().putString("searchHistory", new Gson().toJson(history));
        ((ArrayAdapter) lv_local.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Collects book names without duplicates, shuffles them and shows at most eight as tappable
     * tags, so each call to "换一换" may show a different set.
     */
    private void showHotWords() {
        List<String> words = new ArrayList<>();
        for (BookInfo book : BookRepository.getInstance().getBookInfos()) {
            if (!words.contains(book.getName())) {
                words.add(book.getName());
            }
        }
        Collections.shuffle(words);
        fl_hot.removeAllViews();
        // min() keeps subList in range: 3 distinct names give 3 tags, and an empty database gives
        // none.
        for (final String word : words.subList(0, Math.min(8, words.size()))) {
            TextView tag = new TextView(getActivity());
            tag.setText(word);
            tag.setPadding(20, 10, 20, 10);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(word);
                }
            });
            fl_hot.addView(tag);
        }
    }
}
