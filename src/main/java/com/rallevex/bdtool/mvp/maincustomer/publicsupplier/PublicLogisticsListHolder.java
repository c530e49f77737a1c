/*
 * Fills one row of the supplier list from a SupplierInfoBean. init runs with the row view and
 * builds an image size query from the logo_55 dimension. update then sets the name, id, weekly
 * order text, distance, address, score, tag icon and logo for each bound item.
 */
package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

@ItemViewId(R.layout.item_supplier_list)
public class PublicLogisticsListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

    @BindView(R.id.supplier_logo) RoundImageView supplierLogo;
    @BindView(R.id.tv_supplier_name) TextView tvSupplierName;
    @BindView(R.id.tv_supplier_id) TextView tvSupplierId;
    @BindView(R.id.tv_supplier_orders_desc) TextView tvSupplierOrdersDesc;
    @BindView(R.id.tv_supplier_orders) TextView tvSupplierOrders;
    @BindView(R.id.tv_distance_from_me) TextView tvDistanceFromMe;
    @BindView(R.id.tv_supplier_addr) TextView tvAddr;
    @BindView(R.id.ll_score) LinearLayout llScore;
    @BindView(R.id.tv_score) TextView tvScore;
    @BindView(R.id.iv_supplier_tag) ImageView ivSupplierTag;

    private Context context;

    private String imageParam;

    @Override
    public void init(View convertView) {
        super.init(convertView);

        context = convertView.getContext();

        int logoWH = context.getResources().getDimensionPixelOffset(R.dimen.logo_55);
        // Locale.CHINA fixes how %d is formatted. With a width of 165 px, the query reads
        // ?imageView2/0/w/165/format/jpg and is appended to every logo URL.
        imageParam = String.format(Locale.CHINA, "?imageView2/0/w/%d/format/jpg", logoWH);
    }

    @Override
    public void update(final SupplierInfoBean t, ModelAdapter<SupplierInfoBean> adapter) {
        tvSupplierName.setText(t.getSupplierName());
        tvSupplierId.setText(String.valueOf(t.getSupplierId()));
        tvSupplierOrders.setText(t.getSevenOrderCountLabel());
        tvDistanceFromMe.setText(t.getDistanceLabel());
        tvAddr.setText(t.getSupplierAddress());

        // A negative score hides the score row; zero and above are shown.
        if (t.getScore() >= 0) {
            llScore.setVisibility(View.VISIBLE);
            tvScore.setText(String.valueOf(t.getScore()));
        } else {
            llScore.setVisibility(View.GONE);
        }

        ivSupplierTag.setImageResource(LabelIcon.instance.getLogisticsIcon(t.getSupplierTagType()));

        tvSupplierOrdersDesc.setText(R.string.week_logistical_orders_colon);

        // Rows are reused, so an empty logo first cancels any pending load into this ImageView and
        // then sets the default. Without the cancel, an earlier row's image could land here.
        if (TextUtils.isEmpty(t.getSupplierLogo())) {
            Picasso.get().cancelRequest(supplierLogo);
            supplierLogo.setImageResource(R.mipmap.ic_shop_logo);
        } else {
            // The default logo shows while the image loads and when loading fails.
            Picasso.get()
                    .load(t.getSupplierLogo() + imageParam)
                    .placeholder(R.mipmap.ic_shop_logo)
                    .error(R.mipmap.ic_shop_logo)
                    .into(supplierLogo);
        }
    }
}
