/*
 * Shows one supplier's login-account change. The supplier in the intent is parsed from JSON and
 * labelled with its name and id. The change is then fetched by supplier id, task id and the
 * supplier's change-apply id. The reply fills the views for the old and new phone, the old and new
 * contact, and the reason. The intent must come from createIntent, because onCreate reads back
 * exactly the extras it writes.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.change.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.gson.GsonUtils;

import org.json.JSONObject;

/**
 * A supplier's pending login-account change, as submitted from AccountChangeActivity: the old and
 * new phone and contact, and the reason. The supplier comes as JSON, like VerifyActivity takes it.
 */
public class AccountChangeDetailActivity extends BaseToolbarActivity {

    /**
     * supplierJson is parsed into a SupplierInfoBean in onCreate, and taskId is passed to the
     * detail request.
     */
    public static Intent createIntent(Context context, String supplierJson, long taskId) {
        Intent intent = new Intent(context, AccountChangeDetailActivity.class);
        intent.putExtra("supplier", supplierJson);
        intent.putExtra("taskId", taskId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_account_change_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录账号修改详情");
        SupplierInfoBean supplier = GsonUtils.getInstance().fromJson(getIntentExtras().getString("supplier"), SupplierInfoBean.class);
        // If the JSON does not yield a supplier, the screen stays open with empty fields and no
        // request is made.
        if (supplier == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_account_change_supplier)).setText(supplier.getSupplierName() + "（" + supplier.getSupplierId() + "）");
        // The request needs the supplier's id and change-apply id, so it can only start once the
        // supplier has parsed.
        BdApi.getRestClientV3().getModifyPhoneDetail(supplier.getSupplierId(), getIntentExtras().getLong("taskId"),
                supplier.getModifySupplierPhoneApplyId()).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // optString returns an empty string for a missing key, so an absent field shows as
                // blank instead of throwing.
                JSONObject detail = response.getContentAsObject();
                ((TextView) findViewById(R.id.tv_account_change_origin_phone)).setText(detail.optString("originPhone"));
                ((TextView) findViewById(R.id.tv_account_change_target_phone)).setText(detail.optString("targetPhone"));
                ((TextView) findViewById(R.id.tv_account_change_origin_contact)).setText(detail.optString("originSupplierContactName"));
                ((TextView) findViewById(R.id.tv_account_change_target_contact)).setText(detail.optString("targetSupplierContactName"));
                ((TextView) findViewById(R.id.tv_account_change_reason)).setText(detail.optString("reason"));
            }
        });
    }
}
