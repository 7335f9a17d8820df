/*
 * A Robolectric test that goes from a saved website to its category tiles, then to one category's
 * book list, then to a book's details. The helpers lay views out at 1080 by 1920 and simulate an
 * upward drag on the refresh layout. The second page is first asked for with the HTTP proxy port
 * set to 1, and the list must keep one book. It is then asked for again with the earlier port
 * restored, and the second book must arrive.
 */
package com.drateza.booksecher;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.drateza.booksecher.activity.FenleiActivity;
import com.drateza.booksecher.activity.FenleiSearchActivity;
import com.drateza.booksecher.activity.MyWebsiteActivity;
import com.drateza.booksecher.bean.MyWebsite;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drateza.booksecher.StartTest.settle;
import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10: a website's categories, a category's books page by page, and a book's details.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    /** Lays the view out, twice, as a list needs a second pass to place its rows. */
    static void layout(View view) {
        for (int i = 0; i < 2; i++) {
            // Without requestLayout, the second pass could reuse the first measurement instead of
            // measuring again.
            view.requestLayout();
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
    }

    /** Drags the list up past its end, as a finger asks for the next page. */
    static void pullUp(SmartRefreshLayout refresh) {
        // All three events share one down time, as a single gesture needs. Down at y 1500, move to
        // 1000, up at 600, all at x 500, so the finger travels 900 pixels up.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 1500}, {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_UP, 600}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, step[0], 500, step[1], 0));
        }
    }

    @Test
    public void aWebsiteCategoryListsBooksPageByPage() throws Exception {
        BookInfoTest.loadRules();
        // The website entry points at a category file on novela's host. It becomes row 0 of the
        // website list.
        BookRepository.getInstance().saveMyWebsite(new MyWebsite(null, "甲小说网", "http://www.novela.example/fenlei.json"));
        MyWebsiteActivity find = Robolectric.buildActivity(MyWebsiteActivity.class).setup().get();
        settle();
        ListView websites = StartTest.find(find.getWindow().getDecorView(), ListView.class);
        shadowOf(websites).performItemClick(0);
        Intent toCategories = shadowOf(find).getNextStartedActivity();

        FenleiActivity categories = Robolectric.buildActivity(FenleiActivity.class, toCategories).setup().get();
        // The categories are loaded asynchronously. The pager's adapter is set only once they
        // arrive.
        waitFor(() -> ((ViewPager) categories.findViewById(R.id.fl_content)).getAdapter() != null);
        settle();
        layout(categories.getWindow().getDecorView());
        RecyclerView tiles = StartTest.find(categories.findViewById(R.id.fl_content), RecyclerView.class);
        layout(tiles);
        tiles.getChildAt(0).performClick();
        Intent toBooks = shadowOf(categories).getNextStartedActivity();

        FenleiSearchActivity books = Robolectric.buildActivity(FenleiSearchActivity.class, toBooks).setup().get();
        RecyclerView list = books.findViewById(R.id.recylerview);
        SmartRefreshLayout refresh = books.findViewById(R.id.smart_refresh_layout);
        // The first page holds one book, and the refresh indicator must have stopped before the
        // test goes on.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        layout(books.getWindow().getDecorView());
        // The previous port is kept so the finally block can restore it even if the drag throws.
        String proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            pullUp(refresh);
            settle();
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
        // The request made with port 1 added nothing, so the count is still one.
        assertEquals(1, list.getAdapter().getItemCount());
        pullUp(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        // Row 1 is the book from the second page. Its intent must carry the full source, including
        // the details address.
        list.getChildAt(1).performClick();
        Intent toDetails = shadowOf(books).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), toDetails.getComponent().getClassName());
        BookInfo book = (BookInfo) toDetails.getSerializableExtra("book");
        assertEquals("星海拾光", book.getName());
        assertEquals("novela-LuCenly-http://www.novela.example/book/1002/-LuCenly-http://www.novela.example/info/1002.html", book.getSource());
    }
}
