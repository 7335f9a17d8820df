/*
 * Mutable holder keyed by book name and author. It remembers the last seen chapter count and
 * newest chapter name, and which site they came from. The no-arg constructor leaves size at 0 and
 * the strings null.
 */
package com.drateza.booksecher.bean;

/**
 * The last known catalogue of a followed book: chapter count and newest chapter, per name and author.
 */
public class UpDataBean {

    /**
     * Boxed, so null until an id is assigned.
     */
    private Long id;
    private String bookName;
    private String author;
    private String chapterName;
    private String siteId;
    /**
     * A chapter count, not an index: a catalogue of 120 chapters stores 120.
     */
    private int size;

    public UpDataBean() {
    }

    /**
     * chapterName and siteId are adjacent Strings, so swapping them compiles.
     */
    public UpDataBean(Long id, String bookName, String author, String chapterName, String siteId, int size) {
        this.id = id;
        this.bookName = bookName;
        this.author = author;
        this.chapterName = chapterName;
        this.siteId = siteId;
        this.size = size;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
