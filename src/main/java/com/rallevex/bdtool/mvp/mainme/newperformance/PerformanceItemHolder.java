/*
 * Fills one list row for a role's performance record and builds the small popup that shows
 * adjustment details. update reads a mode from the adapter's shared object (0 when it is null).
 * The mode picks the title, the main value, its color and the value each sub-row shows: 0 is the
 * performance view, 1 goal attainment and 2 target values. The popup and its four text views are
 * created on the first bind and reused by the holder afterwards, with only their texts rewritten.
 * Clicking the main value goes through showAdjustPopup, and clicking a sub-row outside mode 2
 * opens the item detail screen.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.PerformanceBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Util;

@ItemViewId(R.layout.performance_item_layout)
public class PerformanceItemHolder extends ModelAdapter.ViewHolder<PerformanceBean.PerformanceShowRoleListBean> {

    @BindView(R.id.tv_performance_item_title)
    TextView tvPerformanceItemTitle;
    @BindView(R.id.tv_performance_item_process)
    TextView tvPerformanceItemProcess;
    @BindView(R.id.tv_performance_item_position)
    TextView tvPerformanceItemPosition;
    @BindView(R.id.tv_performance_item_percent)
    TextView tvPerformanceItemPercent;
    @BindView(R.id.ll_performance_item_listlayout)
    LinearLayout llPerformanceItemListlayout;
    @BindView(R.id.tv_performance_item_formula)
    TextView tvPerformanceItemFormula;
    @BindView(R.id.tv_performance_item_score)
    TextView tvPerformanceItemScore;
    @BindView(R.id.tv_performance_item_score_title)
    TextView tvPerformanceItemScoreTitle;

    /**
     * Created lazily in update and kept for the holder's lifetime; flowText1 to flowText4 are its
     * content views and exist only after the first update.
     */
    PopupWindow popupWindow;
    TextView flowText1, flowText2, flowText3, flowText4;

    @Override
    public void update(PerformanceBean.PerformanceShowRoleListBean bean, ModelAdapter<PerformanceBean.PerformanceShowRoleListBean> adapter) {
        DevUtil.d("adapter", "update adapter obj = " + adapter.getObject());
        // The adapter object is unboxed by the cast, so it must hold an Integer, and null falls
        // back to mode 0. A value outside 0..2 matches no switch case, so the title and main value
        // keep the row's previous text. Its sub-rows take the target-value text branch but still
        // show the arrow.
        int type = adapter.getObject() == null ? 0 : (int) adapter.getObject();
        String remark = bean.getAdjustReason();
        // An item counts as adjusted unless its reason is empty and its operateId is 0; this flag
        // drives the blue color and whether the popup opens.
        boolean hasNotAdjust = TextUtils.isEmpty(remark) && bean.getOperateId() == 0;
        // Built once per holder; later binds skip this block and only rewrite the four texts
        // below, so an opened popup reflects the latest bound item.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(adapter.getContext());
            View view = LayoutInflater.from(adapter.getContext()).inflate(R.layout.performance_flow_layout, null);
            flowText1 = (TextView) view.findViewById(R.id.tv_performance_flow_text1);
            flowText2 = (TextView) view.findViewById(R.id.tv_performance_flow_text2);
            flowText3 = (TextView) view.findViewById(R.id.tv_performance_flow_text3);
            flowText4 = (TextView) view.findViewById(R.id.tv_performance_flow_text4);
            popupWindow.setContentView(view);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(null);
        }
        flowText1.setText("调整前：" + bean.getPerformanceValue() + "%");
        flowText2.setText("调整后：" + bean.getPerformanceValueAdjust() + "%");
        flowText3.setText("调整原因：" + bean.getAdjustReason());
        flowText4.setText("调整人：" + bean.getOperateName());
        // This test differs from hasNotAdjust. Take reason "x", an empty operator name and
        // operateId 0: hasNotAdjust is false, so the value turns blue and the popup opens.
        // hasAdjustInfo is also false, so the unadjusted value is shown.
        boolean hasAdjustInfo = !TextUtils.isEmpty(bean.getOperateName()) && !TextUtils.isEmpty(bean.getAdjustReason());
        switch (type) {
            case 0: {
                // Titles are numbered from 1 by the item's position in the adapter, so the third
                // item reads 绩效3.
                tvPerformanceItemTitle.setText("绩效" + (adapter.getPosition(bean) + 1));
                tvPerformanceItemProcess.setText((hasAdjustInfo ? bean.getPerformanceValueAdjust() : bean.getPerformanceValue()) + "%");
            }
            break;
            case 1: {
                tvPerformanceItemTitle.setText("目标达成" + (adapter.getPosition(bean) + 1));
                tvPerformanceItemProcess.setText(bean.getGoalAttainment() + "%");
            }
            break;
            case 2: {
                tvPerformanceItemTitle.setText("考核目标" + (adapter.getPosition(bean) + 1));
                tvPerformanceItemProcess.setText("目标值");
            }
            break;
        }
        // Blue marks a clickable adjusted value, only in mode 0; every other case uses the gray
        // color.
        tvPerformanceItemProcess.setTextColor(type == 0 && !hasNotAdjust ? adapter.getContext().getResources().getColor(R.color.c_6195fe) :
                adapter.getContext().getResources().getColor(R.color.c_666666));
        // The listener is replaced on every bind so it captures this item's mode and flag;
        // showAdjustPopup decides whether anything appears.
        tvPerformanceItemProcess.setOnClickListener((View v) -> {
            showAdjustPopup(type, hasNotAdjust, adapter, v);
        });
        tvPerformanceItemPosition.setText(bean.getCityName() + "-" + bean.getRoleName());
        if (type != 2) {
            // A weight of 0 shows 未组合 instead of a percentage, while a weight of 30 shows 占比: 30%.
            // Mode 2 sets empty text so a recycled row shows nothing here.
            tvPerformanceItemPercent.setText(bean.getCombineWeight() == 0 ? "未组合" : "占比: " + bean.getCombineWeight() + "%");
        } else {
            tvPerformanceItemPercent.setText("");
        }
        tvPerformanceItemScore.setText(bean.getScore() + "");
        tvPerformanceItemFormula.setText("绩效公式: " + bean.getFormula());
        // Sub-rows are rebuilt from scratch, so a recycled holder does not keep the previous
        // item's rows, even when this item has none.
        llPerformanceItemListlayout.removeAllViews();
        if (!Util.isEmpty(bean.getPerformanceShowItemList())) {
            for (PerformanceBean.PerformanceShowRoleListBean.PerformanceShowItemListBean itemListBean : bean.getPerformanceShowItemList()) {
                // Each sub-row is inflated without a parent and attached to the container with
                // addView below.
                View view = LayoutInflater.from(adapter.getContext()).inflate(R.layout.performance_list_item_layout, null);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_performance_list_item_title);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_performance_list_item_content);
                ImageView imageArrow = (ImageView) view.findViewById(R.id.image_arrow);
                if (type == 0) {
                    tvTitle.setText(itemListBean.getItemName());
                    // An isFilter value other than 0 replaces the number with "/", in every mode.
                    tvContent.setText(itemListBean.getIsFilter() == 0 ? itemListBean.getItemPerformanceValue() + "" : "/");
                } else if (type == 1) {
                    tvTitle.setText(itemListBean.getItemName());
                    tvContent.setText(itemListBean.getIsFilter() == 0 ? itemListBean.getTargetComplete() + "" : "/");
                } else {
                    tvTitle.setText(itemListBean.getItemName());
                    tvContent.setText(itemListBean.getIsFilter() == 0 ? itemListBean.getTargetValue() + "" : "/");
                }
                if (type != 2) {
                    imageArrow.setVisibility(View.VISIBLE);
                    // The detail screen receives the sub-item and the adapter object as read at
                    // click time, not the mode captured during the bind.
                    view.setOnClickListener(v -> {
                        adapter.getContext().startActivity(PerformanceItemDetailActivity.createIntent(adapter.getContext(), itemListBean, (Integer) adapter.getObject()));
                    });
                } else {
                    imageArrow.setVisibility(View.GONE);
                }
                llPerformanceItemListlayout.addView(view);
            }
        }
    }

    /**
     * Does nothing unless the mode is 0 and the item is adjusted. Otherwise it asks
     * Utils.computePopupPositionWithOffset for coordinates beside the main value text, passing the
     * popup content and 25dp converted to pixels and negated. It shows the popup there with
     * NO_GRAVITY so the coordinates are used as given.
     */
    private void showAdjustPopup(int type, boolean hasNotAdjust, ModelAdapter adapter, View v) {
        // 绩效点击事件
        if (type == 0 && !hasNotAdjust) {
            int[] xy = Utils.computePopupPositionWithOffset(tvPerformanceItemProcess, popupWindow.getContentView(), 2, -Util.dip2px(adapter.getContext(), 25), 0, true);
            popupWindow.showAtLocation(tvPerformanceItemProcess, Gravity.NO_GRAVITY, xy[0], xy[1]);
        }
    }
}
