package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.content.Intent;

/**
 * Actions the add-visit-record screen forwards to its presenter; loadShopInfo takes both a shop id
 * and a supplier id.
 */
public interface AddVisitRecordContract$Presenter {
    void onInit();

    void commitRecord();

    void setVisitSuccess(boolean isSuccess);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void chooseAim();

    void onVisitAimChanged(String visitAim);

    void onClickRefreshLocation();

    int getVisitType();

    void loadShopInfo(long shopId, long supplierId);
}
