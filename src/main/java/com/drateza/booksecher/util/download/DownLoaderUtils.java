package com.drateza.booksecher.util.download;

import android.content.Intent;

import com.drateza.booksecher.DownloadService;
import com.drateza.booksecher.bean.download.DownloadTaskBean;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;
import com.hss01248.net.BaseApplication;

/**
 * Starts downloading a book's chapters from startChapter to endChapter (0 = to the end; 0, 0 =
 * the whole book) as a task of the DownloadService, named by the stored book's id.
 */
public class DownLoaderUtils {

    public static void downLoad(BookInfo book, int startChapter, int endChapter) {
        DownloadTaskBean task = new DownloadTaskBean(null, book.getId() + "", book.getName(), startChapter, endChapter, startChapter, 1);
        BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().insert(task);
        BaseApplication.getContext().startService(new Intent(BaseApplication.getContext(), DownloadService.class)
                .putExtra("taskName", task.getTaskName()));
        ToastUtils.showSingleToast("已加入下载队列");
    }
}
