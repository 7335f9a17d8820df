/*
 * Robolectric tests that drive the account features through real activities. A login from the
 * profile tab must update both name labels. The shelf is uploaded, every local book is deleted,
 * and the shelf is rebuilt from the cloud. Empty feedback is refused and written feedback is sent.
 * Private mode needs a code set before it switches on, and it refuses a wrong code when unlocking.
 * Outgoing requests are checked by reading per-kind log files, and asynchronous work is awaited
 * with StartTest.waitFor and settle.
 */
package com.drateza.booksecher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drateza.booksecher.activity.CallBackActivity;
import com.drateza.booksecher.activity.LockActivity;
import com.drateza.booksecher.activity.MainActivity;
import com.drateza.booksecher.activity.SetLockActivity;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.fragment.MyFragment;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.BookUtils;
import com.drateza.booksecher.util.SharedPreferencesUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.drateza.booksecher.StartTest.settle;
import static com.drateza.booksecher.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31, J32, J35, J36: login, cloud backup and restore, feedback, private mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Returns the whole log for one kind of request, or an empty string if the file doesn't exist
     * yet, so a later contains check fails instead of throwing.
     */
    static String records(String kind) throws Exception {
        File file = new File("target/stubs/" + kind + ".log");
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }

    @Test
    public void qqLoginShowsTheUserOnTheTabHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The drawer's name label is the tv_name beside iv_icon, reached through the icon's
        // parent. Before login it shows the sign-in prompt.
        TextView drawerName = ((View) home.findViewById(R.id.iv_icon).getParent()).findViewById(R.id.tv_name);
        assertEquals("请登录", drawerName.getText().toString());
        MyFragment.myFragment.getView().findViewById(R.id.tv_qq).performClick();
        // Login completes off the main thread, so the test waits until the repository holds a user
        // before settling the views.
        waitFor(() -> BookRepository.getInstance().getUser() != null);
        settle();
        User user = BookRepository.getInstance().getUser();
        assertEquals("书友小明", user.getName());
        // The users log must contain the new user id paired with the QQ account in the form
        // id|qq:..., which shows the login was sent.
        assertTrue(records("users").contains(user.getUserid() + "|qq:qq-10001"));
        assertEquals("书友小明", ((TextView) MyFragment.myFragment.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("书友小明", drawerName.getText().toString());
    }

    @Test
    public void theShelfIsBackedUpAndRestoredFromTheCloud() throws Exception {
        BookInfoTest.loadRules();
        // The cloud calls need a saved user.
        BookRepository.getInstance().saveUser(new User(null, "20001", "书友小红", null));
        // Two extra collected books by the same author. After the restore, the one with a single
        // list-address source comes back with that source at the front, and the one with two list
        // addresses does not come back.
        BookInfo unmatched = BookInfoTest.hit("novela-LuCenly-http://www.novela.example/list/1001/");
        unmatched.setName("月下");
        unmatched.setSite("novela");
        unmatched.setIsCollected(true);
        BookRepository.getInstance().saveBookInfo(unmatched, true);
        BookInfo noneMatched = BookInfoTest.hit("novela-LuCenly-http://www.novela.example/list/1002/,novelb-LuCenly-http://www.novelb.example/list/2002/");
        noneMatched.setName("星下");
        noneMatched.setSite("novela");
        noneMatched.setIsCollected(true);
        BookRepository.getInstance().saveBookInfo(noneMatched, true);
        // The followed book whose collected and follow flags must survive the round trip.
        BookInfo book = ReaderTest.followed();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        BookUtils.updataByLocal(home, true);
        // Upload success is reported only by a toast, so the test waits for that exact text.
        waitFor(() -> "本地更新到云书架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("本地更新到云书架成功", ShadowToast.getTextOfLatestToast());

        // Empties the local shelf, so any book found afterwards can only come from the restore.
        for (BookInfo stored : BookRepository.getInstance().getBookInfos()) {
            BookRepository.getInstance().deleteBookInfo(home, stored.getId());
        }
        assertNull(BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor()));
        BookUtils.updataByNet(home, true);
        waitFor(() -> BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor()) != null);
        BookInfo restored = BookRepository.getInstance().getBookInfo(book.getName(), book.getAuthor());
        assertTrue(restored.getIsCollected() && restored.getIsZhuigeng());
        assertTrue(restored.getSource().contains("http://www.novela.example/book/1001/"));
        assertTrue(BookRepository.getInstance().getBookInfo("月下", "云水").getSource().startsWith("novela-LuCenly-http://www.novela.example/list/1001/"));
        assertNull(BookRepository.getInstance().getBookInfo("星下", "云水"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        CallBackActivity feedback = Robolectric.buildActivity(CallBackActivity.class).setup().get();
        // Submitting with no text must only show a toast and keep the screen open.
        feedback.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("第三章重复了两段");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Sending feedback finishes the screen, which is the signal that the request went out.
        waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertTrue(records("feedback").contains("第三章重复了两段"));
    }

    @Test
    public void privateModeAsksForALockAndAWrongCodeIsRefused() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ToggleButton toggle = MyFragment.myFragment.getView().findViewById(R.id.tb);
        toggle.performClick();
        // Without a saved code, the toggle stays off and the lock-setting screen is started
        // instead.
        assertFalse(toggle.isChecked());
        Intent toSet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetLockActivity.class.getName(), toSet.getComponent().getClassName());
        SetLockActivity set = Robolectric.buildActivity(SetLockActivity.class, toSet).setup().get();
        EditText[] codes = edits(set);
        codes[0].setText("1234");
        codes[1].setText("1234");
        SettingsTest.findText(set.getWindow().getDecorView(), "确定").performClick();
        // Saving the code must not turn private mode on. The default of true means a missing key
        // would also fail this check. Only the second toggle click turns it on.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("isSm", true));
        toggle.performClick();
        assertTrue(toggle.isChecked() && SharedPreferencesUtil.getInstance().getBoolean("isSm", false));

        // The unlock screen must refuse 9999 with a toast, then accept the saved 1234 and switch
        // private mode off.
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        edits(lock)[0].setText("9999");
        SettingsTest.findText(lock.getWindow().getDecorView(), "确定").performClick();
        settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        edits(lock)[0].setText("1234");
        SettingsTest.findText(lock.getWindow().getDecorView(), "确定").performClick();
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("isSm", true));
    }

    /**
     * Collects every EditText in the window in tree order. The lock screens rely on that order:
     * index 0 is the first code field.
     */
    static EditText[] edits(Activity activity) {
        List<EditText> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found.toArray(new EditText[0]);
    }

    /**
     * Depth-first walk: a view is added before its children are visited, and children are taken in
     * index order.
     */
    private static void collect(View view, List<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
