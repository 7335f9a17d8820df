/*
 * Posts a feedback's content, phone and type to the backend and passes back a message for the view
 * to show. On a response, the view gets the JSON "msg" field, or a fixed failure text when that
 * field can't be read; a network error gives the same failure text. The view is skipped when it
 * has been detached by then.
 */
package com.drateza.booksecher.present.callback;

import com.drateza.booksecher.base.BasePresenter;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a feedback (text, phone, type index) to the backend's /system/feedback and reports its
 * message.
 */
public class CallBackPresenter extends BasePresenter<CallBackView> {

    public CallBackPresenter(CallBackView view) {
        super(view);
    }

    /**
     * The request is asynchronous and this returns at once; the answer comes back only through
     * CallBackView.callback.
     */
    public void submit(String content, String mobile, String type) {
        HttpUtil.buildStringRequest("/system/feedback")
                .addParam("content", content)
                .addParam("mobile", mobile)
                .addParam("type", type)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String responseStr, boolean isFromCache) {
                        String msg;
                        try {
                            // A body that isn't JSON or has no "msg" string throws JSONException
                            // and falls to the fixed failure text.
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            msg = "提交失败";
                        }
                        // The screen may have closed before the response, so a detached view is
                        // skipped.
                        if (mView != null) {
                            mView.callback(msg);
                        }
                    }

                    @Override
                    public void onError(String msgCanShow) {
                        if (mView != null) {
                            mView.callback("提交失败");
                        }
                    }
                }).postAsync();
    }
}
