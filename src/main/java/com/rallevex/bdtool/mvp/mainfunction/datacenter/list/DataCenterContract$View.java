package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import com.rallevex.bdtool.entity.DataCenterAreaManageBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface DataCenterContract$View extends BaseView<DataCenterContract$Presenter> {

    void showAreaList(List<DataCenterAreaManageBean> list) ;
    /**
     * Finishes the host activity if nothing was loaded.
     */
    void closeIfUnloaded();
}
