/*
 * Supplies a fixed set of three work-order list fragments, one for each status 0, 1 and 2, and
 * caches each fragment the first time it is requested. setCounts stores the two counts that
 * getPageTitle adds to the first two tab titles. getItemPosition always returns POSITION_NONE, so
 * a data-set change makes the pager rebuild its pages and read the titles again.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class DaojiaWorkOrderPagerAdapter extends FragmentPagerAdapter {
    private int pendingCount;
    private int inProgressCount;
    /**
     * The array length is also the page count, so the pager always has exactly three pages.
     */
    private final Fragment[] fragments = new Fragment[3];

    public DaojiaWorkOrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only stores the counts. The titles change only when getPageTitle is called again.
     */
    public void setCounts(int pendingCount, int inProgressCount) {
        this.pendingCount = pendingCount;
        this.inProgressCount = inProgressCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Folds any position into 0 to 2, so position 4 maps to cached slot 1.
        position = position % 3;
        if (fragments[position] != null) {
            return fragments[position];
        }
        // Each page's status argument equals its slot index.
        switch (position) {
            case 0:
                fragments[position] = DaojiaWorkOrderListFragment.newInstance(0);

                break;
            case 1:
                fragments[position] = DaojiaWorkOrderListFragment.newInstance(1);
                break;
            case 2:
                fragments[position] = DaojiaWorkOrderListFragment.newInstance(2);
                break;

        }
        return fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, positions here are not folded, so any position outside 0 to 2 gets an
        // empty title.
        switch (position) {
            case 0:
                return "待领取(" + pendingCount + ")";
            case 1:
                return "进行中(" + inProgressCount + ")";
            case 2:
                return "已关闭";
        }
        return "";
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // always rebuild pages so updated titles are shown
        return POSITION_NONE;
    }
}
