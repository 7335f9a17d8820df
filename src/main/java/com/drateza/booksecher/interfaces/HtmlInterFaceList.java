package com.drateza.booksecher.interfaces;

import java.util.List;

/**
 * Callback of a page parse that yields a list at once.
 */
public interface HtmlInterFaceList<T> {
    void sucesuess(List<T> list);

    void error();

    void error(String s);

    void dissmiss();
}
