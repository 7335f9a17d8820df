/*
 * Robolectric tests for the reader's look settings and automatic page turning in
 * BookChapterActivity. Page counts from pagesOfChapter measure the effect of text size: bigger
 * text must give more pages, and a second reader opened later must give the same count, so the
 * size is kept in ReadSettingManager. The auto-reading tests advance the main looper clock by
 * fixed amounts and read the position as chapter * 100 + page.
 */
package com.drateza.booksecher;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.pages.PageLoader;
import com.drateza.booksecher.view.read.HuYanDialog;
import com.drateza.booksecher.view.read.ReadSettingDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.drateza.booksecher.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18, J20: the reader's look (text size, background, night mode, eye care) and auto reading, one page per interval in the default mode 覆盖.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderLookTest {

    /**
     * Asks for page 1000 of the current chapter and relies on the loader stopping on the chapter's
     * last page, so position plus one is the page count (position 4 gives 5 pages). The loader is
     * left on that last page.
     */
    static int pagesOfChapter(PageLoader loader) {
        int chapter = loader.getChapterPos();
        loader.skipToChapter(chapter, 1000);
        return loader.getPagePos() + 1;
    }

    @Test
    public void settingsChangeThePageAndAreKept() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        BookChapterActivity reader = ReaderTest.open(ReaderTest.readerIntent());
        PageLoader loader = ReaderTest.loader(reader);
        int pages = pagesOfChapter(loader);
        int size = ReadSettingManager.getInstance().getTextSize();

        reader.findViewById(R.id.ll_set).performClick();
        ReadSettingDialog panel = (ReadSettingDialog) ShadowDialog.getLatestDialog();
        TextView bigger = SettingsTest.findText(panel.getWindow().getDecorView(), "A+");
        // Six taps on A+ must raise the stored size by exactly 6, one per tap, and the chapter
        // must then take more pages.
        for (int i = 0; i < 6; i++) {
            bigger.performClick();
        }
        assertEquals(size + 6, ReadSettingManager.getInstance().getTextSize());
        assertTrue(pagesOfChapter(loader) > pages);

        settle();
        // iv_model must turn night mode on. The eye-care switch must show the v_huyan overlay and
        // store the flag as open.
        reader.findViewById(R.id.iv_model).performClick();
        assertTrue(ReadSettingManager.getInstance().isNightMode());

        settle();
        reader.findViewById(R.id.ll_huyan).performClick();
        HuYanDialog eyes = (HuYanDialog) ShadowDialog.getLatestDialog();
        StartTest.find(eyes.getWindow().getDecorView(), Switch.class).setChecked(true);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.v_huyan).getVisibility());
        assertTrue(ReadSettingManager.getInstance().getHuYanIsOpen());

        // A second reader opened on the same book must paginate the chapter the same way as the
        // first, so the larger size was kept.
        PageLoader again = ReaderTest.loader(ReaderTest.open(ReaderTest.readerIntent()));
        assertEquals(pagesOfChapter(loader), pagesOfChapter(again));
    }

    @Test
    public void autoReadingTurnsPagesAtTheChosenSpeedAndStops() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        BookChapterActivity reader = ReaderTest.open(ReaderTest.readerIntent());
        PageLoader loader = ReaderTest.loader(reader);
        reader.findViewById(R.id.iv_auto).performClick();
        // Auto reading opens at speed 5, and btn_add at that speed only shows the fastest-speed
        // toast. btn_start toggles the static isAuto flag on and then off.
        assertEquals("5", ((TextView) reader.findViewById(R.id.tv_speed_num)).getText().toString());
        settle();
        reader.findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("已达到最快速度了", ShadowToast.getTextOfLatestToast());
        reader.findViewById(R.id.btn_start).performClick();
        assertTrue(BookChapterActivity.isAuto);
        reader.findViewById(R.id.btn_start).performClick();
        assertEquals(false, BookChapterActivity.isAuto);
        // While auto reading is off, 12 seconds of looper time must leave the reader at chapter 0,
        // page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(0, loader.getChapterPos() * 100 + loader.getPagePos());

        reader.findViewById(R.id.btn_start).performClick();
        // After a restart there is no turn by 4 s, page 1 by 7 s and page 2 by 13 s. So the first
        // turn falls between 4 s and 7 s and the second between 7 s and 13 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, loader.getChapterPos() * 100 + loader.getPagePos());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, loader.getChapterPos() * 100 + loader.getPagePos());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, loader.getChapterPos() * 100 + loader.getPagePos());
    }

    @Test
    public void scrollAutoReadingStopsWhenBackShowsThePanel() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        // Page mode 4 is stored before the reader opens so the reader starts in it. After 3 s of
        // auto reading the position must have moved, and Back must show the ll_auto panel and hold
        // that position for the next 6 s.
        ReadSettingManager.getInstance().setPageMode(4);
        BookChapterActivity reader = ReaderTest.open(ReaderTest.readerIntent());
        PageLoader loader = ReaderTest.loader(reader);
        reader.findViewById(R.id.iv_auto).performClick();
        reader.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int at = loader.getChapterPos() * 100 + loader.getPagePos();
        assertTrue(at > 0);
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_auto).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(at, loader.getChapterPos() * 100 + loader.getPagePos());
    }
}
