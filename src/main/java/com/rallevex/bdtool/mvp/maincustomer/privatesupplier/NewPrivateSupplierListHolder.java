/*
 * Fills one private-supplier row from a SupplierInfoBean and rebuilds a flow layout of tag chips
 * on every bind. update sets the text fields, empties the flow layout, and re-adds children in a
 * fixed order: grade, tag, industry, one inflated chip per comma-separated flag, the risk label,
 * then the cancel label. The risk, cancel and property labels are shown or hidden according to the
 * bean. The adapter's optional HashMap chooses between today's and the seven-day order count.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

@ItemViewId(R.layout.item_new_wuliu_supplier_list)
public class NewPrivateSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean>{

    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_tag)
    TextView tvSupplierTag;
    @BindView(R.id.tag_flow_layout)
    FlowLayout tagFlowLayout;
    @BindView(R.id.tv_supplier_grade)
    TextView tvSupplierGrade;
    @BindView(R.id.tv_supplier_industry)
    TextView tvSupplierIndustry;
    @BindView(R.id.cancelLabelTv)
    TextView cancelLabelTv;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistance;
    @BindView(R.id.tv_supplier_property)
    TextView tvSupplierProperty;
    @BindView(R.id.tv_supplier_7day)
    TextView tvSupplier7day;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;
    @BindView(R.id.tvRepeatTime)
    TextView tvRepeatTime;
    @BindView(R.id.riskLabelTv)
    TextView riskLabelTv;

    @Override
    public void update(SupplierInfoBean bean, ModelAdapter<SupplierInfoBean> adapter) {
        tvSupplierName.setText(bean.getSupplierName());
        tvSupplierTag.setText(bean.getSupplierTag());
        tvSupplierIndustry.setText(bean.getIndustryName());
        Utils.setMerchantLevelView(adapter.getContext(), tvSupplierGrade, bean.getSupplierPrivilegeGrade());
        Utils.applyTextColorRounded(tvSupplierTag, 10f);
        Utils.applyTextColorRounded(tvSupplierIndustry, 10f);
        // Flags collect the comma-separated parts of the supplier kind, cycle and label names.
        // Empty sources are skipped, so a bean with none of them adds no chips.
        List<String> flags = new ArrayList<>();

        // Removing every child first keeps a rebind from stacking duplicate chips. The bound
        // grade, tag and industry views are re-added so they stay at the front.
        tagFlowLayout.removeAllViews();
        tagFlowLayout.addView(tvSupplierGrade);
        tagFlowLayout.addView(tvSupplierTag);
        tagFlowLayout.addView(tvSupplierIndustry);

        if (!TextUtils.isEmpty(bean.getSupplierKind())) {
            flags.addAll(Arrays.asList(bean.getSupplierKind().split(",")));
        }
        if (!TextUtils.isEmpty(bean.getSupplierCycle())) {
            flags.addAll(Arrays.asList(bean.getSupplierCycle().split(",")));
        }
        if (!TextUtils.isEmpty(bean.getSupplierLabelNames())) {
            flags.addAll(Arrays.asList(bean.getSupplierLabelNames().split(",")));
        }
        if(!Util.isEmpty(flags)) {
            // Every flag except "风险门店" becomes a freshly inflated chip. For example, kind "A,B"
            // with labels "风险门店,C" gives chips A, B and C, and the risk label below is shown.
            for(String flag : flags) {
                //风险门店标签单独展示
                if(!flag.equals("风险门店")) {
                    TextView flagView = (TextView) LayoutInflater.from(adapter.getContext()).inflate(R.layout.item_tag_textview, null);
                    flagView.setText(flag);
                    Utils.applyTextColorRounded(flagView, 10f);
                    tagFlowLayout.addView(flagView);
                }
            }
        }
        // The risk label is re-added even when hidden, so it keeps its place after the chips. It
        // shows only when some flag equals "风险门店" exactly.
        tagFlowLayout.addView(riskLabelTv);
        if(flags.contains("风险门店")) {
            riskLabelTv.setText("风险门店");
            riskLabelTv.setVisibility(View.VISIBLE);
            Utils.applyTextColorRounded(riskLabelTv, 10f);
        } else {
            riskLabelTv.setVisibility(View.GONE);
        }

        // The cancel label is always the last child. It is visible only when isCancel is 1.
        tagFlowLayout.addView(cancelLabelTv);
        if (TextUtils.isEmpty(bean.getSupplierProperty())) {
            tvSupplierProperty.setVisibility(View.GONE);
        } else {
            tvSupplierProperty.setText(bean.getSupplierProperty());
            tvSupplierProperty.setVisibility(View.VISIBLE);
            Utils.applyTextColorRounded(tvSupplierProperty, 10f);
        }
        if (bean.getIsCancel() == 1) {
            cancelLabelTv.setText(adapter.getContext().getString(R.string.cancellation));
            cancelLabelTv.setVisibility(View.VISIBLE);
            Utils.applyTextColorRounded(cancelLabelTv, 10f);
        } else {
            cancelLabelTv.setVisibility(View.GONE);
        }
        tvSupplierDistance.setText(Utils.formatDistance(bean.getDistance()));

        // The adapter object is optional here, unlike in the other list holders.
        HashMap map = null;
        if (adapter.getObject() != null) {
            map = (HashMap) adapter.getObject();
        }
        // A null map shows the seven-day count, and so does filter 2. Any other filter shows
        // today's count. A non-null map still needs an Integer under "orderCountFilter", or the
        // unboxing cast throws.
        if (map != null && (int)map.get("orderCountFilter") != 2) {
            tvSupplier7day.setText(String.format(adapter.getContext().getString(R.string.supplier_today_order),
                    bean.getTodayOrderCountLabel()));
        } else {
            tvSupplier7day.setText(String.format(adapter.getContext().getString(R.string.supplier_7days_order),
                    bean.getSevenOrderCountLabel()));
        }
        tvSupplierAddress.setText("地址：" + bean.getSupplierAddress());
        // An empty recognition time leaves only the label.
        tvRepeatTime.setText("判重日期："+ (TextUtils.isEmpty(bean.getRecognitionTime()) ? "" : bean.getRecognitionTime()));
    }
}
