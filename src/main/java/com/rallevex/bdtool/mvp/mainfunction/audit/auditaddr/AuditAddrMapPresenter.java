/*
 * Presenter for the audit-address map screen that sends two kinds of network request and reports
 * their outcome back through the view. The constructor stores the contact and supplier ids and the
 * protected flag, then registers itself with the view. submitCorrectAddr sends a corrected address
 * and coordinates keyed by the contact id, and startAudit claims the verify task keyed by the
 * supplier id and the protected flag.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class AuditAddrMapPresenter implements AuditAddrMapContract.Presenter {

    private AuditAddrMapContract.View view;

    private Activity activity;

    private long supplierId;

    private long contactId;

    private int inProtected;

    /**
     * Note the argument order: contactId comes before supplierId.
     */
    public AuditAddrMapPresenter(AuditAddrMapContract.View view, Activity activity,long contactId,long supplierId,boolean inProtected) {
        this.activity = activity;
        this.view = view;
        this.contactId = contactId;
        this.supplierId = supplierId;
        // The flag is sent to the API as an int, so true becomes 1 and false 0.
        this.inProtected = inProtected?1:0;
        // Registration comes last, so every field is set before the view can call back.
        view.setPresenter(this);
    }

    @Override
    public void submitCorrectAddr(String correctAddress, double updateLat,
                                  double updateLng) {
        BdApi.getRestClientV1()
                .correctSupplierVerifyAddress(contactId, correctAddress, updateLat, updateLng)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        // The base error handling runs first, then the view is told so it can
                        // reset its modify state.
                        super.showRequestError(error);
                        view.onModifyFailed();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody response) {
                        super.onBusinessFailure(response);
                        view.onModifyFailed();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody bean) {
                        view.onModifyAddrSuccess();
                    }
                });
    }

    @Override
    public void startAudit() {
        // Only success is overridden here, so failures get BdCallback's default handling and the
        // view hears nothing.
        BdApi.getRestClientV2()
                .receiveVerifyTask(supplierId,inProtected)
                .enqueue(new BdCallback(activity,true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody bean) {
                        view.onStartAuditSuccess();
                    }
                });
    }
}
