/*
 * Binds one rejected audit entry into a list row: name, address, notify time, supplier id, and for
 * every rejected module two generated text lines giving the module name and the rejection reason.
 * update stores supplierId and supplierType for the click handler, which opens the customer detail
 * screen. init captures the row's context, which update uses to build the module views and
 * clickContent casts to Activity.
 */
package com.rallevex.bdtool.mvp.maintodo.reviewrejected;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RejectedMessage;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.utils.SizeUtil;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

import java.util.List;

@ItemViewId(R.layout.item_review_rejected_view)
public class ReviewRejectedHolder extends ModelAdapter.ViewHolder<RejectedMessage> {
    @BindView(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.supplierIdTv)
    TextView supplierIdTv;
    @BindView(R.id.rejectedLayoutLl)
    LinearLayout rejectedLayoutLl;

    private long supplierId;
    private int supplierType;
    private Context context;

    @Override
    public void update(RejectedMessage Supplier, ModelAdapter<RejectedMessage> adapter) {
        // Stored in fields because clickContent runs later and only sees what the last update
        // stored.
        supplierId = Supplier.getSupplierId();
        supplierType = Supplier.getSupplierType();
        tvNotifyTime.setText(Supplier.getRelativeNotifyTime());
        tvName.setText(Supplier.getSupplierName());
        tvAddr.setText(Supplier.getAddress());
        supplierIdTv.setText(String.valueOf(supplierId));
        List<RejectedMessage.ModulesDTO> modules = Supplier.getModules();
        // clear rows left over from a previously bound item
        rejectedLayoutLl.removeAllViews();
        // A null or empty module list leaves the container empty, since it was cleared just above.
        if (Util.isEmpty(modules)) {
            return;
        }
        // Each module adds exactly two views, name then reason, so a row with three modules holds
        // six children.
        for (RejectedMessage.ModulesDTO modulesDTO : modules) {
            TextView moduleNameTv = new TextView(context);
            // setTextSize with one argument is in scaled pixels; the 8 dp top padding is converted
            // to pixels via SizeUtil.
            moduleNameTv.setTextSize(13);
            moduleNameTv.setTextColor(context.getResources().getColor(R.color.text_light_gray));
            moduleNameTv.setText("驳回项目：" + modulesDTO.getModuleName());
            moduleNameTv.setPadding(0, SizeUtil.dp2px(context, 8), 0, 0);
            rejectedLayoutLl.addView(moduleNameTv);
            TextView moduleContentTv = new TextView(context);
            moduleContentTv.setTextSize(13);
            moduleContentTv.setTextColor(context.getResources().getColor(R.color.text_light_gray));
            moduleContentTv.setText("驳回原因：" + modulesDTO.getContent());
            moduleContentTv.setPadding(0, SizeUtil.dp2px(context, 8), 0, 0);
            rejectedLayoutLl.addView(moduleContentTv);
        }
    }

    @OnClick(R.id.ll_click_content)
    void clickContent() {
        // Works only when the row's context is an Activity; the remaining createIntent arguments
        // are fixed constants.
        Intent intent = CustomerDetailActivity.createIntent((Activity) context, 1, supplierType, 0L, supplierId, 0);
        context.startActivity(intent);
    }

    @Override
    public void init(View itemView) {
        super.init(itemView);
        this.context = itemView.getContext();
    }
}
