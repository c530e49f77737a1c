/*
 * Runs keyword search over GongHaiShangHuBean records by plugging into BaseSearchActivity.
 * setupFilter configures the hint, the list margins and the presenter. The base screen then calls
 * search with a keyword and page, and each successful reply's "content" children replace the shown
 * list, rendered by ShangJiKuGongHaiHolder.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.shangjiku.GongHaiShangHuBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class GonghaiSearchActivity extends BaseSearchActivity<GongHaiShangHuBean> {

  @Override
  protected void setupFilter(int type, int keyword) {
    setSearchHint("请输入商户ID/门店名称/门店地址");
    supplierAdapter.setSearch(true);
    int verticalSpace = Util.dip2px(getActivity(), 16);
    setSupplierMargin(verticalSpace, 0, verticalSpace, 0);
    // The presenter instance is not stored here; "gonghaisearch" is the only screen-specific value
    // handed to it.
    new CommonSearchPresenter(this, this, "gonghaisearch");
  }

  @Override
  public void search(String keyword, int page) {
    // The page number passes through unchanged and the page size is fixed at 10.
    BdApi.getRestClientV2().searchPublicPotentials(keyword, page, 10)
        .enqueue(new BdCallback(this, true) {
          @Override
          protected void onBusinessSuccess(ResponseBody body) {
            List<GongHaiShangHuBean> list = body.getContentChildsAs("content", GongHaiShangHuBean.class);
            // Only a business-success reply reaches this line, so other outcomes leave the current
            // list as BdCallback handles them.
            setSupplierList(list);
          }
        });

  }

  @Override
  protected Class<? extends ModelAdapter.ViewHolder<GongHaiShangHuBean>> createViewHolderClass() {
    return ShangJiKuGongHaiHolder.class;
  }

  @Override
  protected void onSupplierItemClick(GongHaiShangHuBean item, int keyWordType) {

  }

  @Override
  protected boolean onSupplierItemLongClick(GongHaiShangHuBean item, int keyWordType) {
    // Returns false, reporting the long press as not handled; taps, keyword edits and page changes
    // are likewise no-ops here.
    return false;
  }

  @Override
  protected void onKeywordTextChanged(CharSequence sequence, int start, int before, int count) {

  }

  @Override
  protected void onPageChanged(int page) {

  }
}
