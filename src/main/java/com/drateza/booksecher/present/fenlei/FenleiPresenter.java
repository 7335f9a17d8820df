/*
 * Fetches a website's category groups from its data URL as JSON and hands the parsed list to the
 * view. There is no error handler, so a network failure calls nothing on the view.
 */
package com.drateza.booksecher.present.fenlei;

import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.FenleiBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;

import java.util.List;

/**
 * Loads a website's category groups (a JSON list of FenleiBean) from its data URL.
 */
public class FenleiPresenter extends BasePresenter<FenleiView> {

    public FenleiPresenter(FenleiView view) {
        super(view);
    }

    public void getFenlei(String dataurl) {
        // The URL is the website's full address as stored, fetched with GET.
        HttpUtil.buildStringRequest(dataurl).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String response, String responseStr, boolean isFromCache) {
                // Gson throws JsonSyntaxException on malformed JSON and returns null for an empty
                // body.
                List<FenleiBean> list = new Gson().fromJson(response, new TypeToken<List<FenleiBean>>() {
                }.getType());
                // A null list, or a view detached meanwhile, means showFenlei isn't called.
                if (mView != null && list != null) {
                    mView.showFenlei(list);
                }
            }
        }).getAsync();
    }
}
