package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

public interface PublicLogisticsListContract$Presenter {

    void refresh();

    void applyFilter(int filterId);

    void applySort(int sortId);

    /**
     * Pages are 1-based; the activity treats 1 as the first page.
     */
    void loadSuppliers(int pageIndex);
}
