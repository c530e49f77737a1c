/*
 * Keyword search presenter shared by the supplier, brand and main-account search screens. The
 * constructor fixes the category and either a search dimension or a search mode. doSearch then
 * chooses a REST call by category, and parseResult reads the reply under the matching key and
 * hands the page count and list to view.showPage. setCityId can change, after construction, the
 * city sent by the default supplier search.
 */
package com.rallevex.bdtool.mvp.search.customer;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.ProfessionalMarketBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.ckanka.BrandInfoBean;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.entity.shangjiku.PrivatePotentialListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchPresenter extends BaseSearchPresenter {

    private int category;
    /**
     * searchDimension is set only by the first constructor and searchMode only by the second, so
     * the other one keeps 0.
     */
    private int searchDimension;
    private int searchMode = 0;
    private int cityId = 0;

    /**
     * Used by SearchActivity and SearchBrandActivity; searchMode keeps its default of 0.
     */
    public SearchPresenter(BaseSearchContract.View view, Activity activity, int type, int category, double lat, double lng, int searchDimension, String fromType) {
        super(view, activity, type, lat, lng, fromType);
        this.category = category;
        this.searchDimension = searchDimension;
    }

    /**
     * Used by SearchMainAccountActivity, which passes its action code as searchMode;
     * searchDimension stays 0.
     */
    public SearchPresenter(BaseSearchContract.View view, Activity activity, int type, int category, double lat, double lng, String fromType, int searchMode) {
        super(view, activity, type, lat, lng, fromType);
        this.category = category;
        this.searchMode = searchMode;
    }

    @Override
    public void doSearch(String keyword, int pageIndex) {
        // An empty or null keyword sends no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Call<ResponseBody> call;
        // The category routes the query. 100 lists brands, and 101 lists enterprises, all of them
        // when searchMode is non-zero. 102 lists open suppliers, and 1002 and 1003 search
        // potentials and market feedback ten per page. Any other category uses searchSupplier with
        // the type, location, cityId and searchDimension.
        if (category == 100) {
            call = BdApi.getRestClientV1().listMyBrands(pageIndex, keyword);
        } else if (category == 101) {
            if (searchMode == 0) {
                call = BdApi.getRestClientV1().listOpenEnterprises(2, 0, keyword, 0L, 1, PhoneInfo.lat, PhoneInfo.lng, pageIndex);
            } else {
                call = BdApi.getRestClientV1().listAllOpenEnterprises(keyword, pageIndex, 10);
            }
        } else if (category == 102) {
            call = BdApi.getRestClientV1().listOpenSuppliers(2, 0, keyword, 0L, 1, 0, PhoneInfo.lat, PhoneInfo.lng, pageIndex);
        } else if (category == 1002) {
            call = BdApi.getRestClientV2().searchProtectedPotentials(keyword, pageIndex,  10);
        } else if (category == 1003) {
            call = BdApi.getRestClientV1().searchMarketVisitFeedback(keyword, pageIndex, 10);
        } else {
            call = BdApi.getRestClientV4().searchSupplier(keyword, type, category, pageIndex, lat, lng, cityId, -1, 0L, searchDimension);
        }
        // The callback flag is true only for page 1, so later pages load with it set to false.
        call.enqueue(new BdCallback(activity, pageIndex == 1) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody errorBody) {
                super.onBusinessFailure(errorBody);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                parseResult(responseBody);
            }
        });
    }

    @Override
    public void retrySearch(String keyword, int pageIndex) {
        doSearch(keyword, pageIndex);
    }

    private void parseResult(ResponseBody responseBody) {
        // totalPage is read from the content object for every category; optInt gives 0 when the
        // field is missing.
        int pageCount = responseBody.getContentAsObject().optInt("totalPage");

        if (category == 100) {
            List<BrandInfoBean> list = responseBody.getContentChildsAs("data", BrandInfoBean.class);
            // A missing brand list becomes an empty one, so the view always receives a list.
            if (list == null) {
                list = new ArrayList<>();
            }

            view.showPage(pageCount, list);
        } else if  (category == 101) {
            List<MainAccountInfoBean> list;

            // The key matches the request chosen in doSearch: merchantInfos for
            // listOpenEnterprises and resultList for listAllOpenEnterprises.
            if (searchMode == 0) {
                list = responseBody.getContentChildsAs("merchantInfos", MainAccountInfoBean.class);
            } else {
                list = responseBody.getContentChildsAs("resultList", MainAccountInfoBean.class);
            }

            if (list == null) {
                list = new ArrayList<>();
            }

            view.showPage(pageCount, list);
        } else if (category == 1002) {
            // Potentials arrive as one bean whose content is the list, and that list is passed on
            // as it is.
            PrivatePotentialListBean bean = responseBody.getContentAs(PrivatePotentialListBean.class);
            view.showPage(pageCount, bean.getContent());
        } else if (category == 1003) {
            ProfessionalMarketBean professionalMarketBean = responseBody.getContentAs(ProfessionalMarketBean.class);

            // Markets are shown in the supplier list, so map them onto supplier entries
            List<SupplierInfoBean> list = new ArrayList<>();
            for (ProfessionalMarketBean.ContentDTO content : professionalMarketBean.getContent()) {
                SupplierInfoBean infoBean = new SupplierInfoBean();
                infoBean.setSupplierId(content.getId());
                infoBean.setSupplierName(content.getMarketName());
                list.add(infoBean);
            }

            view.showPage(pageCount, list);
        } else {
            // Category 102 also lands here, so listOpenSuppliers results are read from
            // supplierList like the default search.
            List<SupplierInfoBean> list = responseBody.getContentChildsAs("supplierList", SupplierInfoBean.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            view.showPage(pageCount, list);
        }
    }

    /**
     * Takes effect on the next doSearch, and only the default-category searchSupplier call sends
     * it.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
