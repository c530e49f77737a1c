/*
 * Splits the public logistics supplier list: refresh starts locating, showLocating or
 * showLocateFailed reports it, and loadSuppliers fetches a page answered by showSuppliers or
 * showLoadError.
 */
package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface PublicLogisticsListContract {
    public interface View extends BaseView<Presenter> {

        void showLocating();

        void showLocateFailed();

        void showSuppliers(int totalPage, List<SupplierInfoBean> mSupplierInfoBeanList);

        void showLoadError();
    }

    public interface Presenter {

        void refresh();

        void applyFilter(int filterId);

        void applySort(int sortId);

        void loadSuppliers(int pageIndex);
    }
}
