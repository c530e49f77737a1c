/*
 * Shows a paged, sortable list of supplier time-efficiency adjustment applications fetched through
 * BdApi, with a search box that filters by merchant ID and a sort overlay opened from the toolbar.
 * The base list class drives paging through loadPage and loadNextPage, and every page request
 * sends the shared searchKeyword, which searchShop sets and the search-collapse handler clears.
 * The overlay options change sortMode and sortType together and refresh the list. They read
 * optionsMenu, so onCreateOptionsMenu must have run first. A posted TimeAdjustmentRefreshEvent
 * reloads the list while the activity is registered with EventBus between onCreate and onDestroy.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.StatusBarHelper;
import com.pelbeza.commons.tools.Toasts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des 时效调整列表页
 */
public class TimeAdjustmentListActivity extends CommonListActivity {
    /**
     * Tracks whether the sort overlay is attached to the root view; every add or remove flips it,
     * so the next toolbar tap does the opposite.
     */
    private boolean sortPopupShown = false;
    /**
     * sortMode 0 always pairs with sortType 1 and sortMode 1 with sortType 2; both overlay
     * handlers set the two fields together.
     */
    private int sortMode = 0;  // 当前选中的排序项 0开始 1结束
    private int sortType = 1;  // 接口排序参数 1开始 2结束
    private int currentPage = 1;
    /**
     * An empty string means no filter; searchShop sets it and collapsing the search view resets
     * it, and loadPage sends whatever it holds.
     */
    private String searchKeyword = "";
    /**
     * Captured in onCreateOptionsMenu so the sort handlers can swap the sort item's icon; it is
     * null until the menu is created.
     */
    private Menu optionsMenu;



    //新增时效调整
    private void addBottomButton() {
        // Inflates with attachToRoot true, so the layout is added to llBottomLayout and the
        // returned view is that container, inside which the add button is looked up.
        LinearLayout bottom = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_list_bottom_layout, llBottomLayout, true);
        TextView addTv = (TextView) bottom.findViewById(R.id.view_yunfei_tiaozheng_add);
        if (addTv != null) {
            addTv.setText("新增时效调整");
        }
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TimeAdjustmentListActivity.this, TimeAdjustmentAddActivity.class));
            }
        });
    }

    //搜索 只能搜商户ID
    private void searchShop(String keyword){
        searchKeyword = keyword;
        // Always asks for page 1 with 10 rows and the current sortType. Storing the keyword first
        // means later loadPage calls for further pages keep the same filter.
        BdApi.getRestClientV1().listSupplierTimeEfficiencyApply(keyword, 1, 10,sortType)
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        AdjustmentListBean bean = responseBody.getContentAs(AdjustmentListBean.class);
                        // Search results go through the same onListLoaded path as normal paging.
                        onListLoaded(bean.getData());
                    }
                });
    }


    @Override
    public void onItemClicked(Object item) {
        // Casts the clicked item to DataBean and opens the detail screen with its id and a fixed
        // second argument of 0.
        startActivity(TimeAdjustmentDetailActivity.newIntent(this,((AdjustmentListBean.DataBean)item).getId(),0));
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return TimeAdjustmentListHolder.class;
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        //sort筛选
        final LinearLayout sortDialogView = (LinearLayout) LayoutInflater
                .from(getBaseContext())
                .inflate(R.layout.layout_time_adjustment_head_sort_dialog, null, false);
        final TextView startTextView = sortDialogView.findViewById(R.id.tv_time_adjustment_start);
        final TextView endTextView = sortDialogView.findViewById(R.id.tv_time_adjustment_end);
        startTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching from end to start; tapping the option already selected
                // does nothing and leaves the overlay open. Example: with sortMode 1, tapping
                // start sets sortMode 0 and sortType 1, restores the normal sort icon, closes the
                // overlay and refreshes.
                if (1 == sortMode) {
                    startTextView.setTextColor(Color.parseColor("#008CFF"));
                    endTextView.setTextColor(Color.parseColor("#0D1E40"));
                    sortMode = 0;
                    getRootView().removeView(sortDialogView);
                    // The option can only be tapped while the overlay is attached, so flipping the
                    // flag here returns it to false after the removal above.
                    sortPopupShown = !sortPopupShown;
                    sortType = 1;
                    optionsMenu.findItem(R.id.action_sort)
                            .setIcon(R.mipmap.icon_sort_time_adjustment);
                    onRefreshData();
                }
            }
        });
        endTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the start handler: from sortMode 0 it moves to sortMode 1 and sortType
                // 2, which the next request sends, and shows the changed sort icon.
                if (0 == sortMode) {
                    startTextView.setTextColor(Color.parseColor("#0D1E40"));
                    endTextView.setTextColor(Color.parseColor("#008CFF"));
                    sortMode = 1;
                    getRootView().removeView(sortDialogView);
                    sortPopupShown = !sortPopupShown;
                    sortType = 2;
                    optionsMenu.findItem(R.id.action_sort)
                            .setIcon(R.mipmap.icon_sort_time_adjustment_change);
                    onRefreshData();
                }
            }
        });

        // BottomBar新增时效调整
        addBottomButton();
        // Toolbar添加Sort筛选
        getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_sort) {

                    // The first tap attaches the overlay and the second removes it; the flag flips
                    // after either branch.
                    if (!sortPopupShown) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        // The top margin is the toolbar's bottom edge minus the status bar height.
                        params.topMargin = getToolbar().getBottom() -
                                StatusBarHelper.getStatusBarHeight(getBaseContext());

                        // Colours are reapplied on every open so the highlighted option always
                        // matches sortMode.
                        if (0 == sortMode) {
                            startTextView.setTextColor(Color.parseColor("#008CFF"));
                            endTextView.setTextColor(Color.parseColor("#0D1E40"));
                        } else {
                            startTextView.setTextColor(Color.parseColor("#0D1E40"));
                            endTextView.setTextColor(Color.parseColor("#008CFF"));
                        }
                        // An alpha of 100 out of 255 makes the overlay background partly
                        // transparent.
                        sortDialogView.getBackground().setAlpha(100);
                        getRootView().addView(sortDialogView, params);
                    } else {
                        getRootView().removeView(sortDialogView);
                    }
                    sortPopupShown = !sortPopupShown;
                }
                // Returns true for every menu item, not just the sort item.
                return true;
            }
        });
    }


    @Override
    public void loadPage(final int page) {
        // Paging sends the current search keyword, which is empty when no search is active.
        currentPage = page;
        BdApi.getRestClientV1().listSupplierTimeEfficiencyApply(searchKeyword, page, 10, sortType)
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        AdjustmentListBean bean = responseBody.getContentAs(AdjustmentListBean.class);
                        onListLoaded(bean.getData());
                    }
                });
    }

    @Override
    public void loadNextPage(final int page) {
        currentPage = page;
        loadPage(page);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Stored so the sort handlers in onInitViews can reach the sort item later.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_time_adjustment, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);// 初始化搜索菜单
        searchView.setQueryHint("搜索商户ID");

        //去掉SearchView背景
        View submitArea = searchView.findViewById(R.id.submit_area);
        submitArea.setBackground(null);
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackground(null);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_time_adjustment_search);
        searchView.setBackground(drawable);
        //设置输入框字体大小、颜色
        AutoCompleteTextView searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextSize(15);
        searchEditText.setTextColor(Color.parseColor("#0D1E40"));
        //设置关闭按钮图标颜色
        int id = this.getResources().getIdentifier("search_close_btn", "id", this.getPackageName());
        ImageView closeButton = (ImageView) searchView.findViewById(id);
        closeButton.setColorFilter(Color.parseColor("#0D1E40"));

        // SearchView折叠时重新加载列表并恢复排序图标，展开时隐藏排序图标
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing clears the filter and reloads page 1 unfiltered, then restores the
                // sort icon that matches sortMode, because expanding had removed it.
                searchKeyword = "";
                loadPage(1);
                menu.findItem(R.id.action_sort)
                        .setIcon(sortMode == 0 ? R.mipmap.icon_sort_time_adjustment
                                : R.mipmap.icon_sort_time_adjustment_change);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The sort icon is hidden while the search box is open.
                menu.findItem(R.id.action_sort)
                        .setIcon(null);
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Example: "  a " trims to "a" of length 1, so the warning shows and no request is
                // sent; returning true consumes the submit.
                String keyword = query.trim();
                if (keyword.length() < 2) {
                    Toasts.shortToastWarn("关键字不能少于2个");
                    return true;
                }

                // Paging is reset before the search so results start from page 1; returning false
                // leaves the SearchView's own submit handling in place.
                resetPage();
                progressOperation().showProgress();
                searchShop(keyword);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never sends a request; only a submit searches.
                return true;
            }
        });
        return true;
    }

    @Override
    public String getTitleText() {
        return "时效调整";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
    }

    @Subscribe
    public void receiveRefreshMessage(TimeAdjustmentRefreshEvent event) {
        onRefreshData();
    }

}
