package com.drateza.booksecher.view.read;

/**
 * The reader's short toast.
 */
public class ToastUtils {

    public static void show(String text) {
        com.drateza.booksecher.util.ToastUtils.showToast(text);
    }
}
