/*
 * Holds one book's data in plain fields, read and written through getter and setter pairs. It is
 * Serializable, so a whole object can be turned into bytes by Java serialization. The eight fields
 * from name to updataTime are public and can be changed directly, bypassing the setters. The full
 * constructor sets every field except the chapter list, which only setBookChapters fills. Two
 * flags have two accessors on one field: getIsCollected and isCollected return the same value, and
 * setIsZhuigeng and setZhuigeng write the same field.
 */
package com.drateza.booksecher.bean.page;

import com.drateza.booksecher.bean.BookChapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * A book on the shelf or met in a search: its details, where its catalogue is (site, cateUrl,
 * source string "site-LuCenly-url,..."), and its shelf, follow and private flags.
 */
public class BookInfo implements Serializable {

    /**
     * Null until assigned; a Long rather than a long, so a missing id can be told apart from 0.
     */
    private Long id;
    public String name;
    public String author;
    public String bookId;
    public String img;
    public String introl;
    public String source;
    public String site;
    public String updataTime;
    private String cateUrl;
    private String infoUrl;
    /**
     * Starts as an empty string with the no-argument constructor, but the full constructor copies
     * whatever it is given, null included.
     */
    private String newChapter = "";
    private String updataSource;
    private String sortName;
    /**
     * An Integer, so it may be null, while chapterCount and readCount are plain ints that start at
     * 0.
     */
    private Integer sortID;
    /**
     * Held as a single String, not a List, and returned by getBookMarksList exactly as stored.
     */
    private String bookMarksList;
    private int chapterCount;
    private int readCount;
    private boolean isCollected;
    private boolean isLocal;
    private boolean isSm;
    private boolean isUpdate;
    private boolean isZhuigeng;
    /**
     * Not among the full constructor's parameters, so it stays null until setBookChapters is
     * called.
     */
    private List<BookChapterBean> bookChapterList;

    /**
     * Leaves every reference field null except newChapter, and every flag false.
     */
    public BookInfo() {
    }

    /**
     * Parameter order follows field declaration order from id to isZhuigeng, so swapping two of
     * the many adjacent String arguments still compiles.
     */
    public BookInfo(Long id, String name, String author, String bookId, String img, String introl, String source, String site, String updataTime, String cateUrl, String infoUrl, String newChapter, String updataSource, String sortName, Integer sortID, String bookMarksList, int chapterCount, int readCount, boolean isCollected, boolean isLocal, boolean isSm, boolean isUpdate, boolean isZhuigeng) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.bookId = bookId;
        this.img = img;
        this.introl = introl;
        this.source = source;
        this.site = site;
        this.updataTime = updataTime;
        this.cateUrl = cateUrl;
        this.infoUrl = infoUrl;
        this.newChapter = newChapter;
        this.updataSource = updataSource;
        this.sortName = sortName;
        this.sortID = sortID;
        this.bookMarksList = bookMarksList;
        this.chapterCount = chapterCount;
        this.readCount = readCount;
        this.isCollected = isCollected;
        this.isLocal = isLocal;
        this.isSm = isSm;
        this.isUpdate = isUpdate;
        this.isZhuigeng = isZhuigeng;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntrol() {
        return introl;
    }

    public void setIntrol(String introl) {
        this.introl = introl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getUpdataTime() {
        return updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }

    public String getCateUrl() {
        return cateUrl;
    }

    public void setCateUrl(String cateUrl) {
        this.cateUrl = cateUrl;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getNewChapter() {
        return newChapter;
    }

    public void setNewChapter(String newChapter) {
        this.newChapter = newChapter;
    }

    public String getUpdataSource() {
        return updataSource;
    }

    public void setUpdataSource(String updataSource) {
        this.updataSource = updataSource;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    /**
     * May return null; unboxing it straight into an int would throw NullPointerException.
     */
    public Integer getSortID() {
        return sortID;
    }

    public void setSortID(Integer sortID) {
        this.sortID = sortID;
    }

    public String getBookMarksList() {
        return bookMarksList;
    }

    public void setBookMarksList(String bookMarksList) {
        this.bookMarksList = bookMarksList;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public boolean getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsSm() {
        return isSm;
    }

    public void setIsSm(boolean isSm) {
        this.isSm = isSm;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getIsZhuigeng() {
        return isZhuigeng;
    }

    public void setIsZhuigeng(boolean isZhuigeng) {
        this.isZhuigeng = isZhuigeng;
    }

    /**
     * A second reader of isCollected; there is no setCollected, so writes go through
     * setIsCollected.
     */
    public boolean isCollected() {
        return isCollected;
    }

    public boolean isZhuigeng() {
        return isZhuigeng;
    }

    /**
     * Writes the same field as setIsZhuigeng, so a call to either one is seen by getIsZhuigeng and
     * isZhuigeng alike.
     */
    public void setZhuigeng(boolean isZhuigeng) {
        this.isZhuigeng = isZhuigeng;
    }

    /** The chapters fetched with the book; they are stored in their own table, not in this row. */
    public List<BookChapterBean> getBookChapterList() {
        return bookChapterList;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here; note
     * that its name differs from getBookChapterList.
     */
    public void setBookChapters(List<BookChapterBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
    }

    @Override
    public String toString() {
        // Values are joined with +, so a null one prints as the word null, as in name=null; fields
        // other than these five, the chapter list included, are left out.
        return "BookInfo{name=" + name + ", author=" + author + ", site=" + site + ", bookId=" + bookId + ", cateUrl=" + cateUrl + "}";
    }

}
