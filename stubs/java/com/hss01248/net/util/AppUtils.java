package com.hss01248.net.util;

import android.content.Context;

/**
 * Stand-in for the hss01248 NetWrapper library's AppUtils: keeps the application context.
 */
public class AppUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
