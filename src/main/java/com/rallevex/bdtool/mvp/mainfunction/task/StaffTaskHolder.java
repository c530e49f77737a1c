/*
 * Binds one TaskShopInfo row: the shop name, the clerk id and name, a completion badge and two
 * actions. The feedback label opens AddStaffTaskFeedBackActivity with type 1, and the call icon
 * opens a call-request dialog with type 2. Both actions use the task id and taskObject that
 * StaffTaskDetailActivity stored on the adapter.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.task.StaffTaskDetailBean;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_staff_taskdetail_holder)
public class StaffTaskHolder extends ModelAdapter.ViewHolder<StaffTaskDetailBean.TaskShopInfo> {
    @BindView(R.id.tv_taskdetail_supplier_name)
    TextView tvTaskdetailSupplierName;
    @BindView(R.id.tv_taskdetail_feedback)
    TextView tvTaskdetailFeedback;
    @BindView(R.id.iv_taskdetail_call)
    ImageView ivTaskdetailCall;
    @BindView(R.id.tv_taskdetail_commplete)
    TextView tvTaskdetailCommplete;
    @BindView(R.id.tv_taskdetail_clerk_id)
    TextView tvTaskdetailClerkId;
    @BindView(R.id.tv_taskdetail_clerk_name)
    TextView tvTaskdetailClerkName;


    @Override
    public void update(StaffTaskDetailBean.TaskShopInfo object, ModelAdapter<StaffTaskDetailBean.TaskShopInfo> adapter) {
        tvTaskdetailSupplierName.setText(object.getShopName());
        Utils.applyTextColorRounded(tvTaskdetailFeedback, 8);
        // These values are set by StaffTaskDetailActivity.loadPage through setObject and
        // setObject2.
        long taskId = (long) adapter.getObject();
        int taskObject = (int) adapter.getObject2();
        tvTaskdetailFeedback.setOnClickListener(v -> {
            // The adapter's context is cast to Activity for newIntent, so this holder must be
            // shown inside an Activity.
            adapter.getContext().startActivity(AddStaffTaskFeedBackActivity.newIntent((Activity) adapter.getContext(), taskId, object.getClerkId(), 1, object.getShopName()));
        });


        tvTaskdetailClerkId.setText("推广员ID: " + object.getClerkId());
        tvTaskdetailClerkName.setText("推广员姓名: " + object.getClerkName());

        // The badge shows only when getIsComplete() is exactly 1; any other value hides it.
        tvTaskdetailCommplete.setVisibility(object.getIsComplete() == 1 ? View.VISIBLE : View.GONE);
        Utils.applyTextColorRounded(tvTaskdetailCommplete, 8);

        ivTaskdetailCall.setOnClickListener(v -> {
            // taskObject is passed with 1000 added, followed by an empty string and null as the
            // last two arguments.
            DialogUtils.showCallRequestDialog(adapter.getContext(), taskId, object.getClerkId(), 2,taskObject+1000,"",null);
        });

    }
}
