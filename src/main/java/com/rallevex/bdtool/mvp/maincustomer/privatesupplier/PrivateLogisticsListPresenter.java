/*
 * Loads the paged supplier list for one account type, plus the cargo types and a subordinates
 * payload, and hands each result to the contract's View. The constructor fixes the account type
 * and the initial filters. setFilter, setBusinessType, setSortParams and setFilterRange only store
 * new values, so a caller must follow them with loadPage for the list to change. loadPage feeds
 * requestList, which picks one of four endpoints by accountType and parses the matching content
 * key in its callback. startLocating keeps one lazily built LocationUtil across calls, while the
 * search coordinates are copied from PhoneInfo on page 1.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.ckanka.KASupplierListBean;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.LocationUtil;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;

public class PrivateLogisticsListPresenter implements PrivateLogisticsContract.Presenter {

    /**
     * Suffixes appended after the total count in the header; which one is shown depends on
     * accountType, as set in requestList.
     */
    private static final String HEADER_OTHER_SUB_ACCOUNT = "个子账号";
    private static final String HEADER_OTHER_MAIN_ACCOUNT = "个主账号";
    private static final String HEADER_USUAL_ACCOUNT = "家商户";

    @NonNull
    private final PrivateLogisticsContract.View view;
    private int categoryId;
    private int regionId;
    private int businessType;
    private int accountType;
    private int status;
    private String merchantName;
    private String searchKey;
    private long merchantId;
    private int shopId;
    private LocationUtil locationUtil;
    private Activity activity;

    /**
     * Defaults sent to the search endpoint until setSortParams replaces them; the other three
     * endpoints do not receive them.
     */
    private int sortType = 0;
    private int sortOrder = -1;
    private long sortValue = 0;

    /**
     * A snapshot of PhoneInfo taken when page 1 loads, so later pages of the search endpoint use
     * the same origin even if PhoneInfo changes.
     */
    private double latitude;
    private double longitude;

    /**
     * Range bounds for the search endpoint, sent as strings; setFilterRange always replaces both
     * together.
     */
    private String filterStart = "0";
    private String filterEnd = "0";
    /**
     * Starts as the ordinary label and is replaced only for accountType 101 or 102. Because
     * accountType is set only in the constructor, every other type keeps this value.
     */
    String accountLabel = HEADER_USUAL_ACCOUNT;

    /**
     * Builds one Retrofit call from the current field values and enqueues it, so each request
     * reflects whatever the setters stored last. Example: accountType 101 with merchantId -1 sends
     * merchantId 0 to listOpenEnterprises, while accountType 10 sends -1 unchanged to
     * listBrandSuppliers.
     */
    private void requestList(final int page) {
        Call<ResponseBody> call;
        if (accountType == 101) {
            accountLabel = HEADER_OTHER_MAIN_ACCOUNT;
            // The 101 and 102 branches read PhoneInfo directly rather than the page-1 snapshot
            // held in latitude and longitude.
            call = BdApi.getRestClientV1().listOpenEnterprises(
                    categoryId,
                    status,
                    "",
                    merchantId == -1 ? 0 : merchantId,
                    businessType,
                    PhoneInfo.lat,
                    PhoneInfo.lng,
                    page);
        } else if (accountType == 102) {
            accountLabel = HEADER_OTHER_SUB_ACCOUNT;
            call = BdApi.getRestClientV1().listOpenSuppliers(
                    categoryId,
                    regionId,
                    "",
                    merchantId == -1 ? 0 : merchantId,
                    businessType,
                    shopId,
                    PhoneInfo.lat,
                    PhoneInfo.lng,
                    page);
        } else if (accountType == 11
                || accountType == 10) {
            // Accounts 10 and 11 share this call, which passes no location and takes a literal 10
            // after page.
            call = BdApi.getRestClientV1()
                    .listBrandSuppliers(
                            merchantId,
                            "",
                            categoryId,
                            status,
                            shopId,
                            businessType,
                            page,
                            10);

        } else {
            // Every other accountType falls to the search endpoint. It is the only one that uses
            // the sort, range and location-snapshot fields.
            call = BdApi
                    .getRestClientV4()
                    .searchSupplierList("",
                            1,
                            accountType,
                            categoryId,
                            status,
                            merchantName,
                            searchKey,
                            regionId,
                            businessType,
                            shopId,
                            page,
                            latitude,
                            longitude,
                            sortType,
                            sortOrder,
                            sortValue,
                            filterStart,
                            filterEnd,
                            0,
                            "");
        }
        call.enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                JSONObject jsonObject = response.getContentAsObject();
                // optInt yields 0 when a key is missing, so a response without these keys shows a
                // total of 0 rather than failing.
                int totalPage = jsonObject.optInt("totalPage");

                int totalCount = jsonObject.optInt("totalCount");
                // Example: totalCount 25 with accountType 101 gives the count 25 followed by the
                // main-account suffix, padded by two spaces on each side.
                view.showTotal("  共" + totalCount + accountLabel + "  ");

                // The content key must match the branch taken in requestList. Type 102 and the
                // search endpoint are both parsed with the supplierList key.
                if (accountType == 101) {
                    List<MainAccountInfoBean> merchantInfos = response.getContentChildsAs("merchantInfos", MainAccountInfoBean.class);
                    view.showSuppliers(totalPage, merchantInfos);
                } else if (accountType == 11 || accountType == 10) {
                    List<KASupplierListBean> merchantInfos = response.getContentChildsAs("data", KASupplierListBean.class);
                    view.showSuppliers(totalPage, merchantInfos);
                } else {
                    List<SupplierInfoBean> supplierInfos = response.getContentChildsAs("supplierList", SupplierInfoBean.class);
                    view.showSuppliers(totalPage, supplierInfos);
                }

            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                // super runs first, so the callback's own error handling still happens before the
                // loading view is hidden.
                super.onBusinessFailure(response);
                view.hideLoading();
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.hideLoading();
            }
        });

    }

    /**
     * Called only from success callbacks, so a row stays on screen when its request fails.
     */
    private void notifyItemRemoved(int position) {
        view.removeItemAt(position);
    }

    /**
     * Sets every field before view.setPresenter(this), so the view can call back into the presenter
     * fully set up.
     */
    public PrivateLogisticsListPresenter(Activity activity,
                                         @NonNull PrivateLogisticsContract.View view,
                                         int accountType,
                                         int categoryId,
                                         int regionId,
                                         int businessType,
                                         int status,
                                         String merchantName,
                                         String searchKey,
                                         long merchantId) {
        // shopId is not a constructor argument and stays 0 until setFilter sets it.
        this.activity = activity;
        this.accountType = accountType;
        this.regionId = regionId;
        this.categoryId = categoryId;
        this.businessType = businessType;
        this.view = view;
        this.status = status;
        this.merchantName = merchantName;
        this.searchKey = searchKey;
        this.merchantId = merchantId;
        view.setPresenter(this);
    }

    @Override
    public void setSortParams(int sortType, int sortOrder, long sortValue) {
        this.sortType = sortType;
        this.sortOrder = sortOrder;
        this.sortValue = sortValue;
    }

    @Override
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    @Override
    public void loadPage(int page) {
        // Only page 1 refreshes the location snapshot. Pages 2 and up keep it, so a paged search
        // does not mix origins.
        if (1 == page) {
            //当为加载第一页的时候，用户重新定位到当前位置
            latitude = PhoneInfo.lat;
            longitude = PhoneInfo.lng;
        }

        requestList(page);
    }

    @Override
    public void startLocating() {
        if (locationUtil == null) {
            // Built only once, with 60 * 1000 as its first argument; later calls reuse the same
            // instance and its listener.
            locationUtil = new LocationUtil(60 * 1000, new LocationUtil.LocationListener() {
                @Override
                public void onLocationSuccess() {
                    view.showLocating();
                }

                @Override
                public void onLocationTimeout() {
                    view.hideLocating();
                }

                // startLocation never uses the cache, so this is not reached.
                @Override
                public void onLocationCached() {

                }

                @Override
                public void onLocationFailed() {
                    view.hideLocating();
                }

            }, activity);
        }
        // Runs on every call, including the first, so each call starts locating again on the one
        // shared LocationUtil.
        locationUtil.startLocation();

    }

    @Override
    public void removeSupplier(long supplierId, final int position) {
        // position is captured when the request is made and used unchanged on success, so the list
        // must not shift in between. Failures fall to BdCallback's default handling.
        BdApi.getRestClientV3().cancelCloseSupplier(supplierId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                notifyItemRemoved(position);
            }
        });
    }

    @Override
    public void loadAgreement() {
        // Uses the no-argument BdCallback and passes the raw content to the view without parsing
        // it.
        BdApi.getRestClientV1().getMySubordinates().enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showAgreement(response.getContent());
            }
        });
    }

    @Override
    public void cancelSupplier(long supplierId, final int position) {
        // Unlike removeSupplier, failure is overridden without calling super, so the only feedback
        // is the server's error message shown as a toast.
        BdApi.getRestClientV3().closeSupplier(supplierId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                notifyItemRemoved(position);
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                view.showToast(response.getErrorMsg());
            }
        });
    }


    @Override
    public void setFilterRange(String filterStart, String filterEnd) {
        this.filterStart = filterStart;
        this.filterEnd = filterEnd;
    }

    @Override
    public void loadCargoTypes() {
        // Only the activity is passed here, without the second flag that the list requests use.
        BdApi.getRestClientV1().listCargoTypes().enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                List<CargoType> cargoTypes = response.getContentAsList(CargoType.class);
                view.showCargoTypes(cargoTypes);
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                // Failure and network error both report null, so the view must treat null as no
                // cargo types loaded.
                view.showCargoTypes(null);
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.showCargoTypes(null);
            }
        });
    }


    @Override
    public void setFilter(int categoryId,
                          int regionId,
                          int shopId,
                          int status,
                          String merchantName,
                          String searchKey) {
        // Stores values only; businessType and the sort and range values keep their old values,
        // and nothing reloads until loadPage.
        this.categoryId = categoryId;
        this.regionId = regionId;
        this.shopId = shopId;
        this.status = status;
        this.merchantName = merchantName;
        this.searchKey = searchKey;
    }
}
