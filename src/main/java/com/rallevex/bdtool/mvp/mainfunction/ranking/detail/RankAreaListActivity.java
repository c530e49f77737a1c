/*
 * Shows a paged, filterable ranking list of suppliers for the title, supplier type and tag type
 * passed in the launch intent. For known type combinations, onCreate builds the filter and sort
 * panel, fetching cargo types first for supplier type 1, and setupFilters then requests page 1.
 * Each request reads the panel's group selections by index, so the groups added in setupFilters
 * and the indexes read in requestRankData must stay in step. The first successful response creates
 * the adapter and refresh bindings, onDataLoaded replaces or appends rows, and RankAreaHolder
 * renders each supplier row.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.constants.FilterType;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.entity.RankAreaDataBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;

public class RankAreaListActivity extends BaseToolbarActivity implements FilterSortViewV2.OnItemClickListener {

    /**
     * Builds the launch intent; onCreate reads these three extras back under the same keys.
     */
    public static Intent createIntent(Activity activity, String title, int supplierType, int tagType) {
        Intent intent = new Intent(activity, RankAreaListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("supplierType", supplierType);
        intent.putExtra("tagType", tagType);
        return intent;
    }

    @BindView(R.id.top_filter_sort_view)
    FilterSortViewV2 topFilterSortView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list_content)
    ListView listContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_rank_tips)
    TextView tvRankTips;

    /**
     * Created lazily by setupRefresh on the first successful response, so it is null until then.
     */
    ModelAdapter adapter;
    private String title;
    private int supplierType;
    private int tagType;
    /**
     * Next page to request; onDataLoaded advances it only after a full page, and a refresh or a
     * filter change resets it to 1.
     */
    int page = 1;
    /**
     * Incremented for every request sent; only the response to the latest request is shown.
     */
    private int requestSerial;

    @Override
    protected int contentView() {
        return R.layout.activity_rank_area_list;
    }

    /**
     * Called once, from showRankData while adapter is still null; until then no swipe or load-more
     * listener is attached.
     */
    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset first so that onDataLoaded replaces the list instead of appending to it.
                page = 1;
                requestRankData(1);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Requests the page held in the field, which the last onDataLoaded has already
                // advanced.
                requestRankData(page);
            }
        });
        adapter = new ModelAdapter<>(this, RankAreaHolder.class);
        // The holder splits this back into the title and the supplier type
        adapter.setObject(title +  "&&##" + supplierType);
        refreshLayout.bindListView(listContent, adapter);
    }

    /**
     * Builds one getRegionSupplierList call with 10 rows per page and the device position from
     * PhoneInfo. Its filter arguments depend on supplierType and tagType, and any combination not
     * handled below leaves call null, so nothing is sent. The page parameter is the page sent; the
     * field of the same name is left for onDataLoaded.
     */
    public void requestRankData(int page) {
        Call<ResponseBody> call = null;
        if (supplierType == 1) {
            // Substring test on the decimal text: tagType 1 to 4 match, and so would 12, 23 or 34,
            // but 10 does not. For these tags the group indexes follow setupFilters: level 0,
            // merchant type 1, status 2, range 3, cargo 4.
            if ("1234".contains("" + tagType)) {
                call = BdApi.getRestClientV3().getRegionSupplierList(supplierType, tagType, Utils.enumNamesAt(FilterType.AreaManageLevel.class, topFilterSortView.getSelectedIds(0)),
                        topFilterSortView.getSelectedIdsText(1), topFilterSortView.getSelectedIdsText(2),
                        topFilterSortView.getSelectedIdsText(4), topFilterSortView.getInputRange(3)[0], topFilterSortView.getInputRange(3)[1],
                        topFilterSortView.getSortSelectedId(), PhoneInfo.lat, PhoneInfo.lng, page, 10);
            }
            // Tags 7 and 8 have no status group, so the status argument is fixed to "0" and the
            // range and cargo groups move down to indexes 2 and 3.
            if ("78".contains("" + tagType)) {
                call = BdApi.getRestClientV3().getRegionSupplierList(supplierType, tagType, Utils.enumNamesAt(FilterType.AreaManageLevel.class, topFilterSortView.getSelectedIds(0)),
                        topFilterSortView.getSelectedIdsText(1), "0",
                        topFilterSortView.getSelectedIdsText(3), topFilterSortView.getInputRange(2)[0], topFilterSortView.getInputRange(2)[1],
                        topFilterSortView.getSortSelectedId(), PhoneInfo.lat, PhoneInfo.lng, page, 10);
            }
            // For tag 9, setupFilters adds only the range group (index 0) and the cargo group
            // (index 1), so level and both type arguments are sent as fixed values.
            if (9 == tagType) {
                call = BdApi.getRestClientV3().getRegionSupplierList(supplierType, tagType, "ALL",
                        "0", "0",
                        topFilterSortView.getSelectedIdsText(1), topFilterSortView.getInputRange(0)[0], topFilterSortView.getInputRange(0)[1],
                        topFilterSortView.getSortSelectedId(), PhoneInfo.lat, PhoneInfo.lng, page, 10);
            }
            // Tag 10 needs its own test because neither "78" nor "1234" contains the text "10"; it
            // sends the same arguments as tags 7 and 8.
            if (10 == tagType) {
                call = BdApi.getRestClientV3().getRegionSupplierList(supplierType, tagType, Utils.enumNamesAt(FilterType.AreaManageLevel.class, topFilterSortView.getSelectedIds(0)),
                        topFilterSortView.getSelectedIdsText(1), "0",
                        topFilterSortView.getSelectedIdsText(3), topFilterSortView.getInputRange(2)[0], topFilterSortView.getInputRange(2)[1],
                        topFilterSortView.getSortSelectedId(), PhoneInfo.lat, PhoneInfo.lng, page, 10);
            }
        }

        if (supplierType == 3) {
            // Supplier type 3 panels hold only merchant type (index 0) and the range (index 1), so
            // the other filters are sent as fixed values.
            call = BdApi.getRestClientV3().getRegionSupplierList(supplierType, tagType, "ALL",
                    topFilterSortView.getSelectedIdsText(0), "0",
                    "0", topFilterSortView.getInputRange(1)[0], topFilterSortView.getInputRange(1)[1],
                    topFilterSortView.getSortSelectedId(), PhoneInfo.lat, PhoneInfo.lng, page, 10);
        }
        if (null != call) {
            // Each request sent takes a new serial. The success handler drops a response if a
            // newer request went out in the meantime, for example a refresh fired while a
            // load-more was in flight.
            final int serial = ++requestSerial;
            call.enqueue(new BdCallback(this, true) {

                @Override
                protected void showRequestError(Retrofit2Error error) {
                    // Failures still call finishLoading, so the spinners stop and, on page 1, the
                    // empty view is shown.
                    super.showRequestError(error);
                    finishLoading();
                }

                @Override
                protected void onBusinessFailure(ResponseBody data) {
                    super.onBusinessFailure(data);
                    finishLoading();
                }

                @Override
                protected void onBusinessSuccess(ResponseBody data) {
                    if (serial != requestSerial) {
                        return;
                    }
                    showRankData(data.getContentAs(RankAreaDataBean.class));
                }
            });
        }
    }

    /**
     * Fetches the cargo types for the category filter, then builds the panel, which also sends the
     * first request.
     */
    public void loadCargoTypes() {
        BdApi.getRestClientV1().getCargoTypes().enqueue(new BdCallback() {

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody data) {
                super.onBusinessFailure(data);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody data) {
                List<CargoType> cargoTypes = data.getContentAsList(CargoType.class);
                // setupFilters preselects the item whose id is 0, so this prepended entry starts
                // checked.
                cargoTypes.add(0, new CargoType(0, "全部"));
                setupFilters(cargoTypes);
            }
        });
    }

    /**
     * Adds filter groups and sort items for the current supplierType and tagType, then sends the
     * first request. The order of the group calls fixes the indexes that requestRankData reads, so
     * adding, removing or reordering a group needs matching changes there.
     */
    public void setupFilters(List<CargoType> cargoTypes) {
        if (supplierType == 1) {
            // tagType 10 is tested on its own because "10" is not a substring of "123478".
            if ("123478".contains("" + tagType)
                    || tagType == 10) {
                topFilterSortView.addFilterGroup("商户等级", true,
                        new FilterSortViewV2.Item(FilterType.AreaManageLevel.ALL.ordinal(), "全部", true),
                        new FilterSortViewV2.Item(FilterType.AreaManageLevel.S.ordinal(), "S级", false),
                        new FilterSortViewV2.Item(FilterType.AreaManageLevel.A.ordinal(), "A级", false),
                        new FilterSortViewV2.Item(FilterType.AreaManageLevel.B.ordinal(), "B级", false),
                        new FilterSortViewV2.Item(FilterType.AreaManageLevel.C.ordinal(), "C级", false),
                        new FilterSortViewV2.Item(FilterType.AreaManageLevel.D.ordinal(), "D级", false));
            }

            if ("123478".contains("" + tagType)
                    || tagType == 10) {
                topFilterSortView.addFilterGroup("商户类型", true,
                        new FilterSortViewV2.Item(0, "全部", true),
                        new FilterSortViewV2.Item(1, "物流NKA", false),
                        new FilterSortViewV2.Item(2, "物流CKA", false),
                        new FilterSortViewV2.Item(3, "普通", false));
            }

            if ("1234".contains("" + tagType)) {
                topFilterSortView.addFilterGroup("商户状态", true,
                        new FilterSortViewV2.Item(0, "全部", true),
                        new FilterSortViewV2.Item(1, "存量", false),
                        new FilterSortViewV2.Item(2, "新增", false),
                        new FilterSortViewV2.Item(3, "流失", false));
            }

            // Added for every supplier type 1 tag; its two INPUT_RANGE items supply the minimum
            // and maximum that requestRankData reads as getInputRange(...)[0] and [1].
            topFilterSortView.addSingleChoiceGroup("近30日日均单量",
                    new FilterSortViewV2.Item(0, "请输入最小值", FilterSortViewV2.ItemType.INPUT_RANGE, false),
                    new FilterSortViewV2.Item(1, "请输入最大值", FilterSortViewV2.ItemType.INPUT_RANGE, false));

            List<FilterSortViewV2.Item> itemList = new ArrayList<>();
            for (CargoType type : cargoTypes) {
                itemList.add(new FilterSortViewV2.Item(type.getCargoTypeId(), type.getCargoTypeName(), type.getCargoTypeId() == 0));
            }
            topFilterSortView.addFilterGroup("品类筛选", true, itemList.toArray(new FilterSortViewV2.Item[0]));

            // Every tag that onCreate sends here for supplier type 1 falls into exactly one of the
            // following sort blocks, and that block's first item is preselected.
            if (tagType == 1) {
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(1, "MTD日均差从低到高", "日均差升序", true));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(2, "MTD日均环比从低到高", "日均环比升序", false));
            }

            if (tagType == 3 || tagType == 4) {
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(3, "昨日15分钟未接单率从高到低", "昨日降序(率)", true));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(4, "昨日15分钟未接单量从高到低", "昨日降序(量)", false));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(5, "近7天15分钟未接单率从高到低", "近7天降序(率)", false));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(6, "近7天15分钟未接单量从高到低", "近7天降序(量)", false));
            }

            if (tagType == 7 || tagType == 8 || tagType == 9 || tagType == 10) {
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(7, "近30日日均单量从高到低", "近30日单量降序", true));
            }

            if (tagType == 2) {
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(12, "完成单量MTD日均差从低到高", "单量日均差升序", true));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(13, "完成单量MTD日均环比从低到高", "单量日环比升序", false));
            }

        }

        // This branch never reads cargoTypes, which onCreate passes as null; tags 2 to 6 each
        // match exactly one sort block below.
        if (supplierType == 3) {
            topFilterSortView.addSingleChoiceGroup("商户类型", new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(5, "到家KA", false),
                    new FilterSortViewV2.Item(6, "普通", false));

            topFilterSortView.addSingleChoiceGroup("近30日日均单量",
                    new FilterSortViewV2.Item(0, "请输入最小值", FilterSortViewV2.ItemType.INPUT_RANGE, false),
                    new FilterSortViewV2.Item(1, "请输入最大值", FilterSortViewV2.ItemType.INPUT_RANGE, false));

            if (tagType == 5 || tagType == 6) {
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(8, "昨日到家按时履约率从低到高", "昨日履约率升序", true));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(9, "昨日到家按时履约量从低到高", "昨日履约量升序", false));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(10, "近7天到家按时履约率从低到高", "近7天履约率升序", false));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(11, "近7天到家按时履约量从低到高", "近7天履约量升序", false));
            }

            if (tagType == 3 || tagType == 4) {
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(3, "昨日15分钟未接单率从高到低", "昨日降序(率)", true));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(4, "昨日15分钟未接单量从高到低", "昨日降序(量)", false));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(5, "近7天15分钟未接单率从高到低", "近7天降序(率)", false));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(6, "近7天15分钟未接单量从高到低", "近7天降序(量)", false));
            }

            if (tagType == 2) {
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(12, "MTD日均差从低到高", "日均差升序", true));
                topFilterSortView.addSortItem(new FilterSortViewV2.Item(13, "MTD日均环比从低到高", "日均环比升序", false));
            }
        }

        // The distance sort is appended for every supplier type and is never preselected.
        topFilterSortView.addSortItem(new FilterSortViewV2.Item(14, "距离从近到远", "", false));

        // The page field is still 1 here, so this loads the first page.
        requestRankData(page);
    }

    /**
     * Handles a successful response. A page of 10 or more rows is taken to mean more may follow:
     * page 1 with 10 rows gives totalPage 2, while 7 rows give totalPage 1 and end loading.
     */
    public void showRankData(RankAreaDataBean rankAreaDataBean) {
        tvRankTips.setText(rankAreaDataBean.getSupplierTotalData());
        tvEmpty.setVisibility(View.GONE);
        if (adapter == null) {
            setupRefresh();
        }
        onDataLoaded(rankAreaDataBean.getDataCenterSuppliers().size() >= 10 ? page + 1 : page, rankAreaDataBean.getDataCenterSuppliers());
        refreshLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Error path for both refresh and load-more. Only while page is still 1 is the list cleared
     * and replaced by the empty view; adapter is null here if no request has succeeded yet.
     */
    public void finishLoading() {
        if (1 == page) {
            refreshLayout.setEnableLoadMore(false);
            if (adapter != null) {
                adapter.clear();
            }
            tvEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntentExtras().getString("title");
        supplierType = getIntentExtras().getInt("supplierType");
        tagType = getIntentExtras().getInt("tagType");
        setTitle(title + "排行榜");
        topFilterSortView.setItemClickListener(this);
        // Only these combinations get a panel and a first request; any other supplierType and
        // tagType leaves the screen without filters and sends nothing.
        if (supplierType == 1 ) {
            switch (tagType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 7:
                case 8:
                case 9:
                case 10:
                    loadCargoTypes();
                    break;
                default:
                    break;
            }
        }

        if (supplierType == 3) {
            if (tagType == 2 || tagType == 3 || tagType == 4 || tagType == 5 || tagType == 6) {
                // Supplier type 3 needs no cargo list, so setupFilters runs at once with null.
                setupFilters(null);
            }
        }
    }

    @Override
    public void onItemClick2(FilterSortViewV2.Item item) {
        // Only confirming the panel or picking a sort re-queries from page 1; other item types are
        // ignored here.
        if (item.getType() == FilterSortViewV2.ItemType.OK
                || item.getType() == FilterSortViewV2.ItemType.SORT) {
            topFilterSortView.close();
            page = 1;
            requestRankData(1);
            tvRankTips.requestFocus();
        }
    }

    /**
     * When page is 1 the rows replace the list, otherwise they are appended; a null list changes
     * only the paging state. page advances, and load-more is enabled, only when totalPage is
     * greater than page.
     */
    public void onDataLoaded(int totalPage, @Nullable List<RankAreaDataBean.DataCenterSuppliersBean> dataList) {
        if (null != dataList) {
            if (1 == page) {
                adapter.setItems(dataList);
            } else {
                adapter.addItems(dataList);
            }
        }

        if (page < totalPage) {
            page = page + 1;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
    }


    /**
     * Renders one supplier row; the adapter object carries the screen title and the supplier type
     * as "title&&##type", as set in setupRefresh.
     */
    @ItemViewId(R.layout.holder_rank_area_item)
    public static class RankAreaHolder extends ModelAdapter.ViewHolder<RankAreaDataBean.DataCenterSuppliersBean> {

        @BindView(R.id.rank_area_item_title)
        TextView rankAreaItemTitle;
        @BindView(R.id.rank_area_item_title_id)
        TextView rankAreaItemTitleId;
        @BindView(R.id.rank_area_item_title_distance)
        TextView rankAreaItemTitleDistance;
        @BindView(R.id.rank_area_item_title_layout)
        LinearLayout rankAreaItemTitleLayout;
        @BindView(R.id.rank_area_item_data_title)
        TextView rankAreaItemDataTitle;
        @BindView(R.id.rank_area_item_data_layout)
        FlowLayout rankAreaItemDataLayout;
        @BindView(R.id.rank_area_item_data_below)
        TextView rankAreaItemDataBelow;
        @BindView(R.id.rank_area_item_data_address)
        TextView rankAreaItemDataAddress;

        @Override
        public void update(RankAreaDataBean.DataCenterSuppliersBean item, ModelAdapter<RankAreaDataBean.DataCenterSuppliersBean> adapter) {
            String object = (String) adapter.getObject();
            // Index 1 must parse as an int: with title "X" and supplier type 3, "X&&##3" gives
            // typetitle "X" and supplierType 3.
            int supplierType = Integer.parseInt(object.split("&&##")[1]);
            String typetitle = object.split("&&##")[0];
            rankAreaItemTitle.setText(item.getSupplierName());
            rankAreaItemTitleId.setText("ID: " + item.getSupplierId());
            // Straight-line distance from the device position in PhoneInfo to the supplier,
            // truncated to int before formatting.
            rankAreaItemTitleDistance.setText(Utils.formatDistance((int) AMapUtils.calculateLineDistance(new LatLng(PhoneInfo.lat, PhoneInfo.lng), new LatLng(item.getLat(), item.getLng()))));

            // Opens the customer detail screen for this supplier, passing the supplier type taken
            // from the adapter object.
            rankAreaItemTitleLayout.setOnClickListener(v -> v.getContext().startActivity(
                    CustomerDetailActivity.createIntent((Activity) adapter.getContext(), 1, 1,
                            0L, item.getSupplierId(), supplierType)));
            rankAreaItemDataTitle.setText(typetitle);
            // Removes views added by an earlier update of this holder, which would otherwise build
            // up; an empty data list also hides the layout.
            rankAreaItemDataLayout.removeAllViews();
            if (0 == item.getSupplierDataList().size()) {
                rankAreaItemDataLayout.setVisibility(View.GONE);
            } else {
                rankAreaItemDataLayout.setVisibility(View.VISIBLE);
            }
            for (String data : item.getSupplierDataList()) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(adapter.getContext()).inflate(R.layout.view_area_rank_layout, null);
                TextView below_data_name = (TextView) linearLayout.findViewById(R.id.area_rank_below_data_name);
                TextView below_data_value = (TextView) linearLayout.findViewById(R.id.area_rank_below_data_value);
                // Each entry must contain a colon. The label is the text before the first colon
                // and the value runs to the second, so "A:1:2" shows "A:  " and "1".
                below_data_name.setText(data.split(":")[0] + ":  ");
                below_data_value.setText(data.split(":")[1]);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                rankAreaItemDataLayout.addView(linearLayout);
            }
            rankAreaItemDataBelow.setText("近30日日均单量: " + item.getThirtyOrder());
            rankAreaItemDataAddress.setText("地址: " + item.getAddress());
            // Opens the map chooser with the supplier's coordinates as strings and its address.
            rankAreaItemDataAddress.setOnClickListener(v -> {
                String lat = item.getLat() + "";
                String lng = item.getLng() + "";
                String address = item.getAddress();
                DialogUtils.showMapChooser(adapter.getContext(), lat, lng, address);
            });
        }
    }


}
