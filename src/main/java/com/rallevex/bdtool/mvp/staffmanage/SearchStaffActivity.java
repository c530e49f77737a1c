/*
 * Searches staff trips by name, ten rows per page, and opens a map for the tapped trip.
 * setupFilter sets the hint and creates the search presenter. search passes each page and the
 * total page count to showPage. A row tap turns the trip's date string into an integer day for
 * StaffMapActivity.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.staffmanage.StaffTripBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchStaffActivity extends BaseSearchActivity<StaffTripBean.TripInfoListBean> {

    public static Intent newIntent(Activity app) {
        Intent intent = new Intent(app, SearchStaffActivity.class);
        intent.putExtra("extra_supplier_type", 1);
        return intent;
    }

    @Override
    protected void onSupplierItemClick(StaffTripBean.TripInfoListBean data, int position) {
        Date date;
        int calDt;
        // Reparses the yyyy-MM-dd day and prints it again as digits only (yyyyMMdd), then reads
        // that as an int. Later days therefore give larger numbers for the map intent.
        SimpleDateFormat format_one = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format_two = new SimpleDateFormat("yyyyMMdd");
        try {
            date = format_one.parse(data.getCalDt());
            calDt = Integer.valueOf(format_two.format(date));
            startActivity(StaffMapActivity.createIntent(this, data.getBdId(), calDt));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onSupplierItemLongClick(StaffTripBean.TripInfoListBean data, int position) {
        return false;
    }

    @Override
    protected void onPageChanged(int position) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void setupFilter(int typeId, int status) {
        setSearchHint("请输入BD姓名");
        new CommonSearchPresenter(this, this, "stafftracksearch");
    }

    @Override
    public void search(String keyword, int page) {
        // Pages hold 10 rows; the response carries its own total page count for showPage.
        BdApi.getRestClientV1().searchChannelBd(keyword, 10, page).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The response bean carries both the total page count and this page's rows.
                StaffTripBean list = responseBody.getContentAs(StaffTripBean.class);
                showPage(list.getTotalPage(), list.getTripInfoList());
            }
        });
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<StaffTripBean.TripInfoListBean>> createViewHolderClass() {
        return StaffTrackHolder.class;
    }
}
