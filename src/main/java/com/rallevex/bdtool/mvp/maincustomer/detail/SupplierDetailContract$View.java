package com.rallevex.bdtool.mvp.maincustomer.detail;

import com.rallevex.bdtool.entity.ComPanyDetailBean;
import com.rallevex.bdtool.entity.DaojiaVisitItemBean;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.entity.SupplierDetail;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * Callbacks through which the presenter renders supplier detail results: charts, company info,
 * visit records, or an empty state.
 */
public interface SupplierDetailContract$View extends BaseView<SupplierDetailContract$Presenter> {

    void showEmpty();

    void showDaojiaDetail(SupplierDetail daojiaDetail, List<DaojiaVisitItemBean> visitItems, int accountId);

    void showVisitRecords(SupplierDetail daojiaDetail, List<VisitRecord> items, int supplierId);

    void showChartData(int supplierId, DataCenterChartData reserveChartData, DataCenterChartData turnoverData);

    void showChart(DataCenterChartData chartData, int supplierId, long startTime, long endTime);

    void showCompanyDetail(ComPanyDetailBean comPanyDetailBean);
}
