/*
 * Pairs a company list view with its presenter: the presenter keeps a sort id, locates and loads
 * pages, and the view gets total pages and suppliers or a failure.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface CompanyListContract {
    public interface View extends BaseView<Presenter> {
        void onLoadFailed();

        void onLocateStart();

        void onLocateFailed();

        void onDataLoaded(int totalPage, List<SupplierInfoBean> suppliers);
    }

    public interface Presenter {
        void setSortId(int sortId);

        void locate();

        void loadPage(int pageNo);
    }
}
