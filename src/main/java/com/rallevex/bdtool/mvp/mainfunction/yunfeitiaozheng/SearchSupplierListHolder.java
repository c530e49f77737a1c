/*
 * Fills one row of a supplier search list from a SupplierInfoBean. The adapter calls update for
 * each bound row, and it writes the name, tags, distance, order counts, address and repeat-check
 * date into the bound views. The chip views in the FlowLayout are rebuilt on every call, so a
 * recycled row never keeps chips from an earlier item. Views that depend on optional fields are
 * first hidden and then shown only when their field is non-empty, which resets state left over
 * from the previous bind.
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

@ItemViewId(R.layout.item_search_supplier_holder)
public class SearchSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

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



    /**
     * The holder is reused across rows, so every conditional view is reset before its field is
     * checked. Any field whose getter returns empty leaves its view hidden or its label with only
     * its prefix.
     */
    @Override
    public void update(SupplierInfoBean supplierInfoBean, ModelAdapter<SupplierInfoBean> modelAdapter) {
        tvSupplierName.setText(supplierInfoBean.getSupplierName());
        String supplierTag = supplierInfoBean.getSupplierTag();
        // Hidden first so that a row last bound to a supplier with a tag does not keep showing it
        // when this supplier has none.
        tvSupplierTag.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(supplierTag)) {
            tvSupplierTag.setVisibility(View.VISIBLE);
            tvSupplierTag.setText(supplierTag);
        }
        String industryName = supplierInfoBean.getIndustryName();
        tvSupplierIndustry.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(industryName)) {

            tvSupplierIndustry.setVisibility(View.VISIBLE);
            tvSupplierIndustry.setText(industryName);
        }
        Utils.setMerchantLevelView(modelAdapter.getContext(),tvSupplierGrade,supplierInfoBean.getSupplierPrivilegeGrade());

        Utils.applyTextColorRounded( tvSupplierTag, 10);
        Utils.applyTextColorRounded( tvSupplierIndustry, 10);
        List<String> tagsArr = new ArrayList<>();
        // Clearing the layout drops the chips inflated for the previous item. The grade, tag and
        // industry labels are then added back as its first children, so they always come before
        // the inflated chips.
        tagFlowLayout.removeAllViews();
        tagFlowLayout.addView(tvSupplierGrade);
        tagFlowLayout.addView(tvSupplierTag);
        tagFlowLayout.addView(tvSupplierIndustry);
        if (!TextUtils.isEmpty(supplierInfoBean.getSupplierKind())){
            // Both fields are comma-separated lists. For example, a kind of "A,B" and a cycle of
            // "C" give three chips, A, B and C, in that order. split keeps inner empty entries, so
            // "A,,B" yields an empty chip between A and B.
            String[] mCoopTypes = supplierInfoBean.getSupplierKind().split(",");
            tagsArr.addAll(Arrays.asList(mCoopTypes));
        }
        if (!TextUtils.isEmpty(supplierInfoBean.getSupplierCycle())){
            String[] mCoopCycleTypes = supplierInfoBean.getSupplierCycle().split(",");
            tagsArr.addAll(Arrays.asList(mCoopCycleTypes));
        }

        if ( !Util.isEmpty(tagsArr)) {
            for (String value: tagsArr) {
                // Inflated with a null parent, so the layout params of the chip XML root are not
                // applied. Each chip gets the same rounded style with radius 10 as the fixed
                // labels.
                TextView temp = (TextView) LayoutInflater.from(modelAdapter.getContext()).inflate(R.layout.item_tag_textview, null);
                temp.setText(value+"");
                Utils.applyTextColorRounded(temp, 10);
                tagFlowLayout.addView(temp);
            }
        }
        tvSupplierProperty.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(supplierInfoBean.getSupplierProperty())) {

            tvSupplierProperty.setVisibility(View.VISIBLE);
            tvSupplierProperty.setText(supplierInfoBean.getSupplierProperty());
            Utils.applyTextColorRounded( tvSupplierProperty, 10);
        }
        tvSupplierDistance.setText(Utils.formatDistance(supplierInfoBean.getDistance()));
        // The localized string is used as a format pattern, and the label text is its only
        // argument.
        tvSupplier7day.setText(String.format(modelAdapter.getContext().getString(R.string.supplier_today_order),supplierInfoBean.getTodayOrderCountLabel()));
        tvSupplierAddress.setText("地址：" + supplierInfoBean.getSupplierAddress());
        // Hidden by default; only outside the add-coupon flow and when a type is present does
        // type 1 show the tip, while any other value keeps it hidden.
        yufneiKaTips.setVisibility(View.GONE);
        if(!supplierInfoBean.isFromAddCoupon()&&supplierInfoBean.getKaType() != null) {
            yufneiKaTips.setVisibility(supplierInfoBean.getKaType() == 1 ? View.VISIBLE : View.GONE);
        }

        //商户重复时间
        tvRepeatTime.setText("判重日期："+(TextUtils.isEmpty(supplierInfoBean.getRecognitionTime())? "":supplierInfoBean.getRecognitionTime()));
        // When the count is empty, the label shows just its prefix and no "单" unit is appended.
        String str28OrderCount = "";
        if (!TextUtils.isEmpty(supplierInfoBean.getDailyFinishOrder())){
            str28OrderCount = supplierInfoBean.getDailyFinishOrder()+"单";
        }
        tv28OrderCount.setText("近7日均单量："+str28OrderCount);
    }
}
