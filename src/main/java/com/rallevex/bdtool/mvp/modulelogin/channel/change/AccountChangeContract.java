/*
 * Declares the account change contract. The presenter reads its arguments, exposes the account and
 * verification code, opens the config step, unregisters and submits file paths with form values.
 * The view shows the account, reports success and closes.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.change;

import android.os.Bundle;

import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface AccountChangeContract {
    public interface View extends BaseView<Presenter> {
        void onChangeSuccess();

        void close();

        void showAccount(String account);
    }

    public interface Presenter {
        void loadArguments(Bundle arguments);

        String getVerifyCode();

        void openConfig();

        String getAccount();

        void unregister();

        void submit(List<String> paths, Map<String, Object> formValues);
    }
}
