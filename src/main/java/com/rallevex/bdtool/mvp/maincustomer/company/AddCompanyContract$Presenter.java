package com.rallevex.bdtool.mvp.maincustomer.company;

import android.content.Intent;

/**
 * Presenter side of the add-company screen, receiving user actions and activity results from the
 * view.
 */
public interface AddCompanyContract$Presenter {

    void addCompany(String companyName, String companyTel, String companyAddress, String companySize, boolean flag);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCompanyAdded(boolean success);

    void onLocateFailed();

    void onPhotoAdded(String photo);

    void openSupplierSelector();

    void retryLocate();

    void submit();

    int getMaterialId2();
}
