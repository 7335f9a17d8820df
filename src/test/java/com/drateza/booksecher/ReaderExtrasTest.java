/*
 * Robolectric tests for reader features around BookChapterActivity. They cover queueing an offline
 * download and running DownloadService on it, purify and replace rules that change the shown page,
 * reporting a bad chapter link, and the ad slots for a non-VIP user. A further test adds a purify
 * rule through the settings screens. Each test loads the rules, stores a followed book and opens
 * the reader through ReaderTest, then checks results through pageText, the repository, or the
 * shadows of toasts, dialogs and started services.
 */
package com.drateza.booksecher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drateza.booksecher.DownloadService;
import com.drateza.booksecher.activity.ChapterPurifyActivity;
import com.drateza.booksecher.activity.MainActivity;
import com.drateza.booksecher.activity.MyReplaceAndPurifyActivity;
import com.drateza.booksecher.activity.ReadHabitActivity;
import com.drateza.booksecher.bean.download.DownloadTaskBean;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.BookManager;
import com.drateza.booksecher.view.DownLoadDialog;
import com.drateza.booksecher.view.dialog.ChapterReplaceDialog;
import com.drateza.booksecher.view.dialog.PurifyDialog;
import com.drateza.booksecher.view.dialog.VipOpenDialog;
import com.drateza.booksecher.view.pages.PageLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.drateza.booksecher.StartTest.settle;
import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22-J25: offline download, purify and replace, the bad-link report, and ads with VIP.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderExtrasTest {

    /**
     * Joins the current page's lines with no separator, so a phrase wrapped across two lines still
     * matches a contains check.
     */
    static String pageText(PageLoader loader) {
        StringBuilder sb = new StringBuilder();
        for (String line : loader.getmCurPage().lines) {
            sb.append(line);
        }
        return sb.toString();
    }

    @Test
    public void theNextChaptersAreDownloadedForOfflineReading() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        BookChapterActivity reader = ReaderTest.open(ReaderTest.readerIntent());
        // Waits until all 7 chapters of book 1001 on source novela are stored before the download
        // is chosen.
        waitFor(() -> BookRepository.getInstance().getBookChaptersInRxs("1001", "novela").size() == 7);
        reader.findViewById(R.id.iv_download).performClick();
        DownLoadDialog choice = (DownLoadDialog) ShadowDialog.getLatestDialog();
        choice.tv_sure.performClick();
        // Other services may have been started first, so intents are skipped until one carries a
        // taskName extra.
        Intent toService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (toService.getStringExtra("taskName") == null) {
            toService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric only records started services, so DownloadService is built from that intent
        // and given one start command.
        Robolectric.buildService(DownloadService.class, toService).create().startCommand(0, 1);
        // The wait ends when the first stored task has status 5. That task must then report
        // chapter 7, and 第七章 北上 must be cached under the book's id for source novela.
        waitFor(() -> {
            List<DownloadTaskBean> tasks = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().loadAll();
            return !tasks.isEmpty() && tasks.get(0).getStatus() == 5;
        });
        DownloadTaskBean task = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().loadAll().get(0);
        assertEquals(5, task.getStatus());
        assertEquals(7, task.getCurrentChapter());
        String id = BookRepository.getInstance().getBookInfo("山河旧梦", "云水").getId() + "";
        assertTrue(BookManager.isChapterCached(id, "第七章 北上", "novela"));

        // A new tab home's download item opens a dialog listing the tasks. Its first row is
        // rendered through the adapter and may read either 7 or 6 completed chapters.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        home.findViewById(R.id.ll_download).performClick();
        ListView tasks = ShadowAlertDialog.getLatestAlertDialog().getListView();
        View row = tasks.getAdapter().getView(0, null, tasks);
        assertTrue(SettingsTest.findText(row, "已完成  7章") != null || SettingsTest.findText(row, "已完成  6章") != null);
    }

    @Test
    public void purifyAndReplaceRulesChangeThePageWhilePurifyIsOn() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        BookChapterActivity reader = ReaderTest.open(ReaderTest.readerIntent());
        PageLoader loader = ReaderTest.loader(reader);
        assertTrue(pageText(loader).contains("归乡，"));

        // The purify dialog is opened with -1 and the phrase. Confirming it must remove 归乡， from
        // the current page.
        reader.showPurifyDialog(-1, "归乡，");
        PurifyDialog purify = (PurifyDialog) ShadowDialog.getLatestDialog();
        SettingsTest.findText(purify.getWindow().getDecorView(), "确定").performClick();
        settle();
        assertFalse(pageText(loader).contains("归乡，"));

        reader.showReplaceDialog("桌上的茶");
        ChapterReplaceDialog replace = (ChapterReplaceDialog) ShadowDialog.getLatestDialog();
        ((EditText) replace.findViewById(R.id.edt_new_content)).setText("案上的酒");
        replace.findViewById(R.id.confirm).performClick();
        settle();
        assertFalse(pageText(loader).contains("桌上的茶"));
        reader.showReplaceDialog("他停下脚步");
        settle();
        ((EditText) replace.findViewById(R.id.edt_new_content)).setText("他站住了");
        replace.findViewById(R.id.confirm).performClick();
        settle();
        // One purify rule plus two replace rules make 3 stored entries.
        assertEquals(3, BookRepository.getInstance().getPurifyAndReplace().size());

        // With purify switched off and the page refreshed, 归乡， must show again, so the rules act
        // only while the switch is on.
        ReadSettingManager.getInstance().setOpenPurify(false);
        loader.refreshPage();
        assertTrue(pageText(loader).contains("归乡，"));
    }

    @Test
    public void aBadLinkIsReportedAndNoAdOrVipComes() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        BookChapterActivity reader = ReaderTest.open(ReaderTest.readerIntent());
        // callBack reports the chapter's link. After the 反馈成功 toast, the addurl records must hold
        // the first chapter's URL.
        reader.callBack();
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AccountTest.records("addurl").contains("http://www.novela.example/book/1001/1.html"));

        // The ad-style item opens VipOpenDialog, and 去分享 opens a share list whose first item is
        // picked. The user must still not be VIP and container must stay empty.
        reader.findViewById(R.id.tv_gg_stype).performClick();
        VipOpenDialog vip = (VipOpenDialog) ShadowDialog.getLatestDialog();
        SettingsTest.findText(vip.getWindow().getDecorView(), "去分享").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        assertFalse(MyApplication.isVip);
        assertEquals(0, ((ViewGroup) reader.findViewById(R.id.container)).getChildCount());
        PageLoader loader = ReaderTest.loader(reader);
        // next() is called until the reader reaches page 2 of chapter 0 or leaves that chapter. At
        // that point container3 must show with the book name, and one more turn that finishes
        // loading must hide it.
        while (loader.getChapterPos() == 0 && loader.getPagePos() < 2) {
            loader.next();
        }
        settle();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.container3).getVisibility());
        assertEquals("山河旧梦", ((TextView) reader.findViewById(R.id.tv_book_name)).getText().toString());
        loader.next();
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(View.GONE, reader.findViewById(R.id.container3).getVisibility());
    }

    @Test
    public void aPurifyRuleAddedInTheManagerAppliesToEveryBook() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        // Each screen is built from the intent the previous one started, from ReadHabitActivity
        // through MyReplaceAndPurifyActivity to ChapterPurifyActivity. There tv_ordinary picks the
        // rule kind, and the PurifyDialog stores the phrase.
        ReadHabitActivity habits = Robolectric.buildActivity(ReadHabitActivity.class).setup().get();
        habits.findViewById(R.id.ll_purify).performClick();
        Activity manager = Robolectric.buildActivity(MyReplaceAndPurifyActivity.class, shadowOf(habits).getNextStartedActivity()).setup().get();
        SettingsTest.findText(manager.getWindow().getDecorView(), "我的净化").performClick();
        Activity rules = Robolectric.buildActivity(ChapterPurifyActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        SettingsTest.findText(rules.getWindow().getDecorView(), "添加净化").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ordinary).performClick();
        PurifyDialog purify = (PurifyDialog) ShadowDialog.getLatestDialog();
        StartTest.find(purify.getWindow().getDecorView(), EditText.class).setText("远处传来几声犬吠，");
        SettingsTest.findText(purify.getWindow().getDecorView(), "确定").performClick();

        // skipToChapter is zero-based, so 2 reaches 第三章 入城. In a freshly opened reader the page
        // must read 入城，随后又归于寂静, showing that a rule made outside any book applies there.
        PageLoader loader = ReaderTest.loader(ReaderTest.open(ReaderTest.readerIntent()));
        loader.skipToChapter(2);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals("第三章 入城", loader.getmCurPage().title);
        assertTrue(pageText(loader).contains("入城，随后又归于寂静"));
    }
}
