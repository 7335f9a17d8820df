package com.drateza.booksecher.contant;

import android.os.Environment;

import java.io.File;

/**
 * Fixed addresses and paths: the cloud storage (OSS) endpoint and the app's folder on the device
 * storage, where chapters, backups and downloads are kept.
 */
public class Constant {
    public static final String ENDPOINT = "http://oss.booksecher.example";
    public static final String PATH_BOOK = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "booksecher" + File.separator;
}
