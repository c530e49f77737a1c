/*
 * Shows one supplier or company as a card with a logo, name, label icon, ID or phone line,
 * distance and address; for companies it instead shows a staff count and a link that opens a
 * dialog with the BD's name and ID. Every constructor reaches init, which inflates the layout into
 * this vertical LinearLayout and lets ButterKnife fill the bound fields through
 * SupplierLabelView_ViewBinding, so setData works only after construction. setData chooses which
 * widgets are visible by type and hands every type except 8 to bindData. bindData picks the data
 * class by type 5 or by instanceof, and for settled suppliers passes the fields to
 * fillSupplierInfo.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ComPanyDetailBean;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.UnSettledSupplier;
import com.rallevex.bdtool.utils.LabelIcon;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class SupplierLabelView extends LinearLayout {

    /**
     * Hidden for type 5 and shown for every other type that reaches bindData.
     */
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.supplier_logo)
    RoundImageView supplierLogo;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.iv_shop_label)
    ImageView ivShopLabel;
    @BindView(R.id.tv_company_staffcount)
    TextView tvCompanyStaffcount;
    @BindView(R.id.ll_supplier_name)
    LinearLayout llSupplierName;

    @BindView(R.id.tv_supplier_id)
    TextView tvSupplierId;

    @BindView(R.id.tv_shop_distance)
    TextView tvShopDistance;
    @BindView(R.id.tv_shop_location)
    TextView tvShopLocation;
    /**
     * Visible only for type 8; each type 8 call to setData sets a new click listener, replacing
     * the previous one.
     */
    @BindView(R.id.tv_see_bdinfo)
    TextView tvSeeBdinfo;


    public SupplierLabelView(Context context) {
        this(context, null);
    }

    public SupplierLabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplierLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.supplier_label_view, this);
        // Must follow the inflate, because the binding looks each field up among the views just
        // added to this layout and throws if any id is missing.
        ButterKnife.bind(this);
    }

    /**
     * type 为 8 时展示对公 BD 信息入口，其余类型绑定商户信息
     */
    public void setData(Object data, int type) {
        // Null data leaves every widget as it was, including visibility set by an earlier call.
        if (data == null)
            return;
        switch (type) {
            // Type 3 takes exactly the same path as the default branch.
            case 3:
                ivShopLabel.setVisibility(VISIBLE);
                tvCompanyStaffcount.setVisibility(GONE);
                tvSeeBdinfo.setVisibility(GONE);
                bindData(data, type);
                break;
            case 8:
                ivShopLabel.setVisibility(GONE);
                tvCompanyStaffcount.setVisibility(VISIBLE);
                tvSeeBdinfo.setVisibility(VISIBLE);
                // The cast throws ClassCastException if type 8 comes with any other class; company
                // data never goes through bindData, so the name, logo and address views keep
                // whatever they showed before.
                ComPanyDetailBean comPanyDetailBean = (ComPanyDetailBean) data;
                tvCompanyStaffcount.setText(comPanyDetailBean.getStaffNum());
                tvSeeBdinfo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is built on each tap, reading the bean captured when
                        // setData ran.
                        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_company_see_bdinfo_view, null);
                        dialog.setView(view2);

                        TextView dialog_bd_name = view2.findViewById(R.id.dialog_bd_name);
                        TextView dialog_bd_id = view2.findViewById(R.id.dialog_bd_id);
                        TextView dialog_bdinfo_close = view2.findViewById(R.id.dialog_bdinfo_close);

                        dialog_bd_name.setText(comPanyDetailBean.getBdName());
                        // Concatenating with an empty string makes this the String overload of
                        // setText, whatever type the ID has.
                        dialog_bd_id.setText(comPanyDetailBean.getBdId() + "");

                        dialog_bdinfo_close.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });

                        // Back, a touch outside and the close text all cancel the dialog.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                });

                break;
            default:
                ivShopLabel.setVisibility(VISIBLE);
                tvCompanyStaffcount.setVisibility(GONE);
                tvSeeBdinfo.setVisibility(GONE);
                bindData(data, type);
                break;

        }


    }

    private void bindData(Object data, int type) {
        // Type 5 means unsettled supplier data: the cast throws if another class is passed, and
        // the phone number takes the place of the ID line.
        if (type == 5) {
            UnSettledSupplier supplierInfo = (UnSettledSupplier) data;
            tvSupplierName.setText(supplierInfo.getSupplierName());
            // Cleared so no distance from an earlier binding remains, since this data carries
            // none.
            tvShopDistance.setText("");
            tvSupplierId.setText("联系电话：" + supplierInfo.getContactPhone());
            tvShopLocation.setText(supplierInfo.getSupplierAddress());
            divider.setVisibility(GONE);
            // The logo is always the default shop image here; no URL is loaded.
            supplierLogo.setImageResource(R.mipmap.ic_shop_logo);

        } else {
            divider.setVisibility(VISIBLE);
            // Other types pick the data class by instanceof; data of neither class only makes the
            // divider visible and leaves the text views unchanged.
            if (data instanceof SupplierBasicInfo) {
                SupplierBasicInfo info = (SupplierBasicInfo) data;
                boolean isLogistics = info.isLogisticalShop();
                // For a logistics shop the deliver label selects the icon, otherwise the daojia
                // label does.
                fillSupplierInfo(isLogistics, isLogistics ? info.getDeliverLabel() : info.getDaojiaLabel(), info.getSupplierLogo(), info.getSupplierName(), info.getSupplierId(), info.getDistance(), info.getSupplierAddress());
            }
            if (data instanceof SupplierInfoBean) {
                SupplierInfoBean info = (SupplierInfoBean) data;
                // Here supplier types 1 and 2 count as logistics, and the one tag type feeds
                // whichever icon table applies.
                boolean isLogistics = info.getSupplierType() == 1 || info.getSupplierType() == 2;
                fillSupplierInfo(isLogistics, info.getSupplierTagType(), info.getSupplierLogo(), info.getSupplierName(), info.getSupplierId(), info.getDistance(), info.getSupplierAddress());
            }

        }

    }

    private void fillSupplierInfo(boolean isLogistics, int supplierTagType, String supplierLogo, String supplierName, long supplierId, int distance, String supplierAddress) {
        // Pixel width of the logo slot, put into the image URL so the image service returns an
        // image scaled to that width.
        int size = getResources().getDimensionPixelOffset(R.dimen.logo_55);
        int resId;
        // Logistics shops use the shop placeholder and the logistics icon table; the rest use the
        // home placeholder and the category table.
        if (isLogistics) {
            resId = R.mipmap.ic_shop_logo;
            Integer labelIconResource = LabelIcon.instance.getLogisticsIcon(supplierTagType);
            ivShopLabel.setImageResource(labelIconResource);
        } else {
            resId = R.mipmap.ic_home_logo;
            Integer labelIconResource = LabelIcon.instance.getCategoryIcon(supplierTagType);
            ivShopLabel.setImageResource(labelIconResource);
        }
        if (TextUtils.isEmpty(supplierLogo)) {
            this.supplierLogo.setImageResource(resId);
        } else {
            // For example, logo URL L and size 110 give L?imageView2/0/w/110/format/jpg; a fixed
            // locale keeps the number format independent of the device locale.
            String url = String.format(Locale.CHINA, "%s?imageView2/0/w/%d/format/jpg", supplierLogo, size);
            // The same fallback image shows while loading and if the load fails.
            Picasso.get()
                    .load(url)
                    .placeholder(resId)
                    .error(resId)
                    .into(this.supplierLogo);
        }

        tvSupplierName.setText(supplierName);
        tvSupplierId.setText(String.format(Locale.CHINA, "商户ID: %d", supplierId));
        // The distance is shown in metres as given, so 350 gives 距离我: 350米.
        tvShopDistance.setText(String.format(Locale.CHINA, "距离我: %d米", distance));
        tvShopLocation.setText(supplierAddress);
    }

}
