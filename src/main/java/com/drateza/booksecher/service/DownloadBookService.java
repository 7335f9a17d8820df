package com.drateza.booksecher.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drateza.booksecher.DownloadService;
import com.drateza.booksecher.bean.download.DownloadTaskBean;
import com.drateza.booksecher.manager.BookRepository;

/**
 * Resumes the downloads that did not finish (status other than 5) by handing each to the
 * DownloadService again, then stops.
 */
public class DownloadBookService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        for (DownloadTaskBean task : BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().loadAll()) {
            if (task.getStatus() != 5) {
                startService(new Intent(this, DownloadService.class).putExtra("taskName", task.getTaskName()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
