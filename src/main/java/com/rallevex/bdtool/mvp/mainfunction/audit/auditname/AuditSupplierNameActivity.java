/*
 * Loads the supplier name of one name audit and lets the user pass or refuse it. The load runs
 * through AuditSupplierNameBizImpl behind a progress state. A business failure or request error
 * closes the screen. Success shows the name and, for a pending audit, the pass and refuse buttons.
 * Pass finishes at once, while refuse first opens the reason list and waits for its result.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.auditname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.VerifyInfo;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;
import com.rallevex.bdtool.mvp.mainfunction.audit.auditname.model.AuditSupplierNameBizImpl;
import com.rallevex.bdtool.mvp.mainfunction.audit.auditname.model.IAuditSupplierNameBiz;
import com.rallevex.bdtool.mvp.mainfunction.audit.refusereason.AuditRefuseReasonListActivity;

import org.json.JSONObject;

/**
 * Shows the supplier name of one name audit. Pass or refuse goes back to the caller as a
 * VerifyInfo under "extra_verify_info"; nothing is sent from here.
 */
public class AuditSupplierNameActivity extends BaseToolbarActivity {

    /**
     * Request code of the refuse reason list, checked only in onActivityResult.
     */
    private static final int REQ_AUDIT_REFUSE = 32;
    /**
     * The verify type of a name audit, as the refuse reasons are asked for.
     */
    private static final int VERIFY_TYPE_NAME = 2;

    /**
     * From the intent extra, where a missing extra reads as 0. It is used for the load, the refuse
     * list and the pass result.
     */
    private long verifyId;
    private TextView supplierNameTv;
    private View auditCommitLl;

    public static Intent newIntent(Activity activity, long verifyId) {
        Intent intent = new Intent(activity, AuditSupplierNameActivity.class);
        intent.putExtra("extra_verify_id", verifyId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_audit_supplier_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.audit_supplier_name);
        verifyId = getIntentExtras().getLong("extra_verify_id");
        supplierNameTv = (TextView) findViewById(R.id.tv_supplier_name);
        auditCommitLl = findViewById(R.id.ll_audit_commit);
        findViewById(R.id.tv_audit_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_verify_info", new VerifyInfo(verifyId, VERIFY_TYPE_NAME, -1, "", "", 2));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.tv_audit_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(AuditRefuseReasonListActivity.createIntent(AuditSupplierNameActivity.this, verifyId, VERIFY_TYPE_NAME), REQ_AUDIT_REFUSE);
            }
        });

        // The progress state is shown before the request, so the name and buttons stay hidden
        // until onSuccess calls showContent.
        progressOperation().showProgress();
        IAuditSupplierNameBiz biz = new AuditSupplierNameBizImpl();
        biz.loadSupplierName(this, verifyId, new OnRequestListener() {
            @Override
            public void onSuccess(ResponseBody response) {
                progressOperation().showContent();
                // optString gives "" when supplierName is absent. A missing verifyStatus defaults
                // to 1, so such an audit is treated as pending and shows the buttons.
                JSONObject content = response.getContentAsObject();
                supplierNameTv.setText(content.optString("supplierName"));
                // Only a pending name (status 1) can be passed or refused.
                auditCommitLl.setVisibility(content.optInt("verifyStatus", 1) == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponse(ResponseBody response) {
                // A business failure or a request error closes the screen without setting a
                // result, so the caller sees RESULT_CANCELED.
                finish();
            }

            @Override
            public void onError(Retrofit2Error error) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled reason list keeps this screen open, so the user can still pass or pick again.
        if (requestCode == REQ_AUDIT_REFUSE && resultCode == RESULT_OK) {
            // The refusal picked on the reason list goes to this screen's caller unchanged.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
