/*
 * Relays page-loader events from the reader to BookChapterActivity by reaching directly into its
 * fields. Chapter switches and ad placement are forwarded as Messages to the activity's two
 * handlers, and paging updates go to the chapter SeekBar. Loading, catalogue, error and no-page
 * events call activity methods or the chapter table. Each SeekBar access checks for null, because
 * the view binder clears that field when it unbinds.
 */
package com.drateza.booksecher.demo;

import android.Manifest;
import android.os.Message;

import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.PermissionsUtils;
import com.drateza.booksecher.view.pages.PageLoader;
import com.drateza.booksecher.view.pages.TxtChapter;

import java.util.ArrayList;
import java.util.List;

class ChapterPageListener implements PageLoader.OnPageChangeListener {

    final BookChapterActivity activity;

    ChapterPageListener(BookChapterActivity activity){
        this.activity = activity;
    }


    @Override
    public void onChapterChange(int pos) {
        // what is 7 and obj is the position as a String, so pos 3 arrives as "3" and the handler
        // must parse it back to a number.
        Message msg=new Message();
        msg.what=7;
        msg.obj=pos+"";
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void onLoadChapter(List<TxtChapter> chapters, int pos) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // Stored before the permission check, so the list is already on the activity by the time
        // activity.permissionsResult can be invoked.
        activity.bookTxtChapters = chapters;
        PermissionsUtils.getInstance().chekPermissions(activity, permissions, activity.permissionsResult);
    }

    @Override
    public void onCategoryFinish(List<TxtChapter> chapters) {
        // Only local books are written; for any other book this event does nothing. Each chapter
        // becomes a bean whose url is set to its title as well as its name. The whole list goes
        // into one insert-or-replace transaction, and an empty list writes nothing.
        if (activity.mCollBook.getIsLocal()) {
            List<BookChapterBean> bookChaptersInRx = new ArrayList<>();
            for (TxtChapter txtChapter : chapters) {
                BookChapterBean bookChapterBean = new BookChapterBean();
                bookChapterBean.setBookId(txtChapter.getBookId());
                bookChapterBean.setName(txtChapter.getTitle());
                bookChapterBean.setUrl(txtChapter.getTitle());
                bookChaptersInRx.add(bookChapterBean);
            }
            BookRepository.getInstance().getmSession().getBookChapterBeanDao().insertOrReplaceInTx(bookChaptersInRx);
        }

    }

    @Override
    public void onPageCountChange(int count) {
        // Only enables the bar; its range is set in onMax.
        if (activity.mSbChapterProgress != null) {
            activity.mSbChapterProgress.setEnabled(true);
        }
    }

    @Override
    public void onPageChange(final int pos) {
        if (activity.mSbChapterProgress != null) {
            // Posted to the view's queue so that setProgress runs on the UI thread. The field is
            // read again inside run because unbind may null it between posting and running.
            activity.mSbChapterProgress.post(new Runnable() {
                @Override
                public void run() {
                    if (activity.mSbChapterProgress != null) {
                        activity.mSbChapterProgress.setProgress(pos);
                    }
                }
            });
        }
    }

    @Override
    public void onMax(int current, int max) {
        if (activity.mSbChapterProgress != null) {
            activity.mSbChapterProgress.setEnabled(true);
            // Progress is a zero-based page index, so the top of the range is max-1: a chapter of
            // 10 pages gives 0 to 9, and current is placed within it.
            activity.mSbChapterProgress.setMax(max-1);
            activity.mSbChapterProgress.setProgress(current);
        }
    }

    @Override
    public void onLoadAd(int type, boolean isVisible, float top) {
        Message msg=new Message();
        // The ad type travels in what and the vertical offset in obj, autoboxed as a Float.
        msg.what=type;
        msg.obj=top;
        activity.handlerLoadAd.sendMessage(msg);

    }

    @Override
    public void onError() {
        // Recovery from a failed chapter is left entirely to the activity.
        activity.errorChapter();
    }

    @Override
    public void noPage() {
        // The reading position is saved before type is set to 1 and the book's catalogue is parsed
        // again. The progress dialog is shown only if it exists and is not already visible, so
        // repeated calls do not show it twice.
        activity.mPageLoader.saveRecord();
        activity.type = 1;
        activity.parserCateList(activity.mCollBook.getBookId());
        if ((activity.bookProgressDialog != null) && !activity.bookProgressDialog.isShowing()) {
            activity.bookProgressDialog.show();
        }
    }
}
