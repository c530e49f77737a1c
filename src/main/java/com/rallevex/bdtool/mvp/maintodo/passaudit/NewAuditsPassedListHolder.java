/*
 * Binds one verification-pass entry into a list row and opens the customer detail screen for its
 * supplier when the row's content area is tapped. update stores supplierId and supplierType in
 * fields and fills the text views; init captures the row's context, which clickContent casts to
 * Activity to build the intent.
 */
package com.rallevex.bdtool.mvp.maintodo.passaudit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.NewSupplierVerifyPass;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_new_supplier_audits_passed_list)
public class NewAuditsPassedListHolder extends ModelAdapter.ViewHolder<NewSupplierVerifyPass> {
    @BindView(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    private long supplierId;
    private int supplierType;
    private Context context;

    @Override
    public void update(NewSupplierVerifyPass Supplier, ModelAdapter<NewSupplierVerifyPass> adapter) {
        // Kept in fields because the click handler runs later and only sees what the last update
        // stored.
        supplierId = Supplier.getSupplierId();
        supplierType = Supplier.getSupplierType();
        tvNotifyTime.setText(Supplier.getRelativeNotifyTime());
        tvName.setText(Supplier.getSupplierName());
        tvAddr.setText(Supplier.getSupplierAddress());
    }

    @OnClick(R.id.ll_click_content)
    void clickContent() {
        // Works only when the row was inflated with an Activity context, since the cast would fail
        // otherwise; the remaining createIntent arguments are fixed constants.
        Intent intent = CustomerDetailActivity.createIntent((Activity) context, 1, supplierType, 0L, supplierId, 0);
        context.startActivity(intent);
    }

    @Override
    public void init(View itemView) {
        super.init(itemView);
        this.context = itemView.getContext();
    }
}
