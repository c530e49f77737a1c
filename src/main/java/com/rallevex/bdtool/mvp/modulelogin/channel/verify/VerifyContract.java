/*
 * Declares the captcha verification contract. The presenter reads its arguments, checks the phone
 * and captcha, and requests and submits the captcha. It can also open account change. The view
 * learns when a captcha was sent and when to close.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.verify;

import android.os.Bundle;

import com.rallevex.bdtool.mvp.BaseView;

public interface VerifyContract {
    public interface View extends BaseView<Presenter> {
        void close();

        void onCaptchaSent();
    }

    public interface Presenter {
        String getPhone();

        boolean isCaptchaValid(String captcha);

        boolean isPhoneValid();

        void openAccountChange();

        void readArguments(Bundle arguments);

        void requestCaptcha();

        void setCaptcha(String captcha);

        void submitCaptcha();

        void unregister();
    }
}
