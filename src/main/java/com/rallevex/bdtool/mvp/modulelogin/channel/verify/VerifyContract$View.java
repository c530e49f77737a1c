package com.rallevex.bdtool.mvp.modulelogin.channel.verify;

import com.rallevex.bdtool.mvp.BaseView;

/**
 * Callbacks the presenter drives: close the screen, or start the resend countdown.
 */
public interface VerifyContract$View extends BaseView<VerifyContract$Presenter> {
    void close();

    void onCaptchaSent();
}
