package com.rallevex.bdtool.mvp.maincustomer.ka;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.BrandBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

import java.util.List;

/**
 * Searches and lists the KA brands that can be bound to a supplier, in one of two modes set by the
 * launch intent. In pick mode a chosen brand is returned at once under "brand". Otherwise
 * KAModifyActivity is opened for it, and its successful result is forwarded to this screen's
 * caller before finishing. onCreate also fetches the supplier's brands and shows them as tappable
 * tags in the flow box, which follow the same two modes. Rows are rendered by KAholder, which
 * highlights the search text in each brand name.
 */
public class KASearchActivity extends BaseSearchActivity<BrandBean> {
    private SupplierInfoBean supplierInfo;
    public final int modifyRequestCode = 12345;
    /**
     * Read from the "isfinish" extra; KAModifyActivity sets it to true when it opens this screen
     * to replace a brand.
     */
    private boolean finishOnSelect = false;

    public static Intent createIntent(Activity activity, SupplierInfoBean supplier, boolean finishOnselect) {
        Intent intent = new Intent(activity, KASearchActivity.class);
        intent.putExtra("supplier", supplier);
        intent.putExtra("isfinish", finishOnselect);
        return intent;
    }

    /**
     * List rows and tags branch the same way; pick mode puts the BrandBean directly in the result.
     */
    @Override
    protected void onSupplierItemClick(BrandBean entity, int position) {
        if (finishOnSelect) {
            Intent intent = new Intent();
            intent.putExtra("brand", entity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = KAModifyActivity.createIntent(this, entity, supplierInfo);
            // The modify screen's result comes back through onActivityResult under
            // modifyRequestCode.
            startActivityForResult(intent, modifyRequestCode);
        }
    }

    @Override
    protected void onPageChanged(int index) {

    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<BrandBean>> createViewHolderClass() {
        return KAholder.class;
    }

    @Override
    protected boolean onSupplierItemLongClick(BrandBean entity, int position) {
        return false;
    }

    @ItemViewId(value = R.layout.item_ka_search_holder)
    public static class KAholder extends ModelAdapter.ViewHolder<BrandBean> {
        @BindView(R.id.tv_ka_search_result)
        TextView tvKaSearchResult;

        @Override
        public void update(BrandBean bean, ModelAdapter<BrandBean> adapter) {
            // The brand name is drawn with the parts matching the current search text highlighted
            // in the blue color.
            tvKaSearchResult.setText(Utils.highlightText(adapter.getContext(), R.color.c_6498fb, bean.getBrandName(),
                searchText));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful modify is forwarded. The modify screen's intent is passed on
        // unchanged, so the caller also gets its "brand" extra, and this screen then closes.
        if (requestCode == modifyRequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchHint("请输入标签名称");
        setSearchLabel("相关标签");
        supplierInfo = getIntentExtras().getParcelable("supplier");
        finishOnSelect = getIntentExtras().getBoolean("isfinish");
        setSaveHistory(false);
        // The supplier extra must be present, since its id is used straight away for the brand
        // request.
        BdApi.getRestClientV1().getSupplierBrands(supplierInfo.getSupplierId()).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<BrandBean> beans = responseBody.getContentAsList(BrandBean.class);
                // Each returned brand becomes a tag under the "推荐标签" section; an empty list hides
                // the flow box instead.
                if (!Util.isEmpty(beans)) {
                    showFlowBox();
                    for (int i = 0; i < beans.size(); i++) {
                        BrandBean bean = beans.get(i);
                        // The tag view is inflated without a parent; addFlowBoxView then places
                        // it.
                        TextView textView = (TextView)View.inflate(KASearchActivity.this, R.layout.view_gray_tag_item_text, null);
                        textView.setText(bean.getBrandName());
                        textView.setOnClickListener(v -> {
                            openBrandOption(bean, v);
                        });
                        addFlowBoxView(textView, "推荐标签");
                    }
                } else {
                    hideFlowBox();
                }
            }

            // Mirrors onSupplierItemClick for tags; KASearchActivity.this is used because a plain
            // this here would refer to the callback.
            private void openBrandOption(BrandBean bean, View v) {
                if (finishOnSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("brand", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = KAModifyActivity.createIntent(KASearchActivity.this, bean, supplierInfo);
                    startActivityForResult(intent, modifyRequestCode);
                }
            }
        });
    }

    @Override
    protected void setupFilter(int cmd, int fleg) {
        new KASearchPresenter(this, this, "searchkatag");
    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the keyword does not trigger a search; any non-empty change reloads the
        // results.
        if (s.length() > 0) {
            reloadSearch();
        }
    }
}
