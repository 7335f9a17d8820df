/*
 * Sets a global debug flag from the debuggable bit of the app's info; isDebug stays false until
 * init runs.
 */
package com.drateza.booksecher.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Turns logging on for debuggable builds.
 */
public class LogUtils {

    public static boolean isDebug;

    public static void init(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
