/*
 * Fetches the company list and the device location on behalf of a CompanyListContract.View, and
 * reports each outcome back through the view's callbacks. The constructor registers itself with
 * the view, which starts the first locate. locate lazily builds one LocationUtil and restarts it
 * on each call; its success, failure and timeout map to onLocateStart and onLocateFailed. loadPage
 * records the coordinates when page 1 is requested, and every page request sends them along with
 * the category, filter and sort ids.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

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

public class CompanyListPresenter implements CompanyListContract.Presenter {
    @NonNull
    private final CompanyListContract.View view;
    private int supplierCategory;
    private int filterId;
    private int sortId;
    /**
     * Captured only when page 1 is requested, so every later page of the same list is ranked from
     * the same point even if PhoneInfo changes.
     */
    private double latitude;
    private double longitude;
    private LocationUtil locationUtil;
    private Activity activity;

    public CompanyListPresenter(Activity activity, @NonNull CompanyListContract.View view, int supplierCategory, int filterId, int sortId) {
        this.activity=activity;
        this.supplierCategory = supplierCategory;
        this.filterId = filterId;
        this.sortId = sortId;
        this.view = view;
        // Runs last, after every field is set, because the view's setPresenter immediately calls
        // locate.
        this.view.setPresenter(this);
    }

    private void loadCompanies(int pageNo) {
        BdApi.getRestClientV3().getSupplierList(8, supplierCategory, 2, filterId, 0, sortId, pageNo, latitude, longitude, 0, "", "")
                .enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                // Network and business failures both call onLoadFailed after the base callback has
                // handled them, so the view can stop its spinners either way.
                view.onLoadFailed();
            }

            @Override
            protected void onBusinessFailure(ResponseBody data) {
                super.onBusinessFailure(data);
                view.onLoadFailed();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody data) {
                List<SupplierInfoBean> suppliers = data.getContentChildsAs("supplierList", SupplierInfoBean.class);
                // optInt returns 0 if totalPage is absent, which the view treats as no further
                // pages.
                int totalPage = data.getContentAsObject().optInt("totalPage");
                view.onDataLoaded(totalPage, suppliers);
            }
        });
    }

    @Override
    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    @Override
    public void loadPage(int pageNo) {
        // Any page other than 1 reuses the coordinates captured for page 1.
        if (1 == pageNo) {
            latitude = PhoneInfo.lat;
            longitude = PhoneInfo.lng;
        }
        loadCompanies(pageNo);
    }

    @Override
    public void locate() {
        if (locationUtil == null) {
            // Created once and reused; 60000 is passed as LocationUtil's first argument, and
            // timing out is reported as a failure.
            locationUtil = new LocationUtil(60000, new LocationUtil.LocationListener() {
                @Override
                public void onLocationSuccess() {
                    view.onLocateStart();
                }

                @Override
                public void onLocationFailed() {
                    view.onLocateFailed();
                }

                @Override
                public void onLocationTimeout() {
                    view.onLocateFailed();
                }

                @Override
                public void onLocationCached() {

                }
            }, activity);
        }
        locationUtil.startLocation();
    }


}
