package com.drateza.booksecher.base;

/**
 * Base of the presenters: holds the view it reports to until the screen is destroyed.
 */
public class BasePresenter<V> {

    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /** Called when the screen goes away; later results are dropped. */
    public void detachView() {
        mView = null;
    }
}
