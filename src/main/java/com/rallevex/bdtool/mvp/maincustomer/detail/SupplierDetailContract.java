/*
 * Splits the supplier detail screen into a presenter that loads detail, chart, statistics, visit
 * record and company data, and a view that shows them or an empty state.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.app.Activity;

import com.rallevex.bdtool.entity.ComPanyDetailBean;
import com.rallevex.bdtool.entity.DaojiaVisitItemBean;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.entity.SupplierDetail;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface SupplierDetailContract {
    public interface View extends BaseView<Presenter> {

        void showEmpty();

        void showDaojiaDetail(SupplierDetail daojiaDetail, List<DaojiaVisitItemBean> visitItems, int accountId);

        void showVisitRecords(SupplierDetail daojiaDetail, List<VisitRecord> items, int supplierId);

        /**
         * Carries reserve and turnover data for one supplier together, whereas showChart carries a
         * single chart with its start and end times.
         */
        void showChartData(int supplierId, DataCenterChartData reserveChartData, DataCenterChartData turnoverData);

        void showChart(DataCenterChartData chartData, int supplierId, long startTime, long endTime);

        void showCompanyDetail(ComPanyDetailBean comPanyDetailBean);
    }

    public interface Presenter {

        void loadSupplierDetail(Activity activity);

        void loadChartData(int supplierId);

        void loadStatistics(int supplierId);

        void loadCompanyDetail();

        /**
         * The supplier id is a long here while the other loaders take an int, and the account id
         * travels with it.
         */
        void loadVisitRecords(long supplierId, int accountId);

        void loadDaojiaDetail(Activity activity, int supplierId, long startTime, long endTime);

        void onDestroyPresenter();

        void loadSupplierPage(int merchantId, int type);
    }
}
