/*
 * Base activity for tabbed pages: a subclass supplies its page title, fragments and tab titles,
 * and onCreate wires them into a pager with a sliding tab strip. The tabs and pager must already
 * be bound when super.onCreate returns, because they are used right after it.
 */
package com.rallevex.bdtool.base;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rallevex.bdtool.R;
import com.pelbeza.commons.adapter.CommonFragmentPagerAdapter;

import java.util.List;

public abstract class CommonSlidePagerActivity extends BaseToolbarActivity {

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    @BindView(R.id.vp)
    ViewPagerFixed vp;

    @BindView(R.id.common_page_layout)
    LinearLayout commonPageLayout;

    public CommonFragmentPagerAdapter pagerAdapter;
    @Override
    protected int contentView() {
        return R.layout.activity_new_common_pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the subclass hook, so getPageTitle is called during onCreate.
        setTitle(getPageTitle());
        // The adapter is built once, from the lists returned at this moment; getFragments and
        // getTitles are called here and nowhere else in this class.
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), getFragments(), getTitles());
        vp.setAdapter(pagerAdapter);
        // The tab strip reads its tabs from the pager, so the adapter has to be set first.
        tabs.setViewPager(vp);
        tabs.setCurrentTab(0);
        // Both callbacks do nothing, so tab taps only switch pages through the pager link.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
            }
        });
    }

    public abstract List<Fragment> getFragments();

    public abstract List<String> getTitles();

    public abstract String getPageTitle();
}
