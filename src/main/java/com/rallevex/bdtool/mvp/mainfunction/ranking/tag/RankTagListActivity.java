/*
 * Shows a two-tab ranking screen. onCreate calls setupPager, which gives the ViewPagerFixed a
 * RankTagListPagerAdapter, links the PagerSlidingTabStrip to the pager, and recolours the selected
 * tab title each time a page is selected. setupPager dereferences mTabs and mPager, so both must
 * be bound by the time onCreate calls it, which is after super.onCreate.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.tag;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;

public class RankTagListActivity extends BaseToolbarActivity{

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.vp)
    ViewPagerFixed mPager;

    private RankTagListPagerAdapter pagerAdapter;

    private void setupPager() {
        pagerAdapter = new RankTagListPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);

        mTabs.setViewPager(mPager);
        // Highlights tab 0 at the start, because onPageSelected fires only when the page changes
        // and never for the page shown first.
        mTabs.setSelectedTextColorResource(0, R.color.c_6498fb, R.color.c_a0afb5);
        // The listener is registered on the strip, which relays the pager's page events to it.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlight to the newly selected index, whether that page was reached
                // by a swipe or by a tap on a tab.
                mTabs.setSelectedTextColorResource(position, R.color.c_6498fb, R.color.c_a0afb5);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPager();
        setTitle(R.string.rank_list);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_rank_tag_list;
    }
}
