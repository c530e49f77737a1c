package com.rallevex.bdtool.mvp.maincustomer.company;

import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * Callbacks from the presenter to the company list screen.
 */
public interface CompanyListContract$View extends BaseView<CompanyListContract$Presenter> {
    void onLoadFailed();

    void onLocateStart();

    void onLocateFailed();

    /**
     * totalPage tells the screen whether more pages remain.
     */
    void onDataLoaded(int totalPage, List<SupplierInfoBean> suppliers);
}
