/*
 * Supplier search screen whose results use SihaiSearchSupplierListHolder, so that a result can be
 * linked to a shangjiku record. setupFilter stores the "shangjikuId" intent extra on the adapter,
 * and the holder reads it back when its link button is pressed. search sends the keyword, page
 * index, current coordinates and the user's city, and hands the "supplierList" child of the
 * response to setSupplierList. Item clicks, long clicks, page changes and keyword edits do nothing
 * here.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class SihaiSearchActivity extends BaseSearchActivity<SupplierInfoBean> {

    @Override
    protected void setupFilter(int supplierKind, int tag) {
        setSearchHint("请输入商户名/商户ID/电话");
        // the adapter carries the shangjiku id that the holder links suppliers to
        supplierAdapter.setObject(getIntentExtras().getLong("shangjikuId"));
        // Sixteen dp, converted to pixels, is used as the left and right margin of the supplier
        // list.
        int margin = Util.dip2px(getActivity(), 16.0F);
        setSupplierMargin(margin, 0, margin, 0);
        // The presenter is created for its effect on this activity, and no reference to it is
        // kept.
        new CommonSearchPresenter(this, this, "gonghaisearch");
    }

    @Override
    protected void onKeywordTextChanged(final CharSequence s, int start, int before, int count) {

    }

    @Override
    public void search(String key, int pageIndex) {
        // Coordinates are read from PhoneInfo at the moment of each search, so they reflect the
        // last stored location rather than the one at screen start.
        BdApi.getRestClientV4().searchSupplier(key, 1, 1,
                pageIndex, PhoneInfo.lat, PhoneInfo.lng, User.get().getCityId(),
                -1, 0L, 1).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // Only the "supplierList" child of the content is used, and the whole list is
                // passed on for display.
                List<SupplierInfoBean> supplierList = body.getContentChildsAs("supplierList", SupplierInfoBean.class);
                SihaiSearchActivity.this.setSupplierList(supplierList);
            }
        });
    }

    @Override
    protected boolean onSupplierItemLongClick(SupplierInfoBean supplierInfoBean, int i) {
        return false;
    }

    @Override
    protected void onSupplierItemClick(SupplierInfoBean infoBean, int position) {

    }

    @Override
    protected void onPageChanged(int page) {

    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<SupplierInfoBean>> createViewHolderClass() {
        return SihaiSearchSupplierListHolder.class;
    }
}
