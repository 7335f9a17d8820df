package com.drateza.booksecher.view.view;

import com.drateza.booksecher.bean.BookChapterBean;

import java.util.List;

/**
 * Receives a fetched catalogue (on a worker thread): the chapters with the name and author they
 * were asked for, or the site that failed.
 */
public interface BookChapterView {
    void sucesuess(List<BookChapterBean> list, String name, String author);

    void error(String siteid);
}
