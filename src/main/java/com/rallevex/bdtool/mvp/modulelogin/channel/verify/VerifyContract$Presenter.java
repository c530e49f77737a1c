package com.rallevex.bdtool.mvp.modulelogin.channel.verify;

import android.os.Bundle;

/**
 * The operations VerifyActivity delegates to; the phone and captcha state sit behind them.
 */
public interface VerifyContract$Presenter {
    String getPhone();

    boolean isCaptchaValid(String captcha);

    boolean isPhoneValid();

    void openAccountChange();

    void readArguments(Bundle arguments);

    void requestCaptcha();

    void setCaptcha(String captcha);

    void submitCaptcha();
}
