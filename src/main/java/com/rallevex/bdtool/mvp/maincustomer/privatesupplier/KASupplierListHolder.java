/*
 * Fills one KA supplier row from a KASupplierListBean. Name, ID and brand come straight from the
 * bean. The adapter's shared object, read as a HashMap, then supplies "orderCountFilter", which
 * picks the period wording at the top of the multi-line extra-info text, and "action", which
 * decides whether the bound-brand mask covers the row. The annotated view fields must be bound
 * before update runs, because every path writes to them.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ckanka.KASupplierListBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.HashMap;

@ItemViewId(R.layout.item_ka_supplier_list)
public class KASupplierListHolder extends ModelAdapter.ViewHolder<KASupplierListBean>{
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_id)
    TextView tvSupplierId;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.ll_supplier_info_layout)
    LinearLayout llSupplierInfoLayout;
    @BindView(R.id.tv_supplier_extra_info)
    TextView tvSupplierExtraInfo;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistiance;
    @BindView(R.id.tv_has_bind)
    TextView tvHasBind;
    @BindView(R.id.rl_mask_view)
    RelativeLayout rlMaskView;

    @Override
    public void update(KASupplierListBean bean, ModelAdapter<KASupplierListBean> adapter) {
        tvSupplierName.setText(bean.getBrandSupplierName());
        tvSupplierId.setText("ID: " + bean.getBrandSupplierId());
        // A null brand name shows the "暂无" placeholder after the prefix, while an empty but
        // non-null name shows the bare "品牌: " prefix.
        tvBrandName.setText("品牌: " + (bean.getBrandName() == null? "暂无" : bean.getBrandName()));
        // The adapter object must be a HashMap with an Integer under "orderCountFilter". A null
        // map or a missing key throws when the value is unboxed.
        HashMap map = (HashMap) adapter.getObject();
        int orderCountFilter = (int) map.get("orderCountFilter");
        String orderCountText;
        String noReceivedRateText;
        String cancelRateText;
        // Filters 0, 1 and 2 pick the 7-, 30- or 60-day labels, and each line ends in a newline so
        // the pieces stack. Any other value leaves all three empty, so the text starts at the time
        // lines or the address. For example, filter 1 with a count of 12 gives the first line
        // "30日物流单量(不含当日): 12".
        switch (orderCountFilter) {
            case 0:
                orderCountText = "7日物流单量(不含当日): " + bean.getSevenDayOrderCnt() + "\n";
                noReceivedRateText = "7日15分钟未接单率: " + bean.getFifteenNoReceivedRate() + "%\n";
                cancelRateText = "7日取消单率: " + bean.getFifteenCancelRate() + "%\n";
                break;
            case 1:
                orderCountText = "30日物流单量(不含当日): " + bean.getSevenDayOrderCnt() + "\n";
                noReceivedRateText = "30日15分钟未接单率: " + bean.getFifteenNoReceivedRate() + "%\n";
                cancelRateText = "30日取消单率: " + bean.getFifteenCancelRate() + "%\n";
                break;
            case 2:
                orderCountText = "60日物流单量(不含当日): " + bean.getSevenDayOrderCnt() + "\n";
                noReceivedRateText = "60日15分钟未接单率: " + bean.getFifteenNoReceivedRate() + "%\n";
                cancelRateText = "60日取消单率: " + bean.getFifteenCancelRate() + "%\n";
                break;
            default:
                orderCountText = "";
                noReceivedRateText = "";
                cancelRateText = "";
        }
        // Each time line is included only when its bean value is non-empty, so a missing time
        // drops the whole line instead of showing a bare label.
        String cToBTimeText = !TextUtils.isEmpty(bean.getCToBTime()) ? "C转B时间: " + bean.getCToBTime() + "\n" : "";
        String bindBrandTimeText = !TextUtils.isEmpty(bean.getBindBrandTime()) ? "绑定当前品牌时间: " + bean.getBindBrandTime() + "\n" : "";
        String addressText = "地址: " + bean.getAddress();
        // The distance is cast to int before formatting, which drops any fraction.
        tvSupplierDistiance.setText(Utils.formatDistance((int) bean.getDistance()));
        // The address comes last and has no trailing newline. For example, filter 0 with both
        // times empty yields four lines: the count, the non-received rate, the cancel rate and the
        // address.
        tvSupplierExtraInfo.setText(orderCountText + noReceivedRateText + cancelRateText + cToBTimeText + bindBrandTimeText + addressText);

        // The mask shows only when "action" is 3 and the brand name is non-empty, and it then
        // names that brand. A missing action or any other value hides it.
        Object action = map.get("action");
        if (action == null || (int) action != 3) {
            rlMaskView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bean.getBrandName())) {
                rlMaskView.setVisibility(View.GONE);
            } else {
                rlMaskView.setVisibility(View.VISIBLE);
                tvHasBind.setText("已关联品牌: " + bean.getBrandName());
            }
        }
    }
}
