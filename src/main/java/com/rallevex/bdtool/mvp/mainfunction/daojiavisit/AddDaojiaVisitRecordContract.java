/*
 * Form for recording a supplier visit. The presenter runs locating, photo picking and
 * material-type loading, and shows loading through the view. Its submit takes no arguments: the
 * visit result, material type, contact, job, address, aim and feedback are read from the view's
 * getters. The view shows the loading and locating states, photos, aim, accompanying staff,
 * material types and the submit outcome. Results of pickers the presenter opens come back through
 * onActivityResult.
 */
package com.rallevex.bdtool.mvp.mainfunction.daojiavisit;

import android.content.Intent;

import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.Aim;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.ArrayList;

public interface AddDaojiaVisitRecordContract {
    public interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void hideLocating();

        void showLocating();

        void showLocationResult();

        void refreshSupplierInfo();

        void showPhoto(String photoKey);

        void processIntent(Intent intent);

        void showError(String message);

        void showAim(Aim aim);

        void showAccompanyBd(AccompanyBd accompanyBd);

        void showMaterialTypes(ArrayList<MaterialType> materialTypes, String failText, boolean force);

        void onSubmitSuccess();

        int getVisitResult();

        MaterialType getCurrentMaterialType();

        String getVisitPersonPhone();

        String getVisitPersonName();

        String getVisitJob();

        String getVisitAddress();

        String getVisitAimDesc();

        String getFeedback();
    }

    public interface Presenter {

        void showPhotoDialog();

        void removePhoto(String photoKey);

        int getSupplierType();

        void loadMaterialTypes(boolean materialSelectable);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void startLocate();

        void showLoading();

        void submit();
    }
}
