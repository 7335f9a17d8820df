/*
 * Mutable record of one history entry, with an empty constructor for setter-based filling and a
 * full constructor; the accessors store and return values unchanged.
 */
package com.drateza.booksecher.bean.support;

/**
 * One book in the reading history, with when it was last read.
 */
public class Look {

    private String id;
    private String name;
    /**
     * A primitive long, so an entry made with the empty constructor reports 0 rather than null;
     * the unit is whatever the caller supplies.
     */
    private long time;
    private String img;
    private String author;

    public Look() {
    }

    public Look(String id, String name, long time, String img, String author) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.img = img;
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

}
