/*
 * Supplier picker: the user searches suppliers by keyword, the results fill the base search list,
 * and tapping one returns it to the caller. setupFilter sets the hint and list margins and
 * attaches a CommonSearchPresenter, which sends each search back to search here. search queries
 * the remote supplier API with the device coordinates and the user's city, then hands the parsed
 * "supplierList" entries to setSupplierList.
 */
package com.rallevex.bdtool.mvp.search;

import android.content.Intent;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

public class NewSearchSupplierActivity extends BaseSearchActivity<SupplierInfoBean> {
    @Override
    protected boolean onSupplierItemLongClick(SupplierInfoBean supplierInfoBean, int position) {
        // Returning false leaves a long press unconsumed.
        return false;
    }

    @Override
    protected void onSupplierItemClick(SupplierInfoBean item, int position) {
        Intent intent = new Intent();
        intent.putExtra("supplier", item);
        // The caller reads the item from the "supplier" extra.
        setResult(RESULT_OK, intent);
        // Finishing right after setResult closes the screen so the caller receives the picked
        // supplier at once.
        finish();
    }

    @Override
    protected void onPageChanged(int page) {
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<SupplierInfoBean>> createViewHolderClass() {
        return NewSearchSupplierListHolder.class;
    }

    @Override
    public void search(String keyword, int page) {
        // One boxed value is reused for each Integer argument that takes 1.
        Integer one = 1;
        BdApi.getRestClientV4().searchSupplier(keyword, one, one, page, PhoneInfo.lat, PhoneInfo.lng, User.get().getCityId(), -1, 0L, one).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The list is updated only on business success; other outcomes are left to
                // BdCallback and do not touch the list.
                NewSearchSupplierActivity.this.setSupplierList(responseBody.getContentChildsAs("supplierList", SupplierInfoBean.class));
            }
        });
    }

    @Override
    protected void setupFilter(int cityId, int applyId) {
        // The hint asks for a supplier name, supplier ID or phone number.
        setSearchHint("请输入商户名/商户ID/电话");
        int margin = Util.dip2px(getActivity(), 16.0f);
        setSupplierMargin(margin, 0, margin, 0);
        // The presenter registers itself with this activity in its constructor, so no reference is
        // kept here; the key keeps this screen's history apart from other search screens.
        new CommonSearchPresenter(this, this, "newsuppliersearch");
    }

    @Override
    protected void onKeywordTextChanged(CharSequence keyword, int start, int before, int count) {
    }
}
