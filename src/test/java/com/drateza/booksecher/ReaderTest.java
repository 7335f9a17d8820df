/*
 * Drives the book reader under Robolectric. Helpers put 山河旧梦 on the shelf through BookRepository,
 * build BookChapterActivity from an intent and reach its PageLoader through the PageView. Each
 * test then turns pages, follows a bookmark through CategoryActivity, retries after a failed load,
 * reopens at a stored position or answers the back-key dialog. The reader is opened by the name
 * and author sent in readerIntent, so a shelf record must be saved before it is opened. Each step
 * that changes chapter is followed by waitFor on STATUS_FINISH before the current page is read.
 */
package com.drateza.booksecher;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.drateza.booksecher.activity.BookMainActivity;
import com.drateza.booksecher.activity.CategoryActivity;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.ReadDialog;
import com.drateza.booksecher.view.TipDialog;
import com.drateza.booksecher.view.pages.PageLoader;
import com.drateza.booksecher.view.pages.PageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: a followed book opens from the home and its chapters are fetched, paged and turned.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {

    /**
     * Shelves the book from SOURCE_A with book id 1001 and the zhuigeng flag set. It returns the
     * saved BookInfo so callers can look it up again by name and author.
     */
    static BookInfo followed() {
        return shelved(BookInfoTest.SOURCE_A, "1001", true);
    }

    /** Follows count copies of 山河旧梦 from one source, named 山河旧梦0, 山河旧梦1 and so on. */
    static void followedCopies(int count, String source) {
        // Each copy gets its own name from the loop index, so the copies have distinct names. For
        // example, count 3 saves 山河旧梦0, 山河旧梦1 and 山河旧梦2.
        for (int i = 0; i < count; i++) {
            BookInfo book = BookInfoTest.hit(source);
            book.setName("山河旧梦" + i);
            // The source string is split on -LuCenly-, the same way as in shelved: part 0 becomes
            // the site and part 1 the catalogue address.
            book.setSite(source.split("-LuCenly-")[0]);
            book.setCateUrl(source.split("-LuCenly-")[1]);
            book.setIsCollected(true);
            book.setZhuigeng(true);
            BookRepository.getInstance().saveBookInfo(book, true);
        }
    }

    /** Puts 山河旧梦 on the shelf with its one source ("site-LuCenly-catalogue…") active. */
    static BookInfo shelved(String source, String bookId, boolean follow) {
        BookInfo book = BookInfoTest.hit(source);
        book.setSite(source.split("-LuCenly-")[0]);
        book.setBookId(bookId);
        book.setCateUrl(source.split("-LuCenly-")[1]);
        book.setIsCollected(true);
        book.setZhuigeng(follow);
        BookRepository.getInstance().saveBookInfo(book, true);
        return book;
    }

    static BookChapterActivity open(Intent intent) throws Exception {
        // Both permissions are granted before the activity is built, as every test here does
        // before building BookChapterActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        BookChapterActivity reader = Robolectric.buildActivity(BookChapterActivity.class, intent).setup().get();
        PageLoader loader = loader(reader);
        // Returns only once the loader reports STATUS_FINISH, so callers can read getmCurPage
        // straight away.
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        return reader;
    }

    static PageLoader loader(BookChapterActivity reader) {
        return ((PageView) reader.findViewById(R.id.read_pv_page)).getPageLoader(reader, null);
    }

    static Intent readerIntent() {
        // Only name and author are sent. The book the reader shows comes from the shelf record
        // saved under them.
        return new Intent(RuntimeEnvironment.getApplication(), BookChapterActivity.class).putExtra("name", "山河旧梦").putExtra("author", "云水");
    }

    @Test
    public void aFollowedBookOpensPagedAndTurns() throws Exception {
        BookInfoTest.loadRules();
        followed();
        BookMainActivity home = Robolectric.buildActivity(BookMainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recylerview);
        // RecyclerView creates no child views until it is measured and laid out. Without this step
        // getChildAt(0) would be null and the shelf entry could not be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Clicking the shelf entry shows a ReadDialog. Clicking its tv_quanwang starts the reader,
        // and that intent is then taken from the home activity.
        ReadDialog notice = (ReadDialog) ShadowDialog.getLatestDialog();
        notice.tv_quanwang.performClick();
        Intent toReader = shadowOf(home).getNextStartedActivity();

        PageLoader loader = loader(open(toReader));
        assertEquals("第一章 归乡", loader.getmCurPage().title);
        assertTrue(loader.getmCurPage().lines.get(loader.getmCurPage().titleLines).contains("归乡，"));
        // Counts the first page plus each next() taken while still in chapter 0. If chapter 0 has
        // two pages, the first next() gives 2 and the second enters chapter 1 and gives 3. So
        // pages > 2 proves chapter 0 was split into at least two pages.
        int pages = 1;
        while (loader.getChapterPos() == 0) {
            loader.next();
            pages++;
        }
        assertTrue(pages > 2);
        // Entering chapter 1 can start a load, so its title is read only after STATUS_FINISH.
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals("第二章 旧宅", loader.getmCurPage().title);
        loader.skipNextChapter();
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals("第三章 入城", loader.getmCurPage().title);
    }

    @Test
    public void aBookmarkIsListedInTheCatalogueAndLeadsBack() throws Exception {
        BookInfoTest.loadRules();
        followed();
        BookChapterActivity reader = open(readerIntent());
        PageLoader loader = loader(reader);
        // One next() puts the reader on page 1 of chapter 0, so the bookmark stored on the book
        // must record pagePos 1.
        loader.next();
        reader.findViewById(R.id.iv_add_shuqian).performClick();
        assertTrue(BookRepository.getInstance().getBookInfo("山河旧梦", "云水").getBookMarksList().contains("\"pagePos\":1"));
        // Leaving chapter 0 first means the later return to chapter 0 page 1 can only come from
        // the bookmark.
        loader.skipNextChapter();
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);

        reader.findViewById(R.id.ll_category).performClick();
        Intent toCatalogue = shadowOf(reader).getNextStartedActivityForResult().intent;
        CategoryActivity catalogue =
                Robolectric.buildActivity(CategoryActivity.class, toCatalogue).setup().get();
        // The catalogue's RecyclerView is made visible and laid out so that the bookmark row
        // exists as a child that can be clicked.
        RecyclerView marks = StartTest.find(catalogue.getWindow().getDecorView(), RecyclerView.class);
        marks.setVisibility(View.VISIBLE);
        marks.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        marks.layout(0, 0, 320, 400);
        assertEquals(1, marks.getAdapter().getItemCount());
        marks.getChildAt(0).performClick();
        // The two activities are built separately. So the catalogue's result code 200 and result
        // intent are handed to the reader by hand through receiveResult.
        assertEquals(200, shadowOf(catalogue).getResultCode());
        shadowOf(reader).receiveResult(toCatalogue, 200, shadowOf(catalogue).getResultIntent());
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH && loader.getChapterPos() == 0);
        assertEquals(0, loader.getChapterPos());
        assertEquals(1, loader.getPagePos());
    }

    @Test
    public void theCatalogueOpensWhenTheActiveSourceIsTheSiteWithNoRule() throws Exception {
        BookInfoTest.loadRules();
        // The shelved source uses site novelc, the book id equals the book name, and follow is
        // false. The catalogue is still expected to reach 7 chapters.
        shelved("novelc-LuCenly-http://www.novelc.example/read/31/", "山河旧梦", false);
        BookChapterActivity reader = open(readerIntent());
        StartTest.settle();
        reader.findViewById(R.id.ll_category).performClick();
        CategoryActivity catalogue = Robolectric.buildActivity(
                CategoryActivity.class, shadowOf(reader).getNextStartedActivityForResult().intent).setup().get();
        ListView chapters = StartTest.find(catalogue.getWindow().getDecorView(), ListView.class);
        waitFor(() -> chapters.getAdapter().getCount() == 7);
        // FindTest.layout is run once the adapter holds 7 chapters, so the list has child views to
        // count.
        FindTest.layout(chapters);
        assertTrue(chapters.getChildCount() > 0);
    }

    @Test
    public void aSiteThatIsDownShowsTheErrorViewAndRefreshRetries() throws Exception {
        BookInfoTest.loadRules();
        followed();
        System.setProperty("stubs.down", "www.novela.example");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        BookChapterActivity reader = Robolectric.buildActivity(BookChapterActivity.class, readerIntent()).setup().get();
        FrameLayout container = reader.findViewById(R.id.rl_container);
        try {
            waitFor(() -> container.getChildCount() > 0);
        } finally {
            System.clearProperty("stubs.down");
        }
        assertEquals(PageLoader.STATUS_ERROR, loader(reader).getPageStatus());
        container.findViewById(R.id.tv_refresh).performClick();
        // Success needs both STATUS_FINISH and an empty rl_container, so the refresh must also
        // remove the error view.
        waitFor(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH && container.getChildCount() == 0);
        assertEquals("第一章 归乡", loader(reader).getmCurPage().title);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void reopeningLandsOnTheSamePage() throws Exception {
        BookInfoTest.loadRules();
        followed();
        ActivityController<BookChapterActivity> first =
                Robolectric.buildActivity(BookChapterActivity.class, readerIntent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The controller is kept so the first reader can be paused, stopped and destroyed before
        // the second one is opened.
        PageLoader loader = loader(first.setup().get());
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        loader.skipToChapter(1, 0);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        // skipToChapter(1, 0) followed by next() leaves the reader on chapter 1 page 1, which is
        // the position the reopened reader must restore.
        loader.next();
        // The full teardown of the first reader runs before the second opens, and the second must
        // then read the position stored by the first.
        first.pause().stop().destroy();

        PageLoader again = loader(open(readerIntent()));
        assertEquals(1, again.getChapterPos());
        assertEquals(1, again.getPagePos());
    }

    @Test
    public void backOffersToPutABookThatIsNotOnTheShelfThere() throws Exception {
        BookInfoTest.loadRules();
        BookInfo book = followed();
        book = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        // Both flags are cleared and saved, so the book is off the shelf when the reader opens;
        // the back key must then offer to shelve it.
        book.setIsCollected(false);
        book.setZhuigeng(false);
        BookRepository.getInstance().saveBookInfo(book, true);
        BookChapterActivity reader = open(readerIntent());
        // onKeyDown is called directly with a back-key down event. The TipDialog it shows must
        // have its checkbox cb visible. Confirming must set both flags on the stored book and
        // finish the reader.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TipDialog offer = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, offer.cb.getVisibility());
        offer.tv_sure.performClick();
        BookInfo stored = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        assertTrue(stored.getIsCollected() && stored.getIsZhuigeng());
        assertTrue(reader.isFinishing());
    }
}
