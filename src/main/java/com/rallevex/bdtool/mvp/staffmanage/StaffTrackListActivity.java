/*
 * Lists staff trips for one day with paging, a date filter and a sort by location status. From the
 * list the user can open a map screen or a search screen. selectedDate holds the chosen day as a
 * yyyyMMdd integer and is shared by two methods: loadPage sends it with the sort id in the trip
 * list request, and onItemClicked passes it to the map screen. Changing the date or the sort
 * reloads from page 1. onCreate sets up the sort items and the date picker before the first load.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListFilterActivity;
import com.rallevex.bdtool.entity.staffmanage.StaffTripBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.datepick.PhoneDatePickerDialog;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StaffTrackListActivity extends CommonListFilterActivity {
    /**
     * Replaced in onCreate by a dialog configured with a date range; onFilterClicked shows
     * whichever instance is held here.
     */
    PhoneDatePickerDialog datePicker = new PhoneDatePickerDialog();
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * 当前筛选的日期
     */
    int selectedDate = Integer.valueOf(compactDateFormat.format(new Date(System.currentTimeMillis())));

    private void initSearch(){
        addActionBarIcon(R.mipmap.ic_search_black, view -> openSearch(view));
    }

    private void openSearch(View view){
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, getString(R.string.transition_name_search));
        Intent intent = SearchStaffActivity.newIntent(this);
        // Request code 1 tags the result coming back from the search screen.
        startActivityForResult(intent, 1, options.toBundle());
    }

    private void onDateSelected(Date date){
        // The same date drives both formats: the code's 20200720 day becomes selectedDate 20200720
        // and the label "2020.07.20", and then page 1 is reloaded.
        selectedDate = Integer.valueOf(compactDateFormat.format(date));
        commonFilterView.setFilterText(displayDateFormat.format(date));
        loadPage(1);
    }

    @Override
    public void onItemClicked(Object itemData) {
        StaffTripBean.TripInfoListBean content = (StaffTripBean.TripInfoListBean) itemData;
        startActivity(StaffMapActivity.createIntent(this, content.getBdId(), selectedDate));
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return StaffTrackHolder.class;
    }

    @Override
    public void loadPage(int page) {
        // The arguments are an empty string, the selected day, the sort id, a page size of 10 and
        // the page number.
        BdApi.getRestClientV1().getChannelTripList("", selectedDate,  commonFilterView.getSortSelectedId(), 10, page).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Only a response for page 1 calls resetPage before applyListData. A date or sort
                // change always requests page 1, so it always goes through this step.
                if(page == 1){
                    resetPage();
                }
                StaffTripBean bean = responseBody.getContentAs(StaffTripBean.class);
                applyListData(bean.getTripInfoList(), bean.getTotalPage());
            }
        });
    }

    @Override
    public void loadNextPage(int page) {
        loadPage(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label starts at today, matching the initial value of selectedDate.
        commonFilterView.setFilterText(displayDateFormat.format(new Date()));
        // Item ids 0, 1 and 2 are the values sent as the sort argument in loadPage; the first item
        // starts selected.
        commonFilterView.addSortItem(new FilterSortViewV2.Item(0, "全部", true));
        commonFilterView.addSortItem(new FilterSortViewV2.Item(1, "位置正常", false));
        commonFilterView.addSortItem(new FilterSortViewV2.Item(2, "位置异常", false));


        Bundle bundle = new Bundle();
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        minCalendar.setTime(new Date());

        try {
            // Sets the earliest pickable day. If parsing failed, minCalendar would keep the
            // current date set just before.
            minCalendar.setTime(compactDateFormat.parse("20200720"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        maxCalendar.setTime(new Date());
        bundle.putSerializable("START_TIME_CALENDAR",minCalendar);
        bundle.putSerializable("END_TIME_CALENDAR",maxCalendar);
        bundle.putSerializable("DATE_TYPE", 1);
        // Replaces the field's initial dialog with one built from this range bundle, so the
        // listener is attached to the new instance.
        datePicker = PhoneDatePickerDialog.newInstance(bundle);
        datePicker.setOnDateSelectedListener(date -> {
            onDateSelected(date);
        });
        // The first load uses today's date and the default sort.
        loadPage(1);
        initSearch();
    }

    @Override
    public String getTitleText() {
        // Hides the item count as a side effect each time the title is requested.
        setCountVisibility(View.GONE);
        return "员工轨迹";
    }

    @Override
    protected void onFilterClicked() {
        // Uses the framework fragment manager and the tag "trackpos"; the picked date comes back
        // through onDateSelected.
        datePicker.show(getFragmentManager(), "trackpos");
    }

    @Override
    protected void onFilterItem(FilterSortViewV2.Item item) {

    }

    @Override
    protected void onSortItem(FilterSortViewV2.Item item) {
        // A sort change keeps the selected date and restarts at page 1.
        loadPage(1);
    }

    @Override
    protected void onOkItem(FilterSortViewV2.Item item) {

    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
