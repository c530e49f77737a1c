/*
 * Forwards the user id and token to DadaHeader's static setters and the user to User.put. The
 * instance keeps no state, so every instance writes to the same shared place.
 */
package com.rallevex.bdtool.mvp.modulelogin.login.model;

import com.velvafen.mobile.library.http.DadaHeader;
import com.rallevex.bdtool.entity.User;

public class LoginBizImpl implements ILoginBiz {

    public LoginBizImpl() {

    }

    @Override
    public void saveUserId(int userId) {
        DadaHeader.setUserId(userId);
    }

    @Override
    public void saveToken(String token) {
        DadaHeader.setAccessToken(token);
    }

    @Override
    public void saveUser(User user) {
        User.put(user);
    }
}
