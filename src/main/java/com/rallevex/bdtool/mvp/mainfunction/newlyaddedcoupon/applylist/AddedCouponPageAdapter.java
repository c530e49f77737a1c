/*
 * Supplies the three coupon-list tabs to a view pager. It also keeps a reference to each tab's
 * fragment, so the activity can ask a tab to reload. References are stored both when `getItem`
 * creates a fragment and when `instantiateItem` returns one. This also covers fragments the
 * `FragmentManager` restores without calling `getItem`.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallevex.bdtool.base.CommonListFragment;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.direct.DirectCouponListFragment;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.recharge.RechargeCouponListFragment;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.reversal.ReversalOrderListFragment;

public class AddedCouponPageAdapter extends FragmentPagerAdapter {

     /**
      * The array order sets each tab's position and the page count. The activity's
      * request-code-to-tab mapping depends on this order.
      */
     public String[] titles = new String[]{"直接发券", "冲单返券", "充值返券"};

    /**
     * One slot per tab, filled lazily. A slot may hold a fragment that is no longer attached.
     */
    private Fragment[] fragments;

    public AddedCouponPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments = new Fragment[titles.length];
    }

    /**
     * The reload is skipped unless the fragment exists, is added, is not detached and is a
     * `CommonListFragment`. It then loads page 1. A position past the last tab is ignored.
     */
    public void refreshFragment(int position) {
        if (position < fragments.length && fragments[position] != null &&
                fragments[position].isAdded() && !fragments[position].isDetached()) {
            if (fragments[position] instanceof CommonListFragment) {
                ((CommonListFragment) fragments[position]).loadPage(1);
            }
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // `FragmentPagerAdapter` may reuse an existing fragment from the `FragmentManager` instead
        // of calling `getItem`. Caching here keeps the slot pointing at the live instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position % titles.length] = fragment;
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The modulo keeps the index within the three slots. With three titles, position 4 would
        // map to slot 1.
        int index = position % titles.length;
        if (fragments[index] != null) {
            return fragments[index];
        }
        switch (index) {
            case 0:
                fragments[index] = DirectCouponListFragment.newInstance();
                break;
            case 1:
                fragments[index] =ReversalOrderListFragment.newInstance();
                break;
            case 2:
                fragments[index] = RechargeCouponListFragment.newInstance();
                break;
        }
        return fragments[index];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike `getItem`, the position is not reduced modulo the count here.
        return titles[position];
    }

}
