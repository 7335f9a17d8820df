package com.githang.androidcrash.reporter.httpreporter;

import android.content.Context;

/**
 * Stand-in for android-crash's CrashHttpReporter; no report URL is set, so nothing is sent and
 * closeApp is the app's own hook.
 */
public class CrashHttpReporter {

    protected final Context context;

    public CrashHttpReporter(Context context) {
        this.context = context;
    }

    public void closeApp(Thread thread, Throwable ex) {
    }
}
