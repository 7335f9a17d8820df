/*
 * Mutable holder with setters for all seven fields; being Serializable, it can be put whole into a
 * Bundle or an Intent extra.
 */
package com.drateza.booksecher.demo;

import java.io.Serializable;

/**
 * A whole-web search hit: title, link, host (suburl), excerpt, and its sources "host-LuCenly-url,...".
 */
public class SearchBean implements Serializable {

    private String title;
    private String url;
    private String suburl;
    private String content;
    /**
     * SearchAdapter counts sources by splitting this string on commas.
     */
    private String source;
    /**
     * Both flags are primitives, so they read false until set.
     */
    private boolean rec;
    private boolean novel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSuburl() {
        return suburl;
    }

    public void setSuburl(String suburl) {
        this.suburl = suburl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRec(boolean rec) {
        this.rec = rec;
    }

    /**
     * Named getNovel rather than isNovel, so bean introspection still sees a property called
     * novel.
     */
    public boolean getNovel() {
        return novel;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }

}
