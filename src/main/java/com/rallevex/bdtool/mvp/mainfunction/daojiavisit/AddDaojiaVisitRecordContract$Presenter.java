package com.rallevex.bdtool.mvp.mainfunction.daojiavisit;

import android.content.Intent;

/**
 * Actions the visit-record screen asks of its presenter.
 */
public interface AddDaojiaVisitRecordContract$Presenter {

    void showPhotoDialog();

    void removePhoto(String photoKey);

    int getSupplierType();

    void loadMaterialTypes(boolean materialSelectable);

    /**
     * The activity must forward its own results here so picker and photo results reach the
     * presenter.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void startLocate();

    void showLoading();

    void submit();
}
