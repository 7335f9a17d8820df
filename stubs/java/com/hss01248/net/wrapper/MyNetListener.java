package com.hss01248.net.wrapper;

import java.util.List;

/**
 * Stand-in for the hss01248 NetWrapper library's MyNetListener: the callbacks of one request,
 * called on the main thread.
 */
public abstract class MyNetListener<T> {

    public abstract void onSuccess(T response, String responseStr, boolean isFromCache);

    public void onSuccessArr(List<T> response, String responseStr, boolean isFromCache) {
    }

    public void onEmpty() {
    }

    public void onError(String msgCanShow) {
        MyLog.e(msgCanShow);
    }
}
