/*
 * Fills one row of the visit supplier search list from a SupplierInfoBean. init runs once per row
 * view and builds an image URL suffix sized to the logo_55 dimension. update runs for each bound
 * item: it loads the logo through Picasso with that suffix, writes the name, ID, distance and
 * address texts, and picks the label icon from LabelIcon depending on whether the supplier is a
 * logistical shop.
 */
package com.rallevex.bdtool.mvp.search.customer;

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
 * 搜索拜访商户时每个商户item的ViewHolder
 */
@ItemViewId(R.layout.item_select_supplier_list)
public class SearchVisitSupplierViewHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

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
    private String imageSuffix;

    @Override
    public void init(View convertView) {
        super.init(convertView);
        context = convertView.getContext();
        // getDimensionPixelOffset truncates to whole pixels; if logo_55 comes to 110px, the suffix
        // is "?imageView2/0/w/110/format/jpg", which update appends to the logo URL.
        int dimension = context.getResources().getDimensionPixelOffset(R.dimen.logo_55);
        imageSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", dimension);
    }

    @Override
    public void update(SupplierInfoBean supplierInfo, ModelAdapter<SupplierInfoBean> adapter) {
        // Logistical shops fall back to ic_shop_logo and others to ic_home_logo; the same id
        // serves as both placeholder and error image.
        int defaultLogoId = supplierInfo.isLogisticalShop() ? R.mipmap.ic_shop_logo : R.mipmap.ic_home_logo;
        if (TextUtils.isEmpty(supplierInfo.getSupplierLogo())) {
            // Cancelling matters because rows are reused: a load still pending for a previous item
            // would otherwise overwrite the default logo set on the next line.
            Picasso.get().cancelRequest(mShopLogoRiv);
            mShopLogoRiv.setImageResource(defaultLogoId);
        } else {
            Picasso.get().load(supplierInfo.getSupplierLogo() + imageSuffix)
                    .placeholder(defaultLogoId).error(defaultLogoId) //加载图片，占位图，加载失败图
                    .into(mShopLogoRiv);
        }
        mShopNameTv.setText(supplierInfo.getSupplierName());
        mShopIdTv.setText(String.format(Locale.CHINA, "商户ID: %d", supplierInfo.getSupplierId()));
        // %d needs an integer distance; a distance of 350 shows as 距离我: 350米.
        mShopDistanceTv.setText(String.format(Locale.CHINA, "距离我: %d米", supplierInfo.getDistance()));
        mShopLocationTv.setText(supplierInfo.getSupplierAddress());
        if(supplierInfo.isLogisticalShop()){ //物流整合型
            mShopLabelIv.setImageResource(LabelIcon.instance.getLogisticsIcon(supplierInfo.getSupplierTagType()));
        }else{ //传统商家
            mShopLabelIv.setImageResource(LabelIcon.instance.getCategoryIcon(supplierInfo.getSupplierTagType()));
        }
    }

}
