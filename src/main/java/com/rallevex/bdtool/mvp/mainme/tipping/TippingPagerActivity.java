/*
 * Shows a toolbar screen with two tabs, each holding a TippingListFragment for the same tipping
 * record but a different child type. onCreate reads the month, title and bean from the intent
 * extras and marks the title when the month is the current one. It then builds one fragment per
 * tab and hands fragments and titles to a pager adapter, which the tab strip then follows.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.mytipping.TippingTabCellBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.CommonFragmentPagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TippingPagerActivity extends BaseToolbarActivity {

  @Override protected int contentView() {
    return R.layout.activity_common_tablayoutpager;
  }

  @BindView(R.id.tv_common_tip) TextView tvCommonTip;
  @BindView(R.id.tabs) TabLayout vpTabs;
  @BindView(R.id.vp) ViewPagerFixed vp;

  /**
   * Index-matched with childTypes: tab i gets title tabTitles.get(i) and child type
   * childTypes.get(i), so both lists need the same length.
   */
  List<String> tabTitles = Arrays.asList("超时","重复设备");
  List<Integer> childTypes = Arrays.asList(2,3);
  List<Fragment> fragments = new ArrayList<>();
  CommonFragmentPagerAdapter pagerAdapter;

  TippingTabCellBean tippingBean;

  String yearMonth;
  String title;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    yearMonth =  getIntentExtras().getString("time");
    title =  getIntentExtras().getString("title");
    tippingBean = getIntentExtras().getParcelable("bean");

    // The "time" extra is compared as text against today formatted as a four-digit year and a
    // two-digit month, so it only matches when it uses exactly that form.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
    String dateStr = sdf.format(new Date());
    if(dateStr.equals(yearMonth)){
      title += "(本月)";
    }

    setTitle(title);
    // Each tab gets its own copy of the bean with its child type: the arguments bundle keeps the
    // object itself, so a shared one would leave every tab with the last child type. A missing
    // "bean" extra fails here.
    for(int i = 0;i<tabTitles.size();i++){
      TippingTabCellBean tabBean = new TippingTabCellBean(tippingBean.getType(), childTypes.get(i), tippingBean.getTitle(), tippingBean.getTime());
      TippingListFragment fragment = TippingListFragment.newInstance(tabBean);
      fragments.add(fragment);
    }

    // The adapter pairs fragments and titles by position, in the same order as the two lists
    // above.
    pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
    vp.setAdapter(pagerAdapter);
    // Runs after setAdapter so the tabs take their labels from the adapter's titles.
    vpTabs.setupWithViewPager(vp);
    Utils.adjustTabWidths(vpTabs);
  }
}
