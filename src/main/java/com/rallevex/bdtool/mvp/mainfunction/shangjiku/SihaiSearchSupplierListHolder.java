/*
 * Row for one supplier in the search results. update fills the name, grade, tag, industry,
 * property, distance, today's order count and address, and rebuilds the flow of tag chips. When
 * the adapter carries a shangjiku id, update also wires the link button. Pressing it asks for
 * confirmation and sends that id with the supplier id. On success it sets RESULT_OK, finishes the
 * host activity and shows a toast. The adapter's context must be that Activity for those casts to
 * work.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

@ItemViewId(R.layout.sihai_search_supplier_holder)
public class SihaiSearchSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_grade)
    TextView tvSupplierGrade;
    @BindView(R.id.tv_supplier_tag)
    TextView tvSupplierTag;
    @BindView(R.id.tv_supplier_industry)
    TextView tvSupplierIndustry;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;
    @BindView(R.id.tag_flow_layout)
    FlowLayout tagFlowLayout;
    @BindView(R.id.tv_supplier_property)
    TextView tvSupplierProperty;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistance;
    @BindView(R.id.tv_supplier_7day)
    TextView tvSupplier7day;

    @BindView(R.id.sihai_guanlian_supplier)
    TextView sihaiGuanlianSupplier;

    @Override
    public void update(final SupplierInfoBean bean, final ModelAdapter<SupplierInfoBean> adapter) {
        tvSupplierName.setText(bean.getSupplierName());
        tvSupplierTag.setText(bean.getSupplierTag());
        tvSupplierIndustry.setText(bean.getIndustryName());
        Utils.setMerchantLevelView(adapter.getContext(), tvSupplierGrade,
                bean.getSupplierPrivilegeGrade());
        Utils.applyTextColorRounded(tvSupplierTag, 10.0F);
        Utils.applyTextColorRounded(tvSupplierIndustry, 10.0F);

        List<String> tagList = new ArrayList<>();
        // Holders are reused, so the flow is emptied and the three fixed views are re-added before
        // this row's chips are appended; without this, chips from an earlier row would remain.
        tagFlowLayout.removeAllViews();
        tagFlowLayout.addView(tvSupplierGrade);
        tagFlowLayout.addView(tvSupplierTag);
        tagFlowLayout.addView(tvSupplierIndustry);
        // Kind and cycle are comma-separated lists. For example, kind "a,b" and cycle "c" give
        // three chips a, b, c in that order, and empty fields add nothing.
        if (!TextUtils.isEmpty(bean.getSupplierKind())) {
            tagList.addAll(Arrays.asList(bean.getSupplierKind().split(",")));
        }
        if (!TextUtils.isEmpty(bean.getSupplierCycle())) {
            tagList.addAll(Arrays.asList(bean.getSupplierCycle().split(",")));
        }
        if (!Util.isEmpty(tagList)) {
            for (String supKind : tagList) {
                // Each chip is inflated fresh with no parent, so it uses the flow layout's default
                // layout params rather than any declared on the chip layout's root.
                TextView tvTag = (TextView) LayoutInflater.from(adapter.getContext())
                        .inflate(R.layout.item_tag_textview, null);
                tvTag.setText(supKind);
                Utils.applyTextColorRounded(tvTag, 10.0F);
                tagFlowLayout.addView(tvTag);
            }
        }
        // Visibility is set in both branches because a reused row may have been hidden or shown by
        // a previous supplier.
        if (TextUtils.isEmpty(bean.getSupplierProperty())) {
            tvSupplierProperty.setVisibility(View.GONE);
        } else {
            tvSupplierProperty.setVisibility(View.VISIBLE);
            tvSupplierProperty.setText(bean.getSupplierProperty());
            Utils.applyTextColorRounded(tvSupplierProperty, 10.0F);
        }
        tvSupplierDistance.setText(Utils.formatDistance(bean.getDistance()));
        // The supplier_today_order string resource serves as a format pattern filled with the
        // order count label.
        tvSupplier7day.setText(String.format(adapter.getContext().getString(R.string.supplier_today_order),
                bean.getTodayOrderCountLabel()));
        tvSupplierAddress.setText("地址：" + bean.getSupplierAddress());

        // The adapter object is the shangjiku id that SihaiSearchActivity stored; without it no
        // click listener is attached here.
        if (adapter.getObject() != null) {
            sihaiGuanlianSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmTipsDialog(adapter.getContext(), "是否确定关联此商户?", "确定", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast expects the boxed Long from setupFilter, and the request
                            // pairs that id with this row's supplier id.
                            BdApi.getRestClientV1().getPotentialSupplierRelate((Long) adapter.getObject(), bean.getSupplierId())
                                    .enqueue(new BdCallback() {
                                        // On success the calling screen receives RESULT_OK, and
                                        // the search screen closes through the adapter's context
                                        // cast to Activity.
                                        @Override
                                        protected void onBusinessSuccess(ResponseBody body) {
                                            ((Activity) adapter.getContext()).setResult(Activity.RESULT_OK);
                                            ((Activity) adapter.getContext()).finish();
                                            Toasts.shortToast("关联成功");
                                        }
                                    });
                        }
                    });
                }
            });
        }
    }
}
