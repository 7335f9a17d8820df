package com.drateza.booksecher.present.my;

import com.drateza.booksecher.bean.User;

/**
 * Receives the user the backend logged in.
 */
public interface MyView {
    void Login(User user);
}
