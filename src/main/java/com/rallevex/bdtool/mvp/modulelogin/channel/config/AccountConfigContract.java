package com.rallevex.bdtool.mvp.modulelogin.channel.config;

import android.os.Bundle;

import com.rallevex.bdtool.mvp.BaseView;

public interface AccountConfigContract {
    /**
     * Callbacks the presenter drives: start the resend countdown, or close the screen.
     */
    public interface View extends BaseView<Presenter> {
        void onCaptchaSent();

        void close();
    }

    /**
     * Mode 2 sets the supplier's login account to the given phone; mode 3 only picks a new account
     * and hands it, with its captcha, back to the account change screen.
     */
    public interface Presenter {
        void readArguments(Bundle arguments);

        int getMode();

        String getSupplierPhone();

        void requestCaptcha(String account);

        void submit(String account, String captcha);
    }
}
