/*
 * Robolectric tests that drive the shelf screens as real activities over the shared
 * BookRepository. Books are seeded through shelf, and screens are clicked through view-tree
 * searches from StartTest, SettingsTest and FindTest. Results are then checked in the repository,
 * in list adapters, or in the intent an activity starts. An intent recorded by one screen is fed
 * to the next screen's builder, so each flow follows the app's own navigation. The counts asserted
 * assume the repository holds only the books each test seeds.
 */
package com.drateza.booksecher;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.drateza.booksecher.activity.BacthActivity;
import com.drateza.booksecher.activity.LookActivity;
import com.drateza.booksecher.activity.MyBookListActivity;
import com.drateza.booksecher.activity.MyBookShelfActivity;
import com.drateza.booksecher.bean.BookDirectory;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.support.Look;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.dialog.BookShelfAddDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.drateza.booksecher.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27, J28, J30: shelf groups and batch edit, the book lists, and the reading record.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    /**
     * Saves a collected book whose author is 作者 plus the name, then returns the copy found by the
     * repository lookup on that name and author rather than the object built here; callers edit
     * and save that copy.
     */
    static BookInfo shelf(String name) {
        BookInfo book = new BookInfo();
        book.setName(name);
        book.setAuthor("作者" + name);
        book.setIsCollected(true);
        BookRepository.getInstance().saveBookInfo(book, true);
        return BookRepository.getInstance().getBookInfo(name, "作者" + name);
    }

    @Test
    public void aGroupIsMadeAndBooksMovedIntoItOrRemovedInABatch() throws Exception {
        // Saved in this order, which the row indexes below rely on: row 0 is 甲 and row 2 is 丙.
        shelf("甲");
        shelf("乙");
        shelf("丙");
        MyBookShelfActivity bookshelf = Robolectric.buildActivity(MyBookShelfActivity.class).setup().get();
        // Confirming with the keyword box still empty must only raise the toast; settle runs the
        // main looper before the toast text is read.
        SettingsTest.findText(bookshelf.getWindow().getDecorView(), "新建分组").performClick();
        BookShelfAddDialog add = (BookShelfAddDialog) ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("新建分类名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_keyword)).setText("武侠");
        settle();
        // With 武侠 typed, the second confirm creates the group that the move dialog below offers at
        // item 0.
        add.findViewById(R.id.tv_sure).performClick();

        SettingsTest.findText(bookshelf.getWindow().getDecorView(), "批量管理").performClick();
        // Robolectric only records the intent 批量管理 starts, so it is replayed into a new controller
        // to get the batch screen.
        BacthActivity batch = Robolectric.buildActivity(BacthActivity.class, shadowOf(bookshelf).getNextStartedActivity()).setup().get();
        ListView rows = StartTest.find(batch.getWindow().getDecorView(), ListView.class);
        // A ListView has child rows only after a layout pass; without it getChildAt(0) gives null.
        FindTest.layout(rows);
        rows.getChildAt(0).findViewById(R.id.cb).performClick();
        FindTest.layout(batch.getWindow().getDecorView());
        SettingsTest.findText(batch.getWindow().getDecorView(), "移动到分组").performClick();
        // Picking the first group is saved at once: the repository check right after needs no
        // settle.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("武侠", BookRepository.getInstance().getBookInfo("甲", "作者甲").getSortName());

        // Built without the shelf's intent, this batch screen still lists all three books, since
        // row 2 is clicked below.
        BacthActivity again = Robolectric.buildActivity(BacthActivity.class).setup().get();
        SettingsTest.findText(again.getWindow().getDecorView(), "全选").performClick();
        FindTest.layout(again.getWindow().getDecorView());
        ListView all = StartTest.find(again.getWindow().getDecorView(), ListView.class);
        // After 全选 ticks every row, clicking row 2 unticks 丙, leaving 甲 and 乙 selected.
        all.getChildAt(2).findViewById(R.id.cb).performClick();
        FindTest.layout(again.getWindow().getDecorView());
        SettingsTest.findText(again.getWindow().getDecorView(), "移出书架").performClick();
        // 移出书架 deletes only the ticked books: both lookups give null and 丙 stays first in
        // getBookInfos.
        assertNull(BookRepository.getInstance().getBookInfo("甲", "作者甲"));
        assertNull(BookRepository.getInstance().getBookInfo("乙", "作者乙"));
        assertEquals("丙", BookRepository.getInstance().getBookInfos().get(0).getName());
    }

    @Test
    public void theBookListShowsEachGroupWithItsCount() throws Exception {
        BookInfo one = shelf("甲");
        // Only 甲 gets a group, id 1 named 武侠, saved over its stored row.
        one.setSortID(1);
        one.setSortName("武侠");
        BookRepository.getInstance().saveBookInfo(one, true);
        // 乙 stays ungrouped, and the single adapter row below shows that ungrouped books form no
        // group of their own.
        shelf("乙");
        MyBookListActivity lists = Robolectric.buildActivity(MyBookListActivity.class).setup().get();
        ListView rows = StartTest.find(lists.getWindow().getDecorView(), ListView.class);
        assertEquals(1, rows.getAdapter().getCount());
        BookDirectory group = (BookDirectory) rows.getAdapter().getItem(0);
        assertEquals("武侠", group.name);
        assertEquals(1, group.books.size());
        // Tapping the group starts the shelf with an intent for it; the shelf built from that
        // intent lists just 甲's one row, not both books.
        shadowOf(rows).performItemClick(0);
        MyBookShelfActivity shelf = Robolectric.buildActivity(MyBookShelfActivity.class, shadowOf(lists).getNextStartedActivity()).setup().get();
        ListView books = StartTest.find(shelf.getWindow().getDecorView(), ListView.class);
        assertEquals(1, books.getAdapter().getCount());
    }

    @Test
    public void theReadingRecordListsNewestFirstAndReopens() throws Exception {
        // 新书, with 2000L against 1000L, is saved last yet must be row 0, so the order comes from
        // the record screen, not from save order.
        BookRepository.getInstance().saveLookBooks(new Look("1", "旧书", 1000L, null, "甲"));
        BookRepository.getInstance().saveLookBooks(new Look("2", "新书", 2000L, null, "乙"));
        LookActivity record = Robolectric.buildActivity(LookActivity.class).setup().get();
        ListView rows = StartTest.find(record.getWindow().getDecorView(), ListView.class);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(true, rows.getAdapter().getItem(0).toString().startsWith("新书"));
        // Row 1 is the older record 旧书; tapping it starts BookChapterActivity with that name in
        // the name extra.
        shadowOf(rows).performItemClick(1);
        Intent reopen = shadowOf(record).getNextStartedActivity();
        assertEquals(BookChapterActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("旧书", reopen.getStringExtra("name"));

        // 旧书 is not on the shelf, so this reader ends in the not-found TipDialog checked below.
        org.robolectric.android.controller.ActivityController<BookChapterActivity> reader = Robolectric.buildActivity(BookChapterActivity.class, reopen).setup();
        // Sent while the reader is resumed; settle then runs the main looper so registered
        // receivers get level 50.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        settle();
        com.drateza.booksecher.view.TipDialog missing = (com.drateza.booksecher.view.TipDialog) ShadowDialog.getLatestDialog();
        assertNotNull(SettingsTest.findText(missing.getWindow().getDecorView(), "未找到该书籍请重新尝试"));
        // Confirming the not-found dialog must finish the reader.
        missing.tv_sure.performClick();
        assertTrue(reader.get().isFinishing());
        // Takes the first reader through the rest of its lifecycle before a second one is built
        // from the same intent.
        reader.pause().stop().destroy();

        BookChapterActivity back = Robolectric.buildActivity(BookChapterActivity.class, reopen).setup().get();
        // The second reader shows the dialog again; back closes it first, then a full key down and
        // up on back must finish the activity.
        ShadowDialog.getLatestDialog().onBackPressed();
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }
}
