package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.app.Activity;

/**
 * Loading requests the supplier detail screen makes. supplierId is long for visit records but int
 * everywhere else.
 */
public interface SupplierDetailContract$Presenter {

    void loadSupplierDetail(Activity activity);

    void loadChartData(int supplierId);

    void loadStatistics(int supplierId);

    void loadCompanyDetail();

    void loadVisitRecords(long supplierId, int accountId);

    void loadDaojiaDetail(Activity activity, int supplierId, long startTime, long endTime);

    void onDestroyPresenter();

    void loadSupplierPage(int merchantId, int type);
}
