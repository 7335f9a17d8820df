package com.hss01248.net.wrapper;

import android.util.Log;

/**
 * Stand-in for the hss01248 NetWrapper library's MyLog: logs under one tag.
 */
public class MyLog {

    public static void e(String msg) {
        Log.e("MyLog", String.valueOf(msg));
    }
}
