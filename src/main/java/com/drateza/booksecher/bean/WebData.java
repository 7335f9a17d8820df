/*
 * Mutable holder for one backed-up site, with sitename and url null until set.
 */
package com.drateza.booksecher.bean;

/**
 * One kept website in the cloud backup.
 */
public class WebData {

    private String sitename;
    private String url;

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
