/*
 * Refund-application form. Each picker choice reaches the presenter as a list position plus its
 * text, and the supplier as id, name and phone. The presenter answers id, completeness and
 * supplier-validity queries. The view shows each chosen value, a loading end and submit success.
 * Refund and account payment are separate submits, each taking a remark.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.add;

import com.rallevex.bdtool.mvp.BaseView;

public interface AddRefundContact {
    public interface View extends BaseView<Presenter> {

        void showRefundReason(String reason);

        void showProvince(String province);

        void showCity(String city);

        void showBank(String bank);

        void showSubbranch(String subbranch);

        void showSupplier(String name, String phone);

        void showSupplierPhone(String phone);

        void hideLoading();

        void onSubmitSuccess();
    }

    public interface Presenter {

        /** 设置退款原因 */
        void setRefundReason(int pos, String content);
        /** 设置银行卡省份 */
        void setProvince(int pos, String content);
        /** 设置银行卡城市 */
        void setCity(int pos, String content);
        /** 设置银行 */
        void setBank(int pos, String content);
        /** 设置银行支行 */
        void setSubbranch(int pos, String content);
        /** 设置供应商 */
        void setSupplier(long supplierId, String supplierName, String supplierPhone);
        /** 设置供应商电话 */
        void setSupplierPhone(String content);

        /**
         * These return ids for the chosen province, city and bank, whereas the setters receive
         * only a position and text.
         */
        int getProvinceId();
        int getCityId();
        int getBankId();

        boolean isFormComplete();

        boolean isSupplierValid();

        /** 申请退款 */
        void submitRefund(String remark);
        /** 申请打款 */
        void submitAccount(String remark);
    }
}
