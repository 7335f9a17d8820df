package com.drateza.booksecher.present.callback;

/**
 * Receives the backend's answer to a feedback ("成功" when it was taken).
 */
public interface CallBackView {
    void callback(String msg);
}
