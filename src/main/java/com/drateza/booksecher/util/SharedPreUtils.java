/*
 * Lazily opens the private "read_setting" preference file through the application context and
 * offers typed getters and setters; writes use apply, so they return before the file reaches disk.
 */
package com.drateza.booksecher.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hss01248.net.BaseApplication;

/**
 * The reader's settings file, behind ReadSettingManager.
 */
public class SharedPreUtils {

    private static SharedPreUtils instance;
    private final SharedPreferences prefs;

    private SharedPreUtils() {
        prefs = BaseApplication.getContext().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads asking at the same time cannot each build an instance.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
