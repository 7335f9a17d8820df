/*
 * Turns a book into drawable pages. openBook builds the chapter list from the catalogue or from a
 * local TXT, restores the saved position, and calls openChapter. openChapter either asks listeners
 * to fetch missing text, or splits the purified text into TxtPage objects. Page turns move
 * mCurPage within mCurPageList and spill into neighbouring chapters. Each shown page passes
 * through pageChanged, which lays out lines, picks an ad place and invalidates the PageView, whose
 * draw call paints from mShowLines. Once fetched text is stored, a caller must call openChapter()
 * to resume at the pending page.
 */
package com.drateza.booksecher.view.pages;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Base64;
import android.widget.TextView;

import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.BookRecordBean;
import com.drateza.booksecher.bean.PurifyAndReplace;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.BookManager;
import com.drateza.booksecher.util.ScreenUtils;
import com.drateza.booksecher.util.StringUtils;
import com.drateza.booksecher.view.dialog.BookProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The reader's page engine: keeps the book's chapters and the reading position, splits the
 * current chapter's text into pages by the text size and spacing settings, draws a page with its
 * title, battery and time, and tells its listeners when a chapter's text must be loaded and
 * where the page shown leaves room for an ad.
 */
public class PageLoader {

    /**
     * These are the values of mStatus. draw shows a loading or failure tip for anything other than
     * STATUS_FINISH.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;

    /** Page and chapter events. Each listener set is told of every event. */
    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        default void onLoadChapters(int type) {
        }

        /** The chapters whose text is to be fetched: chapter pos and the one after it. */
        default void onLoadChapter(List<TxtChapter> chapters, int pos) {
        }

        void onCategoryFinish(List<TxtChapter> chapters);

        default void onPageCountChange(int count) {
        }

        default void onPageChange(int pos) {
        }

        default void onMax(int current, int max) {
        }

        /**
         * type is adPlace's number, isVisible is false only for 2, and top is the bottom of the
         * text, or the banner's position in mode 4.
         */
        default void onLoadAd(int type, boolean isVisible, float top) {
        }

        default void onError() {
        }

        /** There is no page after the last one. */
        default void noPage() {
        }
    }

    /**
     * A title is a whole line: 第, a number in digits or Chinese numerals, one of 章节回卷集, then the
     * rest. Leading spaces, tabs and full-width spaces are allowed, and group 1 excludes them.
     */
    private static final Pattern TXT_TITLE = Pattern.compile("(?m)^[ \\t\u3000]*(第[0-9零〇一二两三四五六七八九十百千万]+[章节回卷集].*)$");
    /**
     * Indexed by the saved background theme; the constructor clamps larger themes to the last
     * colour.
     */
    private static final int[] BG_COLORS = {0xfffaf5e8, 0xffdcecd4, 0xffe6e6e6, 0xfff5e6c8, 0xffd7e6f0};

    /**
     * openChapter only dismisses this when text is ready; showing it is left to the callers.
     */
    public Dialog dialog;
    public int mDisplayWidth;
    public int mDisplayHeight;

    private final PageView mPageView;
    private BookInfo mCollBook;
    /**
     * Listeners are added by setOnPageChangeListener and never removed, so each call adds one
     * more.
     */
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private List<TxtChapter> mChapterList = new ArrayList<>();
    private List<TxtPage> mCurPageList;
    private TxtPage mCurPage;
    private int mCurChapterPos;
    /**
     * The page to open when the current chapter's text arrives; -1 means the chapter's last page.
     */
    private int mPendingPage;
    private int mStatus = STATUS_LOADING;
    private boolean isBookOpen;
    /**
     * The direction of the last turn, read through isNext; skipToChapter counts as forward.
     */
    private boolean isNext = true;
    /**
     * Mode 4 makes adPlace always return 1 and moves the ad top to 70 dp above the bottom of the
     * screen.
     */
    private int mPageMode;
    private boolean isNightMode;
    private int mBgColor;
    private Bitmap mBgBitmap;
    private int mBattery = 100;
    private String mTime = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
    private int mAutoTime;
    /**
     * "chapter/page" of the last page for which an ad was asked.
     */
    private String mAdPage;
    private TextView mBookNameView;
    private TextView mNextView;
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The layout of mCurPage's lines, rebuilt by placeLines on every page change and read by draw
     * and getShowLineList.
     */
    private final List<ShowLine> mShowLines = new ArrayList<>();
    private final int mMarginWidth = ScreenUtils.dpToPx(15);
    private final int mMarginHeight = ScreenUtils.dpToPx(28);

    PageLoader(Activity activity, PageView pageView, BookInfo book) {
        mPageView = pageView;
        mCollBook = book;
        dialog = new BookProgressDialog(activity, "正在加载...");
        mPageMode = ReadSettingManager.getInstance().getPageMode();
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        mBgColor = BG_COLORS[Math.min(ReadSettingManager.getInstance().getReadBgTheme(), BG_COLORS.length - 1)];
        mTipPaint.setTextSize(ScreenUtils.dpToPx(12));
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        setUpTextParams();
    }

    private void setUpTextParams() {
        int size = ScreenUtils.dpToPx(ReadSettingManager.getInstance().getTextSize());
        mTextPaint.setTextSize(size);
        // Titles are 20% larger than body text, for example 48 px with 40 px body text. splitPages
        // and placeLines use these sizes as line heights.
        mTitlePaint.setTextSize(size * 1.2f);
        int color = isNightMode ? 0xff8c8c8c : 0xff333333;
        mTextPaint.setColor(color);
        mTitlePaint.setColor(color);
        mTipPaint.setColor(isNightMode ? 0xff666666 : 0xff888888);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setBookInfo(TextView name, TextView next) {
        mBookNameView = name;
        mNextView = next;
    }

    void prepareDisplay(int w, int h) {
        mDisplayWidth = w;
        mDisplayHeight = h;
        // Only an open, finished book is split again for the new size; otherwise the tip is just
        // redrawn.
        if (isBookOpen && mStatus == STATUS_FINISH) {
            refreshPage();
        } else {
            mPageView.invalidate();
        }
    }

    /** The catalogue of an online book; chapters are matched to the pages by position. */
    public void setChapterList(List<BookChapterBean> chapters) {
        List<TxtChapter> list = new ArrayList<>();
        for (BookChapterBean bean : chapters) {
            TxtChapter chapter = new TxtChapter();
            chapter.bookId = bean.getBookId();
            chapter.link = bean.getUrl();
            chapter.title = bean.getName();
            chapter.sistId = bean.getSiteid();
            list.add(chapter);
        }
        // A new list replaces the old one, so a list fetched earlier through getmChapterList stops
        // tracking changes.
        mChapterList = list;
        for (OnPageChangeListener l : listeners) {
            l.onCategoryFinish(mChapterList);
        }
    }

    /** Opens the book at its saved position: a local TXT is split into chapters first. */
    public void openBook(BookInfo book) {
        mCollBook = book;
        if (book.getIsLocal()) {
            mChapterList = splitTxt(book.getCateUrl(), book.getId() + "");
            for (OnPageChangeListener l : listeners) {
                l.onCategoryFinish(mChapterList);
            }
        } else if (book.getBookChapterList() != null && mChapterList.isEmpty()) {
            setChapterList(book.getBookChapterList());
        }
        BookRecordBean record = book.getId() == null ? null : BookRepository.getInstance().getBookRecord(book.getId() + "");
        int page = 0;
        mCurChapterPos = 0;
        // A saved chapter beyond the list falls back to chapter 0, page 0. openChapter clamps the
        // saved page later.
        if (record != null && record.getChapter() < mChapterList.size()) {
            mCurChapterPos = record.getChapter();
            page = record.getPagePos();
        }
        isBookOpen = true;
        openChapter(page);
    }

    public boolean isBookOpen() {
        return isBookOpen;
    }

    public void closeBook() {
        isBookOpen = false;
        mCurPageList = null;
        mCurPage = null;
    }

    /** Shows the current chapter, or asks for its text when it is not loaded yet. */
    public void openChapter() {
        openChapter(mPendingPage);
    }

    private void openChapter(int page) {
        if (mChapterList.isEmpty()) {
            return;
        }
        // The next chapter is queued too, so listeners can fetch it along with the current one.
        String text = chapterText(mCurChapterPos);
        List<TxtChapter> load = new ArrayList<>();
        load.add(mChapterList.get(mCurChapterPos));
        if (mCurChapterPos + 1 < mChapterList.size()) {
            load.add(mChapterList.get(mCurChapterPos + 1));
        }
        // A local chapter has nobody to load it, so missing text is an error and not a wait.
        if (text == null && mCollBook.getIsLocal()) {
            chapterError();
            return;
        }
        if (text == null) {
            mStatus = STATUS_LOADING;
            // Kept so that openChapter() resumes at the requested page. For example, after prev
            // this is -1, the previous chapter's last page.
            mPendingPage = page;
            mCurPageList = null;
            mCurPage = null;
            for (OnPageChangeListener l : listeners) {
                l.onLoadChapter(load, mCurChapterPos);
            }
            mPageView.invalidate();
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        mCurPageList = splitPages(mChapterList.get(mCurChapterPos).getTitle(), text);
        mStatus = STATUS_FINISH;
        // Example: page 7 in a 5-page chapter shows index 4, and -1 also shows index 4.
        int pos = page < 0 ? mCurPageList.size() - 1 : Math.min(page, mCurPageList.size() - 1);
        mCurPage = mCurPageList.get(pos);
        for (OnPageChangeListener l : listeners) {
            l.onChapterChange(mCurChapterPos);
            l.onPageCountChange(mCurPageList.size());
            l.onMax(pos, mCurPageList.size());
            if (!mCollBook.getIsLocal()) {
                // The next chapter's text is fetched while this one is read.
                l.onLoadChapter(load, mCurChapterPos);
            }
        }
        showNames();
        pageChanged();
    }

    private void showNames() {
        if (mBookNameView != null && mCollBook != null) {
            mBookNameView.setText(mCollBook.getName());
        }
        if (mNextView != null && mCurChapterPos + 1 < mChapterList.size()) {
            mNextView.setText("下一章：" + mChapterList.get(mCurChapterPos + 1).getTitle());
        }
    }

    private void pageChanged() {
        placeLines();
        // The bottom of the text: the last line's bottom, or the top margin when the page has no
        // lines.
        float top = mShowLines.isEmpty() ? mMarginHeight : mShowLines.get(mShowLines.size() - 1).bottom;
        int ad = adPlace(top);
        if (mPageMode == 4) {
            top = mDisplayHeight - ScreenUtils.dpToPx(70);
        }
        // A page shown again in place (refreshPage, as after an ad that did not come) asks no ad.
        String shown = mCurChapterPos + "/" + mCurPage.position;
        boolean askAd = !shown.equals(mAdPage);
        mAdPage = shown;
        for (OnPageChangeListener l : listeners) {
            l.onPageChange(mCurPage.position);
            if (askAd) {
                l.onLoadAd(ad, ad != 2, top);
            }
        }
        mPageView.invalidate();
    }

    /**
     * The ad place of the page shown, by the room left below its text (top): 3 the chapter's end
     * place on a last page that is at most half full, 0 an ad where one fits below the text, 1 a
     * banner there (in the scroll mode at the foot of the screen), 2 none.
     */
    private int adPlace(float top) {
        // The room between the end of the text and the bottom margin.
        float free = mDisplayHeight - mMarginHeight - top;
        if (mPageMode == 4) {
            return 1;
        }
        if (mCurPage.position + 1 == mCurPageList.size() && free > mDisplayHeight / 2f) {
            return 3;
        }
        // There must be room for a 1280:720 ad spanning the width minus 28 dp. Example: width 1080
        // with 28 dp as 84 px needs 996 × 720 / 1280 ≈ 560 px.
        if (free > (mDisplayWidth - ScreenUtils.dpToPx(28)) * 720 / 1280f) {
            return 0;
        }
        // With 60 dp of room or less, no ad is placed.
        return free > ScreenUtils.dpToPx(60) ? 1 : 2;
    }

    /** The text of a chapter with the purify rules applied, or null while it is not loaded. */
    private String chapterText(int pos) {
        TxtChapter chapter = mChapterList.get(pos);
        String text;
        if (mCollBook.getIsLocal()) {
            text = readTxt(mCollBook.getCateUrl(), chapter.start, chapter.end);
        } else {
            text = BookManager.getChapterContent(mCollBook.getId() + "", chapter.getTitle(), chapter.getSistId());
        }
        // Purify runs on every read, so changed rules take effect the next time a chapter opens.
        return text == null ? null : purify(text);
    }

    private String purify(String text) {
        if (!ReadSettingManager.getInstance().getOpenPurify()) {
            return text;
        }
        for (PurifyAndReplace rule : BookRepository.getInstance().getPurifyAndReplace()) {
            // A rule applies when it is for all books, or when its bookId equals this book's
            // bookId field. A book-only rule with a null bookId applies nowhere.
            if (rule.getIsAll() != 1 && (rule.getBookId() == null || !rule.getBookId().equals(mCollBook.bookId))) {
                continue;
            }
            if (rule.getIsRegular() == 1) {
                // An empty start is skipped. Pattern.quote makes both texts literal, and the lazy
                // [\s\S]*? stops at the nearest end text, across line breaks.
                if (rule.getStarStr() != null && rule.getEndStr() != null && !rule.getStarStr().isEmpty()) {
                    text = text.replaceAll(Pattern.quote(rule.getStarStr()) + "[\\s\\S]*?" + Pattern.quote(rule.getEndStr()), "");
                }
            } else if (rule.getContentStr() != null && !rule.getContentStr().isEmpty()) {
                // A plain rule replaces every literal occurrence; a null new text counts as empty,
                // which deletes the match.
                text = text.replace(rule.getContentStr(), rule.getNewContentStr() == null ? "" : rule.getNewContentStr());
            }
        }
        return text;
    }

    /** Splits a chapter into pages that fit the display with the current text settings. */
    List<TxtPage> splitPages(String title, String text) {
        // Kept at least 1 so breakText always has a positive width.
        int width = Math.max(mDisplayWidth - mMarginWidth * 2, 1);
        float textHeight = mTextPaint.getTextSize();
        float titleHeight = mTitlePaint.getTextSize();
        // Line and paragraph gaps are settings in twentieths of the text size. Example: hang size
        // 10 with 40 px text gives 20 px between lines.
        float lineSpace = textHeight * ReadSettingManager.getInstance().getHangSize() / 20f;
        float paraSpace = textHeight * ReadSettingManager.getInstance().getDuan() / 20f;
        // Before the view has a height, a page takes 30 text heights.
        float height = mDisplayHeight > 0 ? mDisplayHeight - mMarginHeight * 2 : textHeight * 30;
        List<TxtPage> pages = new ArrayList<>();
        TxtPage page = new TxtPage();
        float used = 0;
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(title);
        // Blank lines are dropped. Each paragraph is trimmed and indented with two full-width
        // spaces; the title is not indented.
        for (String p : text.split("\n")) {
            if (!p.trim().isEmpty()) {
                paragraphs.add("\u3000\u3000" + p.trim());
            }
        }
        for (int i = 0; i < paragraphs.size(); i++) {
            boolean isTitle = i == 0;
            TextPaint paint = isTitle ? mTitlePaint : mTextPaint;
            String rest = paragraphs.get(i);
            while (rest.length() > 0) {
                // breakText gives how many characters fit in width. At least one is taken, so a
                // character wider than the page cannot stall the loop.
                int count = Math.max(1, paint.breakText(rest, true, width, null));
                String line = rest.substring(0, count);
                rest = rest.substring(count);
                float lineHeight = (isTitle ? titleHeight : textHeight) + lineSpace;
                // A page is closed when the next line would overflow it, but never while it is
                // empty, so a line taller than the page still gets a page.
                if (used + lineHeight > height && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    used = 0;
                }
                // The last line of each paragraph ends in a newline. placeLines adds the paragraph
                // gap after it, and draw strips it.
                page.lines.add(rest.isEmpty() ? line + "\n" : line);
                if (isTitle) {
                    // Title lines are counted per page, so draw and placeLines use the title paint
                    // for that many leading lines.
                    page.titleLines++;
                }
                used += lineHeight;
            }
            // This must match the gap placeLines adds, or the drawn lines would not fit the page
            // they were split for.
            used += paraSpace;
        }
        // The final page is always added, so every chapter has at least one page and openChapter's
        // size() - 1 is never -1.
        pages.add(page);
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).position = i;
            pages.get(i).title = title;
        }
        return pages;
    }

    void draw(Canvas canvas, float dx, float dy) {
        if (mBgBitmap != null && !isNightMode) {
            // A picture background is stretched to the canvas; night mode ignores it and paints
            // black.
            canvas.drawBitmap(mBgBitmap, null, new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } else {
            canvas.drawColor(isNightMode ? Color.BLACK : mBgColor);
        }
        float tipY = mMarginHeight / 2f + mTipPaint.getTextSize() / 2;
        // Without a ready page, only a centred loading or failure tip is drawn.
        if (mStatus != STATUS_FINISH || mCurPage == null) {
            String tip = mStatus == STATUS_ERROR ? "加载失败" : "正在加载...";
            canvas.drawText(tip, (canvas.getWidth() - mTipPaint.measureText(tip)) / 2, canvas.getHeight() / 2f, mTipPaint);
            return;
        }
        canvas.drawText(mCurPage.title, mMarginWidth, tipY, mTipPaint);
        for (int i = 0; i < mShowLines.size(); i++) {
            TextPaint paint = i < mCurPage.titleLines ? mTitlePaint : mTextPaint;
            ShowLine line = mShowLines.get(i);
            // The line's top plus the text size is used as the baseline, and every line is shifted
            // by dx and dy.
            canvas.drawText(line.getLineData().replace("\n", ""), mMarginWidth + dx, line.top + dy + paint.getTextSize(), paint);
        }
        float bottom = canvas.getHeight() - mMarginHeight / 3f;
        if (ReadSettingManager.getInstance().isBattery()) {
            canvas.drawText(mBattery + "%  " + mTime, mMarginWidth, bottom, mTipPaint);
        }
        // Example: page 3 of 12 with auto-turn on and 5 seconds left reads "3/12  5s", drawn
        // right-aligned.
        String progress = (mCurPage.position + 1) + "/" + mCurPageList.size()
                + (BookChapterActivity.isAuto && mAutoTime > 0 ? "  " + mAutoTime + "s" : "");
        canvas.drawText(progress, canvas.getWidth() - mMarginWidth - mTipPaint.measureText(progress), bottom, mTipPaint);
    }

    /** Where each line of the current page stands on the page. */
    private void placeLines() {
        mShowLines.clear();
        // The spacing here must match splitPages, including using the body size for the gap after
        // title lines.
        float y = mMarginHeight;
        float lineSpace = mTextPaint.getTextSize() * ReadSettingManager.getInstance().getHangSize() / 20f;
        float paraSpace = mTextPaint.getTextSize() * ReadSettingManager.getInstance().getDuan() / 20f;
        for (int i = 0; i < mCurPage.lines.size(); i++) {
            TextPaint paint = i < mCurPage.titleLines ? mTitlePaint : mTextPaint;
            String line = mCurPage.lines.get(i);
            float top = y;
            y += paint.getTextSize() + lineSpace;
            mShowLines.add(new ShowLine(line, top, y));
            if (line.endsWith("\n")) {
                y += paraSpace;
            }
        }
    }

    public List<ShowLine> getShowLineList() {
        return mShowLines;
    }

    public TxtPage getmCurPage() {
        return mCurPage;
    }

    public List<TxtChapter> getmChapterList() {
        return mChapterList;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        // 0 while no page is shown, as during loading.
        return mCurPage == null ? 0 : mCurPage.position;
    }

    public int getPageStatus() {
        return mStatus;
    }

    public void setPageStatus(int status) {
        mStatus = status;
        mPageView.invalidate();
    }

    public boolean isNext() {
        return isNext;
    }

    /** Turns to the next page, into the next chapter at a chapter's end; false at the book's end. */
    public boolean next() {
        isNext = true;
        // Inside a ready chapter this only moves one page; otherwise the chapter changes, even
        // while it is still loading.
        if (mStatus == STATUS_FINISH && mCurPage != null && mCurPage.position + 1 < mCurPageList.size()) {
            mCurPage = mCurPageList.get(mCurPage.position + 1);
            pageChanged();
            return true;
        }
        // At the last chapter, listeners hear noPage and the position does not move.
        if (mCurChapterPos + 1 >= mChapterList.size()) {
            for (OnPageChangeListener l : listeners) {
                l.noPage();
            }
            return false;
        }
        mCurChapterPos++;
        openChapter(0);
        return true;
    }

    /** Turns to the previous page, into the previous chapter's last page; false at the start. */
    public boolean prev() {
        isNext = false;
        if (mStatus == STATUS_FINISH && mCurPage != null && mCurPage.position > 0) {
            mCurPage = mCurPageList.get(mCurPage.position - 1);
            pageChanged();
            return true;
        }
        if (mCurChapterPos == 0) {
            return false;
        }
        mCurChapterPos--;
        // -1 opens the previous chapter at its last page once its text is split.
        openChapter(-1);
        return true;
    }

    public boolean autoNextPage() {
        boolean turned = next();
        if (turned) {
            // The animation starts only after the position has already changed, and only when it
            // changed.
            mPageView.animateTurn(true);
        }
        return turned;
    }

    public boolean autoPrevPage() {
        boolean turned = prev();
        if (turned) {
            mPageView.animateTurn(false);
        }
        return turned;
    }

    public boolean skipPreChapter() {
        if (mCurChapterPos == 0) {
            return false;
        }
        skipToChapter(mCurChapterPos - 1);
        return true;
    }

    public boolean skipNextChapter() {
        if (mCurChapterPos + 1 >= mChapterList.size()) {
            return false;
        }
        skipToChapter(mCurChapterPos + 1);
        return true;
    }

    public void skipToChapter(int pos) {
        skipToChapter(pos, 0);
    }

    public void skipToChapter(int pos, int page) {
        if (pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        isNext = true;
        mCurChapterPos = pos;
        openChapter(page);
    }

    public void skipToPage(int pos) {
        if (mCurPageList != null && pos >= 0 && pos < mCurPageList.size()) {
            mCurPage = mCurPageList.get(pos);
            pageChanged();
        }
    }

    /** Splits the current chapter again with the current settings, keeping the page. */
    public void refreshPage() {
        setUpTextParams();
        if (isBookOpen && !mChapterList.isEmpty()) {
            // The page index is kept, not the text position, so after a size change the same index
            // may hold other text.
            openChapter(getPagePos());
        }
    }

    public void refresh() {
        mPageView.invalidate();
    }

    public void chapterError() {
        mStatus = STATUS_ERROR;
        mPageView.invalidate();
    }

    public void saveRecord() {
        if (mCollBook != null && mCollBook.getId() != null && !mChapterList.isEmpty()) {
            // Nothing is saved for a book without an id or without chapters.
            BookRepository.getInstance().saveBookRecord(new BookRecordBean(mCollBook.getId() + "", mCurChapterPos, getPagePos(), mCollBook.getSite()));
        }
    }

    public int getmPageMode() {
        return mPageMode;
    }

    public void setPageMode(int mode) {
        mPageMode = mode;
        mPageView.setPageMode(mode);
    }

    public void setAutoTime(int seconds) {
        mAutoTime = seconds;
        mPageView.invalidate();
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.invalidate();
    }

    public void updateTime() {
        mTime = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        mPageView.invalidate();
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
        ReadSettingManager.getInstance().setNightMode(null, nightMode);
        setUpTextParams();
        mPageView.invalidate();
    }

    /** Background number index of the built-in ones (type 1). */
    public void setBg(int type, int index) {
        mBgBitmap = null;
        // The index is clamped at both ends, and type is not read.
        mBgColor = BG_COLORS[Math.max(0, Math.min(index, BG_COLORS.length - 1))];
        ReadSettingManager.getInstance().setReadBackground(index);
        mPageView.invalidate();
    }

    /** A picture (Base64 text) as the background. */
    public void setBgColor2(int type, String base64) {
        // Base64.decode throws on malformed input. decodeByteArray returns null for bytes that are
        // not an image, and draw then falls back to the colour.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        mBgBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ReadSettingManager.getInstance().setReadBg(base64);
        mPageView.invalidate();
    }

    /** Applies the font chosen in the settings (ReadSettingManager.getTextTypeName, a font file). */
    public void setTextStyle() {
        String path = ReadSettingManager.getInstance().getTextTypeName();
        // A null or missing path gives the default typeface. Only body text gets it; the title
        // paint keeps its bold face.
        Typeface typeface = path != null && new File(path).exists() ? Typeface.createFromFile(path) : Typeface.DEFAULT;
        mTextPaint.setTypeface(typeface);
        refreshPage();
    }

    /** Finds the chapters of a local TXT file by their "第…章" titles. */
    private static List<TxtChapter> splitTxt(String path, String bookId) {
        List<TxtChapter> chapters = new ArrayList<>();
        String text = readTxt(path, 0, Long.MAX_VALUE);
        if (text == null) {
            return chapters;
        }
        Matcher m = TXT_TITLE.matcher(text);
        int lastStart = -1;
        String lastTitle = "";
        while (m.find()) {
            // Text before the first title becomes a "序" chapter only if it is not blank. Each
            // later title closes the previous chapter at its own start.
            if (lastStart >= 0 || m.start() > 0 && !text.substring(0, m.start()).trim().isEmpty()) {
                chapters.add(txtChapter(bookId, lastStart < 0 ? "序" : lastTitle, Math.max(lastStart, 0), m.start()));
            }
            // A chapter's text starts after its title line, so the title is not repeated in the
            // body.
            lastStart = m.end();
            lastTitle = m.group(1).trim();
        }
        // The last chapter runs to the end of the text. A file with no title lines becomes one
        // chapter named after the file.
        chapters.add(txtChapter(bookId, lastStart < 0 ? new File(path).getName() : lastTitle, Math.max(lastStart, 0), text.length()));
        return chapters;
    }

    private static TxtChapter txtChapter(String bookId, String title, long start, long end) {
        TxtChapter chapter = new TxtChapter();
        chapter.bookId = bookId;
        chapter.title = title;
        chapter.start = start;
        chapter.end = end;
        return chapter;
    }

    private static String readTxt(String path, long start, long end) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // charsetOf chooses the decoding. Offsets count chars of decoded text, so splitTxt and
        // later reads must decode the same way.
        try (Reader reader = new InputStreamReader(new FileInputStream(path), BookManager.charsetOf(path))) {
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        // Both offsets are clamped to the text length, and the whole file is read even for one
        // chapter.
        return sb.substring((int) Math.min(start, sb.length()), (int) Math.min(end, sb.length()));
    }
}
