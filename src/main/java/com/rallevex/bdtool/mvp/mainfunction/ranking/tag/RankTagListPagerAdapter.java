/*
 * Supplies the two ranking tabs. Position 0 is a RankTagListFragment for category 1 and position 1
 * is one for category 2. Each fragment is built once and then reused from the fragments array, and
 * each position has a fixed title.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.tag;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RankTagListPagerAdapter extends FragmentPagerAdapter {

    // SUPPRESS CHECKSTYLE
    private final Fragment[] fragments = new Fragment[2];

    public RankTagListPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // With getCount at 2, position is 0 or 1, so pos equals position; the modulo keeps any
        // other index inside the array, for example 3 maps to 1.
        int pos = position % 2;

        if (fragments[pos] != null) {
            return fragments[pos];
        }

        switch (pos) {
            case 0:
                fragments[pos] = RankTagListFragment.newInstance(1);
                break;
            case 1:
                fragments[pos] = RankTagListFragment.newInstance(2);
                break;
        }
        return fragments[pos];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "物流商户排行榜";
            case 1:
                return "到家商户排行榜";
            default:
                // Any position other than 0 or 1 gets an empty title.
                return "";
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
