/*
 * Shows a paged supplier ranking for one category and rank tag over a chosen date range,
 * defaulting to yesterday only. The activity keeps the sort type, the next page number and the
 * start and end times. The filter view, the calendar picker result, pull-to-refresh and load-more
 * all feed these into the presenter's loadRankDetails. The presenter calls back showRankDetails,
 * which either replaces or appends items, advances the page and switches load-more or the
 * end-of-list footer. Tapping a row opens the customer detail for that supplier.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.RankDetail;
import com.rallevex.bdtool.entity.RankTag;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar.CalendarCustomizeDateActivity;
import com.rallevex.bdtool.view.RankDetailFilterSortView;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RankDetailListActivity extends BaseToolbarActivity implements RankDetailListContract.View {

    /**
     * Sent with the calendar picker request in onSelfSelectDate.
     */
    private final int requestCode = 3002;
    @BindView(R.id.filter_sort_view)
    RankDetailFilterSortView rankDetailFilterSortView;
    @BindView(R.id.lv_rank_detail_list)
    ListView rankDetailLv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.view_loading)
    View loadingView;
    private View headerView;
    private TextView dateRangeView;
    private View footerView;
    private ModelAdapter<RankDetail> adapter;
    private RankDetailListContract.Presenter presenter;
    private int categoryType;
    private RankTag rankTag;
    /**
     * Next page to request: reset to 1 whenever the filters change and advanced only in
     * showRankDetails when more pages remain.
     */
    private int page = 1;
    /**
     * Sort code passed straight through to the presenter; replaced by onSortSelected.
     */
    private int sortType = 1;

    private long startTime;
    private long endTime;
    private String startDateText;
    private String endDateText;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The extra keys here must match the ones read back in onCreate.
     */
    public static Intent newIntent(Activity activity, int categoryType, RankTag rankTag) {
        Intent intent = new Intent(activity, RankDetailListActivity.class);
        intent.putExtra("categoryType", categoryType);
        intent.putExtra("rankTag", rankTag);
        return intent;
    }

    private void initViews() {
        footerView = View.inflate(getActivity(), R.layout.footer_no_more_customers, null);
        TextView tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        tvFooter.setText("没有更多数据了");
        // Both bounds are midnight of the day before todayStartTime; for example, a midnight on
        // the 10th gives the 9th for both. On the 1st, the lenient Calendar turns date 0 into the
        // last day of the previous month.
        long todayStartTime = DateUtil.startTimeOfDay();

        // 默认起止时间均为昨天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(todayStartTime));
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        startTime = calendar.getTimeInMillis();

        calendar.setTime(new Date(todayStartTime));
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        endTime = calendar.getTimeInMillis();
        startDateText = dateFormat.format(new Date(startTime));
        endDateText = dateFormat.format(new Date(endTime));
        headerView = View.inflate(getActivity(), R.layout.header_rank_detail_list, null);
        dateRangeView = headerView.findViewById(R.id.tv_start_end_time);
        dateRangeView.setText((startDateText + " - " + endDateText));
        // The header is not selectable and takes list position 0, which is why the click handler
        // subtracts one.
        rankDetailLv.addHeaderView(headerView, null, false);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page so that showRankDetails replaces
                // the items rather than appending to them.
                page = 1;
                presenter.loadRankDetails(sortType, page, startTime, endTime);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoadMore() {
                // Uses page as already advanced by the last showRankDetails, so this fetches the
                // following page.
                presenter.loadRankDetails(sortType, page, startTime, endTime);
            }
        });

        adapter = new ModelAdapter<>(this, RankDetailListHolder.class);
        refreshLayout.bindListView(rankDetailLv, adapter);
        // Stays off until a response reports more than one page.
        refreshLayout.setEnableLoadMore(false);

        rankDetailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position minus one skips the header row to index into the adapter.
                RankDetail rankDetail = adapter.getItem(position - 1);
                int customerType;
                // Category 1 maps to customer type 1; every other category maps to 3.
                if (categoryType == 1) {
                    customerType = 1;
                } else {
                    customerType = 3;
                }
                startActivity(CustomerDetailActivity.createIntent(RankDetailListActivity.this, 1,
                        customerType, 0L, rankDetail.getSupplierId(), categoryType));
            }
        });
    }

    private void hideLoading() {
        // Acts only while the loading view is still showing, so it swaps in the list once, after
        // the first response.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current range and list untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Any missing extra falls back to 0.
        long newStartTime = data.getLongExtra("start_utc", 0);
        long newEndTime = data.getLongExtra("end_utc", 0);
        startTime = newStartTime;
        endTime = newEndTime;
        page = 1;
        startDateText = dateFormat.format(new Date(startTime));
        endDateText = dateFormat.format(new Date(endTime));
        dateRangeView.setText((startDateText + " - " + endDateText));
        presenter.loadRankDetails(sortType, page, startTime, endTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categoryType = getIntentExtras().getInt("categoryType");
        rankTag = getIntentExtras().getParcelable("rankTag");

        // Falls back to an empty title when no tag was passed.
        setTitle(rankTag == null ? "" : rankTag.getTagName());

        // The presenter's constructor calls setPresenter on this activity, so the presenter field
        // is set by this line without keeping the returned instance. A missing tag uses tag type
        // 1.
        new RankDetailListPresenter(this, this,
                categoryType, rankTag == null ? 1 : rankTag.getTagType());
        // Must run before the first load because it sets startTime and endTime; without it both
        // would still be 0.
        initViews();
        presenter.loadRankDetails(sortType, page, startTime, endTime);
        rankDetailFilterSortView.setOnSelectedListener(new RankDetailFilterSortView.OnSelectListener() {
            @Override
            public void onDateSelected(long sTime, long eTime) {
                startTime = sTime;
                endTime = eTime;
                page = 1;
                startDateText = dateFormat.format(new Date(startTime));
                endDateText = dateFormat.format(new Date(endTime));
                dateRangeView.setText((startDateText + " - " + endDateText));
                presenter.loadRankDetails(sortType, page, startTime, endTime);
            }

            @Override
            public void onSortSelected(int type) {
                sortType = type;
                page = 1;
                presenter.loadRankDetails(sortType, page, startTime, endTime);
            }

            @Override
            public void onSelfSelectDate() {
                // The -6 is passed as the picker's minimum-month argument, and the result returns
                // through onActivityResult.
                startActivityForResult(CalendarCustomizeDateActivity.createIntentWithMinMonth(RankDetailListActivity.this,
                        ContextCompat.getColor(RankDetailListActivity.this, R.color.c_6498fb), -6), requestCode);
            }
        });
    }

    @Override
    public void setPresenter(@NonNull RankDetailListContract.Presenter presenter) {

        this.presenter = presenter;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_rank_detail_list;
    }

    @Override
    public void showRankDetails(List<RankDetail> rankDetails, int totalPage) {
        // Removing the footer first keeps at most one footer on the list when it is re-added
        // below.
        rankDetailLv.removeFooterView(footerView);
        if (page == 1)
            adapter.setItems(rankDetails);
        else
            adapter.addItems(rankDetails);
        // For example, page 1 with totalPage 3 turns load-more on and advances to page 2. A
        // totalPage of 0 counts as the last page and shows the footer.
        if (page < totalPage) {
            refreshLayout.setEnableLoadMore(true);
            page++;
        } else {
            refreshLayout.setEnableLoadMore(false);
            rankDetailLv.addFooterView(footerView, null, false);
        }

        // Ends both the pull-to-refresh and the load-more indicators, whichever one started this
        // load.
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
        hideLoading();
    }

}
