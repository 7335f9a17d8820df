/*
 * Downloads a book's chapters in the background, one task at a time, with the progress and status
 * of each task kept in the download task table. onStartCommand looks up the named task, marks it
 * waiting and queues download on a single worker thread. download rereads the task row before
 * every chapter, so a status written through the binder's setDownloadStatus between chapters can
 * stop the loop. The current chapter is saved after each chapter that loads, so a later run picks
 * up where the last one stopped.
 */
package com.drateza.booksecher;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.download.DownloadTaskBean;
import com.drateza.booksecher.bean.gen.DownloadTaskBeanDao;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.present.chapter.ReadPresenter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads books' chapters for offline reading, one task at a time: each task (started with
 * extra "taskName") saves its chapters from startChapter to endChapter (0 = to the end) and keeps
 * its progress and status (1 waiting, 2 loading, 3 paused, 4 failed, 5 finished).
 */
public class DownloadService extends Service {

    public interface IDownloadManager {
        void setDownloadStatus(String taskName, int status);

        void clearTast(DownloadTaskBean task);
    }

    /**
     * A single thread runs queued downloads strictly one after another, in the order they were
     * started; starting the same task twice queues two runs.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final TaskBinder binder = new TaskBinder();

    /**
     * Handed to bound clients; setDownloadStatus writes the status to the task row, which is where
     * the download loop reads it.
     */
    class TaskBinder extends Binder implements IDownloadManager {
        @Override
        public void setDownloadStatus(String taskName, int status) {
            DownloadTaskBean task = find(taskName);
            if (task != null) {
                task.setStatus(status);
                dao().update(task);
            }
        }

        @Override
        public void clearTast(DownloadTaskBean task) {
            task.setStatus(3);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing "taskName" extra leaves nothing queued.
        final String taskName = intent == null ? null : intent.getStringExtra("taskName");
        if (taskName != null) {
            DownloadTaskBean task = find(taskName);
            // A finished task (status 5) is left alone; any other status is reset to waiting (1)
            // and saved before the run is queued.
            if (task != null && task.getStatus() != 5) {
                task.setStatus(1);
                dao().update(task);
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        download(taskName);
                    }
                });
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // just to redeliver these starts.
        return START_NOT_STICKY;
    }

    private static DownloadTaskBeanDao dao() {
        return BookRepository.getInstance().getmSession().getDownloadTaskBeanDao();
    }

    private static DownloadTaskBean find(String taskName) {
        // greenDAO's unique() returns null when no row matches, and callers treat that as the task
        // being gone.
        return dao().queryBuilder().where(DownloadTaskBeanDao.Properties.TaskName.eq(taskName)).unique();
    }

    /** Runs a task until it ends, is paused (status 3) or a chapter fails (status 4). */
    static void download(String taskName) {
        DownloadTaskBean task = find(taskName);
        // The task name doubles as the book's numeric key; Long.valueOf throws
        // NumberFormatException for a name that is not a number.
        BookInfo book = task == null ? null : BookRepository.getInstance().getmSession().getBookInfoDao().load(Long.valueOf(taskName));
        if (book == null || task.getStatus() == 3) {
            return;
        }
        List<BookChapterBean> chapters = BookRepository.getInstance().getBookChaptersInRxs(book.bookId, book.getSite());
        // Example with 120 chapters: endChapter 0 gives end 120, endChapter 150 is capped to 120,
        // endChapter 30 gives 30. An empty chapter list gives end 0, so the loop is skipped and
        // the task is marked finished.
        int end = task.getEndChapter() <= 0 ? chapters.size() : Math.min(task.getEndChapter(), chapters.size());
        task.setStatus(2);
        dao().update(task);
        // Resumes from the later of the saved and requested start: startChapter 10 with
        // currentChapter 14 starts at 14, and with currentChapter 0 it starts at 10.
        for (int i = Math.max(task.getCurrentChapter(), task.getStartChapter()); i < end; i++) {
            // The row is reread on every pass, so a pause (3) saved in the meantime stops the loop
            // before the next chapter.
            DownloadTaskBean now = find(taskName);
            if (now == null || now.getStatus() == 3) {
                return;
            }
            BookChapterBean chapter = chapters.get(i);
            // A chapter that fails to load marks the task failed (4) and stops it; currentChapter
            // still points at that chapter, so a restart retries it.
            if (!ReadPresenter.loadOne(book.getId() + "", chapter.getName(), chapter.getUrl(), chapter.getSiteid())) {
                now.setStatus(4);
                dao().update(now);
                return;
            }
            // Stores i + 1, the next chapter to fetch, so a resume does not load the saved chapter
            // again.
            now.setCurrentChapter(i + 1);
            dao().update(now);
        }
        DownloadTaskBean done = find(taskName);
        if (done != null) {
            done.setStatus(5);
            dao().update(done);
        }
    }
}
