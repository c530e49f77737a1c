/*
 * Fills one TippingListBean row. The supplier name, id and start date are always set, and the
 * datatype (0, 4, 1 or 2) decides the rest: whether the count line and the progress block are
 * shown, whether the amount is struck through, and which date label the end line uses. For any
 * other datatype, only the name, id and start date are updated.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.mytipping.TippingListBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * The annotation ties this holder to its row layout, and TippingListFragment supplies this class
 * as its view holder.
 */
@ItemViewId(R.layout.item_tipping_list_holder)
public class TippingListHolder extends ModelAdapter.ViewHolder<TippingListBean> {

    @BindView(R.id.tv_tipping_supplier_name)
    TextView tvTippingSupplierName;
    @BindView(R.id.tv_tipping_supplier_id)
    TextView tvTippingSupplierId;
    @BindView(R.id.tv_tipping_start)
    TextView tvTippingStart;
    @BindView(R.id.tv_tipping_count)
    TextView tvTippingCount;
    @BindView(R.id.tv_tipping_end)
    TextView tvTippingEnd;
    @BindView(R.id.fl_tipping_progress_layout)
    FrameLayout flTippingProgressLayout;
    @BindView(R.id.tv_tipping_money)
    TextView tvTippingMoney;
    @BindView(R.id.tv_tipping_progress_text)
    TextView tvTippingProgressText;
    @BindView(R.id.pb_tipping_progress)
    ProgressBar pbTippingProgress;

    @Override
    public void update(TippingListBean data, final ModelAdapter<TippingListBean> adapter) {
        tvTippingSupplierName.setText(data.getShopName());
        tvTippingSupplierId.setText("ID: " + data.getId());
        tvTippingStart.setText("开始日期: " + data.getStartDate());
        // Datatype 0 hides the count line and the progress block and shows the amount without
        // strike-through, next to the finish date.
        if (data.getDatatype() == 0) {
            tvTippingCount.setVisibility(View.GONE);
            // Resetting the flags to 0 removes a strike-through left by an earlier datatype 4 or 2
            // item, and anti-aliasing is then set again because setFlags cleared it.
            tvTippingMoney.getPaint()
                    .setFlags(0);
            tvTippingMoney.getPaint()
                    .setAntiAlias(true);
            tvTippingMoney.setText("¥" + data.getMoney());
            tvTippingEnd.setText("达成日期: " + data.getFinishDate());
            flTippingProgressLayout.setVisibility(View.GONE);
        }

        if (data.getDatatype() == 4) {
            tvTippingCount.setVisibility(View.VISIBLE);
            tvTippingCount.setText("扣除原因: " + data.getDeductionReason());
            // The amount is struck through for datatypes 4 and 2. Anti-aliasing is restored next because setFlags replaces all flags.
            tvTippingMoney.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvTippingMoney.getPaint()
                    .setAntiAlias(true);
            tvTippingMoney.setText("¥" + data.getMoney());
            tvTippingEnd.setText("扣除日期: " + data.getDeductDate());
            flTippingProgressLayout.setVisibility(View.GONE);
        }

        // Datatype 1 is the only case that shows the progress block, with the order gap and the
        // deadline.
        if (data.getDatatype() == 1) {
            tvTippingCount.setVisibility(View.VISIBLE);
            tvTippingCount.setText("差距单量: " + data.getNeedOrder());
            tvTippingMoney.getPaint()
                    .setFlags(0);
            tvTippingMoney.getPaint()
                    .setAntiAlias(true);
            tvTippingMoney.setText("¥" + data.getMoney());
            tvTippingEnd.setText("截止日期: " + data.getDeadDate());
            flTippingProgressLayout.setVisibility(View.VISIBLE);
            tvTippingProgressText.setText("总天数: " + data.getTotalDays() + "        剩余天数: " + data.getSurplusDays());
            // Progress is elapsed days as a percentage of the total, truncated. With 30 total and
            // 12 remaining, 18 * 100.0 / 30 gives 60.0, which is turned into text and parsed back
            // as 60.
            pbTippingProgress.setProgress(Float.valueOf("" + (data.getTotalDays() - data.getSurplusDays()) * 100.0F / data.getTotalDays()).intValue());
        }

        // Datatype 2 strikes through the amount like datatype 4 but shows the finish order count
        // and the deadline instead of a deduction.
        if (data.getDatatype() == 2) {
            tvTippingCount.setVisibility(View.VISIBLE);
            tvTippingCount.setText("截止日期单量: " + data.getFinishOrder());
            tvTippingMoney.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvTippingMoney.getPaint()
                    .setAntiAlias(true);
            tvTippingMoney.setText("¥" + data.getMoney());
            tvTippingEnd.setText("截止日期: " + data.getDeadDate());
            flTippingProgressLayout.setVisibility(View.GONE);
        }
    }
}
