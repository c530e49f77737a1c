package com.rallevex.bdtool.mvp.maincustomer.company;

import android.content.Intent;

import com.rallevex.bdtool.entity.AccompanyBd;
import com.rallevex.bdtool.entity.CompanyVisitAimBean;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.ArrayList;

/**
 * Screen side of the add-company flow. onPhotoAdded, retryLocate, openSupplierSelector,
 * onLocateFailed, onCompanyAdded and getMaterialId2 appear on the presenter too.
 */
public interface AddCompanyContract$View extends BaseView<AddCompanyContract$Presenter>  {

    void changeActionText();

    void fillSupplierFromIntent(Intent data);

    String getLocateAddress();

    void onLocateSuccess();

    void onMaterialTypeFailed();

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
