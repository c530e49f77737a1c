/*
 * Runs the KA brand search. doSearch sends the query text and page number to the supplier-brand
 * list endpoint. On success it converts each BrandResultBean into a BrandBean and passes a page
 * number and that list to the view through showPage. retrySearch sends the same request again.
 */
package com.rallevex.bdtool.mvp.maincustomer.ka;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.BrandBean;
import com.rallevex.bdtool.entity.BrandResultBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.LinkedList;
import java.util.List;

public class KASearchPresenter extends BaseSearchPresenter {
    public KASearchPresenter(BaseSearchContract.View view, Activity activity, String searchHistoryKey) {
        super(view, activity, searchHistoryKey);
    }

    @Override
    public void doSearch(String content, int page) {
        // An empty or null query returns before any request is made, so the view gets no showPage
        // call.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        BdApi.getRestClientV1()
                .listSupplierBrands(null, content, page)
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // With page 3, a list of 20 results calls showPage(4, ...) and a list of 7
                        // calls showPage(3, ...).
                        List<BrandResultBean> brandResultBeanList = responseBody.getContentAsList(BrandResultBean.class);
                        // a full page of 20 results means there may be a next page
                        view.showPage(brandResultBeanList.size() >= 20 ? page + 1 : page, toBrandBeans(brandResultBeanList));
                    }
                });
    }

    /**
     * 重试搜索
     */
    @Override
    public void retrySearch(String content, int page) {
        doSearch(content, page);
    }

    /**
     * Builds one BrandBean per result, in the same order, copying id, brand name and brand type.
     * The type becomes text by string concatenation, so 2 becomes "2".
     */
    private List<BrandBean> toBrandBeans(List<BrandResultBean> brandResultBeanList) {
        List<BrandBean> brandBeans = new LinkedList<>();
        for (BrandResultBean brandResultBean : brandResultBeanList) {
            BrandBean brandBean = new BrandBean();
            brandBean.setBrandId(brandResultBean.getId());
            brandBean.setBrandName(brandResultBean.getBrand());
            brandBean.setBrandType(brandResultBean.getBrandType() + "");
            brandBeans.add(brandBean);
        }
        return brandBeans;
    }
}
