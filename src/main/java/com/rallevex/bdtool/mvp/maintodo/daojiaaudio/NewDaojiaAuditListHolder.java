/*
 * Binds one NewDaojiaAudit to a list row showing its formatted notify time, company name and
 * company address. It keeps the bound model so that a tap on the row content opens
 * DaojiaAuditDetailActivity for that audit. The tap also sends getDaojiaAuditTodo for the audit's
 * org code.
 */
package com.rallevex.bdtool.mvp.maintodo.daojiaaudio;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.NewDaojiaAudit;
import com.rallevex.bdtool.entity.daojia.DaojiaAudit;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.auditdaojia.detail.DaojiaAuditDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_new_daojia_audit_list)
public class NewDaojiaAuditListHolder extends ModelAdapter.ViewHolder<NewDaojiaAudit> {

    /**
     * Replaced on every update, so a tap always acts on the item most recently bound to this row.
     */
    NewDaojiaAudit audit;
    @BindView(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    /**
     * Taken from the row view in init and used to start the detail activity.
     */
    private Context context;

    @Override
    public void init(View view) {
        super.init(view);
        context = view.getContext();
    }

    @Override
    public void update(NewDaojiaAudit model, ModelAdapter<NewDaojiaAudit> adapter) {
        this.audit = model;
        tvNotifyTime.setText(model.getFormatTimeStr());
        tvName.setText(model.getCompanyName());
        tvAddressName.setText(model.getCompanyAddress());
        // Set to empty text on every bind, so this row type never shows a status.
        tvOrderStatus.setText("");
    }

    @OnClick(R.id.ll_click_content)
    void clickContent() {
        // The detail intent gets a DaojiaAudit built from the bound item and the value 0.
        context.startActivity(DaojiaAuditDetailActivity.createIntent(context, new DaojiaAudit(audit), 0));
        // the response is not used
        BdApi.getRestClientV1().getDaojiaAuditTodo(audit.getOrgCode()).enqueue(new BdCallback() {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {

            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {

            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {

            }
        });
    }

}
