/*
 * Sends a third-party login (platform, account id, name and avatar) to the backend and parses the
 * reply as a User. A reply with a userid is stored through BookRepository.saveUser, which replaces
 * any earlier user, and is then passed to the view. Otherwise a failure toast is shown and nothing
 * is stored.
 */
package com.drateza.booksecher.present.my;

import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;
import com.google.gson.Gson;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;

/**
 * Logs a QQ or WeChat account in at the backend's /third/login.json, keeps the user it returns
 * and hands it to the view.
 */
public class MyPresent extends BasePresenter<MyView> {

    public MyPresent(MyView view) {
        super(view);
    }

    /**
     * The uid is sent as "openid" and the icon URL as "avatar"; "device_type" is always "3".
     */
    public void Login(String platform, String uid, String name, String iconurl) {
        HttpUtil.buildStringRequest("/third/login.json")
                .addParam("platform", platform)
                .addParam("openid", uid)
                .addParam("name", name)
                .addParam("avatar", iconurl)
                .addParam("device_type", "3")
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String responseStr, boolean isFromCache) {
                        User user = new Gson().fromJson(response, User.class);
                        // A null parse or a missing userid counts as a failed login, so no partial
                        // user is stored.
                        if (user == null || user.getUserid() == null) {
                            ToastUtils.showSingleToast("登录失败");
                            return;
                        }
                        // Stored before the view is told, and stored even if the view is already
                        // gone, so the login survives a closed screen.
                        BookRepository.getInstance().saveUser(user);
                        if (mView != null) {
                            mView.Login(user);
                        }
                    }
                }).getAsync();
    }
}
