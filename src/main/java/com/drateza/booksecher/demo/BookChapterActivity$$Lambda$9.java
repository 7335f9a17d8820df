package com.drateza.booksecher.demo;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Runnable holding one activity; running it calls that activity's _lambda$finishChapter$5. Each
 * factory call creates a new instance.
 */
final class BookChapterActivity$$Lambda$9 implements Runnable {

    private final BookChapterActivity activity;

    private BookChapterActivity$$Lambda$9(BookChapterActivity bookChapterActivity) {
        this.activity = bookChapterActivity;
    }

    private static Runnable newInstance(BookChapterActivity bookChapterActivity) {
        return new BookChapterActivity$$Lambda$9(bookChapterActivity);
    }

    public static Runnable lambdaFactory$(BookChapterActivity bookChapterActivity) {
        return new BookChapterActivity$$Lambda$9(bookChapterActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        this.activity._lambda$finishChapter$5();
    }
}
