/*
 * Robolectric tests for the source screens of one book. A book built by BookInfoTest from SOURCE
 * is passed through intent extras to SourceActivity, BookSourceManegerActivity or
 * EditBookActivity. These screens fill their lists and texts asynchronously, so the tests poll
 * with waitFor before asserting. Results come back as result codes (100 from the source screens,
 * 200 from editing) with parcelable extras, and as the book's saved source string, where entries
 * are joined by commas.
 */
package com.drateza.booksecher;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drateza.booksecher.activity.BookMainActivity;
import com.drateza.booksecher.activity.BookSourceManegerActivity;
import com.drateza.booksecher.activity.EditBookActivity;
import com.drateza.booksecher.activity.SourceActivity;
import com.drateza.booksecher.bean.SourceInfo;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.EditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.drateza.booksecher.StartTest.settle;
import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14-J16: a book's sources, the source manager, and a custom book.
 */
@RunWith(RobolectricTestRunner.class)
public class SourcesTest {

    /**
     * One source entry in the saved form: site id, LuCenly and the catalogue URL, joined by
     * hyphens.
     */
    static final String SOURCE = "novela-LuCenly-http://www.novela.example/book/1001/";

    @Test
    public void sourcesShowNewestChaptersAndSearchFindsMore() throws Exception {
        // loadRules runs before hit, which builds the book from SOURCE; its site is then set to
        // novela to match the entry.
        BookInfoTest.loadRules();
        BookInfo book = BookInfoTest.hit(SOURCE);
        book.setSite("novela");
        SourceActivity screen = Robolectric.buildActivity(SourceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SourceActivity.class).putExtra("book", book)).setup().get();
        ListView rows = screen.findViewById(R.id.lv_data);
        // waitFor gives up after ten seconds without failing, so if the row never arrives it is
        // the assertion below that fails.
        waitFor(() -> rows.getAdapter().getCount() == 1 && ((SourceInfo) rows.getAdapter().getItem(0)).size == 7);
        assertEquals("第七章 北上", ((SourceInfo) rows.getAdapter().getItem(0)).chapter);

        // The search must add a second row and also write the new entry into the stored book,
        // found by name 山河旧梦 and author 云水.
        screen.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertTrue(BookRepository.getInstance().getBookInfo("山河旧梦", "云水").getSource()
                .contains("novelb-LuCenly-http://www.novelb.example/2/2001/"));
        settle();
        // Picking row 1 ends the screen with result 100 and the chosen SourceInfo under the source
        // extra.
        shadowOf(rows).performItemClick(1);
        assertEquals(100, shadowOf(screen).getResultCode());
        assertTrue(((SourceInfo) shadowOf(screen).getResultIntent().getParcelableExtra("source")).url.startsWith("http://www.novel"));
    }

    @Test
    public void theManagerVerifiesAndAddsASourceByUrl() throws Exception {
        BookInfoTest.loadRules();
        BookInfo book = BookInfoTest.hit(SOURCE);
        ArrayList<SourceInfo> list = new ArrayList<>();
        // One known novela source is passed in, so the manager starts with one row and an added
        // source makes two.
        list.add(new SourceInfo("novela", "第七章 北上", true, 7, "1001", "http://www.novela.example/book/1001/", "", ""));
        BookSourceManegerActivity manager = Robolectric.buildActivity(BookSourceManegerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookSourceManegerActivity.class).putExtra("book", book)
                        .putParcelableArrayListExtra("sourceInfo", list)).setup().get();
        manager.findViewById(R.id.tv_add).performClick();
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        // A URL with no scheme is rejected by the tv_jiaoyan check with a toast.
        dialog.et_url.setText("www.novelb.example");
        dialog.tv_jiaoyan.performClick();
        settle();
        assertEquals("请输入合法的网址", ShadowToast.getTextOfLatestToast());
        // The scheme is written Http and still passes, so the check does not depend on case.
        dialog.et_url.setText("Http://www.novelb.example/2/2001/");
        dialog.tv_jiaoyan.performClick();
        // After checking, tv_msg shows 目录: followed by the newest chapter found at that URL.
        waitFor(() -> dialog.tv_msg.getText().toString().startsWith("目录:"));
        assertEquals("目录:第七章 北上", dialog.tv_msg.getText().toString());
        dialog.tv_sure.performClick();
        ListView rows = manager.findViewById(R.id.lv_data);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("www.novelb.example", ((SourceInfo) rows.getAdapter().getItem(1)).name);
        settle();
        // Back returns 100 with both sources in the source extra.
        manager.findViewById(R.id.iv_back).performClick();
        assertEquals(100, shadowOf(manager).getResultCode());
        assertEquals(2, shadowOf(manager).getResultIntent().getParcelableArrayListExtra("source").size());
    }

    @Test
    public void aCustomBookIsSavedWithItsSourceAndMergedIntoAStoredOne() throws Exception {
        // The main screen runs only until the novelb rule is in the repository, then is torn down;
        // the sources added below need those rules.
        ActivityController<BookMainActivity> home = Robolectric.buildActivity(BookMainActivity.class).setup();
        waitFor(() -> BookRepository.getInstance().getRuleInfo("novelb") != null);
        home.pause().stop().destroy();
        // With type 1 and no book extra the editor starts empty, and name and author are typed in.
        EditBookActivity edit = Robolectric.buildActivity(EditBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditBookActivity.class).putExtra("type", 1)).setup().get();
        ((EditText) edit.findViewById(R.id.tv_name)).setText("星海拾光");
        ((EditText) edit.findViewById(R.id.tv_author)).setText("木舟");
        // Adding a source by URL fills the chapter count; the wait ends once that text contains 6.
        edit.findViewById(R.id.tv_source).performClick();
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        dialog.et_url.setText("http://www.novela.example/book/1002/");
        dialog.tv_sure.performClick();
        waitFor(() -> ((TextView) edit.findViewById(R.id.tv_chapter_num)).getText().toString().contains("6"));
        // Saving stores the book as collected with the novela entry as its only source.
        edit.findViewById(R.id.tv_right).performClick();
        BookInfo saved = BookRepository.getInstance().getBookInfo("星海拾光", "木舟");
        assertEquals("novela-LuCenly-http://www.novela.example/book/1002/", saved.getSource());
        assertTrue(saved.getIsCollected());

        // The stored book is given two other sources and the Zhuigeng flag, then saved back.
        saved.setSource("novelb-LuCenly-http://www.novelb.example/2/2002/,novelc-LuCenly-http://www.novelc.example/read/9/");
        saved.setZhuigeng(true);
        BookRepository.getInstance().saveBookInfo(saved, true);
        EditBookActivity again = Robolectric.buildActivity(EditBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditBookActivity.class).putExtra("type", 1)).setup().get();
        ((EditText) again.findViewById(R.id.tv_name)).setText("星海拾光");
        ((EditText) again.findViewById(R.id.tv_author)).setText("木舟");
        // Entering the same name and author with the same novela URL merges into the stored book.
        again.findViewById(R.id.tv_source).performClick();
        EditDialog second = (EditDialog) ShadowDialog.getLatestDialog();
        second.et_url.setText("http://www.novela.example/book/1002/");
        second.tv_sure.performClick();
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_chapter_num)).getText().toString().contains("6"));
        settle();
        again.findViewById(R.id.tv_right).performClick();
        // The merged string puts the new entry first, then the two stored entries in their saved
        // order.
        assertEquals("novela-LuCenly-http://www.novela.example/book/1002/,novelb-LuCenly-http://www.novelb.example/2/2002/,"
                + "novelc-LuCenly-http://www.novelc.example/read/9/", BookRepository.getInstance().getBookInfo("星海拾光", "木舟").getSource());

        // Opened with the book extra, the editor saves the changed introduction over the stored
        // book and ends with result 200.
        EditBookActivity editing = Robolectric.buildActivity(EditBookActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditBookActivity.class).putExtra("book", BookRepository.getInstance().getBookInfo("星海拾光", "木舟"))).setup().get();
        ((EditText) editing.findViewById(R.id.tv_introl)).setText("星海之间的一段旅程");
        editing.findViewById(R.id.tv_right).performClick();
        assertEquals(200, shadowOf(editing).getResultCode());
        assertEquals("星海之间的一段旅程", BookRepository.getInstance().getBookInfo("星海拾光", "木舟").getIntrol());
    }
}
