package com.rallevex.bdtool.mvp.modulelogin.login;

import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * The contract the presenter reads input from and reports captcha and login outcomes to.
 */
public interface LoginContract$View extends BaseView<LoginContract$Presenter> {


    void onLoginResult(User user);


    void showEmailVerification();

    String getPassword();

    String getAccount();

    String getCaptcha();

    void showCaptchaSent();
}
