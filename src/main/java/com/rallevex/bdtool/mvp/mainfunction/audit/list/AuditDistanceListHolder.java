/*
 * Fills one row of the distance-sorted audit list from a VerifyDetail. Name and address go
 * straight into text views, the distance is formatted into a label, and each of three status codes
 * picks an icon. The adapter framework inflates the layout named in @ItemViewId, binds the
 * annotated views, and calls update each time a row is shown with an item.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.Locale;

/**
 * Description: 待审核供应商列表Holder
 */
@ItemViewId(R.layout.item_audit_distance_supplier_list)
public class AuditDistanceListHolder extends ModelAdapter.ViewHolder<VerifyDetail>{
    @BindView(R.id.tv_audit_supplier_name)
    TextView tvAuditSupplierName;
    @BindView(R.id.tv_audit_supplier_addr)
    TextView tvAuditSupplierAddr;
    @BindView(R.id.tv_distance_from_me)
    TextView tvDistanceFromMe;
    @BindView(R.id.iv_name_status)
    ImageView ivNameStatus;
    @BindView(R.id.iv_addr_status)
    ImageView ivAddrStatus;
    @BindView(R.id.iv_id_status)
    ImageView ivIdStatus;

    @Override
    public void update(VerifyDetail item, ModelAdapter<VerifyDetail> modelAdapter) {
        tvAuditSupplierName.setText(item.getSupplierName());
        tvAuditSupplierAddr.setText(item.getAddress());
        // Formats the distance as a whole number under the fixed China locale, so the digits do
        // not follow the device locale. For example, a distance of 350 gives 距离我350米.
        tvDistanceFromMe.setText(String.format(Locale.CHINA, "距离我%d米", item.getDistance()));
        // Name status codes 1, 2 and 3 select the ic_name_waiting_audit, ic_name_passed and
        // ic_name_refused icons. Any other code leaves the icon as it was.
        switch (item.getNameStatus()){
            case 1:
                ivNameStatus.setImageResource(R.mipmap.ic_name_waiting_audit);
                break;
            case 2:
                ivNameStatus.setImageResource(R.mipmap.ic_name_passed);
                break;
            case 3:
                ivNameStatus.setImageResource(R.mipmap.ic_name_refused);
                break;
        }
        // Address status has a fourth code, 4, which selects ic_addr_auditing. Codes other than 1
        // to 4 leave the icon unchanged.
        switch (item.getAddressStatus()){
            case 1:
                ivAddrStatus.setImageResource(R.mipmap.ic_addr_waiting_audit);
                break;
            case 2:
                ivAddrStatus.setImageResource(R.mipmap.ic_addr_passed);
                break;
            case 3:
                ivAddrStatus.setImageResource(R.mipmap.ic_addr_refused);
                break;
            case 4:
                ivAddrStatus.setImageResource(R.mipmap.ic_addr_auditing);
                break;
        }
        // Id card status follows the same 1 to 3 mapping as the name status.
        switch (item.getIdCardStatus()){
            case 1:
                ivIdStatus.setImageResource(R.mipmap.ic_id_waiting_audit);
                break;
            case 2:
                ivIdStatus.setImageResource(R.mipmap.ic_id_passed);
                break;
            case 3:
                ivIdStatus.setImageResource(R.mipmap.ic_id_refused);
                break;
        }
    }
}
