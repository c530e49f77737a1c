package com.rallevex.bdtool.mvp.modulelogin.channel.change;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * In AccountChangePresenter, getAccount and getVerifyCode return null until an event supplies
 * them.
 */
public interface AccountChangeContract$Presenter {
    void loadArguments(Bundle arguments);

    String getVerifyCode();

    void openConfig();

    String getAccount();

    void unregister();

    void submit(List<String> paths, Map<String, Object> formValues);
}
