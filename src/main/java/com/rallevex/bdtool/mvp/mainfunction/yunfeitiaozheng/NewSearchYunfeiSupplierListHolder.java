/*
 * Binds one row of a supplier search list from a SupplierInfoBean. update rebuilds the row from
 * scratch on every call because the adapter reuses holders: optional views are first hidden and
 * only shown when their data is present. A flow layout of tag chips is cleared and refilled,
 * starting with the fixed grade, tag and industry views and followed by one inflated chip for each
 * comma-separated kind and cycle value. The remaining text views show distance, order counts,
 * address, the KA tip and the duplicate-check date.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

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
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

@ItemViewId(R.layout.new_search_yunfei_supplier_holder)
public class NewSearchYunfeiSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_tag)
    TextView tvSupplierTag;
    @BindView(R.id.tv_supplier_industry)
    TextView tvSupplierIndustry;
    @BindView(R.id.tv_supplier_grade)
    TextView tvSupplierGrade;
    @BindView(R.id.tv_supplier_property)
    TextView tvSupplierProperty;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistance;
    @BindView(R.id.tv_supplier_7day)
    TextView tvSupplier7day;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;
    @BindView(R.id.tag_flow_layout)
    FlowLayout tagFlowLayout;
    @BindView(R.id.yufnei_ka_tips)
    TextView yufneiKaTips;
    @BindView(R.id.tv28_orderCount)
    TextView tv28OrderCount;
    @BindView(R.id.tvRepeatTime)
    TextView tvRepeatTime;

    @Override
    public void update(SupplierInfoBean item, ModelAdapter<SupplierInfoBean> adapter) {
        String supplierName = item.getSupplierName();
        tvSupplierName.setText(supplierName);

        String supplierTag = item.getSupplierTag();
        // Hiding first and then showing only for non-empty text keeps a reused row from keeping
        // the previous supplier's tag.
        tvSupplierTag.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(supplierTag)) {
            tvSupplierTag.setVisibility(View.VISIBLE);
            tvSupplierTag.setText(supplierTag);
        }

        String supplierIndustry = item.getIndustryName();
        tvSupplierIndustry.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(supplierIndustry)) {
            tvSupplierIndustry.setVisibility(View.VISIBLE);
            tvSupplierIndustry.setText(supplierIndustry);
        }


        // Utils.setMerchantLevelView handles the grade view's content and look from the privilege
        // grade.
        Utils.setMerchantLevelView(adapter.getContext(), tvSupplierGrade, item.getSupplierPrivilegeGrade());

        Utils.applyTextColorRounded(tvSupplierTag, 10.0F);
        Utils.applyTextColorRounded(tvSupplierIndustry, 10.0F);
        List<String> tagsList = new ArrayList<>();
        // Clearing before re-adding means the fixed views and chips are not duplicated when the
        // holder is rebound.
        tagFlowLayout.removeAllViews();

        // The grade, tag and industry views always stay first in the flow, even when hidden, so
        // extra chips follow them.
        tagFlowLayout.addView(tvSupplierGrade);

        tagFlowLayout.addView(tvSupplierTag);
        tagFlowLayout.addView(tvSupplierIndustry);

        if (!TextUtils.isEmpty(item.getSupplierKind()))
        {
            // Kind and cycle values are split on commas and added in that order, so a kind of
            // "a,b" and a cycle of "c" give three chips: a, b, c.
            tagsList.addAll(Arrays.asList(item.getSupplierKind().split(",")));
        }
        if (!TextUtils.isEmpty(item.getSupplierCycle()))
        {
            tagsList.addAll(Arrays.asList(item.getSupplierCycle().split(",")));
        }
        if (!Util.isEmpty(tagsList)) {

            for (String tag : tagsList) {
                // A chip is inflated with no parent and cast to TextView, so the item layout's
                // root must be a TextView.
                View view = LayoutInflater.from(adapter.getContext()).inflate(R.layout.item_tag_textview, null);
                TextView tv = (TextView) view;
                tv.setText(tag);
                Utils.applyTextColorRounded(tv, 10.0F);
                tagFlowLayout.addView(tv);
            }
        }

        tvSupplierProperty.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getSupplierProperty())) {
            tvSupplierProperty.setVisibility(View.VISIBLE);
            tvSupplierProperty.setText(item.getSupplierProperty());
            Utils.applyTextColorRounded(tvSupplierProperty, 10.0F);
        }
        // Raw distance is formatted by Utils.formatDistance here, unlike the dealer-search holder,
        // which uses the bean's prebuilt label.
        tvSupplierDistance.setText(Utils.formatDistance(item.getDistance()));
        // The supplier_today_order string must contain a format placeholder for the count label.
        tvSupplier7day.setText(String.format(adapter.getContext().getString(R.string.supplier_today_order), item.getTodayOrderCountLabel()));
        tvSupplierAddress.setText("地址：" + item.getSupplierAddress());

        // The KA tip is only shown for non-coupon items with a non-null kaType. Otherwise it
        // stays hidden.
        yufneiKaTips.setVisibility(View.GONE);
        if (!item.isFromAddCoupon()) {
            if (item.getKaType() != null) {
                yufneiKaTips.setVisibility(item.getKaType() == 1 ? View.VISIBLE : View.GONE);
            }
        }

        // An empty or null recognition time leaves only the prefix, so the row is never blank.
        tvRepeatTime.setText("判重日期：" + (TextUtils.isEmpty(item.getRecognitionTime()) ? "" : item.getRecognitionTime()));
        // The unit suffix is appended only when a count is present, so a missing count shows the
        // bare prefix.
        tv28OrderCount.setText("近7日均单量：" + (TextUtils.isEmpty(item.getDailyFinishOrder()) ? "" : item.getDailyFinishOrder() + "单"));
    }
}
