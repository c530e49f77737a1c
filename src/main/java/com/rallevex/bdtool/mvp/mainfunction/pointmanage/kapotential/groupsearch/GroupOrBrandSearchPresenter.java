/*
 * Runs keyword searches for the group-or-brand picker. It chooses the endpoint by the type given
 * at construction and hands the parsed list to the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.groupsearch;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.shangjiku.kapotential.GroupOrBrandSearchBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.List;

public class GroupOrBrandSearchPresenter extends BaseSearchPresenter {
    /**
     * A value of 1 selects the group-name endpoint; any other value selects the brand search.
     */
    private int searchType;

    public GroupOrBrandSearchPresenter(BaseSearchContract.View view, Activity activity, int type,String tag) {
        super(view, activity,tag);
        this.searchType = type;
    }

    @Override
    public void retrySearch(String keyword, int pageNo) {

    }

    @Override
    public void doSearch(String keyword, int pageNo) {
        // An empty or null keyword sends no request.
        if (TextUtils.isEmpty(keyword)){
            return;
        }
        (searchType == 1 ? BdApi.getRestClientV1().getBusinessGroupName(keyword) :
                BdApi.getRestClientV1().searchBusinessBrand(keyword)).enqueue(new BdCallback(activity,true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                List<GroupOrBrandSearchBean> beans = response.getContentAsList(GroupOrBrandSearchBean.class);

                // Results are always passed as page 1, and the pageNo argument isn't used.
                view.showPage(1,beans);
            }
        });
    }
}
