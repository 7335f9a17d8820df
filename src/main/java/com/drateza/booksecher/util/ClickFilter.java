package com.drateza.booksecher.util;

public class ClickFilter {
    private static long lastClickTime = 0l;
    /**
     * Window in milliseconds that filter compares elapsed time against.
     */
    public static final long INTERVAL = 500;

    public static boolean filter() {

        lastClickTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - lastClickTime) <= INTERVAL) {

            return true;
        }
        return false;
    }
}
