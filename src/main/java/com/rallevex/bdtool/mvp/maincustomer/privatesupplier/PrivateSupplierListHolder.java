/*
 * Fills the logo of one supplier list row from a SupplierInfoBean, loading any logo URL with
 * Picasso and otherwise falling back to a shop or home default image.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.text.TextUtils;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_supplier_list)
public class PrivateSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
    @BindView(R.id.supplier_logo)
    RoundImageView supplierLogo;

    @Override
    public void update(SupplierInfoBean supplierInfo, ModelAdapter<SupplierInfoBean> adapter) {
        // The default serves three roles: the image when no URL exists, the placeholder while
        // loading, and the image shown on error.
        int defaultLogoId = supplierInfo.isLogisticalShop() ? R.mipmap.ic_shop_logo : R.mipmap.ic_home_logo;
        if (TextUtils.isEmpty(supplierInfo.getSupplierLogo())) {
            // Cancelling first stops an earlier load on this reused view from finishing later and
            // overwriting the default.
            Picasso.get().cancelRequest(supplierLogo);
            supplierLogo.setImageResource(defaultLogoId);
        } else {
            Picasso.get().load(supplierInfo.getSupplierLogo())
                    .placeholder(defaultLogoId).error(defaultLogoId)
                    .into(supplierLogo);
        }
    }
}
