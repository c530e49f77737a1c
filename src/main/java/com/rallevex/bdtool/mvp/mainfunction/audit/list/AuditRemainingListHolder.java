/*
 * Fills one row of the pending-audit list from a VerifyDetail: name and address text, a
 * remaining-or-overdue time label, and three status icons for name, address and ID card. The time
 * field is read as minutes. Rows with more than 1440 show hours in blue and hide the help icon;
 * all other rows are red and show the icon. The help icon opens a countdown notice dialog.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_audit_remaining_supplier_list)
public class AuditRemainingListHolder extends ModelAdapter.ViewHolder<VerifyDetail> {

    @BindView(R.id.tv_audit_supplier_name)
    TextView tvAuditSupplierName;
    @BindView(R.id.iv_question_mark)
    ImageView ivQuestionMark;
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;
    @BindView(R.id.tv_audit_supplier_addr)
    TextView tvAuditSupplierAddr;
    @BindView(R.id.iv_name_status)
    ImageView ivNameStatus;
    @BindView(R.id.iv_addr_status)
    ImageView ivAddrStatus;
    @BindView(R.id.iv_id_status)
    ImageView ivIdStatus;


    @Override
    public void update(VerifyDetail item, ModelAdapter<VerifyDetail> adapter) {
        tvAuditSupplierName.setText(item.getSupplierName());
        tvAuditSupplierAddr.setText(item.getAddress());

        // Example: 1500 is over the limit and shows 1500/60 = 25 hours; 1440 itself falls to the
        // red branch.
        if (item.getAuditTimeLeft() > 1440) { //审核剩余时间大于24小时，不显示问号图标，时间显示为蓝色
            ivQuestionMark.setVisibility(View.GONE);
            tvRemainingTime.setText(String.format("剩余%d小时", item.getAuditTimeLeft() / 60));
            tvRemainingTime.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.c_6498fb));
        } else { //审核剩余时间不超过24小时
            ivQuestionMark.setVisibility(View.VISIBLE);
            tvRemainingTime.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.c_f9324f));
            //小于1小时
            if (item.getAuditTimeLeft() < 60 && item.getAuditTimeLeft() >= 0) {
                tvRemainingTime.setText(String.format("剩余%d分钟", item.getAuditTimeLeft()));
            }
            //小于0分,超时不足1小时
            else if (item.getAuditTimeLeft() < 0 && item.getAuditTimeLeft() > -60) {
                tvRemainingTime.setText(String.format("超时%d分钟", -item.getAuditTimeLeft()));
            }
            //超时1小时及以上
            else if (item.getAuditTimeLeft() <= -60) {
                // Both operands are negative, so -150 / -60 gives 2; integer division truncates,
                // so 2.5 hours overdue shows 2.
                tvRemainingTime.setText(String.format("超时%d小时", item.getAuditTimeLeft() / -60));
            }
            //1小时及以上，不超过24小时
            else {
                // Reached for 60 to 1440 inclusive: 90 shows 1 hour and 1440 shows 24.
                tvRemainingTime.setText(String.format("剩余%d小时", item.getAuditTimeLeft() / 60));
            }
        }

        //店名状态
        switch (item.getNameStatus()) {
            case 1: //待审核
                ivNameStatus.setImageResource(R.mipmap.ic_name_waiting_audit);
                break;
            case 3: //未通过
                ivNameStatus.setImageResource(R.mipmap.ic_name_refused);
                break;
            case 2: //已通过
                ivNameStatus.setImageResource(R.mipmap.ic_name_passed);
                break;
        }
        //地址状态
        switch (item.getAddressStatus()) {
            case 1: //待审核
                ivAddrStatus.setImageResource(R.mipmap.ic_addr_waiting_audit);
                break;
            case 3: //未通过
                ivAddrStatus.setImageResource(R.mipmap.ic_addr_refused);
                break;
            case 2: //已通过
                ivAddrStatus.setImageResource(R.mipmap.ic_addr_passed);
                break;
            // Only the address icon has this fourth state.
            case 4: //审核中
                ivAddrStatus.setImageResource(R.mipmap.ic_addr_auditing);
                break;
        }
        //身份证状态
        switch (item.getIdCardStatus()) {
            case 1: //待审核
                ivIdStatus.setImageResource(R.mipmap.ic_id_waiting_audit);
                break;
            case 3: //未通过
                ivIdStatus.setImageResource(R.mipmap.ic_id_refused);
                break;
            case 2: //已通过
                ivIdStatus.setImageResource(R.mipmap.ic_id_passed);
                break;
        }
        // A new listener is set on each update; it uses nothing from the item.
        ivQuestionMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showCountdownFoulNotice(v.getContext());
            }
        });
    }
}
