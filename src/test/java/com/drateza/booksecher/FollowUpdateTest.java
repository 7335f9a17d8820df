/*
 * Robolectric tests of the home's follow-update check. The first shelves one followed book and
 * checks, after the check, the row's newest chapter and badge, the stored update record, and the
 * book's fields. The second deletes one of twelve followed copies before posting the check event,
 * and expects the other eleven to receive the newest chapter.
 */
package com.drateza.booksecher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drateza.booksecher.activity.BookMainActivity;
import com.drateza.booksecher.bean.UpDataBean;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * J2: the follow-update refresh of the home fetches each followed book's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpdateTest {

    @Test
    public void refreshShowsNewestChapterAndBadge() throws Exception {
        BookInfoTest.loadRules();
        // Shelved with following on, so the home's check fetches this book's catalogue.
        ReaderTest.shelved("novelb-LuCenly-http://www.novelb.example/2/2001/", "2001", true);

        BookMainActivity activity = Robolectric.buildActivity(BookMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recylerview);
        // The update record appears only once the check has finished.
        waitFor(() -> BookRepository.getInstance().getUpdataBean("山河旧梦", "云水") != null);
        // The row views exist only after the list is measured and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("最新:第七章 北上", ((TextView) row.findViewById(R.id.tv_cate)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_updata).getVisibility());
        UpDataBean known = BookRepository.getInstance().getUpdataBean("山河旧梦", "云水");
        assertEquals(7, known.getSize());
        assertEquals("第七章 北上", known.getChapterName());
        BookInfo stored = BookRepository.getInstance().getBookInfo("山河旧梦", "云水");
        assertEquals("第七章 北上", stored.getNewChapter());
        assertEquals(true, stored.getIsUpdate());
    }

    @Test
    public void aBookDroppedWhileTheCheckIsQueuedLeavesTheOthersChecked() throws Exception {
        BookInfoTest.loadRules();
        ReaderTest.followedCopies(12, "novelc-LuCenly-http://www.novelc.example/read/31/");
        // Only create runs, so the check is started by the event posted below rather than by later
        // lifecycle steps.
        BookMainActivity activity = Robolectric.buildActivity(BookMainActivity.class).create().get();
        // Copy 0 is removed after the copies are shelved, so its missing record must not stop
        // copies 1 to 11 from being checked.
        BookRepository.getInstance().deleteBookInfo(activity, BookRepository.getInstance().getBookInfo("山河旧梦0", "云水").getId());
        // Posting on the HOMEZHUIGENG tag starts the check.
        EventBus.getDefault().post(false, MyApplication.HOMEZHUIGENG);
        waitFor(() -> {
            // Starts at 1 because copy 0 was deleted.
            for (int i = 1; i < 12; i++) {
                if (!"第七章 北上".equals(BookRepository.getInstance().getBookInfo("山河旧梦" + i, "云水").getNewChapter())) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 1; i < 12; i++) {
            assertEquals("第七章 北上", BookRepository.getInstance().getBookInfo("山河旧梦" + i, "云水").getNewChapter());
        }
    }
}
