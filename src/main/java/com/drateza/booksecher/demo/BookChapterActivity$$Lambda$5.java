package com.drateza.booksecher.demo;

import com.drateza.booksecher.util.RxUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless transformer kept as one shared instance. lambdaFactory$ always returns it, and apply
 * hands the single to RxUtils.toSimpleSingle.
 */
final class BookChapterActivity$$Lambda$5 implements SingleTransformer {

    private static final BookChapterActivity$$Lambda$5 instance = new BookChapterActivity$$Lambda$5();

    private BookChapterActivity$$Lambda$5() {
    }

    public static SingleTransformer lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public SingleSource apply(Single single) {
        return RxUtils.toSimpleSingle(single);
    }
}
