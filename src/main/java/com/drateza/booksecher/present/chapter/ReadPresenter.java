/*
 * Loads chapter texts in the background and tells the reader only about the first one. loadChapter
 * queues the list on one shared worker thread, and loadOne skips a chapter already cached by
 * BookManager. Otherwise fetch uses the site's RuleInfo content rule through
 * HttpClientUtil.chapter, or HttpClientUtil.getContent when the site has no rule. The result is
 * posted to the main thread as finishChapter or errorChapter. Non-blank text is saved with
 * BookManager so the next request finds it cached.
 */
package com.drateza.booksecher.present.chapter;

import android.os.Handler;
import android.os.Looper;

import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.interfaces.HtmlInterFace;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.BookManager;
import com.drateza.booksecher.util.HttpClientUtil;
import com.drateza.booksecher.view.pages.TxtChapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches chapter texts for the reader: by the site's rule (contentRule, contentReplace,
 * charset) or, for a site without a rule, by the generic reader; keeps them on the device and
 * tells the reader when they are there.
 */
public class ReadPresenter extends BasePresenter<ReadContract.View> {

    /**
     * Static and single-threaded: every presenter shares one queue, so fetches run one at a time
     * in submission order, and a long read-ahead delays the next request.
     */
    private static final ExecutorService pool = Executors.newSingleThreadExecutor();
    /**
     * Posts results to the main thread, where the view may be touched.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public ReadPresenter(ReadContract.View view) {
        super(view);
    }

    public void loadChapter(final BookInfo book, List<TxtChapter> chapters, boolean isNext) {
        // Copied so later changes to the caller's list don't affect the queued work.
        final List<TxtChapter> toLoad = new ArrayList<>(chapters);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // The first chapter is the one the reader waits for; the others are read ahead.
                boolean ok = true;
                for (int i = 0; i < toLoad.size(); i++) {
                    TxtChapter chapter = toLoad.get(i);
                    // The chapter is cached under the book id as a string together with its title
                    // and site.
                    boolean loaded = loadOne(book.getId() + "", chapter.getTitle(), chapter.getLink(), chapter.getSistId());
                    // Only the first result is reported, once: with three chapters where the first
                    // fails, errorChapter fires at once and chapters two and three are still
                    // fetched without a report.
                    if (i == 0) {
                        ok = loaded;
                        report(ok);
                    }
                }
                // An empty request still reports success, so a reader waiting on it isn't left
                // hanging.
                if (toLoad.isEmpty()) {
                    report(true);
                }
            }
        });
    }

    private void report(final boolean ok) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // The reader may have closed while the fetch ran; then nothing is called.
                if (mView == null) {
                    return;
                }
                if (ok) {
                    mView.finishChapter();
                } else {
                    mView.errorChapter();
                }
            }
        });
    }

    /** Fetches one chapter unless it is on the device already; true when it is there after. */
    public static boolean loadOne(String bookId, String title, String link, String siteId) {
        // A cached chapter counts as loaded without any network call.
        if (BookManager.isChapterCached(bookId, title, siteId)) {
            return true;
        }
        String text = fetch(link, siteId);
        // Null or whitespace-only text is a failure and isn't saved, so the next request tries the
        // network again.
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        BookManager.saveChapterInfo(bookId, title, siteId, text);
        return true;
    }

    private static String fetch(String link, String siteId) {
        if (link == null) {
            return null;
        }
        // A chapter without a site id has no rule and goes to the generic reader.
        RuleInfo rule = siteId == null ? null : BookRepository.getInstance().getRuleInfo(siteId);
        if (rule == null || rule.getContentRule() == null || rule.getContentRule().isEmpty()) {
            return HttpClientUtil.getContent(link);
        }
        final StringBuilder text = new StringBuilder();
        // An array so the anonymous callback can set it; any error call marks the whole chapter
        // failed.
        final boolean[] failed = {false};
        HttpClientUtil.chapter(rule, link, new HtmlInterFace<String>() {
            @Override
            public void sucesuess(String s) {
                text.append(s).append('\n');
            }

            @Override
            public void error() {
                failed[0] = true;
            }

            @Override
            public void error(String s) {
                failed[0] = true;
            }

            @Override
            public void dissmiss() {
            }
        });
        // Read as soon as chapter() returns, so only callbacks made before it returns count; each
        // piece received is one line of the text.
        return failed[0] ? null : text.toString();
    }
}
