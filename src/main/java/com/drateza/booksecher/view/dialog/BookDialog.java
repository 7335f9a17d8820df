/*
 * Shows a list dialog titled with a shelf book's name and runs the chosen action on the book,
 * either through BookRepository or by starting an activity. The item index picks the action in
 * act, so the order of the items array and the switch cases must stay in step. After each action
 * except the two that open screens, two EventBus events are posted.
 */
package com.drateza.booksecher.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.drateza.booksecher.activity.SourceActivity;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.demo.BookInfoActivity;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * What can be done with a shelf book: see its details, manage its sources, follow or unfollow
 * its updates, take it out of its group, or delete it.
 */
public class BookDialog {

    private final Context context;

    public BookDialog(Context context) {
        this.context = context;
    }

    public void showDialog(BookInfo book, int type) {
        showDialog(book, type, 0);
    }

    public void showDialog(final BookInfo book, int type, final int classificationId) {
        // "移出分组" is offered only when a non-zero group id is given and the book has a sort id. The
        // type argument is not read.
        final boolean inGroup = classificationId != 0 && book.getSortID() != null;
        String[] items = inGroup
                ? new String[]{"书籍详情", "书源管理", book.isZhuigeng() ? "取消追更" : "加入追更", "删除书籍", "移出分组"}
                : new String[]{"书籍详情", "书源管理", book.isZhuigeng() ? "取消追更" : "加入追更", "删除书籍"};
        new AlertDialog.Builder(context).setTitle(book.getName())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        act(book, which);
                    }
                }).show();
    }

    /**
     * Indices 0 to 3 match the items both lists share. Index 4 exists only in the group list and
     * falls to default.
     */
    private void act(BookInfo book, int which) {
        switch (which) {
            case 0:
                context.startActivity(new Intent(context, BookInfoActivity.class).putExtra("book", book));
                return;
            case 1:
                context.startActivity(new Intent(context, SourceActivity.class).putExtra("book", book));
                return;
            case 2:
                // Toggles following. Turning it on also marks the book collected, while turning it
                // off leaves the collected flag as it was.
                book.setZhuigeng(!book.isZhuigeng());
                if (book.isZhuigeng()) {
                    book.setIsCollected(true);
                }
                BookRepository.getInstance().saveBookInfo(book, true);
                break;
            case 3:
                BookRepository.getInstance().deleteBookInfo(context, book.getId());
                ToastUtils.showSingleToast("已删除");
                break;
            // Clears both group fields so the book leaves its group, then saves it.
            default:
                book.setSortID(null);
                book.setSortName(null);
                BookRepository.getInstance().saveBookInfo(book, true);
                break;
        }
        // Reached after cases 2 to 4 only, since cases 0 and 1 return.
        EventBus.getDefault().post(false, "homezhuigeng");
        EventBus.getDefault().post("", "myClass");
    }
}
