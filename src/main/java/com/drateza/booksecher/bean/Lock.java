/*
 * Holds the code as plain text, with a boxed id that stays null until assigned.
 */
package com.drateza.booksecher.bean;

/**
 * The private-mode lock code.
 */
public class Lock {

    private Long id;
    private String password;

    public Lock() {
    }

    public Lock(Long id, String password) {
        this.id = id;
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
