package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface PublicLogisticsListContract$View extends BaseView<PublicLogisticsListContract$Presenter> {

    void showLocating();

    void showLocateFailed();

    /**
     * totalPage is compared with the activity's pageIndex to decide whether load-more stays
     * enabled.
     */
    void showSuppliers(int totalPage, List<SupplierInfoBean> mSupplierInfoBeanList);

    void showLoadError();
}
