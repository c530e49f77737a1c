/*
 * Shows a supplier's ID and name as two text rows for pass or reject review.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.online.NameVer;

public class ShopNameFragment extends CommonAuditFragment {

    NameVer nameVer;

    @Override
    int getRequestCode() {
        return RequestCode.Name.ordinal();
    }

    public NameVer getNameVer() {
        return nameVer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cast after super has read the argument.
        nameVer = (NameVer) verification;
        setAuditName("商户名称");
        // Appending an empty string turns the ID into text whatever its type.
        addTextItem("商户ID：", nameVer.getSupplierId() + "");
        addTextItem("商户名：", nameVer.getName());
    }
}
