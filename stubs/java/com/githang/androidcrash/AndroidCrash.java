package com.githang.androidcrash;

import android.content.Context;

import com.githang.androidcrash.reporter.httpreporter.CrashHttpReporter;

/**
 * Stand-in for android-crash's AndroidCrash: installs an uncaught-exception handler that hands
 * the crash to the reporter.
 */
public class AndroidCrash {

    private static final AndroidCrash instance = new AndroidCrash();
    private CrashHttpReporter reporter;

    public static AndroidCrash getInstance() {
        return instance;
    }

    public AndroidCrash setCrashReporter(CrashHttpReporter reporter) {
        this.reporter = reporter;
        return this;
    }

    public void init(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (reporter != null) {
                    reporter.closeApp(t, e);
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
