/*
 * Supplies a pager with one fragment and one title for each FragmentInfo passed at construction,
 * in array order. Each FragmentInfo holds a fragment class name, a context and an argument bundle.
 * It creates its fragment on the first request and returns that same instance afterwards.
 * createTab resolves a string resource title and a class name before building the info.
 */
package com.pelbeza.commons.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PagerSlidingAdapter extends FragmentPagerAdapter {

	private final FragmentInfo[] fragmentInfos;

	public PagerSlidingAdapter(FragmentManager fm, FragmentInfo... fragmentInfos) {
		super(fm);
		this.fragmentInfos = fragmentInfos;
	}

	public static FragmentInfo createTab(int titleId, Class clazz, Context context) {
		return createTab(context.getString(titleId), clazz.getName(), context, null);
	}

	public static FragmentInfo createTab(int titleId, Class clazz, Context context, Bundle bundle) {
		return createTab(context.getString(titleId), clazz.getName(), context, bundle);
	}

	public static FragmentInfo createTab(String title, String clazz, Context context, Bundle bundle) {
		return new FragmentInfo(title, clazz, context, bundle);
	}

	@Override
	public int getCount() {
		// The page count is fixed to the array length, so passing no infos gives zero pages.
		return fragmentInfos.length;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentInfos[position].getFragment();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragmentInfos[position].title;
	}

	public static class FragmentInfo {
		private String title;
		private String clzz;
		private Context context;
		private Bundle bundle;
		private Fragment fragment;

		private FragmentInfo(String title, String clzz, Context context, Bundle bundle) {
			this.title = title;
			this.clzz = clzz;
			this.context = context;
			this.bundle = bundle;
		}

		private Fragment getFragment() {
			if (fragment == null) {
				// Fragment.instantiate creates the fragment by class name and sets the bundle as
				// its arguments; caching the result makes repeated getItem calls return the same
				// object.
				fragment = Fragment.instantiate(context, clzz, bundle);
			}
			return fragment;
		}
	}
}
