package com.hss01248.net.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the hss01248 NetWrapper library's PhoneInfo: the running process's name and the
 * app's version name, read from the system.
 */
public class PhoneInfo {

    private final Context context;

    private PhoneInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PhoneInfo getInstance(Context context) {
        return new PhoneInfo(context);
    }

    public String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
