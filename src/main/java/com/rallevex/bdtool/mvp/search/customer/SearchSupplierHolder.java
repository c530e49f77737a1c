package com.rallevex.bdtool.mvp.search.customer;

import android.text.TextUtils;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * Binds a SupplierInfoBean to item_supplier_list: the row shows the supplier's logo.
 */
@ItemViewId(R.layout.item_supplier_list)
public class SearchSupplierHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
    @BindView(R.id.supplier_logo)
    RoundImageView supplierLogo;

    @Override
    public void update(SupplierInfoBean supplierInfo, ModelAdapter<SupplierInfoBean> adapter) {
        int defaultLogoId = supplierInfo.isLogisticalShop() ? R.mipmap.ic_shop_logo : R.mipmap.ic_home_logo;
        // A row with no logo sets the default directly, so it never keeps a recycled row's picture.
        if (TextUtils.isEmpty(supplierInfo.getSupplierLogo())) {
            Picasso.get().cancelRequest(supplierLogo);
            supplierLogo.setImageResource(defaultLogoId);
        } else {
            Picasso.get().load(supplierInfo.getSupplierLogo())
                    .placeholder(defaultLogoId).error(defaultLogoId)
                    .into(supplierLogo);
        }
    }
}
