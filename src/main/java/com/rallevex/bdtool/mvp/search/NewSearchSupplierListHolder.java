/*
 * Renders one supplier row in the search results. update rebuilds the tag area on each call: it
 * empties the flow layout, adds back the grade, tag and industry views, then inflates one extra
 * tag view per comma-separated entry in the supplier kind and cycle. The property label shows only
 * when a property exists, and distance, today's order count and address are filled last. Since
 * rows are reused, every view is set or hidden on each call so no value from a previous supplier
 * remains.
 */
package com.rallevex.bdtool.mvp.search;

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

import org.apmem.tools.layouts.FlowLayout;

/**
 * The row layout comes from ItemViewId, and the BindView fields are filled by the matching
 * generated binding.
 */
@ItemViewId(R.layout.new_search_supplier_holder)
public class NewSearchSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
    @BindView(R.id.tag_flow_layout)
    FlowLayout tagFlowLayout;
    @BindView(R.id.tv_supplier_7day)
    TextView tvSupplier7day;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistance;
    @BindView(R.id.tv_supplier_grade)
    TextView tvSupplierGrade;
    @BindView(R.id.tv_supplier_industry)
    TextView tvSupplierIndustry;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_property)
    TextView tvSupplierProperty;
    @BindView(R.id.tv_supplier_tag)
    TextView tvSupplierTag;

    @Override
    public void update(SupplierInfoBean data, ModelAdapter<SupplierInfoBean> adapter) {
        this.tvSupplierName.setText(data.getSupplierName());
        this.tvSupplierTag.setText(data.getSupplierTag());
        this.tvSupplierIndustry.setText(data.getIndustryName());
        Utils.setMerchantLevelView(adapter.getContext(), this.tvSupplierGrade, data.getSupplierPrivilegeGrade());
        Utils.applyTextColorRounded(this.tvSupplierTag, 10.0f);
        Utils.applyTextColorRounded(this.tvSupplierIndustry, 10.0f);
        ArrayList<String> tagList = new ArrayList<>();
        // Clearing first drops tag views left from a previous bind and lets the three fixed views
        // be added back in the order grade, tag, industry.
        this.tagFlowLayout.removeAllViews();
        this.tagFlowLayout.addView(this.tvSupplierGrade);
        this.tagFlowLayout.addView(this.tvSupplierTag);
        this.tagFlowLayout.addView(this.tvSupplierIndustry);
        if (!TextUtils.isEmpty(data.getSupplierKind())) {
            // Kind entries come before cycle entries; for example "A,B" adds the tags "A" and "B".
            tagList.addAll(Arrays.asList(data.getSupplierKind().split(",")));
        }
        if (!TextUtils.isEmpty(data.getSupplierCycle())) {
            tagList.addAll(Arrays.asList(data.getSupplierCycle().split(",")));
        }
        if (!Util.isEmpty(tagList)) {
            for (String tag : tagList) {
                // Inflated with a null parent, so the flow layout supplies the layout params when
                // the view is added.
                TextView tagView = (TextView) LayoutInflater.from(adapter.getContext()).inflate(R.layout.item_tag_textview, null);
                tagView.setText(tag);
                Utils.applyTextColorRounded(tagView, 10.0f);
                this.tagFlowLayout.addView(tagView);
            }
        }
        // A null or empty property hides the label; the else branch sets it visible again because
        // a reused row may have hidden it.
        if (TextUtils.isEmpty(data.getSupplierProperty())) {
            this.tvSupplierProperty.setVisibility(View.GONE);
        } else {
            this.tvSupplierProperty.setVisibility(View.VISIBLE);
            this.tvSupplierProperty.setText(data.getSupplierProperty());
            Utils.applyTextColorRounded(this.tvSupplierProperty, 10.0f);
        }
        this.tvSupplierDistance.setText(Utils.formatDistance(data.getDistance()));
        // Today's order count label is inserted into the supplier_today_order format string.
        this.tvSupplier7day.setText(String.format(adapter.getContext().getString(R.string.supplier_today_order), data.getTodayOrderCountLabel()));
        // The address is shown after a fixed Chinese "Address:" prefix.
        this.tvSupplierAddress.setText("地址：" + data.getSupplierAddress());
    }
}
