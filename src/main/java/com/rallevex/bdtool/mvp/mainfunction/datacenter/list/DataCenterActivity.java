/*
 * Shows data-center pages in tabs and lets the user filter every page by a cargo type picked from
 * a popup under the title. onCreate builds the cargo type list and the popup, then the pager,
 * whose adapter is created with the selected type's id. Choosing a type in the popup updates the
 * title and pushes the new id into the pager adapter. It then returns to the first tab and asks
 * each attached DataCenterFragment to reload. Each page shown is reported through trackPageView.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.mvp.mainfunction.orderflow.OrderFlowActivity;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

public class DataCenterActivity extends BaseToolbarActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.vp)
    ViewPagerFixed mPager;
    @BindView(R.id.tv_title)
    TextView titleTV;

    private DataCenterPagerAdapter pagerAdapter;

    /**
     * Null until onCreate builds it; clickTitle does nothing before then.
     */
    PopupWindow filterPopup;

    /**
     * Starts as the id-0 entry, which is also first in cargoTypes.
     */
    CargoType selectedCargoType;
    /**
     * Popup rows follow this list's order, not the ids: row 1 is id 4 and row 2 is id 1.
     */
    List<CargoType> cargoTypes;
    ModelAdapter<CargoType> popupAdapter;

    private void setupPager() {
        // selectedCargoType must be set before this runs, so onCreate assigns it first.
        pagerAdapter = new DataCenterPagerAdapter(getSupportFragmentManager(), selectedCargoType.getCargoTypeId());
        mPager.setAdapter(pagerAdapter);
        mTabs.setViewPager(mPager);
        // Tab 0 is colored by hand because the listener below fires only on later page changes.
        mTabs.setSelectedTextColorResource(0, R.color.c_6498fb, R.color
                .c_a0afb5);
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabs.setSelectedTextColorResource(position, R.color.c_6498fb, R.color
                        .c_a0afb5);
                trackPageView(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page never triggers onPageSelected, so it is tracked here.
        trackPageView(0);
    }

    private void reloadData() {
        pagerAdapter.setDataType(selectedCargoType.getCargoTypeId());
        if (mPager.getAdapter() != null) {
            int previousItem = mPager.getCurrentItem();
            // ViewPager reports no page change when the current item is already 0, so that case is
            // tracked directly to keep one record per filter change.
            mPager.setCurrentItem(0, true);
            if(previousItem == 0) {
                trackPageView(0);
            }
            FragmentManager fm = getSupportFragmentManager();
            // With no fragments attached there is nothing to refresh, so only the adapter is
            // notified.
            if (fm.getFragments() == null || fm.getFragments().size() <= 0) {
                pagerAdapter.notifyDataSetChanged();
                return;
            }
            List<Fragment> fragments = fm.getFragments();
            // Every attached DataCenterFragment reloads, not just the visible one, so all tabs
            // follow the new type.
            for (Fragment fragment : fragments) {
                if (fragment instanceof DataCenterFragment) {
                    ((DataCenterFragment) fragment).refreshData(mPager.getCurrentItem());
                }
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    //订单类型选择
    PopupWindow createFilterPopup() {
        View view = View.inflate(getActivity(), R.layout.popup_orderflow, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_popup);


        // -2 is WRAP_CONTENT for both width and height.
        final PopupWindow popup = new PopupWindow(view, -2, -2);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // With outside touches enabled, a background drawable lets a tap outside the popup close
        // it.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the selected state that clickTitle sets when opening the popup.
                titleTV.setSelected(false);
            }
        });

        popupAdapter = new ModelAdapter<>(this, cargoTypes, OrderFlowActivity.CargoTypeHolder.class);
        listView.setAdapter(popupAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cargoTypes, which popupAdapter shows in the same order.
                selectedCargoType = cargoTypes.get(position);
                titleTV.setText(selectedCargoType.getCargoTypeName());

                // 重新加载数据
                reloadData();
                // The popup is dismissed after reloadData, and its dismiss listener then clears
                // the title's selected state.
                popup.dismiss();
            }
        });
        return popup;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_common_pager;
    }

    @Override
    protected int toolbarView() {
        return R.layout.toolbar_order_flow;
    }

    public void trackPageView(int index) {
        // index+1 sends a 1-based tab number; index must be within the bounds of
        // DataCenterPagerAdapter.tabTitles.
        TrackUtils.saveConfigTrack(17400, "物流商家运营数据中心", "3", "物流商家运营数据", (index+1)+"",DataCenterPagerAdapter.tabTitles[index]);
    }

    @OnClick(R.id.tv_title)
    void clickTitle() {
        if (filterPopup == null) {
            return;
        }
        // The popup opens only once the current tab's fragment reports data; until then a toast
        // asks the user to try again.
        DataCenterFragment fragment = (DataCenterFragment) pagerAdapter.getItem(mPager.getCurrentItem());
        if(!fragment.hasData()) {
            Toasts.shortToastWarn("正在获取数据中，请稍后再试");
            return;
        }
        titleTV.setSelected(true);
        Utils.showPopupAt(titleTV, filterPopup, -2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the saved fragment state stops the FragmentManager from restoring old
            // pages, so the pager builds fresh ones. The state sits in the saved-state registry's
            // bundle.
            Bundle registryState = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registryState != null) {
                registryState.remove("android:support:fragments");
            }
        }
        // This must come after the removal above, because super.onCreate is where saved fragments
        // would be restored.
        super.onCreate(savedInstanceState);
        setTitle("");
        titleTV.setText("数据中心");
        titleTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        selectedCargoType = new CargoType(0, "全部");
        CargoType cargoTypeB = new CargoType(1, "B端");
        CargoType cargoTypeC = new CargoType(2, "C端");
        CargoType cargoTypeDj = new CargoType(3, "到家");
        CargoType cargoTypeWd = new CargoType(4, "外单");

        // cargoTypes must be filled before createFilterPopup, which hands it to the popup adapter.
        cargoTypes = new ArrayList<>();

        cargoTypes.add(selectedCargoType);
        cargoTypes.add(cargoTypeWd);
        cargoTypes.add(cargoTypeB);
        cargoTypes.add(cargoTypeC);
        cargoTypes.add(cargoTypeDj);

        // Both the popup and the pager must exist before clickTitle can act, and clickTitle reads
        // both.
        filterPopup = createFilterPopup();
        setupPager();
    }


}
