/*
 * Mutable holder for one reading position. The no-arg constructor leaves chapter and pagePos at 0
 * and bookId and site null. The four-argument constructor sets all of them at once.
 */
package com.drateza.booksecher.bean;

/**
 * Where reading of a book stopped: chapter and page, per stored book id.
 */
public class BookRecordBean {

    private String bookId;
    private int chapter;
    private int pagePos;
    private String site;

    public BookRecordBean() {
    }

    /**
     * chapter comes before pagePos; both are ints, so swapping them compiles silently.
     */
    public BookRecordBean(String bookId, int chapter, int pagePos, String site) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
        this.site = site;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

}
