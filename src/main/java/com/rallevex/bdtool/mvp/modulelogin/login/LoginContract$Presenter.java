package com.rallevex.bdtool.mvp.modulelogin.login;

/**
 * Actions the login view forwards from user input. Results return through the view.
 */
public interface LoginContract$Presenter {

    void onLoginWithEmail();

    void onLoginWithPhone();

    void onForgetPassword();

    void onWxworkLogin(String code);

    void onRequestCaptcha();
}
