/*
 * Supplies the four tab fragments of the main ViewPager and caches them in an array indexed by
 * position modulo four. getItem builds a fragment only when its slot is empty or the cached
 * fragment is detached. instantiateItem then overwrites the slot with the fragment the
 * FragmentManager actually returns, which can be an existing one found by tag rather than the one
 * getItem made. Returning POSITION_NONE makes every page be rebuilt on notifyDataSetChanged.
 */
package com.rallevex.bdtool.mvp.main;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallevex.bdtool.constants.DaDaConstants;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.webview.TabDataWebFragment;
import com.rallevex.bdtool.mvp.mainme.MeFragment;
import com.rallevex.bdtool.mvp.newcustomer.NewCustomerFragment;
import com.rallevex.bdtool.mvp.newmain.NewHomePage;
import com.pelbeza.commons.tools.DevUtil;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private final int count = 4;
    private final Fragment[] fragments = new Fragment[count];

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Example: position 5 maps to slot 1, the data web tab; position 3 maps to slot 3.
        int pos = position % count;
        if (fragments[pos] == null || fragments[pos].isDetached()) {
            switch (pos) {
                case 0:
                    fragments[pos] = NewHomePage.newInstance();
                    break;
                case 1:
                    // The URL is computed only when this slot is first filled or refilled after
                    // its fragment was detached.
                    fragments[pos] = TabDataWebFragment.newInstance(DaDaConstants.buildBiAuthUrl(null));
                    break;
                case 2:
                    fragments[pos] = NewCustomerFragment.newInstance();
                    break;
                case 3:
                    fragments[pos] = MeFragment.newInstance();
                    break;
                default:
                    DevUtil.e("zf", "MainPagerAdapter->getItem position error!");
            }
        }
        return fragments[pos];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super reuses a fragment already held by the FragmentManager when one exists, so the
        // cache is synced to it here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position % count] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
