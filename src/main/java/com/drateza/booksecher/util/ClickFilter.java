package com.drateza.booksecher.util;

public class ClickFilter {
    private static long lastClickTime = 0l;
    /**
     * Window in milliseconds that filter compares elapsed time against.
     */
    public static final long INTERVAL = 500;

    public static boolean filter() {

        // The time since the last click is taken before that click's time is replaced.
        long elapsed = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        if (elapsed <= INTERVAL) {

            return true;
        }
        return false;
    }
}
