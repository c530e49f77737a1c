/*
 * Declares the contract of the visit record form. The presenter handles setup, aim choice,
 * location refresh, forwarded activity results, shop loading and commit. The view shows aims,
 * materials, accompanying staff, visit types, address and phone, and its getters hand back what
 * the user entered.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.content.Intent;

import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.Aim;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.entity.VisitTypeBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.ArrayList;

public interface AddVisitRecordContract {
    public interface View extends BaseView<Presenter> {
        void showVisitAim(Aim aim);

        /**
         * Receives an Intent returned to the screen.
         */
        void handleIntentResult(Intent data);

        void showEmptyPrompt();

        void finishPage();

        /**
         * Pairs with hideLoadingView, which ends the loading state this starts.
         */
        void showLoadingView();

        void hideLoadingView();

        void clearInput();

        void resetForm();

        void showMaterials(ArrayList<MaterialType> item, String desc, boolean b);

        void hidePhotoPrompt();

        void showLocateAddress(String address);

        String getVisitAim();

        int getVisitResult();

        String getTargetName();

        String getTargetPhone();

        void showAccompanyBd(AccompanyBd bd);

        int getAccompanyCount();

        void showFeedbackRefer(String feedbackRefer);

        void showVisitType(VisitTypeBean visitTypeBean);

        VisitTypeBean getSelectedVisitType();

        void showTargetPhone(String targetPhone);
    }

    public interface Presenter {
        void onInit();

        void commitRecord();

        void setVisitSuccess(boolean isSuccess);

        /**
         * Has the same parameters as the activity result callback, so the hosting screen can pass
         * its results straight through.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void chooseAim();

        void onVisitAimChanged(String visitAim);

        void onClickRefreshLocation();

        int getVisitType();

        void loadShopInfo(long shopId, long supplierId);
    }
}
