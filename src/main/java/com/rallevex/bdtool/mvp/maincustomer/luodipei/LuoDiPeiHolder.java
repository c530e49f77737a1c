/*
 * Renders one land-match list entry into a row: the ModelAdapter calls update with each item, and
 * update fills the ButterKnife-bound views. Each row shows the supplier name, the ID, the
 * formatted distance, yesterday's order, ticket and rider-efficiency figures, three
 * yesterday-versus-seven-day-average values, and the address. Each of these is a Chinese label
 * followed by the getter's value.
 */
package com.rallevex.bdtool.mvp.maincustomer.luodipei;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.LuoDiPeiListBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_luodipei_list)
public class LuoDiPeiHolder extends ModelAdapter.ViewHolder<LuoDiPeiListBean.LandMatchListBean> {

    @BindView(R.id.tv_luodipei_name)
    TextView tvLuodipeiName;
    @BindView(R.id.tv_luodipei_id)
    TextView tvLuodipeiId;
    @BindView(R.id.tv_luodipei_distance)
    TextView tvLuodipeiDistance;
    @BindView(R.id.ll_supplier_label_container)
    LinearLayout llSupplierLabelContainer;
    @BindView(R.id.ll_luodipei_layout)
    LinearLayout llLuodipeiLayout;
    @BindView(R.id.tv_lastday_order_count)
    TextView tvLastdayOrderCount;
    @BindView(R.id.tv_lastday_ticket_count)
    TextView tvLastdayTicketCount;
    @BindView(R.id.tv_lastday_renxiao)
    TextView tvLastdayRenxiao;
    @BindView(R.id.tv_lastday_order_7day_jun)
    TextView tvLastdayOrder7dayJun;
    @BindView(R.id.tv_lastday_ticket_7day_jun)
    TextView tvLastdayTicket7dayJun;
    @BindView(R.id.tv_lastday_qishi_renxiao_jun)
    TextView tvLastdayQishiRenxiaoJun;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;

    /**
     * Runs for every item shown and sets text on every filled TextView, so a recycled row does not
     * keep text from its previous item. In the concatenated lines, a null object value appears as
     * the text null.
     */
    @Override
    public void update(LuoDiPeiListBean.LandMatchListBean landMatchListBean, ModelAdapter<LuoDiPeiListBean.LandMatchListBean> adapter) {
        tvLuodipeiName.setText(landMatchListBean.getSupplierName());
        tvLuodipeiId.setText("ID:" + landMatchListBean.getSupplierId());
        // Distance formatting is left to Utils.formatDistance, which gets the raw value as the
        // bean returns it.
        tvLuodipeiDistance.setText(Utils.formatDistance(landMatchListBean.getDistance()));

        tvLastdayOrderCount.setText("昨日单量:" + landMatchListBean.getOrdCnt());
        tvLastdayTicketCount.setText("昨日工单量:" + landMatchListBean.getComplainCnt());
        tvLastdayRenxiao.setText("骑士人效:" + landMatchListBean.getPerFinish());

        // These three values are shown as the bean returns them. No division or rounding is done
        // here, even though the labels describe ratios.
        tvLastdayOrder7dayJun.setText("昨日单量/近7天日均:" + landMatchListBean.getOrdCntDivideSevenDay());
        tvLastdayTicket7dayJun.setText("昨日工单量/近7天日均:" + landMatchListBean.getComplainCntDivideSenvenDay());
        tvLastdayQishiRenxiaoJun.setText("昨日骑士人效/近7天日均:" + landMatchListBean.getPerFinishDivideSevenDay());
        tvSupplierAddress.setText("地址:" + landMatchListBean.getAddress());

    }
}
