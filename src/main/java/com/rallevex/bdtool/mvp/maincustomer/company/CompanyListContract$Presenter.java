package com.rallevex.bdtool.mvp.maincustomer.company;

/**
 * Operations the company list screen asks of its presenter.
 */
public interface CompanyListContract$Presenter {
    void setSortId(int sortId);

    void locate();

    /**
     * Pages start at 1; page 1 also refreshes the coordinates.
     */
    void loadPage(int pageNo);
}
