/*
 * Area list for the data center: the presenter loads areas for a supplier value and builds the
 * sort options for that value. The view shows the list or gets a close-if-unloaded call.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import com.rallevex.bdtool.entity.DataCenterAreaManageBean;
import com.rallevex.bdtool.mvp.BaseView;
import com.rallevex.bdtool.entity.DataCenterSort;

import java.util.List;
import java.util.ArrayList;

public interface DataCenterContract {
    public interface View extends BaseView<Presenter> {

        void showAreaList(List<DataCenterAreaManageBean> list) ;
        void closeIfUnloaded();
    }

    public interface Presenter {
        void loadData(int supplier);

        ArrayList<DataCenterSort> getSortList(int supplier);
    }
}
