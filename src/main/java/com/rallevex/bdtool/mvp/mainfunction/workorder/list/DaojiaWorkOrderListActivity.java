package com.rallevex.bdtool.mvp.mainfunction.workorder.list;

import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;

/**
 * Daojia work orders in three tabs: pending, in progress and closed. The tab titles carry the
 * counts the lists report.
 */
public class DaojiaWorkOrderListActivity extends BaseToolbarActivity {

    private SlidingTabLayout slidingTabLayout;
    private DaojiaWorkOrderPagerAdapter pagerAdapter;

    @Override
    protected int contentView() {
        return R.layout.activity_daojia_work_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.daojia_work_order);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        ViewPagerFixed viewPager = (ViewPagerFixed) findViewById(R.id.view_pager);
        pagerAdapter = new DaojiaWorkOrderPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    /**
     * Called by the tab lists after each load with the latest counts.
     */
    public void updateCounts(int pendingCount, int inProgressCount) {
        pagerAdapter.setCounts(pendingCount, inProgressCount);
        slidingTabLayout.notifyDataSetChanged();
    }
}
