/*
 * Supplies the two approval pages to a ViewPager, building each page fragment lazily and reusing
 * it afterwards. The titles array sets both the page count and the tab labels.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TimeAdjustmentApproveAdapter extends FragmentPagerAdapter {


    public String[] titles = { "待审批","已审批" };
    private Fragment[] fragments = new Fragment[titles.length];

    public TimeAdjustmentApproveAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount is 2, so positions are 0 or 1 and the modulo leaves them unchanged. Position 1
        // maps to the second slot and is created with argument 2.
        int realPosition = position % titles.length;
        if (fragments[realPosition] != null) {
            return fragments[realPosition];
        }
        switch (realPosition) {
            case 0:
                fragments[realPosition] = WaitApproveFragment.newInstance(1);
                break;
            case 1:
                fragments[realPosition] = WaitApproveFragment.newInstance(2);
                break;
        }
        return fragments[realPosition];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
