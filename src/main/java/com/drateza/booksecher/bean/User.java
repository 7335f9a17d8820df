/*
 * Two separate identifiers are kept: id is a boxed Long and userid a String. The no-arg
 * constructor leaves all four fields null until setters run.
 */
package com.drateza.booksecher.bean;

/**
 * The logged-in user, as the backend's /third/login.json returns it.
 */
public class User {

    /**
     * Boxed, so null until an id is assigned; distinct from userid.
     */
    private Long id;
    private String userid;
    private String name;
    private String avatar;

    public User() {
    }

    public User(Long id, String userid, String name, String avatar) {
        this.id = id;
        this.userid = userid;
        this.name = name;
        this.avatar = avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
