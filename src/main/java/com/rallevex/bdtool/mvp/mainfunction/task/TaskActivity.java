/*
 * Hosts the task list as tabbed pages under a custom title bar, and lets the user pick a task
 * type. onCreate creates the TaskViewModel first, so the title bar and pager set up afterwards can
 * use it. Picking a type in the bottom dialog writes its id into the view model's loading state.
 * The same value preselects the matching option the next time the dialog opens. The view model's
 * selected-tab value becomes a badge label on the tab strip, and tapping the title opens
 * TaskFlutterActivity.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.flutter.task.TaskFlutterActivity;
import com.rallevex.bdtool.mvp.mainfunction.task.vm.TaskViewModel;
import com.rallevex.bdtool.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseToolbarActivity {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.vp)
    ViewPagerFixed mPager;
    private TaskPagerAdapter pagerAdapter;
    private TaskViewModel viewModel;


    @Override
    protected int contentView() {
        return R.layout.activity_common_pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_task);

        setupViewModel();
        setupTitleBar();

        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViewPager() {
        pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mTabs.setViewPager(mPager);
        // Tab 0 is coloured as selected before any page-change callback fires.
        mTabs.setSelectedTextColorResource(0, R.color.c_6498fb, R.color.c_a0afb5);


        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the tab strip so that the newly selected position gets the highlight
                // colour.
                mTabs.setSelectedTextColorResource(position, R.color.c_6498fb, R.color.c_a0afb5);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    private void setupTitleBar() {
        // The bar is inflated without a parent and installed as the action bar view; the filter
        // icon and the title text are then looked up inside it.
        View titleView = LayoutInflater.from(this).inflate(R.layout.view_task_bar, null);
        setActionBarView(titleView);
        View filterView = titleView.findViewById(R.id.id_title_iv);
        filterView.setOnClickListener(v -> onFilterClick(v));
        View titleTextView = titleView.findViewById(R.id.tv_title_name);
        titleTextView.setOnClickListener(v -> onTitleClick(v));
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(TaskViewModel.class);
        viewModel.getSelectedTab().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer taskUnread) {
                List<String> tabs = new ArrayList<>();
                // The count becomes at most one label. Above 99 shows "...", 1 to 99 shows the
                // number (7 gives "7"), and 0 or less gives an empty list.
                if (taskUnread > 99) {
                    tabs.add("...");
                } else if (taskUnread > 0) {
                    tabs.add("" + taskUnread);
                }

                mTabs.setLabelList(tabs);
            }
        });
    }

    private void onFilterClick(View v) {
        showTypeDialog();
    }

    private void onTitleClick(View v) {
        startActivity(TaskFlutterActivity.createIntent(this));
    }

    /**
     * Public entry point that hands a selection list on to applyTypeSelection.
     */
    public void onTypeSelected(List selectList) {
        applyTypeSelection(selectList);
    }

    private void applyTypeSelection(List selectList) {
        // Only the first selected item counts, so the list must be non-empty and hold IdNameBean
        // objects.
        IdNameBean bean = (IdNameBean) selectList.get(0);
        int taskType = bean.getId();
        // Writes the chosen id into the loading state, which showTypeDialog reads to mark the
        // current choice.
        viewModel.getLoadingState().setValue(taskType);
    }

    private void showTypeDialog() {
        // The stored id, from -1 to 2, decides which of the four options starts checked; for
        // example, 1 checks the third option.
        int selectIdx = viewModel.getLoadingState().getValue();
        List<IdNameBean> selectList = new ArrayList<>();
        selectList.add(new IdNameBean(-1, "全部任务", selectIdx == -1));
        selectList.add(new IdNameBean(0, "普通任务", selectIdx == 0));
        selectList.add(new IdNameBean(1, "机会商户任务", selectIdx == 1));
        selectList.add(new IdNameBean(2, "风险门店任务", selectIdx == 2));

        DialogUtils.showBottomCheckDialog(this, "选择任务类型", selectList, false, new TaskActivitySelectListener(this));

    }

}
