/*
 * Shows the responsible person's name and ID card number as text rows for review.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.online.SupplierValidationVer;

public class SupplierValidationFragment extends CommonAuditFragment {

    SupplierValidationVer supplierValidationVer;

    @Override
    int getRequestCode() {
        // Returns ordinal 7, since SupplierValidation is the eighth RequestCode constant.
        return RequestCode.SupplierValidation.ordinal();
    }

    public SupplierValidationVer getSupplierValidationVer() {
        return supplierValidationVer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Valid only after super.onViewCreated; the cast assumes the argument is a
        // SupplierValidationVer.
        supplierValidationVer = (SupplierValidationVer) verification;
        setAuditName("负责人");
        addTextItem("姓名：", supplierValidationVer.getIdName());
        addTextItem("身份证号：", supplierValidationVer.getIdCardNo());
    }

}
