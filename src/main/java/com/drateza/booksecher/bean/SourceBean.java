package com.drateza.booksecher.bean;

/**
 * A site's newest chapter of a book and when it came.
 */
public class SourceBean {

    public String siteid;
    public String name;
    public String time;

}
