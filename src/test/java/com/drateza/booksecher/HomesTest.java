package com.drateza.booksecher;

import android.app.Fragment;
import android.view.KeyEvent;

import com.drateza.booksecher.activity.MainActivity;
import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.drateza.booksecher.StartTest.settle;
import static org.junit.Assert.assertEquals;

/**
 * J4: the tab home switches its pages and exits on a second Back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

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
        MainActivity home = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(1, shown(home));
        home.findViewById(R.id.ll_my).performClick();
        settle();
        assertEquals(1, shown(home));
        assertEquals(false, MyFragment.myFragment.isHidden());
        home.findViewById(R.id.ll_search).performClick();
        settle();
        assertEquals(false, SearchFragment.searchFragment.isHidden());
        assertEquals(1, shown(home));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
