package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

/**
 * Setters in this contract only store values. In PrivateLogisticsListPresenter nothing is
 * requested until loadPage is called.
 */
public interface PrivateLogisticsContract$Presenter {
    void loadPage(int page);

    void startLocating();

    /**
     * 进行了重设筛选或排序后，重设相应的参数
     */
    void setSortParams(int type, int order, long value);

    void removeSupplier(long supplierId, int position);

    void loadAgreement();

    void cancelSupplier(long supplierId, int position);

    void setFilterRange(String filterStart, String filterEnd);

    void setBusinessType(int businessType);

    void loadCargoTypes();

    /**
     * Replaces all six filter values at once, so callers must pass current values for those they
     * keep.
     */
    void setFilter(int categoryId, int regionId, int shopId, int status, String merchantName, String searchKey);
}
