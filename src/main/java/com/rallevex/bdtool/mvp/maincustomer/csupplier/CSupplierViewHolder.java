/*
 * Fills one supplier row in the list from a CSupplierInfo: name, id, register time, 30-day order
 * count, and a colored status tag showing the supplier type. The name line is shown only when
 * isUser is false, and hidden otherwise.
 */
package com.rallevex.bdtool.mvp.maincustomer.csupplier;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CSupplierInfo;
import com.rallevex.bdtool.view.StatusTagView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * The annotation names the row layout, and the BindView fields are looked up in it.
 */
@ItemViewId(R.layout.item_csupplier_list)
public class CSupplierViewHolder extends ModelAdapter.ViewHolder<CSupplierInfo> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.status_tag_view)
    StatusTagView viewStatus;

    @Override
    public void update(CSupplierInfo cSupplierInfo, ModelAdapter<CSupplierInfo> adapter) {
        // Both branches set visibility, so a row reused for another supplier never keeps the
        // previous row's name state. GONE also removes the line's space.
        if (!cSupplierInfo.isUser()) {
            tvName.setText(String.format("用户名：%s", cSupplierInfo.getSupplierName()));
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }
        tvId.setText(String.format("用户ID：%d", cSupplierInfo.getSupplierId()));
        tvRegisterTime.setText(String.format("注册时间：%s", cSupplierInfo.getRegisterTime()));
        tvOrderCount.setText(String.format("30日物流订单量：%d", cSupplierInfo.getRecent30OrderCount()));
        // The tag color is looked up through the adapter's context on every update and is the same
        // for each row.
        viewStatus.setColor(adapter.getContext().getResources().getColor(R.color.c_6498fb));
        viewStatus.setText(cSupplierInfo.getSupplierType());
    }

}
