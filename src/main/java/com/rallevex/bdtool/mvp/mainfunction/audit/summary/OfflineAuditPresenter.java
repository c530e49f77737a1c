package com.rallevex.bdtool.mvp.mainfunction.audit.summary;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.VerifyAddr;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

/**
 * Requests of the offline audit summary of one supplier. Failures other than the detail load are
 * left to BdCallback's toast.
 */
public class OfflineAuditPresenter implements OfflineAuditContract.Presenter {
    private final OfflineAuditContract.View view;
    private final long supplierId;
    private final Activity activity;

    public OfflineAuditPresenter(OfflineAuditContract.View view, long supplierId, Activity activity) {
        this.view = view;
        this.supplierId = supplierId;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        BdApi.getRestClientV2().getVerifyDetail(supplierId).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                VerifyDetail verifyDetail = responseBody.getContentAs(VerifyDetail.class);
                if (verifyDetail == null) {
                    view.showError();
                } else {
                    view.showDetail(verifyDetail);
                }
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                view.showError();
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.showError();
            }
        });
    }

    @Override
    public void loadDetail() {
        BdApi.getRestClientV2().getAddVerifyTimeCount().enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.showCount(responseBody.getContentAsObject().optInt("count"));
            }
        });
    }

    @Override
    public void loadAddress(long supplierId, int addVerifyTime) {
        view.showLoading();
        BdApi.getRestClientV2().addVerifyTime(supplierId, addVerifyTime).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.showSubmitted();
                refresh();
            }
        });
    }

    @Override
    public void verifyAudit(long addressAuditId) {
        BdApi.getRestClientV1().getSupplierVerifyAddress(addressAuditId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                VerifyAddr verifyAddr = responseBody.getContentAs(VerifyAddr.class);
                if (verifyAddr != null) {
                    view.showAddress(verifyAddr);
                }
            }
        });
    }

    @Override
    public void updateRemark(String verifyJson, long supplierId) {
        view.showLoading();
        BdApi.getRestClientV1().submitSupplierVerify(verifyJson, supplierId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.showEmpty();
            }
        });
    }

    @Override
    public void submitAudit(String imgUrl, int verifyResult, String reason) {
        view.showLoading();
        BdApi.getRestClientV2().finishVerifyTask(supplierId, imgUrl, verifyResult, reason).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.showContent();
            }
        });
    }

    @Override
    public void submitDetail(String verifyJson, long supplierId, final String imgUrl, final int verifyResult, final String reason) {
        view.showLoading();
        BdApi.getRestClientV1().submitSupplierVerify(verifyJson, supplierId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                submitAudit(imgUrl, verifyResult, reason);
            }
        });
    }
}
