/*
 * Searchable, paged supplier picker for refunds. Suppliers are loaded by keyword, page and the
 * phone's stored location. The last keyword sent is kept so that later pages and the tap handler
 * know whether a search is active. Without a keyword a tap returns the supplier at once, but after
 * a search the server must first validate the refund. Closing the search reloads the unfiltered
 * list.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.base.SelectSupplierViewHolder;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

public class SelectRefundSupplierActivity extends CommonListActivity {
    /**
     * Holds the keyword of the most recent request, where an empty value means the unfiltered list
     * is showing. Each loadSuppliers call sets it before its response arrives.
     */
    private String keyword;

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return SelectSupplierViewHolder.class;
    }

    @Override
    public void loadPage(int page) {
        // A fresh load ignores any active search and starts at page 1 with an empty keyword.
        loadSuppliers("", 1);
    }

    @Override
    public void loadNextPage(int nextPage) {
        // Reuses the stored keyword so that further pages continue the same search.
        loadSuppliers(keyword, nextPage);
    }

    private void loadSuppliers(String keyword, int page) {
        this.keyword = keyword;
        BdApi.getRestClientV1().listRefundSuppliers(keyword, page, PhoneInfo.lat, PhoneInfo.lng)
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        showLoadFailed();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody response) {
                        super.onBusinessFailure(response);

                        finishLoading();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        List<SupplierInfoBean> suppliers = response.getContentChildsAs("supplierList", SupplierInfoBean.class);
                        // Rows come from the supplierList array. When totalPage is absent it
                        // counts as 1, meaning a single page.
                        int totalPage = response.getContentAsObject().optInt("totalPage", 1);
                        applyListData(suppliers, totalPage);
                    }
                });
    }

    private void finishWithSupplier(SupplierInfoBean bean) {
        Intent intent = new Intent();
        intent.putExtra("id", bean.getSupplierId());
        // Joins the id and the name with a full-width slash, so id 1024 and name Shop give
        // "1024／Shop".
        intent.putExtra("id_name", bean.getSupplierId() + "／" + bean.getSupplierName());
        intent.putExtra("phone", bean.getSupplierPhone());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClicked(Object item) {
        final SupplierInfoBean supplier = (SupplierInfoBean)item;

        // Rows from the unsearched list are returned directly. A row found by keyword is first
        // checked with validateSupplierRefund and is returned only when that check succeeds.
        if(TextUtils.isEmpty(keyword)) {
            finishWithSupplier(supplier);
        } else {
            BdApi.getRestClientV1().validateSupplierRefund(supplier.getSupplierId())
                    .enqueue(new BdCallback(this, true) {
                        @Override
                        protected void onBusinessSuccess(ResponseBody response) {
                            finishWithSupplier(supplier);
                        }

                        @Override
                        protected void showErrorToast(String msg) {
                            // Validation error messages go to DialogUtils.showNonCancelableMessage
                            // instead of the inherited toast handling.
                            DialogUtils.showNonCancelableMessage(SelectRefundSupplierActivity.this, msg, null);
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.title_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setQueryHint("输入商户ID，点击搜索");

        // This lookup uses the app's own R.id.search_src_text. The field is looked up again by
        // resource name below, and only that second result is null-checked.
        AutoCompleteTextView textView = (SearchView.SearchAutoComplete)searchView.findViewById(R.id.search_src_text);

        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.text_black));

        // 更改关闭按钮的背景
        int searchTextId = getResources().getIdentifier("search_src_text", "id", getPackageName());

        // The close button is found by its resource name within the app package.
        int search_close_btn_id = getResources().getIdentifier("search_close_btn", "id", getPackageName());

        ImageView closeBtn = searchView.findViewById(search_close_btn_id);
        closeBtn.setBackgroundColor(getResources().getColor(R.color.text_gray));

        // 设置关键字输入框（输入类型、文本颜色、文本背景...）
        textView = (SearchView.SearchAutoComplete)searchView.findViewById(searchTextId);
        if(null != textView) {
            // Only digits can be typed. The keyboard's action key is set to search, which triggers
            // onQueryTextSubmit.
            textView.setInputType(InputType.TYPE_CLASS_NUMBER);
            textView.setHintTextColor(getResources().getColor(R.color.text_black));
            textView.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_round));
            textView.setTextColor(getResources().getColor(R.color.text_black));

            textView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        }

        //设置输入内容的事件监听
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                String realQuery = query.trim();

                // A query shorter than two characters after trimming only shows a warning and
                // sends no request. For example, " 7 " trims to a length of 1.
                if (realQuery.length() < 2) {
                    Toasts.shortToastWarn("关键字不能少于2个");
                    return true;
                }

                // Paging is reset first so that results begin at page 1 and later loadNextPage
                // calls carry the new keyword.
                resetPage();
                progressOperation().showProgress();
                loadSuppliers(realQuery, 1);
                // Returning false lets the SearchView go on with its own default submit handling
                // after the load has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never queries the server; only submit does.
                return true;
            }
        });

        //关闭输入框后的接口的事件监听
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search drops the keyword and reloads the full list from page 1,
                // so tapped rows skip validation again.
                resetPage();
                progressOperation().showProgress();
                loadSuppliers("", 1);
                return true;
            }
        });

        return true;
    }

    @Override
    public String getEmptyText() {
        return "没有搜索到相关商户";
    }

    @Override
    public int getTitleRes() {
        return R.string.select_refund_supplier;
    }
}
