/*
 * Fills a CommonListActivity with new-city suppliers whose audit is pending, and sends the pass
 * request for a confirmed row. loadPage requests pages of 10 for the user's city and feeds each
 * result to applyListData with the total page count. A null result just ends the loading state. A
 * business failure or request error shows the load-failed state after the base callback's
 * handling.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.newcity;

import android.content.DialogInterface;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.NewCityListBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

/**
 * Suppliers of a new city waiting for the BD's audit, in the user's city. Tapping a pending row
 * asks for confirmation and passes its audit.
 */
public class NewCityAuditActivity extends CommonListActivity {

    /**
     * The list status asked for: suppliers whose audit is pending.
     */
    private static final int STATUS_PENDING = 1;

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return NewCityAuditHolder.class;
    }

    @Override
    public int getTitleRes() {
        return R.string.new_city_audit;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_data);
    }

    @Override
    public void loadPage(int page) {
        // Each call asks for the given page with STATUS_PENDING and the user's city id; only the
        // page changes between the first and later loads.
        BdApi.getRestClientV1().listNewCitySuppliers(STATUS_PENDING, page, 10, User.get().getCityId(), "")
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        NewCityListBean bean = responseBody.getContentAs(NewCityListBean.class);
                        if (bean == null) {
                            finishLoading();
                            return;
                        }
                        applyListData(bean.getAccountSupplierInfos(), bean.getTotalPage());
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                        showLoadFailed();
                    }

                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        showLoadFailed();
                    }
                });
    }

    @Override
    public void loadNextPage(int page) {
        loadPage(page);
    }

    @Override
    public void onItemClicked(Object o) {
        // loadPage hands only AccountSupplierInfosBean items to the list, which this cast relies
        // on.
        final NewCityListBean.AccountSupplierInfosBean item = (NewCityListBean.AccountSupplierInfosBean) o;
        DialogUtils.showConfirmMessage(this, getString(R.string.confirm_new_city_audit, item.getSupplierName()),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request runs only after the dialog's confirm button, and the
                        // supplier's id selects the audit to pass.
                        BdApi.getRestClientV1().auditNewCitySupplier(item.getId()).enqueue(new BdCallback(NewCityAuditActivity.this, true) {
                            @Override
                            protected void onBusinessSuccess(ResponseBody responseBody) {
                                Toasts.shortToast(R.string.audit_pass);
                                // The list is reloaded after a pass, asking again for the city's
                                // pending suppliers.
                                onRefreshData();
                            }
                        });
                    }
                });
    }
}
