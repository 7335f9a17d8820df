package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's MSC SDK: engine init callback, code 0 on success.
 */
public interface InitListener {
    void onInit(int code);
}
