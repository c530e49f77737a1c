/*
 * Shows the cargo type of a verification for review, using the base audit card and its pass and
 * reject handling.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.online.CargoTypeVer;

public class CargoTypeFragment extends CommonAuditFragment {

    CargoTypeVer cargoTypeVer;

    @Override
    int getRequestCode() {
        return RequestCode.CargoType.ordinal();
    }

    public CargoTypeVer getCargoTypeVer() {
        return cargoTypeVer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Valid only after super.onViewCreated has read the argument; the cast assumes the
        // fragment was built with a CargoTypeVer.
        cargoTypeVer = (CargoTypeVer) verification;

        setAuditName("经营类型");
        addTextItem("类型：", cargoTypeVer.getCargoTypeName());
    }

}
