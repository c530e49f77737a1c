/*
 * Declares the login contract. The presenter handles email, phone and Wxwork logins, a forgotten
 * password and captcha requests. The view exposes the account, password and captcha input, and
 * receives the logged-in user or an email verification prompt.
 */
package com.rallevex.bdtool.mvp.modulelogin.login;

import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.BaseView;

public interface LoginContract {
    public interface View extends BaseView<Presenter> {


        void onLoginResult(User user);


        void showEmailVerification();

        String getPassword();

        String getAccount();

        String getCaptcha();

        void showCaptchaSent();
    }

    public interface Presenter {

        void onLoginWithEmail();

        void onLoginWithPhone();

        void onForgetPassword();

        void onWxworkLogin(String code);

        void onRequestCaptcha();
    }
}
