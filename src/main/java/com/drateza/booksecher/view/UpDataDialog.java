/*
 * Shows a new version's name and notes. On "立即更新" it downloads the package on a background thread
 * into a file under Constant.PATH_BOOK, then posts the result back to the same button. On success
 * the button becomes "安装", which opens the file with the package-archive type. On failure it shows
 * a retry text and is enabled again. When isForce is "1", the dialog cannot be cancelled and has
 * no put-off button.
 */
package com.drateza.booksecher.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateza.booksecher.contant.Constant;
import com.drateza.booksecher.util.FileUtils;
import com.drateza.booksecher.util.StreamTool;
import com.drateza.booksecher.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

/**
 * A newer version: its notes, and "立即更新", which downloads the package and offers to install
 * it. A forced update (isForce "1") cannot be put off.
 */
public class UpDataDialog extends Dialog {

    private final TextView tv_sure;

    public UpDataDialog(final Context context, String info, final String versionName, final String fileUrl, String isForce) {
        super(context);
        // Any value other than "1", null included, counts as not forced.
        boolean force = "1".equals(isForce);
        setCancelable(!force);
        LinearLayout column = DialogViews.column(this);
        DialogViews.text(column, "发现新版本 " + versionName);
        DialogViews.text(column, info);
        tv_sure = DialogViews.button(column, "立即更新");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled during the download, so a second tap cannot start another
                // thread.
                tv_sure.setText("正在下载...");
                tv_sure.setEnabled(false);
                download(context, fileUrl, versionName);
            }
        });
        if (!force) {
            DialogViews.button(column, "以后再说").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void download(final Context context, final String fileUrl, final String versionName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name carries the version, so version 2.1 gives update_2.1.apk. If
                // FileUtils.getFile returns null, the download is skipped and reported as failed.
                final File apk = FileUtils.getFile(Constant.PATH_BOOK + "update_" + versionName + ".apk");
                boolean ok = false;
                if (apk != null) {
                    try (OutputStream out = new FileOutputStream(apk)) {
                        // The whole response is read into memory before it is written. Any
                        // IOException, from the URL, the stream or the write, leaves ok false.
                        out.write(StreamTool.readInputStream(new URL(fileUrl).openStream()));
                        ok = true;
                    } catch (IOException e) {
                        ok = false;
                    }
                }
                // Copied into a final local so that the posted Runnable can read it.
                final boolean done = ok;
                // post runs the result handling on the button's UI thread, because views may not
                // be changed from this worker thread.
                tv_sure.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_sure.setEnabled(true);
                        if (!done) {
                            // The click listener is unchanged on failure, so a tap starts the
                            // download again.
                            tv_sure.setText("下载失败,点击重试");
                            return;
                        }
                        tv_sure.setText("安装");
                        // Replacing the listener means later taps install instead of downloading
                        // again.
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                                // NEW_TASK lets startActivity work when the context is not an
                                // activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                        ToastUtils.showSingleToast("下载完成");
                    }
                });
            }
        }).start();
    }
}
