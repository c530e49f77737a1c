/*
 * Shows one card in the order-level freight adjustment form, either for a single supplier (mode 0)
 * or for a big-customer group (mode 1). In mode 1, the card inflates one row for each of the
 * group's suppliers. The two factory methods pick the constructor, and each constructor sets its
 * fields before calling setupView. Rule clicks and header removal are reported through
 * ItemListener. That listener is read at click time, so setListener can be called after
 * construction.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.yunfei.ZhengDanMerchantGroupBean;
import com.rallevex.bdtool.view.form.TitleContainerView;

public class AddZhengDanSupplierView extends LinearLayout {
    LinearLayout contentView;
    /**
     * Set only by the constructors: 0 for a single supplier, 1 for a group.
     */
    private int mode = 0;
    @BindView(R.id.yunfei_add_supplier_name)
    TextView yunfeiAddSupplierName;
    @BindView(R.id.yunfei_add_supplier_id)
    TextView yunfeiAddSupplierId;
    @BindView(R.id.linear_supplier)
    LinearLayout linearSupplier;
    @BindView(R.id.linear_dakehu)
    LinearLayout linearDakehu;
    @BindView(R.id.yunfei_add_supplier_main_layout)
    TitleContainerView yunfeiAddSupplierMainLayout;
    public String title;
    /**
     * Set only in group mode. Its supplier list drives the rows built in setupView.
     */
    public ZhengDanMerchantGroupBean.BigMerchantGroup merchantGroup;
    private ItemListener listener;
    private String supplierName;
    private long supplierId;

    public AddZhengDanSupplierView(Context context, String supplierName, long supplierId, String title) {
        super(context);
        mode = 0;
        this.supplierName = supplierName;
        this.supplierId = supplierId;
        this.title = title;
        setupView();
    }

    /**
     * The title field takes the merchant name, but the header in this mode shows a fixed label
     * instead.
     */
    public AddZhengDanSupplierView(Context context, ZhengDanMerchantGroupBean.BigMerchantGroup merchantGroup) {
        super(context);
        mode = 1;
        title = merchantGroup.getMerchantName();
        this.merchantGroup = merchantGroup;
        setupView();
    }

    public static AddZhengDanSupplierView createForSupplier(Context context, int number, ZhengDanMerchantGroupBean.SupplierInfo supplierInfo) {
        // The title comes from the number. For example, number 2 gives "商户2:".
        return new AddZhengDanSupplierView(context, supplierInfo.getSupplierName(), supplierInfo.getSupplierId(), "商户" + number + ":");
    }

    public static AddZhengDanSupplierView createForGroup(Context context, ZhengDanMerchantGroupBean.BigMerchantGroup merchantGroup) {
        return new AddZhengDanSupplierView(context, merchantGroup);
    }

    public void setupView() {
        // Binding runs right after inflation, because both mode branches use the bound fields.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.yunfei_zhengdan_tiaozheng_shanghu, this, true);
        ButterKnife.bind(this, contentView);
        if (mode == 0) {
            yunfeiAddSupplierMainLayout.setTitleText(title);
            linearSupplier.setVisibility(VISIBLE);
            linearDakehu.setVisibility(GONE);
            yunfeiAddSupplierName.setText(supplierName);
            yunfeiAddSupplierId.setText("门店ID：" + supplierId);
            // Looked up on the inflated layout, not through a bound field.
            findViewById(R.id.yunfei_add_supplier_rule).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSupplierRuleClick(supplierId);
                    }

                }
            });
        }
        if (mode == 1) {
            yunfeiAddSupplierMainLayout.setTitleText("大客户");
            linearSupplier.setVisibility(GONE);
            linearDakehu.setVisibility(VISIBLE);
            for (ZhengDanMerchantGroupBean.SupplierInfo supplierInfo : merchantGroup.getSupplierInfos()) {
                // Each row is inflated with attachToRoot false and then added to linearDakehu, not
                // to this card.
                View item = LayoutInflater.from(getContext()).inflate(R.layout.item_yunfei_shanghu, this, false);
                ((TextView) item.findViewById(R.id.yunfei_add_supplier_name)).setText(supplierInfo.getSupplierName());
                ((TextView) item.findViewById(R.id.yunfei_add_supplier_id)).setText("门店ID：" + supplierInfo.getSupplierId());
                item.findViewById(R.id.yunfei_add_supplier_rule).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reports the row supplier's city, the group's merchant ID and the
                            // supplier's ID.
                            listener.onDakehuRuleClick(supplierInfo.getCityId(),merchantGroup.getMerchantId(), supplierInfo.getSupplierId());
                        }
                    }
                });
                linearDakehu.addView(item);
            }
        }
        // Both modes report the supplierId field. In group mode that field is never assigned, so
        // it keeps its default of 0.
        yunfeiAddSupplierMainLayout.setRightClickListener(view -> notifySupplierRemoved(view));
    }

    public void setNumberedTitle(int index) {
        // Replaces the header text. For example, index 3 gives "商户3", without the colon the
        // factory title has.
        yunfeiAddSupplierMainLayout.setTitleText("商户" + index);
    }

    private void notifySupplierRemoved(View view) {
        if (listener != null) {
            listener.onSupplierRemoved(supplierId);
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Any of these callbacks is skipped when no listener has been set.
     */
    public interface ItemListener {
        void onSupplierRemoved(long supplierId);

        void onSupplierRuleClick(long supplierId);

        void onDakehuRuleClick(int cityId,long merchantId, long supplierId);
    }
}
