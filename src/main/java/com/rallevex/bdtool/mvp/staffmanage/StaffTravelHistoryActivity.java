/*
 * Shows a paged list of one staff member's trip records. createIntent stores the staff id under
 * the "bdId" extra. Each loadPage reads that id back, requests that page with a size of 10, and
 * hands the rows and total page count to the base list. Rows are drawn by
 * StaffTravelHistoryHolder, and tapping a row does nothing.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.staffmanage.StaffTravelDetailBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

public class StaffTravelHistoryActivity extends CommonListActivity {
    public static Intent createIntent(Activity activity, long bdId){
        Intent intent = new Intent(activity, StaffTravelHistoryActivity.class);
        intent.putExtra("bdId", bdId);
        return intent;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return StaffTravelHistoryHolder.class;
    }

    @Override
    public void loadPage(int page) {
        // The extra key must match the one written in createIntent.
        BdApi.getRestClientV1().getBdTripList(getIntentExtras().getLong("bdId"), 10, page).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                StaffTravelDetailBean detailBean = responseBody.getContentAs(StaffTravelDetailBean.class);
                applyListData(detailBean.getTripRecordList(), detailBean.getTotalPage());
            }
        });
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages use the same request with a higher page number.
        loadPage(page);
    }

    @Override
    public void onItemClicked(Object itemData) {

    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "出差记录";
    }
}
