/*
 * Fills one main-account row from a MainAccountInfoBean. The fixed fields are set first. The
 * adapter's optional HashMap then chooses between the seven-day and today's order count. The
 * presence of an "issearch" value switches between two modes: browse mode, which wires taps to
 * detail and sub-account screens, and search mode, which hides the distance and arrow and may
 * shade the row.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.HashMap;

@ItemViewId(R.layout.item_main_account_list)
public class MainAccountListHolder extends ModelAdapter.ViewHolder<MainAccountInfoBean> {

    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_tag)
    TextView tvSupplierTag;
    @BindView(R.id.ll_supplier_layout)
    LinearLayout llSupplierLayout;
    @BindView(R.id.tv_supplier_id)
    TextView tvSupplierId;
    @BindView(R.id.tv_supplier_brand)
    TextView tvSupplierBrand;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistance;
    @BindView(R.id.ll_supplier_label_container)
    LinearLayout llSupplierLabelContainer;
    @BindView(R.id.tv_supplier_7day)
    TextView tvSupplier7day;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;
    @BindView(R.id.tv_supplier_list_all_account)
    TextView tvSupplierListAllAccount;
    @BindView(R.id.iv_supplier_arrow_right)
    ImageView ivSupplierArrowRight;
    @BindView(R.id.view_mainaccount_holder_shade)
    View viewMainaccountHolderShade;

    @Override
    public void update(MainAccountInfoBean mainAccountInfo, ModelAdapter<MainAccountInfoBean> adapter) {
        tvSupplierName.setText(mainAccountInfo.getEnterpriseName());
        // An empty account type falls back to the "主账号" label.
        tvSupplierTag.setText(TextUtils.isEmpty(mainAccountInfo.getAccountType()) ? "主账号" : mainAccountInfo.getAccountType());
        Utils.applyTextColorRounded(tvSupplierTag, 10f);
        tvSupplierId.setText("ID: " + mainAccountInfo.getEnterpriseId());
        // An empty brand leaves only the "品牌: " prefix. The search branch below may overwrite this
        // text.
        tvSupplierBrand.setText("品牌: " + (TextUtils.isEmpty(mainAccountInfo.getBrandName()) ? "" : mainAccountInfo.getBrandName()));
        tvSupplierDistance.setText(Utils.formatDistance((int) mainAccountInfo.getDistance()));

        HashMap map = (HashMap) adapter.getObject();
        // Filter 2 shows the seven-day count, and any other value or a null map shows today's
        // count. A non-null map must hold an Integer under "orderCountFilter", or the unboxing
        // cast throws.
        if (map != null && (int) map.get("orderCountFilter") == 2) {
            tvSupplier7day.setText(Utils.highlightMatches(adapter.getContext(), R.color.c_ff7043, "7日物流单量(不含当日)：",
                    "" + mainAccountInfo.getSevenOrderCount(), "", "" + mainAccountInfo.getSevenOrderCount()));
        } else {
            tvSupplier7day.setText(Utils.highlightMatches(adapter.getContext(), R.color.c_ff7043, "今日物流单量：",
                    "" + mainAccountInfo.getTodayOrderCount(), "", "" + mainAccountInfo.getTodayOrderCount()));
        }
        tvSupplierAddress.setText("地址：" + mainAccountInfo.getAddress());

        // With a null map neither mode runs, so no listeners are set and no visibility is changed.
        if (map != null) {
            Object isSearch = map.get("issearch");
            // Browse mode is chosen when "issearch" is absent or mapped to null. Any non-null
            // value selects search mode, and that value itself is never read.
            if (isSearch == null) {
                tvSupplierListAllAccount.setVisibility(View.VISIBLE);
                // The row and its label container open the same detail screen for this enterprise.
                // The view's context must be an Activity, because it is cast to one to build the
                // intent.
                llSupplierLayout.setOnClickListener(view -> {
                    if (view.getContext() != null)
                        view.getContext().startActivity(CustomerDetailActivity.createIntent((Activity) view.getContext(),
                                2, 101, 0L, mainAccountInfo.getEnterpriseId(), 101));
                });
                llSupplierLabelContainer.setOnClickListener(view -> {
                    if (view.getContext() != null)
                        view.getContext().startActivity(CustomerDetailActivity.createIntent((Activity) view.getContext(),
                                2, 101, 0L, mainAccountInfo.getEnterpriseId(), 101));
                });
                // Opens the sub-account list for this enterprise, passing its id as a Long.
                tvSupplierListAllAccount.setOnClickListener(view -> {
                    if (view.getContext() != null)
                        view.getContext().startActivity(PrivateLogisticsListActivity.newIntent(view.getContext(),
                                102, "查看子账号", Long.valueOf(mainAccountInfo.getEnterpriseId())));
                });
            } else {
                tvSupplierDistance.setVisibility(View.GONE);
                ivSupplierArrowRight.setVisibility(View.GONE);
                // In search mode, a null or zero action keeps the shade hidden. Any other action
                // shades rows whose account is bound to a brand. It also rewrites the brand line
                // with an "(已关联)" suffix, or blanks the line when no brand name is set.
                if (map.get("action") == null) {
                    viewMainaccountHolderShade.setVisibility(View.GONE);
                } else if ((int) map.get("action") == 0) {
                    viewMainaccountHolderShade.setVisibility(View.GONE);
                } else {
                    viewMainaccountHolderShade.setVisibility(mainAccountInfo.isBindBrand() ? View.VISIBLE : View.GONE);
                    tvSupplierBrand.setText(!TextUtils.isEmpty(mainAccountInfo.getBrandName()) ? "品牌: " + mainAccountInfo.getBrandName() + " (已关联)" : "");
                }
            }
        }
    }
}
