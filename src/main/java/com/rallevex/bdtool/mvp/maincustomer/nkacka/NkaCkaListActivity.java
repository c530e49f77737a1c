/*
 * Shows a paged list of brands for the category passed in the intent extras, with each row
 * rendered by BrandlistHolder. loadPage and loadNextPage both call loadBrands, which asks the REST
 * client for ten brands on that page and passes the decoded rows and total page count to
 * applyListData. Tapping a row opens the customer detail screen. Inside a row, the bind label and
 * the supplier count open their own screens only because onCreate tags the adapter with
 * "innerClick". A search icon opens brand search with a shared-element transition.
 */
package com.rallevex.bdtool.mvp.maincustomer.nkacka;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.nkacka.NkaCkaBrandListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.PrivateLogisticsListActivity;
import com.rallevex.bdtool.mvp.search.nkacka.SearchNKACKABrandActivity;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

public class NkaCkaListActivity extends CommonListActivity {

    /**
     * Kept as a field because the click handler uses this same view as the shared element of the
     * transition.
     */
    private View searchButton;

    private void addSearchButton() {
        searchButton = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ActivityOptionsCompat compat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), searchButton, getString(R.string.transition_name_search));
                startActivity(SearchNKACKABrandActivity.createIntent(getActivity(), getIntentExtras().getInt("category"), 1, false), compat.toBundle());
            }
        });

    }

    @Override
    public void onItemClicked(Object item) {
        NkaCkaBrandListBean.DataBean dataBean = (NkaCkaBrandListBean.DataBean) item;
        // Brand type 0 maps to 11 and any other type maps to 10, the same mapping the holder uses
        // when it opens the supplier list.
        startActivity(CustomerDetailActivity.createIntent(this, 1, dataBean.getBrandType() == 0 ? 11 : 10, 0L, dataBean.getBrandId(), 0));
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return BrandlistHolder.class;
    }

    @ItemViewId(R.layout.nkacka_list_holder)
    public static class BrandlistHolder extends ModelAdapter.ViewHolder<NkaCkaBrandListBean.DataBean> {

        @BindView(R.id.tv_nkacka_name)
        TextView tvNkackaName;
        @BindView(R.id.tv_nkacka_id)
        TextView tvNkackaId;
        @BindView(R.id.tv_nkacka_type)
        TextView tvNkackaType;
        @BindView(R.id.tv_nkacka_30_count)
        TextView tvNkacka30Count;
        @BindView(R.id.tv_nkacka_30_unreceived_rate)
        TextView tvNkacka30UnreceivedRate;
        @BindView(R.id.tv_nkacka_supplier_count)
        TextView tvNkackaSupplierCount;
        @BindView(R.id.tv_nkacka_bind)
        TextView tvNkackaBind;
        @BindView(R.id.ll_brand_list_seeall_layout)
        LinearLayout llBrandListSeeallLayout;
        @BindView(R.id.tv_nkacka_supplier_count_title)
        TextView tvNkackaSupplierCountTitle;

        @Override
        public void update(NkaCkaBrandListBean.DataBean object, ModelAdapter<NkaCkaBrandListBean.DataBean> adapter) {
            tvNkackaName.setText(object.getBrandName());
            tvNkackaId.setText("ID: " + object.getBrandId());
            // Type 0 gets the headquarters_ka label and every other value gets city_ka. The same
            // zero test also hides the bind label and picks 11 or 10 for the screens opened below.
            tvNkackaType.setText(object.getBrandType() == 0 ? adapter.getContext().getString(R.string.headquarters_ka) : adapter.getContext().getString(R.string.city_ka));
            Utils.applyTextColorRounded(tvNkackaType, 5.0F);
            tvNkacka30Count.setText("近30天单量: " + object.getOrderCnt() + "单");
            // Values are shown as received: a rate of 12.5 ends in "12.5%", with no rounding or
            // scaling here.
            tvNkacka30UnreceivedRate.setText("近30天15分钟未接单率: " + object.getFifteenNoReceivedRate() + "%");
            // Concatenating with "" passes a string to setText. If the count is an int,
            // setText(int) would instead treat it as a string resource id.
            tvNkackaSupplierCount.setText(object.getSupplierCount() + "");
            // Only brands with a non-zero type show the bind label, and even then it is set back
            // to GONE below when the adapter lacks the tag.
            tvNkackaBind.setVisibility(object.getBrandType() == 0 ? View.GONE : View.VISIBLE);

            // Bind and supplier-list clicks are only enabled when the adapter is tagged "innerClick"
            if (adapter.getObject() != null && adapter.getObject().equals("innerClick")) {
                tvNkackaBind.setOnClickListener(v -> {
                    // newBrandIntent takes an Activity, so this cast requires the adapter to hold
                    // an Activity context; any other context throws ClassCastException.
                    adapter.getContext().startActivity(KABindSupplierActivity.newBrandIntent((Activity) adapter.getContext(), object));
                });

                tvNkackaSupplierCountTitle.setOnClickListener(v -> {
                    // The supplier count title and the count itself both open the same supplier
                    // list for this brand, with the brand id converted to a Long.
                    adapter.getContext().startActivity(PrivateLogisticsListActivity.newIntent(adapter.getContext(), object.getBrandType() == 0 ? 11 : 10, "品牌商户列表", Long.valueOf(object.getBrandId())));
                });
                tvNkackaSupplierCount.setOnClickListener(v -> {
                    adapter.getContext().startActivity(PrivateLogisticsListActivity.newIntent(adapter.getContext(), object.getBrandType() == 0 ? 11 : 10, "品牌商户列表", Long.valueOf(object.getBrandId())));
                });
            } else {
                tvNkackaBind.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getDividerColor() {
        return getResources().getColor(R.color.c_eeeeee);
    }

    @Override
    public int getDividerHeight() {
        // The divider height is 5 dp converted to pixels for the current screen density.
        return Util.dip2px(this, 5.0F);
    }

    @Override
    public void loadPage(int page) {
        loadBrands(page);
    }

    @Override
    public void loadNextPage(int page) {
        loadBrands(page);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addSearchButton();
        // Turns on the bind and supplier-list click handlers in BrandlistHolder.update for the
        // rows of this screen.
        getAdapter().setObject("innerClick");
    }

    @Override
    public String getTitleText() {
        return getIntentExtras().getString("title");
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    public void loadBrands(int page) {
        // First loads and later pages both come through here with a page size of 10, so paging
        // depends only on the page number passed in.
        BdApi.getRestClientV1().listNckaSupplierBrands("", getIntentExtras().getInt("category"), page, 10)
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        NkaCkaBrandListBean brandListBean = responseBody.getContentAs(NkaCkaBrandListBean.class);
                        applyListData(brandListBean.getData(), brandListBean.getTotalPage());
                    }
                });
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

}
