/*
 * Write side of the login model: the three values a successful login hands over for storage.
 */
package com.rallevex.bdtool.mvp.modulelogin.login.model;

import com.rallevex.bdtool.entity.User;

public interface ILoginBiz {
    void saveUserId(int userId);
    void saveToken(String token);
    void saveUser(User user);
}
