/*
 * Mutable holder for one text rule. Its three flags are ints rather than booleans, so code tests
 * them against numbers. contentStr and newContentStr serve the plain replace. starStr and endStr
 * serve the range delete chosen by isRegular. Fields of the mode not in use are simply stored.
 */
package com.drateza.booksecher.bean;

/**
 * A purify or replace rule for chapter text: a plain text replaced by newContentStr (empty deletes it), or, when
 * isRegular is 1, everything from starStr to endStr deleted; for one book (isAll 0) or all books.
 */
public class PurifyAndReplace {

    /**
     * Boxed, so null until an id is assigned.
     */
    private Long id;
    private int isReplace;
    private int isAll;
    private String contentStr;
    private String newContentStr;
    private int isRegular;
    /**
     * Matters only when isAll is 0; for an all-books rule it is ignored by meaning.
     */
    private String bookId;
    /**
     * starStr and endStr apply only when isRegular is 1.
     */
    private String starStr;
    private String endStr;

    public PurifyAndReplace() {
    }

    /**
     * Three int flags and six other values are positional, so swapping isReplace and isAll, or
     * starStr and endStr, compiles without any warning.
     */
    public PurifyAndReplace(Long id, int isReplace, int isAll, String contentStr, String newContentStr, int isRegular, String bookId, String starStr, String endStr) {
        this.id = id;
        this.isReplace = isReplace;
        this.isAll = isAll;
        this.contentStr = contentStr;
        this.newContentStr = newContentStr;
        this.isRegular = isRegular;
        this.bookId = bookId;
        this.starStr = starStr;
        this.endStr = endStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getNewContentStr() {
        return newContentStr;
    }

    public void setNewContentStr(String newContentStr) {
        this.newContentStr = newContentStr;
    }

    public int getIsRegular() {
        return isRegular;
    }

    public void setIsRegular(int isRegular) {
        this.isRegular = isRegular;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getStarStr() {
        return starStr;
    }

    public void setStarStr(String starStr) {
        this.starStr = starStr;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }

}
