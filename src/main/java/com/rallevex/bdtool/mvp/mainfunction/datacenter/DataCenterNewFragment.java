/*
 * Hosts the data-centre screen as a tabbed pager whose pages come from a pager adapter built for
 * cargo type id 0. After the activity is created, the tab strip is bound to the pager and given
 * the same two colour resources that every later page selection applies. Each selection recolours
 * the chosen tab and sends a tracking event with the 1-based tab position and its title.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.list.DataCenterPagerAdapter;
import com.rallevex.bdtool.trackutil.TrackUtils;

/**
 * 说明：【运营数据 - 主界面】
 */
public class DataCenterNewFragment extends BaseBdtoolFragment {

    @BindView(R.id.vp)
    ViewPagerFixed mPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    private DataCenterPagerAdapter pagerAdapter;
    private CargoType cargoType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_center_new;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only this type's id is passed to the adapter; the name is not used anywhere here.
        cargoType = new CargoType(0, "全部");
        pagerAdapter = new DataCenterPagerAdapter(getChildFragmentManager(), cargoType.getCargoTypeId());
        mPager.setAdapter(pagerAdapter);
        mTabs.setViewPager(mPager);
        // Styles tab 0 as selected before any swipe, matching the pager's starting page.
        mTabs.setSelectedTextColorResource(0, R.color.c_6498fb, R.color.c_a0afb5);
        // The listener is set on the strip, which forwards pager events to it; only onPageSelected
        // acts.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                mTabs.setSelectedTextColorResource(arg0, R.color.c_6498fb, R.color.c_a0afb5);
                trackPageSelected(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The starting page gets no selection callback, so the first tab is tracked here once.
        trackPageSelected(0);
    }

    /**
     * Sends a 1-based tab position and the title at the same index, so position must be within
     * tabTitles.
     */
    public void trackPageSelected(int position) {
        //切换tab后埋点
        TrackUtils.saveConfigTrack(17400, "物流商家运营数据中心", "3", "物流商家运营数据", String.valueOf(position + 1), DataCenterPagerAdapter.tabTitles[position]);
    }

}
