/*
 * Fills one list row from a SupplierInfoBean each time the adapter calls update. It loads the logo
 * with Picasso, then writes the name, label, distance, seven-day order text, score and address
 * into the bound views. The layout comes from the ItemViewId annotation and the views from
 * BindView, so every bound id must exist in that layout.
 */
package com.rallevex.bdtool.mvp.maincustomer.daojia;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.squareup.picasso.Picasso;

/**
 * Row for one Daojia (supplier type 3) store: logo, name, Daojia label, distance, 7-day orders,
 * score and address.
 */
@ItemViewId(R.layout.item_new_daojia_list)
public class NewDaojiaListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

    @BindView(R.id.iv_daojia_icon)
    ImageView ivDaojiaIcon;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_tag)
    TextView tvSupplierTag;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistance;
    @BindView(R.id.ll_supplier_label_container)
    LinearLayout llSupplierLabelContainer;
    @BindView(R.id.tv_supplier_7day)
    TextView tvSupplier7day;
    @BindView(R.id.tv_supplier_score)
    TextView tvSupplierScore;
    @BindView(R.id.ll_daojia_info_layout)
    LinearLayout llDaojiaInfoLayout;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;

    /**
     * Sets every shown value on each call, so a recycled row never keeps the previous supplier's
     * logo or text.
     */
    @Override
    public void update(SupplierInfoBean bean, ModelAdapter<SupplierInfoBean> adapter) {
        // Same logo handling as the Daojia customer detail: the default logo stands in for a
        // missing or failing image.
        try {
            // Picasso loads asynchronously. The error drawable covers load failures that happen
            // after this call returns, while the catch below covers only exceptions thrown while
            // the request is built or started.
            Picasso.get()
                    .load(bean.getSupplierLogo())
                    .placeholder(R.mipmap.ic_home_logo)
                    .error(R.mipmap.ic_home_logo)
                    .into(ivDaojiaIcon);
        } catch (Exception e) {
            e.printStackTrace();
            ivDaojiaIcon.setImageResource(R.mipmap.ic_home_logo);
        }
        tvSupplierName.setText(bean.getSupplierName());
        tvSupplierTag.setText(bean.getDaoJiaLabelName());
        Utils.applyTextColorRounded(tvSupplierTag, 10f);
        tvSupplierDistance.setText(Utils.formatDistance(bean.getDistance()));
        // The string resource is used as a format pattern, with the bean's seven-day label filled
        // into it.
        tvSupplier7day.setText(String.format(adapter.getContext().getString(R.string.supplier_7days_order),
                bean.getSevenOrderCountLabel()));
        // Score and address get fixed label prefixes. String concatenation turns a null value into
        // the text "null".
        tvSupplierScore.setText("评分：" + bean.getScore());
        tvSupplierAddress.setText("地址：" + bean.getSupplierAddress());
    }
}
