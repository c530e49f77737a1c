/*
 * Declares both halves of the add-company screen's MVP split. View is tied to its Presenter type
 * through BaseView, exposes getters that hand out the form's current values, and receives result
 * callbacks such as locate, material type and submit outcomes. Presenter takes the user's actions
 * and the activity results passed on to it.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.content.Intent;

import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.CompanyVisitAimBean;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.ArrayList;

public interface AddCompanyContract {
    /**
     * Screen side of the add-company flow.
     */
    public interface View extends BaseView<Presenter>  {

        void changeActionText();

        void fillSupplierFromIntent(Intent data);

        String getLocateAddress();

        void onLocateSuccess();

        void onMaterialTypeFailed();

        /**
         * Receives the loaded list together with an address and a flag for whether the no-rating
         * choice is shown.
         */
        void onMaterialTypesLoaded(ArrayList<MaterialType> list, String address, boolean showNoRating);

        void onVisitRecordAdded();

        int getMaterialId2();

        String getVisitAim();

        String getVisitFeedback();

        int getResultType();

        void showAccompanyBd(AccompanyBd accompanyBd);

        void showVisitAim(CompanyVisitAimBean visitAimBean);

        void showErrorToast(String message);

        void onPhotoAdded(String photo);

        void retryLocate();

        void openSupplierSelector();

        String getVisitTargetPosition();

        String getVisitTargetName();

        String getVisitTargetPhone();

        void onLocateFailed();

        void onCompanyAdded(boolean success);

        void onFormChanged();
    }

    /**
     * Presenter side of the add-company screen, receiving user actions and activity results from the
     * view.
     */
    public interface Presenter {

        /**
         * All four company fields arrive as strings, size included, and jumpPage is passed through
         * as a plain flag.
         */
        void requestShopId(String companyName, String companyTel, String companyAddress, String companySize, boolean jumpPage);

        /**
         * Takes the three arguments of Activity.onActivityResult unchanged, so the view has to
         * pass them on from its own override.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void loadInspectTypes(boolean showDialog);

        void showPhotoDialog();

        void removePhoto(String photoKey);

        void finishPage();

        void startLocation();

        void submit();

        int getSupplierType();
    }
}
