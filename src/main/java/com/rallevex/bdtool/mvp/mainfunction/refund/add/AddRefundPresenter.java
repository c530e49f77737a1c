/*
 * Holds the add-refund form's selections and sends them to the server. The activity reports each
 * pick through the set methods. Each method stores the value only when it changed, then asks the
 * view to display it. Province, city, bank and branch form a chain where a new choice at one level
 * clears the names below it. isFormComplete and isSupplierValid report what has been filled, and
 * the two submit methods post the stored values through BdApi and report the outcome back to the
 * view.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.add;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class AddRefundPresenter implements AddRefundContact.Presenter {
    private Activity activity;
    private AddRefundContact.View view;

    /**
     * Zero means nothing chosen yet. The checks below rely on supplierId and reasonId staying 0
     * until a real pick arrives.
     */
    private long supplierId;
    private String supplierPhone;
    private int reasonId;
    private String provinceName;
    private int provinceId;
    private String cityName;
    private int cityId;
    private String bankName;
    private int bankId;
    private String subbranchName;

    /**
     * Registers itself with the view during construction, so the view can call back as soon as
     * this returns.
     */
    public AddRefundPresenter(AddRefundContact.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void setSupplier(long supplierId, String supplierName, String supplierPhone) {
        // Compared by id only. Re-picking the same supplier leaves the stored phone untouched,
        // including a phone changed through setSupplierPhone.
        if (this.supplierId != supplierId) {
            this.supplierId = supplierId;
            this.supplierPhone = supplierPhone;
            view.showSupplier(supplierName, supplierPhone);
        }
    }

    @Override
    public void setSupplierPhone(String phone) {
        // TextUtils.equals treats two nulls as equal, so setting null over an already-null phone
        // does nothing.
        if (!TextUtils.equals(supplierPhone, phone)) {
            supplierPhone = phone;
            view.showSupplierPhone(phone);
        }
    }

    @Override
    public void setRefundReason(int pos, String content) {
        // A pos of 0 or less is ignored, and reasonId keeps its last value.
        if (pos > 0 && reasonId != pos) {
            reasonId = pos;
            view.showRefundReason(content);
        }
    }

    @Override
    public void setProvince(int pos, String content) {
        // Duplicates are detected by name, not pos. Because the lower names are cleared, changing
        // from one province to another makes isFormComplete return false until city, bank and
        // branch are chosen again.
        if (pos > 0 && !TextUtils.equals(content, provinceName)) {
            provinceId = pos;
            provinceName = content;
            cityName = "";
            bankName = "";
            subbranchName = "";
            view.showProvince(content);
        }
    }

    @Override
    public void setCity(int pos, String content) {
        // Same rule one level down: a new city clears the bank and branch names but keeps the
        // province.
        if (pos > 0 && !TextUtils.equals(content, cityName)) {
            cityId = pos;
            cityName = content;
            bankName = "";
            subbranchName = "";
            view.showCity(content);
        }
    }

    @Override
    public void setBank(int pos, String content) {
        if (pos > 0 && !TextUtils.equals(content, bankName)) {
            bankId = pos;
            bankName = content;
            subbranchName = "";
            view.showBank(content);
        }
    }

    @Override
    public void setSubbranch(int pos, String content) {
        // Only the name is stored; pos just has to be positive.
        if (pos > 0 && !TextUtils.equals(subbranchName, content)) {
            subbranchName = content;
            view.showSubbranch(content);
        }
    }

    /**
     * Each id is returned as last set. Choosing a new higher level clears names only, so these ids
     * keep their earlier values until the next pick at their own level.
     */
    @Override
    public int getProvinceId() {
        return provinceId;
    }

    @Override
    public int getCityId() {
        return cityId;
    }

    @Override
    public int getBankId() {
        return bankId;
    }

    @Override
    public boolean isFormComplete() {
        // supplierPhone is only checked for null, so an empty string passes, while the four
        // location names must be non-empty.
        return supplierId > 0 && reasonId > 0 && supplierPhone != null
                && !TextUtils.isEmpty(provinceName)
                && !TextUtils.isEmpty(cityName)
                && !TextUtils.isEmpty(bankName)
                && !TextUtils.isEmpty(subbranchName);
    }

    @Override
    public boolean isSupplierValid() {
        // The supplier and reason part of isFormComplete alone, without the location fields.
        return supplierId > 0 && reasonId > 0 && supplierPhone != null;
    }

    @Override
    public void submitRefund(String remark) {
        // Action type 2 sends the bank location fields collected above.
        submit(2, remark, provinceName, cityName, bankName, subbranchName, reasonId);
    }

    @Override
    public void submitAccount(String remark) {
        // Action type 1 sends empty strings in place of all four location fields, so they need not
        // be filled.
        submit(1, remark, "", "", "", "", reasonId);
    }

    private void submit(int actionType, @NonNull String remark, @Nullable String province, @Nullable String city,  @Nullable String bank, @Nullable String subbranch, @Nullable int reason) {
        // Uses the stored supplierId and supplierPhone rather than parameters. The request is
        // queued asynchronously, and BdCallback runs the handlers below later.
        BdApi.getRestClientV1().addSupplierRefund(this.supplierId, this.supplierPhone, actionType, remark, province,
                city, bank, subbranch, reason)
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // Unlike the two failure paths, this handler does not call hideLoading.
                        view.onSubmitSuccess();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        // The base handler runs first, then the view's loading indicator is
                        // dismissed.
                        super.onBusinessFailure(responseBody);
                        view.hideLoading();
                    }

                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.hideLoading();
                    }
                });
    }
}
