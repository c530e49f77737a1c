package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import com.rallevex.bdtool.entity.DataCenterSort;

import java.util.ArrayList;

/**
 * getSortList returning null means no data yet. The fragment checks for this in hasData.
 */
public interface DataCenterContract$Presenter {
    void loadData(int supplier);

    ArrayList<DataCenterSort> getSortList(int supplier);
}
