/*
 * Searches freight adjustment approval records by supplier name or ID and opens the detail screen
 * of a tapped record. search asks listFreightApprovals for the requested page with a page size of
 * 10 and passes the parsed list to setSupplierList. Nothing is returned to the caller.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.yunfei.YunFeiShenheListItemBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class YunfeiTiaoZhengRecordSearchActivity extends BaseSearchActivity<YunFeiShenheListItemBean> {

    @Override
    protected void onSupplierItemClick(YunFeiShenheListItemBean supplierInfoBean, int position) {
        // Opens the detail screen by the record's id. This activity stays underneath, so back
        // returns to the results.
        startActivity(YunFeiTiaoZhengXiangQingActivity.newIntent(this, supplierInfoBean.getId()));
    }

    @Override
    protected boolean onSupplierItemLongClick(YunFeiShenheListItemBean supplierInfoBean,
                                              int position) {
        return false;
    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onPageChanged(int page) {

    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<YunFeiShenheListItemBean>> createViewHolderClass() {
        return YunFeiListHolder.class;
    }

    @Override
    protected void setupFilter(int searchFilterOptionsRes, int noticeResId) {
        setSearchHint("搜索商户名称/ID");

        CommonSearchPresenter presenter = new CommonSearchPresenter(this, this, "yunFeiTiaoZhengRecords");
        int horizontalSpace = Util.dip2px(getActivity(), 16);
        setSupplierMargin(horizontalSpace, 0, horizontalSpace, 0);
    }

    @Override
    public void search(String keyword, int page) {
        // Page size is fixed at 10; the keyword comes last in the call, after page and size.
        BdApi.getRestClientV1().listFreightApprovals(page, 10, keyword).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The whole response content is parsed as a list, unlike the supplier searches,
                // which read a named child.
                List<YunFeiShenheListItemBean> values = responseBody.getContentAsList(YunFeiShenheListItemBean.class);
                setSupplierList(values);
            }
        });
    }
}
