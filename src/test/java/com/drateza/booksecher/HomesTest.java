/*
 * Robolectric tests for the two home screens: the tabbed MainActivity and the drawer-based
 * BookMainActivity. Each test builds an activity with Robolectric and drives it by clicks, key
 * events or dispatched touches. It then checks visible fragments, started intents, toasts and the
 * item counts of shelf lists. Books are seeded and views laid out through helpers in the other
 * test classes, and settle or waitFor sits between an action and the assertion that depends on it.
 * The package-private static helpers weixinLogin, shelfTab and unfollowFirst let several tests
 * share the same login and shelf steps.
 */
package com.drateza.booksecher;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.drateza.booksecher.activity.BookMainActivity;
import com.drateza.booksecher.activity.LoginActivity;
import com.drateza.booksecher.activity.MainActivity;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.fragment.BookFragment;
import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.fragment.SearchFragment;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.BookUtils;
import com.drateza.booksecher.view.ReadDialog;
import com.drateza.booksecher.view.SearchDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.drateza.booksecher.StartTest.settle;
import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: the tab home switches its pages and exits on a second Back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    /**
     * Counts pages that are both not hidden and have a view. The tab tests expect exactly 1, so
     * two visible copies of a page after a switch or a recreate would give 2 and fail.
     */
    static int shown(MainActivity home) {
        int count = 0;
        for (Fragment page : home.getFragmentManager().getFragments()) {
            if (!page.isHidden() && page.getView() != null) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void tabsSwitchPagesOneAtATime() throws Exception {
        // setup() takes the activity through its creation and resume callbacks, and the controller
        // is kept so the activity can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        settle();
        // Right after start, only one tab page may be visible.
        assertEquals(1, shown(home));
        home.findViewById(R.id.ll_my).performClick();
        settle();
        assertEquals(1, shown(home));
        // The clicked tab's own page must be the visible one, not merely some single page.
        assertEquals(false, MyFragment.myFragment.isHidden());
        home.findViewById(R.id.ll_search).performClick();
        settle();
        assertEquals(false, SearchFragment.searchFragment.isHidden());
        assertEquals(1, shown(home));
        // One Back press on the home must not leave it but only show the press-again-to-exit
        // toast; the test never sends the second press.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // The page count is taken before recreate so the recreated activity can be checked for
        // restoring the same pages. Adding a new set on top of the restored ones would raise this
        // count and, if left unhidden, the visible count.
        int fragments = home.getFragmentManager().getFragments().size();
        MainActivity recreated = controller.recreate().get();
        settle();
        assertEquals(fragments, recreated.getFragmentManager().getFragments().size());
        assertEquals(1, shown(recreated));
    }

    @Test
    public void theShelfTabChecksFollowedBooksForUpdates() throws Exception {
        // Rules are loaded and a followed book is stored before the activity is built, so the
        // shelf page has a book to check.
        BookInfoTest.loadRules();
        BookInfo book = ReaderTest.followed();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = BookFragment.bookFragment.getView();
        // The fragment view is measured and laid out by hand at 1080x1920 so its children get
        // sizes before they are clicked.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        TextView check = page.findViewById(R.id.tv_search);
        assertEquals("刷新追更", check.getText().toString());
        check.performClick();
        // The wait ends only when the no-update toast is the latest toast. The stored record's
        // newest chapter must still read 第七章 北上 afterwards.
        waitFor(() -> "您追更的书暂时没有更新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您追更的书暂时没有更新", ShadowToast.getTextOfLatestToast());
        assertEquals("第七章 北上", BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor()).getNewChapter());
    }

    @Test
    public void theLauncherDrawerItemsOpenTheirScreens() throws Exception {
        BookMainActivity home = Robolectric.buildActivity(BookMainActivity.class).setup().get();
        // items and screens are parallel arrays of eight entries each: a click on items[i] must
        // start the activity named screens[i].
        int[] items = {R.id.ll_login, R.id.ll_bookshelf, R.id.ll_local, R.id.ll_habit, R.id.ll_reading_record,
                R.id.ll_disclaimer, R.id.ll_set, R.id.iv_right};
        String[] screens = {"LoginActivity", "MyBookShelfActivity", "LocalBookActivity", "ReadHabitActivity", "LookActivity",
                "H5Activity", "BookSetActivity", "SearchActivity"};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            settle();
            Intent started = shadowOf(home).getNextStartedActivity();
            // The short class name may keep a package prefix such as .activity.LoginActivity, so
            // the regex strips everything up to the last dot, leaving LoginActivity.
            assertEquals(screens[i], started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        // This test never logs in, so the ll_book item must answer with the log-in-first toast.
        home.findViewById(R.id.ll_book).performClick();
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressOffersTheBookActions() throws Exception {
        BookInfo book = ReaderTest.followed();
        BookMainActivity home = Robolectric.buildActivity(BookMainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recylerview);
        FindTest.layout(list);
        // A long press is built from a DOWN at the middle of the first row. The main looper is
        // idled for the long-press timeout plus 200 ms so the pending long click fires, and then
        // an UP is sent at the same point.
        long t = SystemClock.uptimeMillis();
        int y = list.getChildAt(0).getTop() + list.getChildAt(0).getHeight() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, y, 0));
        settle();
        // The long press must not open ReadDialog. Item 2 of the action list must clear the follow
        // flag and leave the list empty.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReadDialog);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        settle();
        assertEquals(false, BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor()).isZhuigeng());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Clicks the login item, builds LoginActivity from the intent it started and taps 微信登录. It
     * returns only once a user is stored and the login screen is finishing, so callers can read
     * the user straight away.
     */
    static void weixinLogin(BookMainActivity home) throws Exception {
        home.findViewById(R.id.ll_login).performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // from the shadow and passed to buildActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SettingsTest.findText(login.getWindow().getDecorView(), "微信登录").performClick();
        waitFor(() -> BookRepository.getInstance().getUser() != null && login.isFinishing());
    }

    @Test
    public void loginFromTheLauncherShowsTheUserAndRestoresTheCloudShelf() throws Exception {
        BookMainActivity home = Robolectric.buildActivity(BookMainActivity.class).setup().get();
        weixinLogin(home);
        // The drawer is reached as the parent of the avatar view, and its name field must show the
        // logged-in user's name.
        View drawer = (View) home.findViewById(R.id.iv_icon).getParent();
        assertEquals("书友小红", ((TextView) drawer.findViewById(R.id.tv_name)).getText().toString());

        // The followed book is uploaded to the cloud shelf, then deleted locally and the user
        // cleared, which must empty the list. A second login must bring the single book back from
        // the cloud.
        BookInfo book = ReaderTest.followed();
        BookUtils.updataByLocal(home, true);
        waitFor(() -> "本地更新到云书架成功".equals(ShadowToast.getTextOfLatestToast()));
        BookRepository.getInstance().deleteBookInfo(home, BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor()).getId());
        BookRepository.getInstance().clearUser();
        RecyclerView list = home.findViewById(R.id.recylerview);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        weixinLogin(home);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // With the book deleted locally again, ll_book now opens SearchDialog. Its tv_search must
        // copy the cloud shelf back, ending the wait once the book is in the repository and
        // leaving the sync-success toast.
        BookRepository.getInstance().deleteBookInfo(home, BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor()).getId());
        home.findViewById(R.id.ll_book).performClick();
        ((SearchDialog) ShadowDialog.getLatestDialog()).tv_search.performClick();
        waitFor(() -> BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor()) != null);
        assertEquals("云书架同步到本地成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a fresh MainActivity without keeping it and returns the RecyclerView found in the
     * shelf fragment's view through the static fragment reference.
     */
    static RecyclerView shelfTab() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return StartTest.find(BookFragment.bookFragment.getView(), RecyclerView.class);
    }

    /** Unfollows the first book under the list's header. */
    static void unfollowFirst(RecyclerView rows) throws Exception {
        // Child 0 is the list header, so the long click goes to child 1, the first book. Item 2 of
        // the action list is the same unfollow choice used in the launcher long-press test.
        FindTest.layout(rows);
        rows.getChildAt(1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        settle();
    }

    @Test
    public void theShelfTabDropsAnUnfollowedBookAtOnce() throws Exception {
        ReaderTest.followed();
        RecyclerView rows = shelfTab();
        // One followed book plus the header gives 2 items, and after unfollowing only the header
        // is left, giving 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        unfollowFirst(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aStoppedUpdateCheckLeavesTheShelfTabRefreshable() throws Exception {
        BookInfoTest.loadRules();
        // Eight copies on one source give 9 items with the header. The label is clicked several
        // times around a looper idle to start the check and stop it again.
        ReaderTest.followedCopies(8, BookInfoTest.SOURCE_A);
        RecyclerView rows = shelfTab();
        TextView check = BookFragment.bookFragment.getView().findViewById(R.id.tv_search);
        check.performClick();
        check.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        check.performClick();
        // Idling the main looper does not wait for other threads, so a second of real time lets
        // work started by the clicks end before the label, the hidden indicator and the unfollow
        // (9 down to 8) are checked.
        Thread.sleep(1000);
        settle();
        assertEquals("刷新追更", check.getText().toString());
        assertEquals(View.INVISIBLE, BookFragment.bookFragment.getView().findViewById(R.id.tv_refresh_list).getVisibility());
        unfollowFirst(rows);
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void closingTheTabHomeDuringAnUpdateCheckIsQuiet() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followed();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        BookFragment.bookFragment.getView().findViewById(R.id.tv_search).performClick();
        // The activity is torn down while the update check started by the click may still be
        // running. There is no assertion: the test passes as long as nothing throws during
        // teardown or the settle after it.
        controller.pause().stop().destroy();
        settle();
    }
}
