/*
 * Exercises the search flow from start to finish. SearchFragment checks the keyword, keeps history
 * and starts AllSearchActivity. The search helper runs a whole-web search and returns when it
 * ends. Hits merged by title open Source2Activity, whose rows lead to CategoryActivity and whose
 * save button passes the merged book on. Other tests set stubs.down to check that a refresh still
 * ends, drive AgentwebActivity's filter dialog, and confirm that an unknown keyword finds nothing.
 * Each activity is built by hand from the intent the previous one started.
 */
package com.drateza.booksecher;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.drateza.booksecher.activity.AgentwebActivity;
import com.drateza.booksecher.activity.CategoryActivity;
import com.drateza.booksecher.activity.SearchActivity;
import com.drateza.booksecher.activity.Source2Activity;
import com.drateza.booksecher.bean.SourceInfo;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.AllSearchActivity;
import com.drateza.booksecher.demo.SearchBean;
import com.drateza.booksecher.fragment.SearchFragment;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.AgentWebSearchDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.drateza.booksecher.StartTest.settle;
import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6-J8: the search screen, the whole-web search and the sources of a hit.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Starts with an empty SearchBean list and num 0. It returns once tv_search reads 开始搜索, the
     * text taken as the sign that the search is over.
     */
    static AllSearchActivity search(String keyword) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllSearchActivity.class)
                .putExtra("list", new ArrayList<SearchBean>()).putExtra("keyword", keyword).putExtra("num", 0);
        AllSearchActivity activity = Robolectric.buildActivity(AllSearchActivity.class, intent).setup().get();
        waitFor(() -> "开始搜索".equals(((TextView) activity.findViewById(R.id.tv_search)).getText().toString()));
        return activity;
    }

    @Test
    public void theSearchScreenKeepsHistoryAndStartsTheWholeWebSearch() throws Exception {
        Robolectric.buildActivity(SearchActivity.class).setup();
        settle();
        // searchFragment is a static field read after settle, so it holds the fragment created by
        // the activity just built.
        SearchFragment page = SearchFragment.searchFragment;
        // With et_keyword empty the click must only toast. So the started activity checked below
        // comes from the second click.
        page.getView().findViewById(R.id.tv_search_1).performClick();
        settle();
        assertEquals("请输入书名或作者", ShadowToast.getTextOfLatestToast());
        ((TextView) page.getView().findViewById(R.id.et_keyword)).setText("山河");
        page.getView().findViewById(R.id.tv_search_1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("山河", started.getStringExtra("keyword"));
        // The accepted keyword adds one row to lv_local, and ll_clear brings the count back to
        // zero.
        assertEquals(1, ((ListView) page.getView().findViewById(R.id.lv_local)).getAdapter().getCount());
        page.getView().findViewById(R.id.ll_clear).performClick();
        assertEquals(0, ((ListView) page.getView().findViewById(R.id.lv_local)).getAdapter().getCount());
    }

    @Test
    public void wholeWebHitsAreMergedByTitleAndTheirSourcesListed() throws Exception {
        BookInfoTest.loadRules();
        AllSearchActivity activity = search("山河");
        ListView hits = activity.findViewById(R.id.lv_data);
        assertEquals(1, hits.getAdapter().getCount());
        SearchBean hit = (SearchBean) hits.getAdapter().getItem(0);
        assertEquals("山河旧梦", hit.getTitle());
        // Hits from three sources share the title 山河旧梦 and become one SearchBean. Its
        // comma-separated source holds three entries, none from blocked.example, and tv_num shows
        // the same count.
        assertEquals(3, hit.getSource().split(",").length);
        assertFalse(hit.getSource().contains("blocked.example"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());

        shadowOf(hits).performItemClick(0);
        Intent toSources = shadowOf(activity).getNextStartedActivity();
        Source2Activity sources = Robolectric.buildActivity(Source2Activity.class, toSources).setup().get();
        ListView rows = sources.findViewById(R.id.lv_data);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            SourceInfo row = (SourceInfo) rows.getAdapter().getItem(i);
            // Every source must report the same latest chapter and a size of 7, matching the 7
            // rows the catalogue list must reach below.
            assertEquals("第七章 北上", row.chapter);
            assertEquals(7, row.size);
        }
        shadowOf(rows).performItemClick(0);
        Activity catalogue = Robolectric.buildActivity(CategoryActivity.class, shadowOf(sources).getNextStartedActivity()).setup().get();
        ListView chapters = StartTest.find(catalogue.getWindow().getDecorView(), ListView.class);
        waitFor(() -> chapters.getAdapter().getCount() == 7);
        // Clicking row 2 opens the reader at chapter index 2. The stored book's record, looked up
        // by its id, must already say chapter 2 when the intent is taken.
        shadowOf(chapters).performItemClick(2);
        Intent toReader = shadowOf(catalogue).getNextStartedActivity();
        assertEquals("山河旧梦", toReader.getStringExtra("name"));
        assertEquals(2, BookRepository.getInstance().getBookRecord(BookRepository
                .getInstance().getBookInfo("山河旧梦", toReader.getStringExtra("author")).getId() + "").getChapter());

        TextView refresh = sources.findViewById(R.id.tv_refresh);
        refresh.performClick();
        // The refresh has ended when tv_refresh shows 开始刷新 again and all three rows are back.
        waitFor(() -> rows.getAdapter().getCount() == 3 && "开始刷新".equals(refresh.getText().toString()));
        sources.findViewById(R.id.tv_save).performClick();
        Intent toDetails = shadowOf(sources).getNextStartedActivity();
        BookInfo saved = (BookInfo) toDetails.getSerializableExtra("book");
        assertEquals("山河旧梦", saved.getName());
        assertEquals(3, saved.getSource().split(",").length);
    }

    @Test
    public void aSourceThatIsDownEndsTheRefreshWithTheOthersListed() throws Exception {
        BookInfoTest.loadRules();
        ListView hits = search("山河").findViewById(R.id.lv_data);
        Intent toSources = new Intent(RuntimeEnvironment.getApplication(), Source2Activity.class).putExtra("searchBean", (SearchBean) hits.getAdapter().getItem(0));
        System.setProperty("stubs.down", "www.novelb.example");
        try {
            Source2Activity sources = Robolectric.buildActivity(Source2Activity.class, toSources).setup().get();
            TextView refresh = sources.findViewById(R.id.tv_refresh);
            waitFor(() -> "开始刷新".equals(refresh.getText().toString()));
            assertEquals("开始刷新", refresh.getText().toString());
            assertEquals(2, ((ListView) sources.findViewById(R.id.lv_data)).getAdapter().getCount());
        } finally {
            System.clearProperty("stubs.down");
        }
    }

    @Test
    public void theWebSearchPageFiltersTheSameHits() throws Exception {
        BookInfoTest.loadRules();
        ActivityController<AgentwebActivity> controller = Robolectric.buildActivity(AgentwebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgentwebActivity.class).putExtra("key", "山河")).setup();
        AgentwebActivity web = controller.get();
        // The keyword goes into the Bing query in UTF-8 percent form, three bytes per character
        // for 山河.
        assertEquals("http://cn.bing.com/search?q=%E5%B1%B1%E6%B2%B3", shadowOf(StartTest.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        web.toShowProgress();
        // Each toShowProgress must end with an AgentWebSearchDialog showing 筛选出3个结果, and toJump
        // then passes that count on as num.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgentWebSearchDialog);
        AgentWebSearchDialog result = (AgentWebSearchDialog) ShadowDialog.getLatestDialog();
        assertTrue(SettingsTest.findText(result.getWindow().getDecorView(), "筛选出3个结果") != null);
        web.toJump();
        Intent toList = shadowOf(web).getNextStartedActivity();
        assertEquals(3, toList.getIntExtra("num", 0));

        result.dismiss();
        web.toShowProgress();
        // The wait also requires a different instance, so the second round cannot pass by finding
        // the first dialog again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgentWebSearchDialog && ShadowDialog.getLatestDialog() != result);
        AgentWebSearchDialog second = (AgentWebSearchDialog) ShadowDialog.getLatestDialog();
        assertTrue(SettingsTest.findText(second.getWindow().getDecorView(), "筛选出3个结果") != null);
        web.toJump();
        assertEquals(3, shadowOf(web).getNextStartedActivity().getIntExtra("num", 0));

        second.dismiss();
        web.toShowProgress();
        // The third toShowProgress is still running when the activity is torn down. After six
        // settle rounds, no AgentWebSearchDialog may be the latest dialog.
        controller.pause().stop().destroy();
        for (int i = 0; i < 6; i++) {
            settle();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AgentWebSearchDialog);
    }

    @Test
    public void aKeywordWithNoBookFindsNothing() throws Exception {
        BookInfoTest.loadRules();
        AllSearchActivity activity = search("无此书名");
        assertTrue(((ListView) activity.findViewById(R.id.lv_data)).getAdapter().isEmpty());
    }
}
