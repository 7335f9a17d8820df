/*
 * Mutable holder for one kept website. The no-arg constructor leaves all three fields null. The
 * full constructor sets id, name and url in that order.
 */
package com.drateza.booksecher.bean;

/**
 * A website the user keeps, to browse its categories.
 */
public class MyWebsite {

    /**
     * Boxed, so null until an id is assigned.
     */
    private Long id;
    private String name;
    private String url;

    public MyWebsite() {
    }

    public MyWebsite(Long id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
