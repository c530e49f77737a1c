/*
 * Shows one filterable list whose kind is picked from a server-supplied customer-type title:
 * suppliers (type 11), brands (20, 21) or land-match sites (31 to 35). Setup chains three requests
 * (cities, cargo types, customer types) before the search box and filter bar appear and page 1
 * loads. The id selected in title 0 is read back as a two-digit filter type, and that type picks
 * the search screen, item holder, request, parser and detail screen. adapterType records which
 * type the adapter was last built or filled for, so a type switch resets paging and swaps the
 * adapter when new data arrives.
 */
package com.rallevex.bdtool.mvp.newcustomer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListFilterFragment;
import com.rallevex.bdtool.constants.FilterType;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.entity.CustomerTypeBean;
import com.rallevex.bdtool.entity.LuoDiPeiListBean;
import com.rallevex.bdtool.entity.LuodiCityBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.nkacka.NkaCkaBrandListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.luodipei.LuoDiPeiHolder;
import com.rallevex.bdtool.mvp.maincustomer.luodipei.LuoDiPeiSearchActivity;
import com.rallevex.bdtool.mvp.maincustomer.nkacka.NkaCkaListActivity;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.NewPrivateSupplierListHolder;
import com.rallevex.bdtool.mvp.search.customer.SearchActivity;
import com.rallevex.bdtool.mvp.search.nkacka.SearchNKACKABrandActivity;
import com.rallevex.bdtool.view.filter.FilterSortGroup;
import com.rallevex.bdtool.view.filter.FilterSortItem;
import com.rallevex.bdtool.view.filter.FilterSortTitle;
import com.rallevex.bdtool.view.filter.FilterUtils;
import com.rallevex.bdtool.view.filter.OnFilterSortClickListener;
import com.rallevex.bdtool.view.filter.OnFilterSortToggleListener;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class NewCustomerFragment extends CommonListFilterFragment {
    /**
     * Inflated in onInitViews and placed at the top of the list area; clicking it opens the search
     * screen that matches the current filter type.
     */
    private EditText searchEditText;
    /**
     * cargoTypes and cities feed the filter groups built in setupSortFilters, and customerTypes
     * feeds title 0; each stays null until its request in loadInitialData succeeds.
     */
    private List<CargoType> cargoTypes;
    private List<LuodiCityBean> cities;
    private List<CustomerTypeBean> customerTypes;
    /**
     * Page last requested; loadList reads it when building the request, so loadPage sets it before
     * calling loadList.
     */
    int currentPage = 1;
    /**
     * Filter type the adapter was created for or last showed data for; it stays -1 until the first
     * loadPage builds an adapter, and both loadPage and showListData compare against it.
     */
    int adapterType = -1; // 记录上一个type，初始化为-1
    /**
     * 1 when the last tap on a logistics search box fell left of the right-hand 40dp strip, 2 when
     * it fell inside that strip; it starts at 1, changes only while the selected type's name ends
     * with 物流, and is passed to SearchActivity for type 11.
     */
    private int touchArea = 1;
    /**
     * Request built by the last loadList, or null when the filter type has no matching request.
     */
    Call pendingCall;

    public static NewCustomerFragment newInstance() {
        return new NewCustomerFragment();
    }

    @Override
    public boolean shouldLoadOnCreate() {
        return true;
    }

    // 依次加载城市、品类和客户类型数据
    public void loadInitialData() {
        // Both stay hidden until customer types arrive, and stay hidden for good if that list
        // comes back empty.
        searchEditText.setVisibility(View.GONE);
        filterSortGroup.setVisibility(View.GONE);
        // Each request is enqueued only from the previous one's onBusinessSuccess, so cities and
        // cargo types are set before setupCustomerTypeFilter reads them, and the chain stops at
        // the first request that does not reach that callback.
        BdApi.getRestClientV1().getLandmatchCityList().enqueue(
                new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        cities = response.getContentChildsAs("cityList", LuodiCityBean.class);
                        BdApi.getRestClientV1().getCargoTypes().enqueue(new BdCallback() {
                            @Override
                            protected void onBusinessSuccess(ResponseBody response) {
                                cargoTypes = response.getContentAsList(CargoType.class);
                                BdApi.getRestClientV1().getCustomerTypeList().enqueue(new BdCallback() {
                                    @Override
                                    protected void onBusinessSuccess(ResponseBody response) {
                                        customerTypes = response.getContentAsList(CustomerTypeBean.class);
                                        // Without at least one customer type, title 0 has nothing
                                        // to select, so the screen stays hidden and no page is
                                        // loaded; loadPage returns early in the same case.
                                        if (customerTypes != null && !customerTypes.isEmpty()) {
                                            searchEditText.setVisibility(View.VISIBLE);
                                            filterSortGroup.setVisibility(View.VISIBLE);
                                            // Titles are built before loadPage(1) because loadPage
                                            // and loadList read the selected type and filter ids
                                            // from filterSortGroup.
                                            setupCustomerTypeFilter();
                                            loadPage(1);
                                        }
                                    }
                                });
                            }
                        });

                    }
                }
        );
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onInitViews() {
        // Inflated without a parent; the address shown is whatever PhoneInfo holds when the views
        // are built.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_new_customer_header, null);
        TextView address = headerView.findViewById(R.id.customer_address);
        address.setText(PhoneInfo.locateAddr);
        container.setBackgroundColor(getResources().getColor(R.color.background_color));
        searchEditText = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.customer_search_et, null);
        // The header is inserted at index 0 before the lookup below, so getChildAt(2) already
        // counts it; the first child of that frame is the layout that receives the search box.
        container.addView(headerView, 0);
        LinearLayout linearLayout = (LinearLayout) ((FrameLayout) container.getChildAt(2)).getChildAt(0);
        linearLayout.addView(searchEditText, 0);
        // On release, records which part of the box was hit; returning false lets the click still
        // go through, so onSearchClick reads the touchArea set by the same tap.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (filterSortGroup.getFirstName(0).endsWith("物流")) {
                        // The split is the right edge minus 40dp in pixels: at density 3 with a
                        // right edge of 1000 it lies at 880, so a tap at x 900 sets touchArea 2
                        // and one at 850 sets 1.
                        if (event.getRawX() < (searchEditText.getRight() - (40 * getContext().getResources().getDisplayMetrics().density))) { // 将DP转换为像素
                            touchArea = 1;
                        } else {
                            touchArea = 2;
                        }
                    }
                }
                return false;
            }
        });
        searchEditText.setOnClickListener(view -> onSearchClick(view));
        // The box was inflated with no parent, so layout params exist only after the addView
        // above; the LinearLayout supplies LinearLayout.LayoutParams, which is what makes this
        // cast hold.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
        // The same 8dp vertical and 16dp horizontal pixel values serve as both margins and
        // padding.
        int verticalPadding = Util.dip2px(getContext(), 8); // 8dp转换为像素
        int horizontalPadding = Util.dip2px(getContext(), 16); // 16dp转换为像素
        // 设置View的上下外边距
        params.topMargin = verticalPadding;
        params.bottomMargin = verticalPadding;

// 设置View的左右外边距
        params.leftMargin = horizontalPadding;
        params.rightMargin = horizontalPadding;

// 设置View的内边距
        int left = horizontalPadding;
        int top = verticalPadding;
        int right = horizontalPadding;
        int bottom = verticalPadding;
        searchEditText.setPadding(left, top, right, bottom);
        // Margins changed on the params object take effect only once it is set back on the view.
        searchEditText.setLayoutParams(params);

        // Expanding a panel hides MainActivity's content background and refreshes the icons for
        // the selected type; collapsing shows the background again and fades it to full opacity
        // over 300ms. Other host activities only get the icon refresh.
        filterSortGroup.setToggleListener(new OnFilterSortToggleListener() {
            @Override
            public void onExpand() {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).getContentBg().setVisibility(View.GONE);
                }
                updateSearchIcons(filterSortGroup.getFirstName(0).endsWith("物流"));
            }

            @Override
            public void onCollapse() {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).getContentBg().setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).getContentBg().animate().setDuration(300).alpha(1f).start();
                }
            }
        });
        // Must run after the views above exist, since the callbacks toggle searchEditText and
        // filterSortGroup.
        loadInitialData();
    }

    /**
     * Types outside 11, 20 to 21 and 31 to 35 open nothing, including 0, which getFilterType
     * returns when title 0's id cannot be read.
     */
    private void onSearchClick(View v) {
        switch (getFilterType()) {
            case 11:
                //搜索客商
                startActivityForResult(SearchActivity.createIntentWithAction(getActivity(), 1, getSubType(), false, 0, User.get().getCityId(), touchArea), 111);
                break;
            case 21:
            case 20:
                //搜索NKA、CKA
                startActivity(SearchNKACKABrandActivity.createIntent(getActivity(), getSubType(), 1, false));
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                //搜索落地配
                startActivity(LuoDiPeiSearchActivity.createIntent(getActivity(), 9, getSubType()));
                break;
        }
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }


    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        // The holder class follows the currently selected filter type, not adapterType.
        return getHolderClass(getFilterType());
    }

    @Override
    protected void onFilterTitleClicked(FilterSortTitle sortTitle) {

    }

    @Override
    protected void onFilterChanged() {

    }

    @Override
    public void onItemClicked(Object item) {
        // The 20 and 21 branch shows a toast for an item of another class, the 11 branch ignores
        // one, and the 31 to 35 branch casts without a check.
        switch (getFilterType()) {
            case 11:
                if (item instanceof SupplierInfoBean) {
                    SupplierInfoBean priBean = (SupplierInfoBean) item;
                    startActivity(CustomerDetailActivity.createIntent(getActivity(), 1, 1, 0L, priBean.getSupplierId(), getSubType()));
                }
                break;
            case 20:
            case 21:
                if (item instanceof NkaCkaBrandListBean.DataBean) {
                    NkaCkaBrandListBean.DataBean bean = (NkaCkaBrandListBean.DataBean) item;
                    // brandType 0 opens detail type 11 and any other value opens type 10; this
                    // branch passes 0 instead of the sub type.
                    startActivity(CustomerDetailActivity.createIntent(getActivity(), 1, bean.getBrandType() == 0 ? 11 : 10, 0L, bean.getBrandId(), 0));
                } else {
                    Toasts.shortToast("列表数据错误");
                }
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                LuoDiPeiListBean.LandMatchListBean listBean = (LuoDiPeiListBean.LandMatchListBean) item;
                // Land-match items open detail type 9 with the supplier id and the current sub
                // type.
                startActivity(CustomerDetailActivity.createIntent(getActivity(), 1, 9, 0L, listBean.getSupplierId(), getSubType()));
                break;
        }


    }

    /**
     * Second character of title 0's first id: for id 31, "31".substring(1, 2) gives "1", so the
     * result is 1. Any exception, such as a one-character or non-numeric id, is swallowed and
     * yields 0.
     */
    public int getSubType() {
        int subType = 0;
        try {
            subType = Integer.valueOf(String.valueOf(filterSortGroup.getFirstId(0)).substring((1), (2)));
        } catch (Exception e) {
        }
        return subType;
    }

    // 筛选类型由主类型和子类型两位数字拼接而成
    public int getFilterType() {
        return Integer.valueOf(getMainType() + "" + getSubType());
    }

    /**
     * First character of the same id; for 31 this yields 3, and any exception yields 0.
     */
    public int getMainType() {
        int mainType = 0;
        try {
            mainType = Integer.valueOf(String.valueOf(filterSortGroup.getFirstId(0)).substring((0), (1)));
        } catch (Exception e) {
        }
        return mainType;
    }

    @Override
    public void loadPage(int page) {
        // No request will follow, so the refresh indicator is stopped here rather than left
        // spinning.
        if (customerTypes == null || customerTypes.size() == 0) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (page == 1) {
            this.resetPage();
        }
        currentPage = page;
        updateSearchHint();
        // The adapter is created once, with the holder for the type selected at first load; later
        // type switches replace it in showListData.
        if (adapterType == -1) {
            adapterType = getFilterType();
            adapter = new ModelAdapter(getContext(), getViewHolderClass());
            listview.setAdapter(adapter);
        }
        // resetPage runs when the selected type differs from the one last shown; currentPage is
        // already set, so the request still uses the page passed in.
        if (adapterType != getFilterType()) {
            resetPage();
        }
        loadList(getFilterType());
    }

    @Override
    public void loadNextPage(int page) {
        loadPage(page);
    }

    /**
     * Receives the combined filter type despite the parameter name; unknown types return null.
     */
    public Class<? extends ModelAdapter.ViewHolder> getHolderClass(int mainType) {
        switch (mainType) {
            case 11:
                return NewPrivateSupplierListHolder.class;
            case 20:
            case 21:
                return NkaCkaListActivity.BrandlistHolder.class;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                return LuoDiPeiHolder.class;
        }
        return null;
    }

    public void setupSortFilters(int selectedSubType) {
        // Cargo options begin with 全部 at id 0, checked; a cargo type starts checked only if its
        // own id is 0. The same array feeds both the type 11 and the 20 and 21 filter titles.
        List<FilterSortItem> newCargoTypes = new ArrayList<>();
        newCargoTypes.add(new FilterSortItem(0, "全部", true));
        for (CargoType cargoType : cargoTypes) {
            newCargoTypes.add(new FilterSortItem(cargoType.getCargoTypeId(), cargoType.getCargoTypeName(), cargoType.getCargoTypeId() == 0));
        }
        // Title 0 is the customer-type title, and this method adds the sort and filter titles at 1
        // and 2, so removing index 1 twice drops both before new ones are added. Sub types with no
        // case below are left with title 0 only.
        filterSortGroup.removeTitle(1);
        filterSortGroup.removeTitle(1);
        switch (selectedSubType) {
            case 11:
                // loadList and showListData read these by position: sort title 1 via
                // getFirstId(1); filter title 2 groups 0 order count, 1 merchant type names, 2
                // cycle names, 3 tag names, 4 property codes, 5 cargo, 6 logistics service, 7
                // merchant status. Reordering the groups changes what is sent.
                filterSortGroup.addTitle(FilterUtils.createSortTitle("排序",
                        FilterUtils.createGroupFromItems("排序",
                                new FilterSortItem(1, "距离最近", true),
                                new FilterSortItem(2, "按订单量", false)
                        )
                ));

                // 筛选项
                filterSortGroup.addTitle(FilterUtils.createFilterTitle("全部筛选",
                        FilterUtils.createMultiGroup("发单数量", false,
                                new FilterSortItem(2, "7日单量", true),
                                new FilterSortItem(1, "今日单量", false)
                        ),
                        FilterUtils.createMultiGroup("商户类型", true,
                                new FilterSortItem(0, "全部", true),
                                new FilterSortItem(10, "P1", false),
                                new FilterSortItem(11, "P2", false),
                                new FilterSortItem(12, "P3", false),
                                new FilterSortItem(13, "P4", false),
                                new FilterSortItem(5, "NKA", false),
                                new FilterSortItem(6, "CKA", false),
                                new FilterSortItem(14, "新增", false),
                                new FilterSortItem(15, "召回", false)
                        ),
                        FilterUtils.createMultiGroup("商户周期", true,
                                new FilterSortItem(0, "全部", true),
                                new FilterSortItem(1, "未发首单", false),
                                new FilterSortItem(2, "提成周期内", false),
                                new FilterSortItem(3, "绩效周期内", false),
                                new FilterSortItem(4, "流失待激活", false)
                        ),
                        FilterUtils.createMultiGroup("商户标签", true,
                                new FilterSortItem(0, "全部", true),
                                new FilterSortItem(1, "节点商户", false),
                                new FilterSortItem(2, "风险门店", false),
                                new FilterSortItem(3, "重点网格商户", false)
                        ),
                        FilterUtils.createMultiGroup("商户属性", false,
                                new FilterSortItem("ALL", FilterType.AreaManageProps.ALL.ordinal(), "全部", true),
                                new FilterSortItem("DJ", FilterType.AreaManageProps.DJ.ordinal(), "到家", false),
                                new FilterSortItem("KA", FilterType.AreaManageProps.KA.ordinal(), "KA", false),
                                new FilterSortItem("A", FilterType.AreaManageProps.A.ordinal(), "A类", false),
                                new FilterSortItem("B", FilterType.AreaManageProps.B.ordinal(), "B类", false)
                        ),
                        FilterUtils.createMultiGroup("品类筛选", false, newCargoTypes.toArray(new FilterSortItem[0])),
                        FilterUtils.createMultiGroup("物流服务", false, new FilterSortItem(0, "全部", true), new FilterSortItem(2, "普通物流", false), new FilterSortItem(1, "优质物流", false)),
                        FilterUtils.createMultiGroup(this.getResources().getString(R.string.merchant_status), false,
                                new FilterSortItem(FilterType.MerchantStatus.statusCodeZero, "全部", true),
                                new FilterSortItem(FilterType.MerchantStatus.statusCodeOne, "正常", false),
                                new FilterSortItem(FilterType.MerchantStatus.statusCodeTwo, "已注销", false)
                        )
                ));
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                // 排序项
                filterSortGroup.addTitle(FilterUtils.createSortTitle("排序",
                        FilterUtils.createGroupFromItems("排序",
                                new FilterSortItem(1, "昨日单量降幅降序", true),
                                new FilterSortItem(2, "昨日工单量涨幅降序", false),
                                new FilterSortItem(3, "昨日骑士人效涨幅降序", false),
                                new FilterSortItem(4, "距离最近", false)
                        )
                ));
                List<FilterSortItem> cityTypes = new ArrayList<>();
                // -1 stands for all cities.
                cityTypes.add(new FilterSortItem(-1, "全部", true)); // 添加"全部"选项
                for (int i = 0; i < cities.size(); i++) {
                    // cityTypes already holds the 全部 entry, so size() == 0 is false and every city
                    // starts unchecked; loadList reads this single group as getSelectedId(2, 0).
                    cityTypes.add(new FilterSortItem(cities.get(i).getCityId(), cities.get(i).getCityName(), cityTypes.size() == 0));
                }

                filterSortGroup.addTitle(FilterUtils.createFilterTitle("全部筛选",
                        FilterUtils.createMultiGroup("全部筛选", false, cityTypes.toArray(new FilterSortItem[0]))));
                break;
            // Brand types get eight sort options, each with a full and a short label, plus
            // data-period, status and cargo groups, keeping sort at index 1 and filter at index 2.
            case 20:
            case 21:
                // 排序项
                filterSortGroup.addTitle(FilterUtils.createSortTitle("排序",
                        FilterUtils.createGroupFromItems("排序",
                                new FilterSortItem(1, "距离最近", "距离最近", true),
                                new FilterSortItem(2, "完成单量从高到低", "单量降序", false),
                                new FilterSortItem(3, "完成单量从低到高", "单量升序", false),
                                new FilterSortItem(4, "15分钟未接单率从高到低", "未接单率降序", false),
                                new FilterSortItem(5, "15分钟未接单率从低到高", "未接单率升序", false),
                                new FilterSortItem(6, "取消单率从高到低", "取消单率降序", false),
                                new FilterSortItem(7, "取消单率从低到高", "取消单率升序", false),
                                new FilterSortItem(8, "门店与品牌绑定时间从近到远", "绑定时间降序", false)
                        )
                ));

                // 筛选项
                filterSortGroup.addTitle(FilterUtils.createFilterTitle("全部筛选",
                        FilterUtils.createMultiGroup("数据周期", false,
                                new FilterSortItem(0, "7日", true),
                                new FilterSortItem(1, "30日", false),
                                new FilterSortItem(2, "60日", false)
                        ),
                        FilterUtils.createMultiGroup("商户状态", false,
                                new FilterSortItem(0, "全部", true),
                                new FilterSortItem(1, "首单前", false),
                                new FilterSortItem(2, "提成周期内", false),
                                new FilterSortItem(3, "提成周期外", false)
                        ),
                        FilterUtils.createMultiGroup("品类筛选", false, newCargoTypes.toArray(new FilterSortItem[0]))
                ));
                break;
        }
    }

    /**
     * Writes the prompt into the box as its text, chosen by the current filter type; other types
     * keep the previous text. loadPage calls this every time, so the prompt follows type switches.
     */
    public void updateSearchHint() {
        switch (getFilterType()) {
            case 11:
                searchEditText.setText("搜索商户名称/ID/电话");
                break;
            case 20:
            case 21:
                searchEditText.setText("请输入品牌ID或名称");
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                searchEditText.setText("站点名称/ID/电话");
                break;
        }
    }


    /**
     * Rebuilds title 0 from customerTypes; the list must not be empty because get(0) is read
     * below. Each id joins typeId and category as text, for example 3 and 2 giving 32, which
     * getMainType and getSubType later split back into 3 and 2.
     */
    public void setupCustomerTypeFilter() {
        filterSortGroup.clearTitles();
        List<FilterSortItem> items = new ArrayList<>();
        for (int i = 0; i < customerTypes.size(); i++) {
            CustomerTypeBean type = customerTypes.get(i);
            items.add(new FilterSortItem(Integer.valueOf(type.getTypeId() + "" + type.getCategory()), type.getTypeName(),
                    i == 0)); // 设置第一个选项为选中状态
            if (i == 0) {
                // 第一项被选中时更新图标
                updateSearchIcons(type.getTypeName().endsWith("物流"));
            }
        }
        FilterSortGroup group = FilterUtils.createGroupFromItems("客户前置选项", items.toArray(new FilterSortItem[0]));
        FilterSortTitle title = FilterUtils.createSortTitle("客户前置选项", group);
        filterSortGroup.addTitle(title);
        // 按第一个选项设置排序和筛选项
        setupSortFilters(Integer.valueOf(customerTypes.get(0).getTypeId() + "" + customerTypes.get(0).getCategory()));
        filterSortGroup.setOnFilterSortClickListener(new OnFilterSortClickListener() {
            @Override
            public void onTitleClick(FilterSortTitle filterSortTitle) {
                // Only clicks on the customer-type title rebuild the other titles, using the first
                // checked item; new data is loaded only through onReset, which restarts at page 1.
                if (filterSortTitle.getTitle().equals("客户前置选项")) {
                    List<FilterSortItem> items = filterSortTitle.getGroups().get(0).getItems();
                    for (FilterSortItem item : items) {
                        if (item.isChecked()) {
                            // 根据选中项的内容更新筛选和排序选项
                            setupSortFilters(item.getId());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onReset() {
                loadPage(1);
            }
        });
    }

    /**
     * Both bitmaps are scaled to 20dp and 16dp in pixels, truncated to int (density 1.5 gives 30
     * and 24), then tinted grey and blue. The casts require both resources to load as
     * BitmapDrawable. The blue grid icon sits in the right strip that the touch listener maps to
     * touchArea 2.
     */
    private void updateSearchIcons(boolean isLogistics) {
        int dipIconSize = (int) (20 * getContext().getResources().getDisplayMetrics().density); // 左侧图标尺寸，单位像素
        int dipRightIconSize = (int) (16 * getContext().getResources().getDisplayMetrics().density); // 右侧图标尺寸，单位像素
        Drawable searchDrawable = getResources().getDrawable(R.mipmap.icon_search);
        Drawable rightIcon = getResources().getDrawable(R.mipmap.customer_search_grid_icon);
        Bitmap bitmap = ((BitmapDrawable) searchDrawable).getBitmap();
        BitmapDrawable resizedDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, dipIconSize, dipIconSize, true));
        Bitmap bitmap1 = ((BitmapDrawable) rightIcon).getBitmap();
        BitmapDrawable resizedRightDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap1, dipRightIconSize, dipRightIconSize, true));
        DrawableCompat.setTint(resizedDrawable, Color.rgb(188, 193, 204));
        DrawableCompat.setTint(resizedRightDrawable, Color.rgb(0, 140, 255));

        if (isLogistics) {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(resizedDrawable, null, resizedRightDrawable, null);
        } else {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(resizedDrawable, null, null, null);
        }
    }

    /**
     * Receives the combined filter type. pendingCall is cleared first so that an unknown type
     * issues nothing. Every branch passes currentPage, and 20, 21 and 31 to 35 use page size 10.
     * Type 11 reads filter groups by position from title 2 and the sort from title 1, as laid out
     * in setupSortFilters, and all location-based requests send PhoneInfo's latitude and
     * longitude.
     */
    public void loadList(int mainType) {
        pendingCall = null;
        switch (mainType) {
            case 11:
                pendingCall = BdApi.getRestClientV4().searchSupplierList("", 1, getSubType(),
                        filterSortGroup.getSelectedId(2, 0),
                        0,
                        "ALL",
                        filterSortGroup.getSelectedCode(2, 4),
                        filterSortGroup.getSelectedId(2, 6),
                        filterSortGroup.getFirstId(1),
                        filterSortGroup.getSelectedId(2, 5),
                        currentPage,
                        PhoneInfo.lat,
                        PhoneInfo.lng,
                        0,
                        -1,
                        0L,
                        filterSortGroup.getSelectedNames(2, 1),
                        filterSortGroup.getSelectedNames(2, 2),
                        filterSortGroup.getSelectedId(2, 7),
                        String.valueOf(filterSortGroup.getSelectedNames(2, 3)));
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                pendingCall = BdApi.getRestClientV1().listLandmatches(getSubType(), filterSortGroup.getSelectedId(2, 0), filterSortGroup.getFirstId(1), currentPage, 10, PhoneInfo.lat, PhoneInfo.lng, "");
                break;
            case 20:
                // Types 20 and 21 differ only in the second argument, 0 or 1.
                pendingCall = BdApi.getRestClientV1().listNckaSupplierBrands("", 0, currentPage, 10);
                break;
            case 21:
                pendingCall = BdApi.getRestClientV1().listNckaSupplierBrands("", 1, currentPage, 10);
                break;
        }
        if (pendingCall != null) {
            // mainType is captured here, so the response is parsed and shown for the type that was
            // selected when the request was made, even if the selection changed meanwhile.
            pendingCall.enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody response) {
                    onDataResponse(mainType, response);
                }
            });
        }
    }

    public void onDataResponse(int mainType, ResponseBody response) {
        // Stays -1 when the content has no totalPage or cannot be read as JSON, which makes
        // showListData treat the list as unpaged.
        int totalPage = -1;
        try {

            totalPage = response.getContentAsObject().getInt("totalPage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (mainType) {
            case 11:
                // Each type reads its rows from a different shape: suppliers from the supplierList
                // child, land matches and brands from a wrapper bean's inner list.
                List<SupplierInfoBean> suppliers = response.getContentChildsAs("supplierList", SupplierInfoBean.class);
                showListData(mainType, suppliers, totalPage);
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                List<LuoDiPeiListBean.LandMatchListBean> landMatchList = response.getContentAs(LuoDiPeiListBean.class).getLandMatchList();
                showListData(mainType, landMatchList, totalPage);
                break;
            case 20:
            case 21:
                List<NkaCkaBrandListBean.DataBean> list = response.getContentAs(NkaCkaBrandListBean.class).getData();
                showListData(mainType, list, totalPage);
                break;
        }
    }

    /**
     * Leaves the list untouched when no adapter exists yet (loadPage normally creates one first)
     * but still records mainType below.
     */
    public void showListData(int mainType, List data, int totalPage) {
        if (adapter != null) {
            // Swaps the adapter when the data's type differs from the one last shown, so the rows
            // get a matching holder.
            if (adapterType != mainType) {
                adapter = new ModelAdapter(getContext(), getHolderClass(mainType));
                listview.setAdapter(adapter);
            }
            // Holders get a per-type extra: for 11 a map with the selected order-count option, for
            // 31 to 35 the sub type, and for 20 and 21 the string innerClick.
            if (mainType == 11) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("orderCountFilter", filterSortGroup.getSelectedId(2, 0));
                adapter.setObject(map);
            }
            if (mainType >= 31 && mainType <= 35) {
                adapter.setObject(getSubType());
            }
            if (mainType == 20 || mainType == 21) {
                getAdapter().setObject("innerClick");
            }
            // With a known page count the rows go through applyListData; without one they go
            // through onListLoaded.
            if (totalPage != -1) {
                applyListData(data, totalPage);
            } else {
                onListLoaded(data);
            }
        }
        // Recorded after every response, so loadPage's next comparison is against the type last
        // shown.
        adapterType = mainType;
    }
}
