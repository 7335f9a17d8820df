package com.drateza.booksecher.bean;

/**
 * A news item the backend sends at start.
 */
public class News {

    public String title;
    public String url;

}
