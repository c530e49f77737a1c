package com.rallevex.bdtool.mvp.mainfunction.refund.add;

import com.rallevex.bdtool.mvp.BaseView;

public interface AddRefundContact$View extends BaseView<AddRefundContact$Presenter> {

    void showRefundReason(String reason);

    void showProvince(String province);

    void showCity(String city);

    void showBank(String bank);

    void showSubbranch(String subbranch);

    void showSupplier(String name, String phone);

    void showSupplierPhone(String phone);

    /**
     * Called only when a submit fails, so the screen can be used again.
     */
    void hideLoading();

    void onSubmitSuccess();
}
