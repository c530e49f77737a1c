/*
 * Supplies three task-list tabs to a ViewPager. Each TaskFragment is created lazily with argument
 * 1, 2 or 3 and cached per tab, so later getItem calls for that tab return the same instance.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TaskPagerAdapter extends FragmentPagerAdapter {
    public static final String[] PAGE_TITLES = {"进展中", "未开启", "已结束"};
    private final Fragment[] fragments = new Fragment[PAGE_TITLES.length] ;

    public TaskPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // getCount returns 3, so positions are normally 0 to 2. The modulo keeps the index inside
        // the fragments array, for example position 4 maps to tab 1.
        int tab = position % 3;

        if(fragments[tab] != null) {
            return fragments[tab];
        }
        switch (tab) {
            case 0:
                fragment = TaskFragment.newInstance(1);
                fragments[tab] = fragment;
                break;
            case 1:
                fragment = TaskFragment.newInstance(2);
                fragments[tab] = fragment;
                break;
            case 2:
                fragment = TaskFragment.newInstance(3);
                fragments[tab] = fragment;
                break;
        }
        return fragments[tab];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No modulo is applied here, so the position must be between 0 and 2.
        return PAGE_TITLES[position];
    }

    @Override
    public int getCount() {
        return PAGE_TITLES.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the ViewPager treat every page as changed when notifyDataSetChanged is called, so
        // it instantiates the pages again.
        return POSITION_NONE;
    }
}
