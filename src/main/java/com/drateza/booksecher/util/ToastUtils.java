/*
 * Posts every toast to the main looper so callers on any thread can show one; the toast uses the
 * application context from BaseApplication.
 */
package com.drateza.booksecher.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hss01248.net.BaseApplication;

/**
 * Toasts from any thread: showSingleToast reuses one toast so a new text replaces the old one.
 */
public class ToastUtils {

    /**
     * Only touched inside main-thread runnables, so it needs no locking.
     */
    private static Toast toast;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void showSingleToast(final String text) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast first makes a quick series show just the latest
                // text instead of queuing.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void showToast(final String text) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
