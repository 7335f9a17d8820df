/*
 * Mutable holder for one bookmark, filled through setters. The chapter position is kept twice, as
 * the int chapter and as the text chapterName, and setters do not keep the two in step.
 */
package com.drateza.booksecher.bean;

/**
 * A bookmark: the page of a chapter, with the page's text and when it was set.
 */
public class BookMarks {

    /**
     * Boxed, so null until an id is assigned.
     */
    private Long id;
    private String bookId;
    private String sistid;
    private String chapterName;
    /**
     * chapter and pagePos are ints and default to 0 until set.
     */
    private int chapter;
    private int pagePos;
    private String text;
    /**
     * Kept as a String, so its format is whatever the caller writes.
     */
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setSistid(String sistid) {
        this.sistid = sistid;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
