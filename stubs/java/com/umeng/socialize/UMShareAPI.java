package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

/**
 * Stand-in for Umeng's sign-in SDK. There is no QQ or WeChat here: getPlatformInfo answers with
 * the account kept in the data file stubs/data/account.json (folder set by the system property
 * "stubs.dir"), keyed by platform name; a platform with no account there reports an error.
 */
public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = readAccount(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account == null) {
                    listener.onError(platform, 2, new IllegalStateException("no " + platform + " account"));
                } else {
                    listener.onComplete(platform, 2, account);
                }
            }
        });
    }

    private static Map<String, String> readAccount(SHARE_MEDIA platform) {
        File file = new File(System.getProperty("stubs.dir", "stubs"), "data/account.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            Map<String, Map<String, String>> accounts = new Gson().fromJson(reader,
                    new TypeToken<Map<String, Map<String, String>>>() {
                    }.getType());
            return accounts == null ? null : accounts.get(platform.name());
        } catch (Exception e) {
            return null;
        }
    }
}
