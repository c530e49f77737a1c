/*
 * Loads one supplier's details and visit records for the detail screen, and starts the follow-up
 * screens from it. Suppliers of type 8 are handled as companies through getCompanyDetail. Other
 * types get getSupplierDetail plus a visit list: listDjVisits when supplierCategory is 3 and the
 * shop is not logistical, else the first page of listVisitsByShop. loadSupplierDetail fills
 * supplierDetail, which loadSupplierPage, loadCompanyDetail and onDestroyPresenter then read to
 * pick their branch, so it has to run first. loadChartData and loadStatistics only store values
 * that onDestroyPresenter later passes to AddRecordActivity.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.ComPanyDetailBean;
import com.rallevex.bdtool.entity.DaojiaVisitItemBean;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierDetail;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.Retrofit2AsyncTask;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.company.AddCompanyActivity;
import com.rallevex.bdtool.mvp.mainfunction.daojiavisit.AddDaojiaVisitRecordActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.AddRecordActivity;
import com.rallevex.bdtool.utils.CoordinateTransformUtil;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Toasts;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class SupplierDetailPresenter implements SupplierDetailContract.Presenter{

    /**
     * Receives every loaded result and every empty or failed state; the constructor registers this
     * presenter on it.
     */
    @NonNull
    private final SupplierDetailContract.View view;

    private int supplierType;
    private long supplierId;
    private Activity activity;
    private int supplierCategory;
    /**
     * Written on the background thread of loadSupplierDetail and read in later callbacks and
     * launches. It stays null until a detail with basic info has been parsed, and the
     * record-source choices in loadSupplierPage and loadSupplierDetail depend on it.
     */
    private SupplierDetail supplierDetail;
    /**
     * Passed to AddRecordActivity by onDestroyPresenter; it stays 3 until loadChartData replaces
     * it.
     */
    private int recordType = 3;
    /**
     * Set by loadStatistics and forwarded to AddRecordActivity; it is 0 until then.
     */
    private int recordFilter;
    /**
     * Filled only by type 8 loads, and handed to AddCompanyActivity when the add screen is
     * launched.
     */
    private ComPanyDetailBean companyDetail;
    private boolean operate;
    /**
     * Forwarded unchanged to AddRecordActivity.createIntentWithSupplier.
     */
    private long recordId;

    public SupplierDetailPresenter(@NonNull Activity activity, @NonNull SupplierDetailContract.View view, int supplierType, long supplierId, int supplierCategory, boolean operate, long recordId) {
        this.view = view;
        this.activity = activity;
        this.supplierType = supplierType;
        this.supplierId = supplierId;
        this.supplierCategory = supplierCategory;
        this.operate = operate;
        this.recordId = recordId;

        // Registers with the view as the last step, so every field is already set if the view
        // calls back right away.
        view.setPresenter(this);
    }

    @Override
    public void loadSupplierPage(int requestCode, int resultCode) {
        // Refreshes only after a RESULT_OK from request code 200 (the code onDestroyPresenter
        // launches with) or 100. Any other result is ignored.
        if (Activity.RESULT_OK != resultCode) return;
        if (200 == requestCode || 100 == requestCode) {
            Call<ResponseBody> call;
            if (8 == supplierType) {
                call = BdApi.getRestClientV1().getCompanyDetail(supplierId, PhoneInfo.lat, PhoneInfo.lng);
            } else {
                // Falls back to the standard list when the detail is not loaded yet.
                // listVisitsByShop gets page 1 and page size 3 here, so only a first page of three
                // records is fetched.
                if (supplierDetail == null || supplierDetail.getBasicInfo() == null || supplierDetail.getBasicInfo().isLogisticalShop() || supplierCategory!=3) {
                    call = BdApi.getRestClientV1().listVisitsByShop(supplierId, 1, 3);
                } else {
                    call = BdApi.getRestClientV1().listDjVisits(supplierId);
                }
            }
            call.enqueue(new BdCallback(activity, true) {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    if (8 == supplierType) {
                        companyDetail = responseBody.getContentAs(ComPanyDetailBean.class);
                        view.showCompanyDetail(companyDetail);
                    } else {
                        // Mirrors the request choice above, so the body is parsed in the shape
                        // that was requested: a plain list for listDjVisits, or an object with
                        // totalCount and result for listVisitsByShop.
                        if (supplierDetail != null && !supplierDetail.getBasicInfo().isLogisticalShop() && supplierCategory==3) {
                            List<DaojiaVisitItemBean> records = responseBody.getContentAsList(DaojiaVisitItemBean.class);
                            // The Daojia list carries no total, so its size is passed as the
                            // count.
                            view.showDaojiaDetail(supplierDetail, records, records.size());
                        } else {
                            // optInt yields 0 when totalCount is absent.
                            int total = responseBody.getContentAsObject().optInt("totalCount");
                            List<VisitRecord> records = responseBody.getContentChildsAs("result", VisitRecord.class);
                            view.showVisitRecords(supplierDetail, records, total);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadChartData(int type) {
        recordType = type;
    }

    @Override
    public void loadSupplierDetail(Activity activity) {
        // Runs both requests one after the other on the background thread, so the visit request
        // always sees the freshly parsed detail. The response returned from workInBackground is
        // the one the task hands to its callbacks.
        new Retrofit2AsyncTask<Void, Void>(activity) {
            @Override
            protected void handleError(Retrofit2Error e) {
                // Keeps the base error handling, then switches the view to its empty state.
                super.handleError(e);
                view.showEmpty();
            }

            @Override
            protected Response<ResponseBody> workInBackground(Void... params) throws IOException {
                if (8 == supplierType) {
                    return BdApi.getRestClientV1().getCompanyDetail(supplierId, PhoneInfo.lat, PhoneInfo.lng).execute();
                } else {
                    retrofit2.Response<ResponseBody> response = BdApi.getRestClientV1().getSupplierDetail(supplierType, supplierId, PhoneInfo.lat, PhoneInfo.lng).execute();
                    // A failed detail response is returned as is, so no visit request is made and
                    // the task handles that response.
                    if (!Utils.isResponseOk(response)) {
                        return response;
                    } else {
                        //查询商户拜访记录
                        supplierDetail = response.body().getContentAs(SupplierDetail.class);
                        // A body without basic info is treated like no supplier: the field is
                        // cleared and the detail response is returned, which onOk then turns into
                        // the empty view.
                        if (supplierDetail == null || supplierDetail.getBasicInfo() == null) {
                            supplierDetail = null;
                            return response;
                        }
                        retrofit2.Response<ResponseBody> visitsResponse;
                        // Same choice as the parse in onOk: logistical shops and categories other
                        // than 3 get the standard records.
                        if (supplierCategory != 3 || supplierDetail.getBasicInfo().isLogisticalShop()) {
                            visitsResponse = BdApi.getRestClientV1().listVisitsByShop(supplierId, 1, 3).execute();
                        } else {
                            visitsResponse = BdApi.getRestClientV1().listDjVisits(supplierId).execute();
                        }
                        // The visit response is returned, not the detail one, so onOk parses visit
                        // records and takes the detail from the field.
                        return visitsResponse;
                    }
                }
            }

            @Override
            protected void onFailed(ResponseBody data) {
                super.onFailed(data);
                view.showEmpty();
            }

            @Override
            protected void onOk(ResponseBody data) {
                if (8 == supplierType) {
                    companyDetail = data.getContentAs(ComPanyDetailBean.class);
                    view.showCompanyDetail(companyDetail);
                } else {
                    // Catches the cleared case from workInBackground.
                    if (supplierDetail == null) {
                        view.showEmpty();
                        return;
                    }
                    // Same split as in workInBackground. For example, category 3 with a
                    // non-logistical shop reads a plain Daojia list, while category 3 with a
                    // logistical shop reads totalCount and result.
                    if (supplierCategory != 3 || supplierDetail.getBasicInfo().isLogisticalShop()) {
                        int total = data.getContentAsObject().optInt("totalCount");
                        List<VisitRecord> records = data.getContentChildsAs("result", VisitRecord.class);
                        view.showVisitRecords(supplierDetail, records, total);
                    } else {
                        List<DaojiaVisitItemBean> records = data.getContentAsList(DaojiaVisitItemBean.class);
                        view.showDaojiaDetail(supplierDetail, records, records.size());
                    }
                }
            }
        }.exec();
    }

    /**
     * Loads two periods for a comparison chart. All three failure paths report statisticsType -1
     * with null data, which lets the view tell a failure from a result.
     */
    @Override
    public void loadVisitRecords(long taskId, int statisticsType) {
        BdApi.getRestClientV1().getSupplierCompareDateData(this.supplierId, taskId, statisticsType)
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.showChartData(-1, null, null);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        view.showChartData(-1, null, null);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        try {
                            // getJSONObject throws JSONException when a key is missing, which
                            // lands in the catch below. The two objects are serialised again and
                            // parsed with fastjson into chart beans.
                            DataCenterChartData current = JSON.parseObject(body.getContentAsObject().getJSONObject("taskComparePeriod").toString(), DataCenterChartData.class);
                            DataCenterChartData last = JSON.parseObject(body.getContentAsObject().getJSONObject("taskPeriod").toString(), DataCenterChartData.class);
                            view.showChartData(statisticsType, current, last);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showChartData(-1, null, null);
                        }
                    }
                });
    }

    @Override
    public void loadDaojiaDetail(Activity activity, int period, long visitDateStart, long visitDateEnd) {
        // Maps supplierType to the request type: above 2 gives 2, anything else gives 1. For
        // example, type 8 sends 2 and type 1 sends 1.
        int type = supplierType > 2 ? 2 : 1;
        BdApi.getRestClientV1().getDatacenterSupplierRangeData(supplierId, type, period, visitDateStart, visitDateEnd)
                .enqueue(new BdCallback(this.activity) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.showEmpty();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        view.showEmpty();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        // An empty body leaves the chart as it was; no empty state is shown on
                        // this path.
                        if (body!=null && body.getContent()!=null) {
                            DataCenterChartData dataCenterChartData = body.getContentAs(DataCenterChartData.class);
                            view.showChart(dataCenterChartData, period, visitDateStart, visitDateEnd);
                        }
                    }
                });
    }

    @Override
    public void loadCompanyDetail() {
        // Expects supplierDetail to have been loaded by loadSupplierDetail first.
        SupplierBasicInfo basicInfo = supplierDetail.getBasicInfo();
        // transform takes longitude and then latitude, and its result is read as [1] latitude and
        // [0] longitude, so the geo URI gets "lat,lng". For a result {x, y} the string is
        // geo:y,x?q= followed by the encoded supplier name.
        double[] location = CoordinateTransformUtil.transform(basicInfo.getLng(), basicInfo.getLat());
        String data = "geo:" + location[1] + "," + location[0] + "?q=" + Uri.encode(basicInfo.getSupplierName());
        // A missing map app gives one warning. Any other failure, including a malformed URI
        // rejected by parseUri, gives the other warning.
        try {
            Intent intent = Intent.parseUri(data, 0);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toasts.shortToastWarn("您还没有安装地图应用,无法打开");
        } catch (Exception e) {
            e.printStackTrace();
            Toasts.shortToastWarn("打开地图应用出错");
        }
    }

    @Override
    public void loadStatistics(int recordFilter) {
        this.recordFilter = recordFilter;
    }

    @Override
    public void onDestroyPresenter() {
        // Launches the add screen that matches the loaded supplier with request code 200, which
        // loadSupplierPage accepts for its reload. A non-8 supplier with no detail yet starts
        // nothing.
        if (8 == supplierType) {
            activity.startActivityForResult(AddCompanyActivity.createIntent(activity, supplierType, companyDetail), 200);
        } else if (supplierDetail != null) {
            // Same split as the visit-record source. The standard record screen gets the stored
            // record id, filter, category and recordType; the Daojia screen gets only the type,
            // basic info and category.
            if (supplierDetail.getBasicInfo().isLogisticalShop() || supplierCategory != 3) {
                activity.startActivityForResult(AddRecordActivity.createIntentWithSupplier(activity, supplierType, supplierDetail.getBasicInfo(), recordId, recordFilter, supplierCategory, recordType), 200);
            } else {
                activity.startActivityForResult(AddDaojiaVisitRecordActivity.createIntent(activity, supplierType, supplierDetail.getBasicInfo(), supplierCategory), 200);
            }
        }
    }
}
