/*
 * Fills one supplier row: name, id, distance label, address and staff count as text, plus a logo
 * loaded with Picasso. init stores the context and builds a size suffix from the logo dimension,
 * and update appends that suffix to every logo URL, so update depends on init having run first.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.Locale;

@ItemViewId(R.layout.item_company_list)
public class ComPanyListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
    @BindView(R.id.supplier_logo)
    RoundImageView supplierLogo;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_id)
    TextView tvSupplierId;
    @BindView(R.id.tv_distance_from_me)
    TextView tvDistanceFromMe;
    @BindView(R.id.tv_supplier_addr)
    TextView tvAddr;
    @BindView(R.id.tv_company_staffcount)
    TextView tvCompanyStaffcount;

    private Context context;
    private String imageSuffix;

    @Override
    public void update(SupplierInfoBean bean, ModelAdapter<SupplierInfoBean> adapter) {
        tvSupplierName.setText(bean.getSupplierName());
        // The supplier id is converted to text before it is shown.
        tvSupplierId.setText(String.valueOf(bean.getSupplierId()));
        tvDistanceFromMe.setText(bean.getDistanceWithLabel());
        tvAddr.setText(bean.getSupplierAddress());
        tvCompanyStaffcount.setText(bean.getStaffNum());
        // 加载logo
        if (TextUtils.isEmpty(bean.getSupplierLogo())) {
            // When there is no logo, any pending load for this recycled view is cancelled first,
            // so an earlier, slower request cannot replace the default icon.
            Picasso.get().cancelRequest(supplierLogo);
            supplierLogo.setImageResource(R.mipmap.ic_shop_logo);
        } else {
            // The size suffix is appended to the logo URL. The same default icon is shown while
            // the image loads and if loading fails.
            Picasso.get().load(bean.getSupplierLogo() + imageSuffix)
                    .placeholder(R.mipmap.ic_shop_logo)
                    .error(R.mipmap.ic_shop_logo)
                    .into(supplierLogo);
        }
    }


    @Override
    public void init(View view) {
        super.init(view);
        // logo图片尺寸参数
        this.context = view.getContext();
        int avatarDimens = context.getResources().getDimensionPixelOffset(R.dimen.logo_55);
        // Puts the pixel width into the query. A width of 110 pixels, for example, gives
        // ?imageView2/0/w/110/format/jpg. Locale.CHINA keeps the number formatting fixed.
        imageSuffix = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", avatarDimens);
    }

}
