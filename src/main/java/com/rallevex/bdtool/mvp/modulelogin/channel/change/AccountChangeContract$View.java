package com.rallevex.bdtool.mvp.modulelogin.channel.change;

import com.rallevex.bdtool.mvp.BaseView;

public interface AccountChangeContract$View extends BaseView<AccountChangeContract$Presenter> {
    /**
     * Called after a successful change, just before close.
     */
    void onChangeSuccess();

    void close();

    void showAccount(String account);
}
