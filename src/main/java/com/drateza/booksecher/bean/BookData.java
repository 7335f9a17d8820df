/*
 * Plain holder for one backed-up shelf book, filled through setters. All values are kept as
 * strings except sortID and sources, so flags and counts must be compared and parsed as text by
 * callers. toString prints only four fields, which keeps log lines short but hides the rest.
 */
package com.drateza.booksecher.bean;

import java.util.List;

/**
 * One shelf book in the cloud backup ("1"/"0" flags, counts as text), with its sources.
 */
public class BookData {

    private String bookName;
    private String author;
    private String introl;
    private String bookIcon;
    private String updateMore;
    private String privateStore;
    private String readPage;
    private String readChapter;
    private String lastChapter;
    private String sortName;
    /**
     * The only numeric field; boxed, so it is null when never set, and unboxing it into an int
     * then throws NullPointerException.
     */
    private Integer sortID;
    private String bookMarks;
    private String bookSourceSite;
    private String bookSourceName;
    private String bookId;
    /**
     * Null until setSources is called; nothing here creates an empty list.
     */
    private List<BookSource> sources;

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

    public String getIntrol() {
        return introl;
    }

    public void setIntrol(String introl) {
        this.introl = introl;
    }

    public String getBookIcon() {
        return bookIcon;
    }

    public void setBookIcon(String bookIcon) {
        this.bookIcon = bookIcon;
    }

    public String getUpdateMore() {
        return updateMore;
    }

    public void setUpdateMore(String updateMore) {
        this.updateMore = updateMore;
    }

    public String getPrivateStore() {
        return privateStore;
    }

    public void setPrivateStore(String privateStore) {
        this.privateStore = privateStore;
    }

    public void setReadPage(String readPage) {
        this.readPage = readPage;
    }

    public String getReadChapter() {
        return readChapter;
    }

    public void setReadChapter(String readChapter) {
        this.readChapter = readChapter;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public Integer getSortID() {
        return sortID;
    }

    public void setSortID(Integer sortID) {
        this.sortID = sortID;
    }

    public String getBookMarks() {
        return bookMarks;
    }

    public void setBookMarks(String bookMarks) {
        this.bookMarks = bookMarks;
    }

    public String getBookSourceSite() {
        return bookSourceSite;
    }

    public void setBookSourceSite(String bookSourceSite) {
        this.bookSourceSite = bookSourceSite;
    }

    public void setBookSourceName(String bookSourceName) {
        this.bookSourceName = bookSourceName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public List<BookSource> getSources() {
        return sources;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getSources.
     */
    public void setSources(List<BookSource> sources) {
        this.sources = sources;
    }

    @Override
    public String toString() {
        // String concatenation prints nulls as "null": with only bookName set to "A" the result is
        // BookData{bookName=A, author=null, bookSourceSite=null, bookId=null}.
        return "BookData{bookName=" + bookName + ", author=" + author + ", bookSourceSite=" + bookSourceSite + ", bookId=" + bookId + "}";
    }

}
