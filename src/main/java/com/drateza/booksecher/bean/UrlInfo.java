/*
 * Mutable holder with no constructor, so every field is null until set. All values are text,
 * including isAuto, which callers must compare as a string.
 */
package com.drateza.booksecher.bean;

/**
 * Where a URL belongs: the rule site it matches and that site's catalogue and details URLs.
 */
public class UrlInfo {

    /**
     * name and site are separate values: site is the rule site key the URL matched.
     */
    private String name;
    private String site;
    private String bookinfourl;
    private String chapterurl;
    private String isAuto;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setBookinfourl(String bookinfourl) {
        this.bookinfourl = bookinfourl;
    }

    public String getChapterurl() {
        return chapterurl;
    }

    public void setChapterurl(String chapterurl) {
        this.chapterurl = chapterurl;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

}
