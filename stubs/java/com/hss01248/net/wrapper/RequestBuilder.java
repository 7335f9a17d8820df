package com.hss01248.net.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the hss01248 NetWrapper library's request builders: a GET or form POST on OkHttp
 * whose answer is handed to the listener on the main thread, as text or parsed by Gson.
 */
public class RequestBuilder<T> {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final String url;
    private final Class<T> clazz;
    private final Map<String, String> params = new LinkedHashMap<>();
    private MyNetListener<T> listener;

    RequestBuilder(String url, Class<T> clazz) {
        this.url = url;
        this.clazz = clazz;
    }

    /**
     * The cache mode is ignored in this stub, so nothing is cached and every answer reaches the
     * listener with isFromCache false, unlike the library, which reads or writes its cache by this
     * mode.
     */
    public RequestBuilder<T> setCacheMode(int cacheMode) {
        return this;
    }

    public RequestBuilder<T> addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder<T> callback(MyNetListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public void getAsync() {
        HttpUrl.Builder builder = HttpUrl.get(fullUrl()).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(builder.build()).build());
    }

    public void postAsync() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        send(new Request.Builder().url(fullUrl()).post(body.build()).build());
    }

    private String fullUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return HttpUtil.config.baseUrl + url;
    }

    private void send(Request request) {
        if (HttpUtil.config.logTag != null) {
            Log.d(HttpUtil.config.logTag, request.method() + " " + request.url());
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    deliverError("HTTP " + response.code());
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(body);
                    }
                });
            }
        });
    }

    private void deliverError(final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(String body) {
        if (listener == null) {
            return;
        }
        if (body.trim().isEmpty()) {
            listener.onEmpty();
        } else if (clazz == String.class) {
            listener.onSuccess((T) body, body, false);
        } else {
            try {
                Gson gson = new Gson();
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonArray()) {
                    List<T> list = new ArrayList<>();
                    for (JsonElement item : (JsonArray) json) {
                        list.add(gson.fromJson(item, clazz));
                    }
                    listener.onSuccessArr(list, body, false);
                } else {
                    listener.onSuccess(gson.fromJson(json, clazz), body, false);
                }
            } catch (RuntimeException e) {
                listener.onError(e.getMessage());
            }
        }
    }
}
