package com.drateza.booksecher.interfaces;

/**
 * Callback of one page parse: each result found, a failure (with the site when known), and the
 * end of the work.
 */
public interface HtmlInterFace<T> {
    void sucesuess(T t);

    void error();

    void error(String s);

    void dissmiss();
}
