/*
 * Robolectric tests of the book details screen, fed by the site rules that SplashPresenter2 loads.
 * They check the detail fields and chapter counts for a source, and building the details address
 * from the rule when a source lacks one. They also cover switching source from the popup,
 * following and then removing from the shelf, and opening the reader at a chapter tapped in the
 * catalogue. The last test saves a search hit from the sources list, follows and reads it, edits
 * its author, and checks that the catalogue still loads after the edit. The static helpers are
 * shared with the other test classes.
 */
package com.drateza.booksecher;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.drateza.booksecher.activity.BookMainActivity;
import com.drateza.booksecher.activity.EditBookActivity;
import com.drateza.booksecher.activity.Source2Activity;
import com.drateza.booksecher.activity.CategoryActivity;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.AllSearchActivity;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.present.splash.SplashPresenter2;
import com.drateza.booksecher.view.ReadDialog;
import com.drateza.booksecher.view.pages.PageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11-J13: a book's details, shelf and follow actions, and its catalogue, from the stand-in
 * novel site.
 */
@RunWith(RobolectricTestRunner.class)
public class BookInfoTest {

    /**
     * Starts the rule load with no view attached, then waits until the novelb rule is stored as
     * the sign that loading is done.
     */
    static void loadRules() throws Exception {
        new SplashPresenter2(null).getSource();
        waitFor(() -> BookRepository.getInstance().getRuleInfo("novelb") != null);
    }

    /**
     * A source is a site id followed by addresses, joined by -LuCenly-. This one carries a book
     * address and a details address. Several sources are joined by commas.
     */
    static final String SOURCE_A = "novela-LuCenly-http://www.novela.example/book/1001/-LuCenly-http://www.novela.example/info/1001.html";

    /**
     * Builds an unsaved BookInfo with a fixed name and author and only the source varying. The
     * repository lookups by this name and author rely on those values.
     */
    static BookInfo hit(String source) {
        BookInfo book = new BookInfo();
        book.setName("山河旧梦");
        book.setAuthor("云水");
        book.setSource(source);
        return book;
    }

    /**
     * Opens the details screen with the book in the "book" extra. It returns once the
     * chapter-count label contains 7, which is how many chapters these catalogues hold.
     */
    static BookInfoActivity open(BookInfo book) throws Exception {
        BookInfoActivity activity = Robolectric.buildActivity(BookInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class).putExtra("book", book)).setup().get();
        TextView count = activity.findViewById(R.id.tv_chapter_num);
        waitFor(() -> count.getText().toString().contains("7"));
        return activity;
    }

    @Test
    public void detailsAndCatalogueComeFromTheSite() throws Exception {
        loadRules();
        BookInfoActivity activity = open(hit(SOURCE_A));
        assertEquals("显示所有章节(共7章)", ((TextView) activity.findViewById(R.id.tv_chapter_num)).getText().toString());
        assertEquals("最新章节:第七章 北上", ((TextView) activity.findViewById(R.id.tv_newChapter)).getText().toString());
        // The details page previews 5 of the 7 chapters.
        assertEquals(5, ((ListView) activity.findViewById(R.id.lv_cate)).getAdapter().getCount());
        // The update time arrives after the chapter count, so it needs its own wait.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_updata)).getText().length() > 0);
        assertEquals("云水", ((TextView) activity.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("2026-12-10 20:30:00", ((TextView) activity.findViewById(R.id.tv_updata)).getText().toString());
    }

    @Test
    public void aHitsDetailsAddressIsMadeFromTheRule() throws Exception {
        loadRules();
        BookInfo hit = hit("novela-LuCenly-http://www.novela.example/book/1001/");
        // The author starts as a placeholder. The details page fetched from the address the rule
        // builds must replace it with the real author.
        hit.setAuthor("未知1");
        BookInfoActivity activity = open(hit);
        TextView author = activity.findViewById(R.id.tv_author);
        waitFor(() -> "云水".equals(author.getText().toString()));
        assertEquals("云水", author.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.expandable_text)).getText().length() > 10);
    }

    @Test
    public void aLaterSourceWithItsOwnDetailsAddressIsPickedFromThePopup() throws Exception {
        loadRules();
        // novelb is listed first and has no details address of its own. The popup's second row,
        // index 1, switches to novela's source.
        BookInfoActivity activity = open(hit("novelb-LuCenly-http://www.novelb.example/2/2001/," + SOURCE_A));
        activity.findViewById(R.id.tv_source).performClick();
        ListView sources = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_source);
        shadowOf(sources).performItemClick(1);
        TextView count = activity.findViewById(R.id.tv_chapter_num);
        waitFor(() -> count.getText().toString().contains("7"));
        // The source label shows the rule's name, not the site id.
        assertEquals(BookRepository.getInstance().getRuleInfo("novela").getName(), ((TextView) activity.findViewById(R.id.tv_source)).getText().toString());
        assertEquals("显示所有章节(共7章)", count.getText().toString());
    }

    @Test
    public void followingPutsTheBookOnTheShelfAndTheHome() throws Exception {
        loadRules();
        BookMainActivity home = Robolectric.buildActivity(BookMainActivity.class).setup().get();
        BookInfoActivity activity = open(hit(SOURCE_A));
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_updata)).getText().length() > 0);
        // Following also puts the book on the shelf and stores its cover address.
        activity.findViewById(R.id.ll_zhuigeng).performClick();
        BookInfo stored = BookRepository.getInstance().getBookInfo("山河旧梦", "云水");
        assertTrue(stored.getIsCollected() && stored.isZhuigeng());
        assertEquals("http://www.novela.example/covers/1001.png", stored.getImg());
        assertEquals("取消追更", ((TextView) activity.findViewById(R.id.tv_zhuigeng)).getText().toString());
        // The home list fills asynchronously, so the test waits until it has one row.
        waitFor(() -> home.findViewById(R.id.recylerview) != null
                && ((android.support.v7.widget.RecyclerView) home.findViewById(R.id.recylerview)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((android.support.v7.widget.RecyclerView) home.findViewById(R.id.recylerview)).getAdapter().getItemCount());

        // Clicking add while the book is shelved removes it. The lookup returns null and the label
        // goes back to the add text.
        activity.findViewById(R.id.ll_add_book).performClick();
        assertEquals(null, BookRepository.getInstance().getBookInfo("山河旧梦", "云水"));
        assertEquals("加入书架", ((TextView) activity.findViewById(R.id.tv_add_book)).getText().toString());
    }

    @Test
    public void allChaptersOpenTheCatalogueAndATapReadsThere() throws Exception {
        loadRules();
        BookInfoActivity activity = open(hit(SOURCE_A));
        activity.findViewById(R.id.tv_chapter_num).performClick();
        Intent toCatalogue = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), toCatalogue.getComponent().getClassName());
        // The catalogue is stored in the repository under book id 1001 and site novela, and the
        // catalogue screen reads it from there. So the test waits for it before building that
        // screen.
        waitFor(() -> !BookRepository.getInstance().getBookChaptersInRxs("1001", "novela").isEmpty());

        CategoryActivity catalogue = Robolectric.buildActivity(CategoryActivity.class, toCatalogue).setup().get();
        ListView list = StartTest.find(catalogue.getWindow().getDecorView(), ListView.class);
        assertEquals(7, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        Intent toReader = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookChapterActivity.class.getName(), toReader.getComponent().getClassName());
        BookInfo stored = BookRepository.getInstance().getBookInfo("山河旧梦", "云水");
        // Tapping row 2 saves chapter 2 in the book's reading record.
        assertEquals(2, BookRepository.getInstance().getBookRecord(stored.getId() + "").getChapter());
    }

    /**
     * Opens the reader, asks for its catalogue for a result, taps row 2, and passes the result
     * back. It then waits until the page loader has finished chapter 2, and returns the catalogue
     * list so callers can check its count.
     */
    private static ListView catalogueFromTheReader(Intent toReader) throws Exception {
        BookChapterActivity reader = ReaderTest.open(toReader);
        StartTest.settle();
        reader.findViewById(R.id.ll_category).performClick();
        Intent toCatalogue = shadowOf(reader).getNextStartedActivityForResult().intent;
        CategoryActivity catalogue = Robolectric.buildActivity(CategoryActivity.class, toCatalogue).setup().get();
        ListView chapters = StartTest.find(catalogue.getWindow().getDecorView(), ListView.class);
        waitFor(() -> chapters.getAdapter().getCount() > 0);
        // Rows exist only after layout, so the list is laid out before the item click.
        FindTest.layout(chapters);
        shadowOf(chapters).performItemClick(2);
        // The catalogue's result code and intent are handed to the reader by hand.
        shadowOf(reader).receiveResult(toCatalogue, shadowOf(catalogue).getResultCode(), shadowOf(catalogue).getResultIntent());
        PageLoader loader = ReaderTest.loader(reader);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH && loader.getChapterPos() == 2);
        assertEquals(2, loader.getChapterPos());
        return chapters;
    }

    @Test
    public void aSavedHitsChaptersFollowItsAuthorFromTheDetailsAndTheEdit() throws Exception {
        loadRules();
        AllSearchActivity search = SearchTest.search("山河");
        shadowOf((ListView) search.findViewById(R.id.lv_data)).performItemClick(0);
        Source2Activity sources = Robolectric.buildActivity(Source2Activity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView rows = sources.findViewById(R.id.lv_data);
        // Waits for all three sources of the hit before saving it.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        sources.findViewById(R.id.tv_save).performClick();
        BookInfoActivity details = Robolectric.buildActivity(BookInfoActivity.class, shadowOf(sources).getNextStartedActivity()).setup().get();
        TextView author = details.findViewById(R.id.tv_author);
        waitFor(() -> "云水".equals(author.getText().toString()) && ((TextView) details.findViewById(R.id.tv_chapter_num)).getText().toString().contains("7"));
        details.findViewById(R.id.ll_zhuigeng).performClick();
        details.findViewById(R.id.ll_read).performClick();
        ((ReadDialog) ShadowDialog.getLatestDialog()).tv_quanwang.performClick();
        assertEquals(7, catalogueFromTheReader(shadowOf(details).getNextStartedActivity()).getAdapter().getCount());

        details.findViewById(R.id.iv_right_1).performClick();
        Intent toEdit = shadowOf(details).getNextStartedActivityForResult().intent;
        EditBookActivity edit = Robolectric.buildActivity(EditBookActivity.class, toEdit).setup().get();
        ((TextView) edit.findViewById(R.id.tv_author)).setText("云水生");
        edit.findViewById(R.id.tv_right).performClick();
        // The edit result is handed back to the details screen by hand, as at the reader.
        shadowOf(details).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        details.findViewById(R.id.ll_read).performClick();
        ((ReadDialog) ShadowDialog.getLatestDialog()).tv_quanwang.performClick();
        assertEquals(7, catalogueFromTheReader(shadowOf(details).getNextStartedActivity()).getAdapter().getCount());
    }
}
