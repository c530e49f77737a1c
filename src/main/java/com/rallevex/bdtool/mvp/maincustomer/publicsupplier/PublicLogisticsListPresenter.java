package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.LocationUtil;

import java.util.List;

/**
 * Locates the phone and loads the public-pool (supplier type 2) suppliers of one category, page by
 * page, with the chosen logistics-service filter and sort.
 */
public class PublicLogisticsListPresenter implements PublicLogisticsListContract.Presenter {
    /** Supplier type of the public pool; the list opens its rows as customer type 2. */
    private static final int SUPPLIER_TYPE_PUBLIC = 2;
    /** 7-day order counts, the default of the order-count filter elsewhere. */
    private static final int ORDER_TYPE_SEVEN_DAYS = 2;

    @NonNull
    private final PublicLogisticsListContract.View view;
    private final Activity activity;
    private final int supplierCategory;
    private int filterId;
    private int sortId;
    private double latitude;
    private double longitude;
    private LocationUtil locationUtil;

    /**
     * Registers itself through setPresenter, which in the activity starts the first refresh.
     */
    public PublicLogisticsListPresenter(Activity activity, @NonNull PublicLogisticsListContract.View view,
                                        int supplierCategory, int filterId, int sortId) {
        this.activity = activity;
        this.view = view;
        this.supplierCategory = supplierCategory;
        this.filterId = filterId;
        this.sortId = sortId;
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(60000, new LocationUtil.LocationListener() {
                @Override
                public void onLocationSuccess() {
                    // The view then loads page 1.
                    view.showLocating();
                }

                @Override
                public void onLocationFailed() {
                    view.showLocateFailed();
                }

                @Override
                public void onLocationCached() {
                }

                @Override
                public void onLocationTimeout() {
                    view.showLocateFailed();
                }
            }, activity);
        }
        locationUtil.startLocation();
    }

    @Override
    public void applyFilter(int filterId) {
        this.filterId = filterId;
    }

    @Override
    public void applySort(int sortId) {
        this.sortId = sortId;
    }

    @Override
    public void loadSuppliers(int pageIndex) {
        // Page 1 takes a new location snapshot; later pages are sorted from the same point.
        if (1 == pageIndex) {
            latitude = PhoneInfo.lat;
            longitude = PhoneInfo.lng;
        }
        BdApi.getRestClientV3().getSupplierList(SUPPLIER_TYPE_PUBLIC, supplierCategory, ORDER_TYPE_SEVEN_DAYS,
                filterId, 0, sortId, pageIndex, latitude, longitude, 0, "", "")
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.showLoadError();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody data) {
                        super.onBusinessFailure(data);
                        view.showLoadError();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody data) {
                        List<SupplierInfoBean> suppliers = data.getContentChildsAs("supplierList", SupplierInfoBean.class);
                        view.showSuppliers(data.getContentAsObject().optInt("totalPage"), suppliers);
                    }
                });
    }
}
