package com.hss01248.net;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the hss01248 NetWrapper library's BaseApplication: an Application that keeps
 * itself as the app-wide context.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
