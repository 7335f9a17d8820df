package com.drateza.booksecher.demo;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Click listener bound to one activity. Each click passes the clicked view to
 * _lambda$initPopuwindow$6. Each factory call builds a new listener.
 */
final class BookChapterActivity$$Lambda$10 implements View.OnClickListener {

    private final BookChapterActivity activity;

    private BookChapterActivity$$Lambda$10(BookChapterActivity bookChapterActivity) {
        this.activity = bookChapterActivity;
    }

    private static View.OnClickListener newInstance(BookChapterActivity bookChapterActivity) {
        return new BookChapterActivity$$Lambda$10(bookChapterActivity);
    }

    public static View.OnClickListener lambdaFactory$(BookChapterActivity bookChapterActivity) {
        return new BookChapterActivity$$Lambda$10(bookChapterActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.activity._lambda$initPopuwindow$6(view);
    }
}
