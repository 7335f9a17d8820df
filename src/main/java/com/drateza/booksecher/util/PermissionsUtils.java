/*
 * Asks only for the permissions not yet granted and reports the outcome through a callback kept on
 * one shared instance; when a dialog is shown, the activity must forward its results to
 * onRequestPermissionsResult for the callback to fire.
 */
package com.drateza.booksecher.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports whether all were granted.
 */
public class PermissionsUtils {

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    private static final int REQUEST_CODE = 100;
    private static final PermissionsUtils instance = new PermissionsUtils();
    /**
     * Callback of the latest request; a new chekPermissions call replaces it, so only one request
     * is answered at a time.
     */
    private IPermissionsResult result;

    public static PermissionsUtils getInstance() {
        return instance;
    }

    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        this.result = result;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, the callback runs at once and no dialog appears.
        if (missing.isEmpty()) {
            result.passPermissons();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        // A single denied permission is enough to report failure.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result.forbitPermissons();
                return;
            }
        }
        result.passPermissons();
    }
}
