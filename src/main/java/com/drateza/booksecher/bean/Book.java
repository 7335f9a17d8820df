package com.drateza.booksecher.bean;

/**
 * A book as the backend lists it (cover path relative to the backend).
 */
public class Book {

    private String id;
    private String novel_name;
    public String novel_cover;
    public String last_name;
    public String last_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNovel_name() {
        return novel_name;
    }

}
