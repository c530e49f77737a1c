/*
 * List row that shows one supplier: logo, name, ID, distance, address and a tag icon. init runs
 * once per row view and works out a logo URL suffix sized to the logo dimension. update uses that
 * suffix each time the row is bound to new data, so update relies on init having run first.
 */
package com.rallevex.bdtool.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.utils.LabelIcon;
import com.rallevex.bdtool.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.Locale;

/**
 * 选择商户
 */
@ItemViewId(R.layout.item_select_supplier_list)
public class SelectSupplierViewHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

    @BindView(R.id.supplier_logo)
    RoundImageView mShopLogoRiv;

    @BindView(R.id.tv_supplier_name)
    TextView mShopNameTv;

    @BindView(R.id.tv_supplier_id)
    TextView mShopIdTv;

    @BindView(R.id.tv_shop_distance)
    TextView mShopDistanceTv;

    @BindView(R.id.tv_shop_location)
    TextView mShopLocationTv;

    @BindView(R.id.iv_shop_label)
    ImageView mShopLabelIv;

    private Context context;

    private String logoUrlSuffix;

    @Override
    public void update(SupplierInfoBean data, ModelAdapter<SupplierInfoBean> adapter) {
        // Supplier types 1 and 2 use the shop logo as placeholder and the logistics icon set;
        // every other type uses the home logo and the category icon set.
        int placeholder;
        if (data.getSupplierType() == 1 || data.getSupplierType() == 2) {
            placeholder = R.mipmap.ic_shop_logo;
        } else {
            placeholder = R.mipmap.ic_home_logo;
        }
        if (TextUtils.isEmpty(data.getSupplierLogo())) {
            // A recycled row may still have an earlier load in flight, so that load is cancelled
            // before the placeholder is set.
            Picasso.get().cancelRequest(mShopLogoRiv);
            mShopLogoRiv.setImageResource(placeholder);
        } else {
            // The suffix sizes the image on the server side. For example, a logo_55 of 110 px
            // gives the URL logo + "?imageView2/0/w/110/format/jpg".
            Picasso.get()
                    .load(data.getSupplierLogo() + logoUrlSuffix)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(mShopLogoRiv);
        }
        mShopNameTv.setText(data.getSupplierName());
        // Locale.CHINA fixes the digit formatting no matter what the device locale is.
        mShopIdTv.setText(String.format(Locale.CHINA, "商户ID: %d", data.getSupplierId()));
        mShopDistanceTv.setText(String.format(Locale.CHINA, "距离我: %d米", data.getDistance()));
        mShopLocationTv.setText(data.getSupplierAddress());
        // Same type check as the placeholder choice above, so the logo and the tag icon always
        // follow the same branch.
        if (data.getSupplierType() == 1 || data.getSupplierType() == 2) {
            mShopLabelIv.setImageResource(LabelIcon.instance.getLogisticsIcon(data.getSupplierTagType()));
        } else {
            mShopLabelIv.setImageResource(LabelIcon.instance.getCategoryIcon(data.getSupplierTagType()));
        }
    }

    @Override
    public void init(View itemView) {
        super.init(itemView);
        context = itemView.getContext();
        // The dimension is converted to whole pixels by truncation.
        int logoWidth = context.getResources().getDimensionPixelOffset(R.dimen.logo_55);
        logoUrlSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", logoWidth);
    }
}
