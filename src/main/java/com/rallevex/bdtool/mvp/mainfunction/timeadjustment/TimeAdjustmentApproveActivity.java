/*
 * Shows the time adjustment approval screen as two swipeable tabs and turns toolbar searches into
 * EventBus events. initView creates the pager adapter and links it to the tab strip. The search
 * box posts a TimeAdjustmentSearchEvent when a query of at least two characters is submitted, and
 * posts an empty keyword when the search action collapses. The activity keeps no list data itself,
 * so a search only reaches subscribers of that event.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.flyco.tablayout.SlidingTabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.pelbeza.commons.tools.Toasts;

import org.greenrobot.eventbus.EventBus;

public class TimeAdjustmentApproveActivity extends BaseToolbarActivity {

    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPagerFixed;

    private TimeAdjustmentApproveAdapter approveAdapter;


    @Override
    protected int contentView() {
        return R.layout.activity_time_adjustment_approve;
    }

    @Override
    protected void initView() {
        super.initView();
        this.setTitle("时效调整审批");
        initViewPager();
    }

    private void initViewPager() {
        approveAdapter = new TimeAdjustmentApproveAdapter(getSupportFragmentManager());
        viewPagerFixed.setAdapter(approveAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set on the
        // pager first.
        slidingTabLayout.setViewPager(viewPagerFixed);
    }

    /**
     * Each call posts a new event on the default EventBus instance.
     */
    private void postSearchEvent(String keyword){
        TimeAdjustmentSearchEvent event = new TimeAdjustmentSearchEvent();
        event.setKeyword(keyword);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_time_adjustment_approve, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("搜索商户ID");

        // The search view's inner plates lose their own backgrounds, so the single background set
        // next is the only one drawn.
        searchView.findViewById(R.id.submit_area).setBackground(null);
        searchView.findViewById(R.id.search_plate).setBackground(null);

        searchView.setBackground(getResources().getDrawable(R.drawable.bg_time_adjustment_search));

        SearchView.SearchAutoComplete etSearchInput = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);

        etSearchInput.setTextSize(15);
        etSearchInput.setTextColor(Color.parseColor("#0D1E40"));

        ImageView close = (ImageView) searchView.findViewById(getResources().getIdentifier("search_close_btn","id",getPackageName()));
        close.setColorFilter(Color.parseColor("#0D1E40"));

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                postSearchEvent("");
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Trimming comes before the length check. For example, " a " becomes "a" with
                // length 1, so a warning is shown and no event is posted, while "ab" passes.
                String keyword = query.trim();
                if (keyword.length()<2){
                    Toasts.shortToastWarn("关键字不能少于2个");
                    return true;
                }
                postSearchEvent(keyword);
                // Returning false after posting lets the SearchView run its default submit
                // handling. The short-keyword branch returns true to consume the submit instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing posts nothing; only a submit or a collapse reaches postSearchEvent.
                return true;
            }
        });
        return true;
    }

}
