/*
 * Drives the settings screens and the My tab. BookSetActivity covers the update check, cache size
 * and logout; ReadHabitActivity covers page turning by volume and the sleep time; H5Activity shows
 * the help page. Dialogs are reached through ShadowDialog.getLatestDialog, and their buttons
 * through findText, which searches a view tree for a TextView with exactly the given text.
 */
package com.drateza.booksecher;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drateza.booksecher.activity.BookSetActivity;
import com.drateza.booksecher.activity.H5Activity;
import com.drateza.booksecher.activity.MainActivity;
import com.drateza.booksecher.activity.ReadHabitActivity;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.bean.gen.ReadSettingManager;
import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.TipDialog;
import com.drateza.booksecher.view.UpDataDialog;
import com.drateza.booksecher.view.dialog.SleepDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.drateza.booksecher.StartTest.settle;
import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5, J33, J34, J37, J38: the update check, settings, reading habits, web pages and the My tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void updateCheckSaysLatestOrOffersTheNewerVersion() throws Exception {
        BookSetActivity settings = Robolectric.buildActivity(BookSetActivity.class).setup().get();
        settings.findViewById(R.id.rl_updata).performClick();
        // With the installed version unchanged, the check must end with the 您已是最新版 toast.
        waitFor(() -> "您已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已是最新版", ShadowToast.getTextOfLatestToast());
        settle();

        // Setting versionName to 0.9.0 on the shadow package info makes the same check see an
        // older app, so it must now show UpDataDialog. After 立即更新 is clicked, the dialog must come
        // to show 安装.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        settings.findViewById(R.id.rl_updata).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpDataDialog);
        UpDataDialog update = (UpDataDialog) ShadowDialog.getLatestDialog();
        findText(update.getWindow().getDecorView(), "立即更新").performClick();
        waitFor(() -> findText(update.getWindow().getDecorView(), "安装") != null);
        assertTrue(findText(update.getWindow().getDecorView(), "安装") != null);
    }

    @Test
    public void cacheClearsAndLogoutFromTheMyTabWorks() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // The 4096 bytes written here show as 4.00KB, since 4096 / 1024 = 4. Confirming the
            // TipDialog must bring the display to 0K.
            out.write(new byte[4096]);
        }
        // A user is saved so that logout has one to remove. Afterwards getUser returns null and
        // the My tab name shows 点击登录.
        User user = new User(null, "u1", "书友小明", null);
        BookRepository.getInstance().saveUser(user);
        Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment.myFragment.getView().findViewById(R.id.ll_set).performClick();
        Intent toSettings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookSetActivity settings = Robolectric.buildActivity(BookSetActivity.class, toSettings).setup().get();
        assertEquals("4.00KB", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());
        settings.findViewById(R.id.rl_cache).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());
        settle();

        settings.findViewById(R.id.tv_loginOut).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        assertNull(BookRepository.getInstance().getUser());
        assertEquals("点击登录", ((TextView) MyFragment.myFragment.getView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void habitsAreKeptAndTheSleepTimeIsChosen() throws Exception {
        ReadHabitActivity habits = Robolectric.buildActivity(ReadHabitActivity.class).setup().get();
        ToggleButton volume = habits.findViewById(R.id.tb_voice);
        // Only the flip is checked, so the test holds whatever value the setting starts with.
        boolean before = ReadSettingManager.getInstance().isVolumeTurnPage();
        volume.performClick();
        assertEquals(!before, ReadSettingManager.getInstance().isVolumeTurnPage());
        habits.findViewById(R.id.ll_time).performClick();
        SleepDialog sleep = (SleepDialog) ShadowDialog.getLatestDialog();
        // The 15分钟 option is found by its text inside the SleepDialog. Choosing it stores 15 and
        // shows the same label in tv_time.
        TextView fifteen = findText(sleep.getWindow().getDecorView(), "15分钟");
        fifteen.performClick();
        assertEquals(15, ReadSettingManager.getInstance().getSharedReadTime());
        assertEquals("15分钟", ((TextView) habits.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void theHelpPageOpensWithItsTitle() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MyFragment.myFragment.getView().findViewById(R.id.ll_help).performClick();
        Intent toPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        H5Activity page = Robolectric.buildActivity(H5Activity.class, toPage).setup().get();
        // The title is matched together with its three leading spaces, since findText compares the
        // whole text with equals.
        assertTrue(findText(page.getWindow().getDecorView(), "   常见问题") != null);
        WebView web = StartTest.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals("http://m.bookapp.example/help.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order, and
     * returns the first TextView whose whole text equals text, or null. For a dialog holding a
     * title and a button labelled 安装, the search stops at the button and visits no later children.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
