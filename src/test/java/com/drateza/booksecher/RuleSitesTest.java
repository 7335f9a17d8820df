/*
 * Calls the HttpClientUtil rule paths directly, using rules from BookRepository after
 * BookInfoTest.loadRules. It checks search, catalogue, chapter text and detail parsing against the
 * example sites, plus the toast BookInfoActivity shows for a catalogue address that fails to
 * parse. collect gathers callback results into plain lists so they can be asserted.
 */
package com.drateza.booksecher;

import android.content.Intent;

import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.interfaces.HtmlInterFace;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.view.view.BookChapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rule paths of HttpClientUtil that the book jobs rest on, against the stand-in sites.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleSitesTest {

    /**
     * Adapts a list to HtmlInterFace: each sucesuess appends its value, while both error forms and
     * dissmiss do nothing. A failed request therefore shows up only as a missing list entry.
     */
    static <T> HtmlInterFace<T> collect(final List<T> into) {
        return new HtmlInterFace<T>() {
            @Override
            public void sucesuess(T t) {
                into.add(t);
            }

            @Override
            public void error() {
            }

            @Override
            public void error(String s) {
            }

            @Override
            public void dissmiss() {
            }
        };
    }

    @Test
    public void searchReadsHitsInEachSiteCharset() throws Exception {
        BookInfoTest.loadRules();
        List<BookInfo> a = new ArrayList<>();
        RuleInfo ruleA = BookRepository.getInstance().getRuleInfo("novela");
        // The keyword is UTF-8 encoded for novela and GBK encoded for novelb below, each appended
        // to that site's search address. Fields are asserted right after the call with no waitFor,
        // so sucesuess must have run before search returns.
        HttpClientUtil.search(ruleA, ruleA.getSearchUrl() + URLEncoder.encode("云水", "utf-8"), collect(a));
        assertEquals(1, a.size());
        assertEquals("山河旧梦", a.get(0).name);
        assertEquals("1001", a.get(0).bookId);
        assertEquals("http://www.novela.example/covers/1001.png", a.get(0).img);

        List<BookInfo> b = new ArrayList<>();
        RuleInfo ruleB = BookRepository.getInstance().getRuleInfo("novelb");
        HttpClientUtil.search(ruleB, "http://www.novelb.example/modules/search.php?key=" + URLEncoder.encode("星海", "gbk"), collect(b));
        assertEquals(1, b.size());
        assertEquals("星海拾光", b.get(0).name);
        assertEquals("木舟", b.get(0).author);
        assertEquals("2002", b.get(0).bookId);
    }

    @Test
    public void cataloguesByRuleWithSidAndByTheGenericReader() throws Exception {
        BookInfoTest.loadRules();
        // The novelb rule must yield six chapters, with the last at index 5 and its address under
        // /2/2002/.
        ArrayList<BookChapterBean> byRule = HttpClientUtil.execute("http://www.novelb.example/2/2002/", false, false, 2, "2002", "novelb", "木舟");
        assertEquals(6, byRule.size());
        assertEquals("第六章 回声", byRule.get(5).getName());
        assertEquals("http://www.novelb.example/2/2002/6.html", byRule.get(5).getUrl());

        final List<BookChapterBean> generic = new ArrayList<>();
        // execute returns its list, but getBookChapterList reports through BookChapterView. So the
        // test waits for the list to fill before asserting.
        HttpClientUtil.getBookChapterList("http://www.novelc.example/read/33/", false, false, 2, "长街灯火", "novelc", "青禾", new BookChapterView() {
            @Override
            public void sucesuess(List<BookChapterBean> list, String name, String author) {
                generic.addAll(list);
            }

            @Override
            public void error(String siteid) {
            }
        });
        waitFor(() -> !generic.isEmpty());
        assertEquals(6, generic.size());
        assertEquals("第一章 面馆", generic.get(0).getName());
        assertEquals("http://www.novelc.example/read/33/1.html", generic.get(0).getUrl());
    }

    @Test
    public void chapterTextLosesTheSiteAdsAndDetailsAreRead() throws Exception {
        BookInfoTest.loadRules();
        List<String> text = new ArrayList<>();
        // The chapter text must start at the story and contain neither ad phrase, so the ads must
        // already be removed when sucesuess receives it.
        HttpClientUtil.chapter(BookRepository.getInstance().getRuleInfo("novelb"), "http://www.novelb.example/2/2001/1.html", collect(text));
        assertEquals(1, text.size());
        assertTrue(text.get(0).startsWith("归乡，"));
        assertFalse(text.get(0).contains("本站广告"));
        assertFalse(text.get(0).contains("请收藏本站"));

        List<BookInfo> info = new ArrayList<>();
        // getInfo fills a new, empty BookInfo from the detail page, so name, author and bookId can
        // only come from that page.
        HttpClientUtil.getInfo(BookRepository.getInstance().getRuleInfo("novelb"), "http://www.novelb.example/book/2002.html", new BookInfo(), collect(info));
        assertEquals("星海拾光", info.get(0).name);
        assertEquals("木舟", info.get(0).author);
        assertEquals("2002", info.get(0).bookId);
    }

    @Test
    public void aBadCatalogueAddressGivesTheErrorDialog() throws Exception {
        BookInfoTest.loadRules();
        // Book 999 on novela is the catalogue address that must fail to parse, so opening its
        // details has to end in the 解析失败 toast.
        BookInfo book = BookInfoTest.hit("novela-LuCenly-http://www.novela.example/book/999/");
        Robolectric.buildActivity(BookInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class).putExtra("book", book)).setup().get();
        waitFor(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast());
    }
}
