/*
 * Saves one collected, followed book, then builds whichever activity the package manager gives as
 * the launch intent. It lets the main looper and background work run for about two seconds, then
 * measures and lays out the window at 1080 by 1920. It prints each shown, non-empty text depth
 * first and draws the view tree into a PNG. The NATIVE graphics mode is what makes draw and
 * compress produce real pixels instead of blank output.
 */
package com.drateza.booksecher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app from its manifest (the stand-in server with it) with
 * one followed book on the shelf, opens the LAUNCHER screen, prints its visible texts and writes
 * a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BookInfo book = new BookInfo();
        book.setName("山河旧梦");
        book.setAuthor("云水");
        book.setBookId("1001");
        book.setCateUrl("http://www.novela.example/book/1001/");
        book.setSite("novela");
        book.setIsCollected(true);
        book.setZhuigeng(true);
        BookRepository.getInstance().saveBookInfo(book, true);

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name is read from the launch intent, so the activity the manifest marks as
        // launcher is the one built.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // 100 rounds of idle plus a 20 ms sleep, about two seconds, for background work to post
        // its results.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exact sizes, so its views get bounds
        // before printing and drawing into a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Opening fails if the target folder does not exist; try-with-resources closes the stream
        // even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /**
     * Depth first in child order; a view that is not VISIBLE returns with its whole subtree, and
     * isShown also needs every ancestor visible and the view attached.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
