/*
 * Holds the helpers the other test classes import, plus one launcher test. waitFor and settle run
 * the main looper in short rounds with sleeps, so work from other threads can post back; find
 * searches a view tree. The test saves one followed book, starts BookMainActivity and waits until
 * sources and rules are loaded. It then checks the shelf row, the drawer's logged-out name, the
 * stored rule data and the first back press.
 */
package com.drateza.booksecher;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateza.booksecher.activity.BookMainActivity;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.contant.GloData;
import com.drateza.booksecher.manager.BookRepository;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the app starts from its manifest and the launcher lists the followed books.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Lets the main looper run until the stand-in server's answers have arrived. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Ten-second deadline; on timeout the loop just stops without error, so callers must
        // assert afterwards.
        long end = System.currentTimeMillis() + 10000;
        // done is checked before each round, so a condition already true skips the loop with no
        // sleep.
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs whatever was posted during the final sleep, even when the condition
        // was met.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the given type in the tree below view. */
    static <T extends View> T find(View view, Class<T> type) {
        // Pre-order search: the view itself is tested before its children, children in index
        // order, and null comes back when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper and the background work run for a while. */
    static void settle() throws Exception {
        // A fixed 25 rounds of idle plus 20 ms sleep, about half a second, with no condition to
        // end early.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void launcherShowsFollowedBooksUserAndBackendData() throws Exception {
        BookInfo book = new BookInfo();
        book.setName("剑来");
        book.setAuthor("烽火");
        // The row must show this chapter as 最新: followed by it.
        book.setNewChapter("第三章 入城");
        book.setIsCollected(true);
        book.setZhuigeng(true);
        BookRepository.getInstance().saveBookInfo(book, true);

        ActivityController<BookMainActivity> controller = Robolectric.buildActivity(BookMainActivity.class).setup();
        final BookMainActivity activity = controller.get();
        // Waits for both the GloData source list and the repository rules before anything is
        // checked.
        waitFor(() -> !GloData.getSources().isEmpty() && !BookRepository.getInstance().getRules().isEmpty());

        RecyclerView list = activity.findViewById(R.id.recylerview);
        // RecyclerView creates rows only after measure and layout; the exact 1080 by 1920 specs
        // give it room for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("剑来", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("最新:第三章 入城", ((TextView) row.findViewById(R.id.tv_cate)).getText().toString());
        // The drawer is reached through iv_icon's parent because tv_name also exists in the shelf
        // row, and a lookup on the activity could find either.
        View drawer = (View) activity.findViewById(R.id.iv_icon).getParent();
        assertEquals("请登录", ((TextView) drawer.findViewById(R.id.tv_name)).getText().toString());

        assertEquals("novela", GloData.getSources().get(0).id);
        assertNotNull(BookRepository.getInstance().getRuleInfo("novela"));
        // greenDAO's unique() throws when more than one row matches, so this passes only with
        // exactly one rule row.
        assertNotNull(BookRepository.getInstance().getmSession().getRuleDao().queryBuilder().unique());

        // The first back press only shows the 再按一次退出程序 toast and keeps the activity open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
