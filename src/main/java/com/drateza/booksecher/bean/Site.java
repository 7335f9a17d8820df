package com.drateza.booksecher.bean;

/**
 * A novel site the backend knows: its id (the rules' site key), name and home page.
 */
public class Site {

    public String id;
    public String name;
    public String url;

}
