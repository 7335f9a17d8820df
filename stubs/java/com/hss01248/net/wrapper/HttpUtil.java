package com.hss01248.net.wrapper;

import android.content.Context;

/**
 * Stand-in for the hss01248 NetWrapper library's HttpUtil: builds requests whose relative URLs
 * are resolved against the base URL given to init. The requests run on OkHttp.
 */
public class HttpUtil {

    static final GlobalConfig config = new GlobalConfig();

    public static GlobalConfig init(Context context, String baseUrl) {
        config.baseUrl = baseUrl;
        return config;
    }

    public static RequestBuilder<String> buildStringRequest(String url) {
        return new RequestBuilder<>(url, String.class);
    }

    public static <E> RequestBuilder<E> buildJsonRequest(String url, Class<E> clazz) {
        return new RequestBuilder<>(url, clazz);
    }
}
