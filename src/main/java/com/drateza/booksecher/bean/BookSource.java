package com.drateza.booksecher.bean;

/**
 * One source of a book in the cloud backup.
 */
public class BookSource {

    public String site;
    public String name;
    public String bookId;
    public String url;

}
