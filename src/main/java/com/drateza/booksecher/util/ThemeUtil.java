/*
 * Scans the top level of the assets for names ending in .skin and copies each into a skins folder
 * under the app's internal files directory, overwriting earlier copies.
 */
package com.drateza.booksecher.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the skin packages ("*.skin") bundled in the app's assets to the skin folder, where the
 * skin loader looks for them.
 */
public class ThemeUtil {

    public static void saveAssets(Context context) {
        try {
            String[] names = context.getAssets().list("");
            if (names == null) {
                return;
            }
            File dir = new File(context.getFilesDir(), "skins");
            for (String name : names) {
                // The folder is created lazily, only once a skin is found; if it cannot be
                // created, that skin is skipped.
                if (!name.endsWith(".skin") || (!dir.exists() && !dir.mkdirs())) {
                    continue;
                }
                try (InputStream in = context.getAssets().open(name);
                     OutputStream out = new FileOutputStream(new File(dir, name))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Any IO failure ends the whole copy, so skins after the failing one are not copied.
            Log.e("ThemeUtil", "skins not copied", e);
        }
    }
}
