package com.drateza.booksecher.bean;

import com.drateza.booksecher.bean.page.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of shelf books: one shelf group.
 */
public class BookDirectory {

    public final Integer id;
    public final String name;
    public final List<BookInfo> books = new ArrayList<>();

    public BookDirectory(Integer id, String name) {
        this.id = id;
        this.name = name;
    }
}
