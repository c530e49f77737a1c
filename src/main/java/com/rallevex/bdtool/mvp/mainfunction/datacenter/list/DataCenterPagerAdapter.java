/*
 * Supplies five DataCenterFragment pages to a ViewPager, one per tabTitles entry, creating each on
 * first request and caching it in an array indexed by page. Returning POSITION_NONE from
 * getItemPosition makes the pager treat every page as changed whenever the data set is refreshed.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class DataCenterPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static, so every instance shares it; each constructor overwrites it with the length of
     * tabTitles.
     */
    public static int pageCount = 3;
    public static String[] merchantClassTitles = new String[]{"全部", "A类商户", "B类商户"};
    public static String[] tabTitles = new String[]{"全部", "外单", "B端", "C端", "到家"};

    private int dataType;
    private Fragment[] fragments;

    public DataCenterPagerAdapter(FragmentManager fm, int dataType) {
        super(fm);
        this.dataType = dataType;
        pageCount = tabTitles.length;
        fragments = new Fragment[pageCount];
    }

    /**
     * Affects only fragments not yet created, because getItem hands back cached ones unchanged.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Wraps the position into the cache range, e.g. 7 % 5 is 2. Page 1 passes 4 and pages 2 to
        // 4 pass 1 to 3, so the second argument is not the page index.
        int p = position % pageCount;
        if (fragments[p] != null) {
            return fragments[p];
        }
        switch (p) {
            case 0:
                fragments[p] = DataCenterFragment.newInstance(dataType, 0);
                break;
            case 1:
                fragments[p] = DataCenterFragment.newInstance(dataType, 4);
                break;
            case 2:
                fragments[p] = DataCenterFragment.newInstance(dataType, 1);
                break;
            case 3:
                fragments[p] = DataCenterFragment.newInstance(dataType, 2);
                break;
            case 4:
                fragments[p] = DataCenterFragment.newInstance(dataType, 3);
                break;
        }
        return fragments[p];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getItemPosition(final Object object) {
        return POSITION_NONE;
    }
}
