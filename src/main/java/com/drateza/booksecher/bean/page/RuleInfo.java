/*
 * Mutable data holder for one site's rule: thirty-three fields, an empty constructor for filling
 * through setters, and a constructor that sets every field by position. No method reads, checks or
 * applies any of the values. Templates, regexes and charsets are stored as raw strings, and every
 * accessor hands back exactly what was set.
 */
package com.drateza.booksecher.bean.page;

/**
 * The scraping rule of one novel site, as the backend serves it: URL templates (%id, %sid, %cid),
 * regexes for search results, book details, catalogue and chapter text, and charsets.
 */
public class RuleInfo {

    /**
     * A boxed Long, so a rule built with the empty constructor has a null id rather than 0;
     * callers that unbox it must check first.
     */
    private Long id;
    private String site;
    private String name;
    private String url;
    /**
     * The only primitive flag: when unset it reads as false, while isAuto below is a string and
     * stays null until set.
     */
    private boolean isCheck;
    /**
     * Held as text, not a boolean; this class gives it no meaning, so any value received is kept
     * as is.
     */
    private String isAuto;
    /**
     * The field name begins with "get", so its getter is getGetUrlRule, and bean tools that infer
     * names from accessors see a property called getUrlRule.
     */
    private String getUrlRule;
    /**
     * These URL fields hold templates as text; this class substitutes no placeholder in them.
     */
    private String chapterUrl;
    private String bookInfoUrl;
    private String contentUrl;
    private String searchUrl;
    /**
     * Charset names are kept as strings, not Charset objects, and nothing here checks that a name
     * is valid.
     */
    private String searchCharset;
    private String chapterCharset;
    private String contentCharset;
    /**
     * The search fields are stored as raw regex text; nothing here compiles or validates a
     * pattern, so a broken expression passes through unchanged.
     */
    private String searchRule;
    private String searchBookId;
    private String searchImg;
    private String searchBookName;
    private String searchAuthor;
    private String searchIntro;
    /**
     * Kept as one opaque string; this class applies no replacement itself.
     */
    private String contentReplace;
    /**
     * The catalogue fields are plain strings; chapterType and vip are text rather than enums or
     * flags, so any value is accepted.
     */
    private String chapterRule;
    private String chapterItem;
    private String chapterType;
    private String chapterId;
    private String vip;
    private String contentRule;
    /**
     * bookInfoRule and the img, bookName, author and intro fields after it are stored as plain
     * strings with no format checks.
     */
    private String bookInfoRule;
    private String img;
    private String bookName;
    private String author;
    private String intro;
    /**
     * Text, not a parsed time; comparing two values compares strings unless a caller converts
     * them.
     */
    private String updateTime;

    /**
     * Lets the object be created empty and filled afterwards through setters.
     */
    public RuleInfo() {
    }

    /**
     * Takes all thirty-three values in field order. Since thirty-one of them are String, swapping
     * two arguments still compiles, so callers must match the order exactly. id may be null, and
     * no argument is checked.
     */
    public RuleInfo(Long id, String site, String name, String url, boolean isCheck, String isAuto, String getUrlRule, String chapterUrl, String bookInfoUrl, String contentUrl, String searchUrl, String searchCharset, String chapterCharset, String contentCharset, String searchRule, String searchBookId, String searchImg, String searchBookName, String searchAuthor, String searchIntro, String contentReplace, String chapterRule, String chapterItem, String chapterType, String chapterId, String vip, String contentRule, String bookInfoRule, String img, String bookName, String author, String intro, String updateTime) {
        this.id = id;
        this.site = site;
        this.name = name;
        this.url = url;
        this.isCheck = isCheck;
        this.isAuto = isAuto;
        this.getUrlRule = getUrlRule;
        this.chapterUrl = chapterUrl;
        this.bookInfoUrl = bookInfoUrl;
        this.contentUrl = contentUrl;
        this.searchUrl = searchUrl;
        this.searchCharset = searchCharset;
        this.chapterCharset = chapterCharset;
        this.contentCharset = contentCharset;
        this.searchRule = searchRule;
        this.searchBookId = searchBookId;
        this.searchImg = searchImg;
        this.searchBookName = searchBookName;
        this.searchAuthor = searchAuthor;
        this.searchIntro = searchIntro;
        this.contentReplace = contentReplace;
        this.chapterRule = chapterRule;
        this.chapterItem = chapterItem;
        this.chapterType = chapterType;
        this.chapterId = chapterId;
        this.vip = vip;
        this.contentRule = contentRule;
        this.bookInfoRule = bookInfoRule;
        this.img = img;
        this.bookName = bookName;
        this.author = author;
        this.intro = intro;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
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

    /**
     * Named getIsCheck rather than isCheck, so bean introspection maps it to a property called
     * isCheck, matching setIsCheck.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public String getGetUrlRule() {
        return getUrlRule;
    }

    public void setGetUrlRule(String getUrlRule) {
        this.getUrlRule = getUrlRule;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getBookInfoUrl() {
        return bookInfoUrl;
    }

    public void setBookInfoUrl(String bookInfoUrl) {
        this.bookInfoUrl = bookInfoUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getSearchCharset() {
        return searchCharset;
    }

    public void setSearchCharset(String searchCharset) {
        this.searchCharset = searchCharset;
    }

    public String getChapterCharset() {
        return chapterCharset;
    }

    public void setChapterCharset(String chapterCharset) {
        this.chapterCharset = chapterCharset;
    }

    public String getContentCharset() {
        return contentCharset;
    }

    public void setContentCharset(String contentCharset) {
        this.contentCharset = contentCharset;
    }

    public String getSearchRule() {
        return searchRule;
    }

    public void setSearchRule(String searchRule) {
        this.searchRule = searchRule;
    }

    public String getSearchBookId() {
        return searchBookId;
    }

    public void setSearchBookId(String searchBookId) {
        this.searchBookId = searchBookId;
    }

    public String getSearchImg() {
        return searchImg;
    }

    public void setSearchImg(String searchImg) {
        this.searchImg = searchImg;
    }

    public String getSearchBookName() {
        return searchBookName;
    }

    public void setSearchBookName(String searchBookName) {
        this.searchBookName = searchBookName;
    }

    public String getSearchAuthor() {
        return searchAuthor;
    }

    public void setSearchAuthor(String searchAuthor) {
        this.searchAuthor = searchAuthor;
    }

    public String getSearchIntro() {
        return searchIntro;
    }

    public void setSearchIntro(String searchIntro) {
        this.searchIntro = searchIntro;
    }

    public String getContentReplace() {
        return contentReplace;
    }

    public void setContentReplace(String contentReplace) {
        this.contentReplace = contentReplace;
    }

    public String getChapterRule() {
        return chapterRule;
    }

    public void setChapterRule(String chapterRule) {
        this.chapterRule = chapterRule;
    }

    public String getChapterItem() {
        return chapterItem;
    }

    public void setChapterItem(String chapterItem) {
        this.chapterItem = chapterItem;
    }

    public String getChapterType() {
        return chapterType;
    }

    public void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getContentRule() {
        return contentRule;
    }

    public void setContentRule(String contentRule) {
        this.contentRule = contentRule;
    }

    public String getBookInfoRule() {
        return bookInfoRule;
    }

    public void setBookInfoRule(String bookInfoRule) {
        this.bookInfoRule = bookInfoRule;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
