package com.drateza.booksecher.demo;

import io.reactivex.functions.BiConsumer;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Consumer for a result list and an error. It hands both to _lambda$addAction$2. Null passes the
 * casts, and any other wrong type throws ClassCastException.
 */
final class BookChapterActivity$$Lambda$6 implements BiConsumer {

    private final BookChapterActivity activity;

    private BookChapterActivity$$Lambda$6(BookChapterActivity bookChapterActivity) {
        this.activity = bookChapterActivity;
    }

    private static BiConsumer newInstance(BookChapterActivity bookChapterActivity) {
        return new BookChapterActivity$$Lambda$6(bookChapterActivity);
    }

    public static BiConsumer lambdaFactory$(BookChapterActivity bookChapterActivity) {
        return new BookChapterActivity$$Lambda$6(bookChapterActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void accept(Object obj, Object obj2) {
        try {
            this.activity._lambda$addAction$2((List) obj, (Throwable) obj2);
        } catch (Throwable thrown) {
            // Any throwable from the handler, checked ones included, leaves accept unchanged
            // rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
