/*
 * A Serializable holder, so a chapter can travel through Java serialization. The select flag is
 * serialized as well, since it is not transient. Its values come either through the full
 * constructor or through setters. siteid, cid and isVip are public and also have accessors; both
 * routes reach the same fields.
 */
package com.drateza.booksecher.bean;

import java.io.Serializable;

/**
 * One chapter of a book's catalogue on one site: its title, link and chapter id there.
 */
public class BookChapterBean implements Serializable {

    /**
     * Boxed, so it stays null until an id is assigned.
     */
    private Long id;
    private String bookId;
    private String name;
    private String url;
    private String bookName;
    private String bookAuthor;
    public String siteid;
    public String cid;
    public boolean isVip;
    /**
     * The only field left out of the full constructor; it is false on every new instance until
     * setSelect is called.
     */
    private boolean select;

    public BookChapterBean() {
    }

    /**
     * Arguments are positional and mostly Strings, so swapping name and url, or siteid and cid,
     * still compiles.
     */
    public BookChapterBean(Long id, String bookId, String name, String url, String bookName, String bookAuthor, String siteid, String cid, boolean isVip) {
        this.id = id;
        this.bookId = bookId;
        this.name = name;
        this.url = url;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        this.siteid = siteid;
        this.cid = cid;
        this.isVip = isVip;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Returns the public isVip field; code that writes the field directly is seen here too.
     */
    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
