/*
 * Builds the home tab: a banner carousel, a grid of shortcut functions, the two newest
 * notifications, a monthly performance card, a regional trend line chart and a three-page supplier
 * ranking. onViewCreated wires the views and starts every load, while the presenter drives
 * notifications, performance and announcements back through the HomePageContract.View callbacks.
 * The other sections call BdApi directly and render in their own callbacks. The two filter bars
 * feed the requests: the rank filter's first title and the checked radio button choose the
 * ranking, and the chart filter's three titles (merchant type, indicator, day span) choose the
 * chart query and the number of x-axis labels.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.flyco.tablayout.SlidingTabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.constants.DaDaConstants;
import com.rallevex.bdtool.entity.BannerAd;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.entity.HomeSaveFunctionSuccessEvent;
import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.entity.PerformancePredictShowBean;
import com.rallevex.bdtool.entity.RankDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionItemType;
import com.rallevex.bdtool.mvp.mainfunction.NewFunctionFragment;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.detail.ChartDetailHelper;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape.ChartLandscapeActivity;
import com.rallevex.bdtool.mvp.mainfunction.ranking.tag.RankTagListActivity;
import com.rallevex.bdtool.mvp.mainme.MeFunctionRvHolder;
import com.rallevex.bdtool.mvp.maintodo.TodoListActivity;
import com.rallevex.bdtool.utils.FunctionModuleUtil;
import com.rallevex.bdtool.utils.GridSpacingItemDecoration;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.adapter.ModelAdapter;
import com.rallevex.bdtool.utils.dialog.CalendarUtil;
import com.rallevex.bdtool.view.CircleProgressBar;
import com.rallevex.bdtool.view.filter.FilterSortTitle;
import com.rallevex.bdtool.view.filter.FilterSortViewGroup;
import com.rallevex.bdtool.view.filter.FilterUtils;
import com.rallevex.bdtool.view.filter.OnFilterSortClickListener;
import com.pelbeza.commons.adapter.CommonFragmentPagerAdapter;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomePage extends BaseBdtoolFragment implements HomePageContract.View {

	@BindView(R.id.sliding_tab)
	SlidingTabLayout slidingTab;
	@BindView(R.id.home_supplier_pager)
	ViewPagerFixed homeSupplierPager;
	@BindView(R.id.rg_home_filter)
	RadioGroup rgHomeFilter;
	@BindView(R.id.home_rank_filter_sort)
	FilterSortViewGroup homeRankFilterSort;
	@BindView(R.id.ll_performance)
	LinearLayout llPerformance;
	@BindView(R.id.iv_performance_arrow)
	ImageView ivPerformanceArrow;
	@BindView(R.id.message_title_1)
	TextView messageTitle1;
	@BindView(R.id.message_time_1)
	TextView messageTime1;
	@BindView(R.id.message_layout_1)
	LinearLayout messageLayout1;
	@BindView(R.id.message_title_2)
	TextView messageTitle2;
	@BindView(R.id.message_time_2)
	TextView messageTime2;
	@BindView(R.id.message_layout_2)
	LinearLayout messageLayout2;
	@BindView(R.id.performance_progress_view)
	CircleProgressBar performanceProgressView;
	@BindView(R.id.tv_performance_month)
	TextView tvPerformanceMonth;
	@BindView(R.id.tv_performance_update_time)
	TextView tvPerformanceUpdateTime;
	@BindView(R.id.tv_performance_detail)
	TextView tvPerformanceDetail;
	@BindView(R.id.home_supplier_chart)
	LineChartView homeSupplierChart;
	@BindView(R.id.home_chart_land)
	ImageView homeChartLand;
	@BindView(R.id.home_chart_filter_sort)
	FilterSortViewGroup homeChartFilterSort;
	@BindView(R.id.banner)
	Banner banner;

	@BindView(R.id.home_scroll_view)
    NestedScrollView homeScrollView;
    @BindView(R.id.home_function_recycleview)
    RecyclerView homeFunctionRecycleview;
    @BindView(R.id.recycle_function_layout)
    RelativeLayout recycleFunctionLayout;

	/**
	 * Created in onViewCreated before loadChartData runs, because the chart request's success
	 * callback draws through it and reads its axis values for the landscape view.
	 */
	private ChartDetailHelper chartHelper;

	private HomePageContract.Presenter presenter;
	/**
	 * Log tag taken from the runtime class name, used by setUserVisibleHint.
	 */
	private final String tag = getClass().getSimpleName();

	/**
	 * Builds one "MM.dd" label per day of the chosen span by stepping the shared calendar forward
	 * a day at a time from startTime. For a 7-day span starting on the 3rd it yields labels for
	 * the 3rd through the 9th. It reuses the calendar that loadChartData assigns, so it must only
	 * run after loadChartData, which is why it is called from that request's callback.
	 */
	private String[] buildDateLabels(long startTime) {
		String[] xAxisLabels = new String[homeChartFilterSort.getFirstId(2)];

		SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");

		calendar.setTimeInMillis(startTime);

		for (int i = 0; i < homeChartFilterSort.getFirstId(2); i++) {
			xAxisLabels[i] = dateFormat.format(calendar.getTime());
			calendar.add(Calendar.DATE, 1);
		}
		return xAxisLabels;
	}

	/**
	 * Fetches the banner list and binds it only when at least one ad comes back; an empty list
	 * leaves the banner unconfigured and sets no click listener.
	 */
	private void loadBanners() {
		BdApi.getRestClientV1().getBannerList().enqueue(new BdCallback(getActivity()) {
			@Override
			protected void showRequestError(Retrofit2Error error) {
				super.showRequestError(error);
			}

			@Override
			protected void onBusinessFailure(ResponseBody response) {
				super.onBusinessFailure(response);
			}

			@Override
			protected void onBusinessSuccess(ResponseBody response) {
				List<BannerAd> ads = response.getContentAsList(BannerAd.class);
				if (!Arrays.isEmpty(ads)) {
					if (ads.size() > 1) {
						// A page indicator is only useful with more than one ad; its 3000 ms value
						// matches the loop time set in onViewCreated.
						banner.setIndicator(new HomePageIndicator(getContext(), 3000l));
					}
					banner.setAdapter(new BannerImageAdapter<BannerAd>(ads) {
						@Override
						public void onBindView(BannerImageHolder holderView,BannerAd data, int position, int size) {
							BannerImageHolder holder = holderView;
							String url = data.getAdLink();
							Utils.loadImageWithOptions(holder.imageView, url, false, false, null);
						}
					});
					// The listener is attached after the adapter so clicks deliver BannerAd items
					// from the list that was just bound.
					setBannerListener();
				}

			}
		});
	}

	private void setBannerListener() {
		// A click does nothing unless jumpable is 1. Jump type 1 opens the ad's H5 page only when
		// that URL is non-empty, type 2 routes the data key through the shared function-click
		// handling, and any other type is ignored.
		banner.setOnBannerListener((data, position) -> {
			if (data instanceof BannerAd) {
				BannerAd ad = (BannerAd) data;
				if (ad.getJumpable() != 1) return;
				if (ad.getJumpType() == 1 && !TextUtils.isEmpty(ad.getH5Url())) {
					startActivity(WebViewActivity.createIntent(getContext(), ad.getH5Url()));
				} else if (ad.getJumpType() == 2) {
                    NewFunctionFragment.handleFunctionClick(getActivity(), ad.getDataKey());
				}
			}
		});
	}

	/**
	 * Replaces the function grid's adapter with the server-configured modules. The IDs are mapped
	 * to items, cut to the first seven and followed by a fixed "all" entry, so the 4-column grid
	 * never exceeds two rows. For example, ten configured IDs become seven items plus the extra
	 * one, eight in total.
	 */
	private void loadFunctionModules() {
		BdApi.getRestClientV1().getHomeFunctionConfig().enqueue(new BdCallback(getActivity()) {
			@Override
			protected void showRequestError(Retrofit2Error error) {
				super.showRequestError(error);
			}

			@Override
			protected void onBusinessFailure(ResponseBody response) {
				super.onBusinessFailure(response);
			}

			@Override
			protected void onBusinessSuccess(ResponseBody response) {
				List<Integer> modules = response.getContentAsList(Integer.class);
				List<FunctionItemType> items = FunctionModuleUtil.getFunctionItemsByIds(modules);
				if (items.size() > 7) {
					items = items.subList(0, 7);
				}
				items.add(new FunctionItemType(20000, R.drawable.icon_all_function, "全部"));
                homeFunctionRecycleview.setAdapter(new ModelAdapter<>(getContext(),items, MeFunctionRvHolder.class));
			}
		});
	}

	/**
	 * Requests the ranking for the visible pager page, sending the page index plus one (page 0
	 * sends 1), the time filter's chosen day count and the checked radio button's rank type. The
	 * result goes to the fragment at the same index, so fragments must already be filled by
	 * setupSupplierPager.
	 */
	private void loadSupplierRank() {
		BdApi.getRestClientV2().getSupplierRankList(1, homeSupplierPager.getCurrentItem() + 1, 1, 1, 3, homeRankFilterSort.getFirstId(0), radioIdToRankType(rgHomeFilter.getCheckedRadioButtonId()))
			.enqueue(new BdCallback() {
				@Override
				protected void onBusinessSuccess(ResponseBody body) {
					List<RankDetail> supplierRankDetailList = body.getContentChildsAs("supplierRankDetailList", RankDetail.class);
					((HomeSupplierFragment) fragments.get(homeSupplierPager.getCurrentItem())).showSuppliers(supplierRankDetailList);
				}
			});
	}

	public static NewHomePage newInstance() {
		return new NewHomePage();
	}

	@Override
	public void showAnnouncement(String ticket) {
		if (TextUtils.isEmpty(ticket)) {
			Toasts.shortToast("ticket 为空");
			return;
		}
		startActivity(WebViewActivity.buildIntent(getActivity(), DaDaConstants.buildBiAuthUrl(ticket), false));
	}

	@Override
	public void showNotifications(List<NotifyBean> notifications) {

		// Both rows are hidden first so rows from an earlier call do not linger when fewer
		// notifications arrive.
		messageLayout1.setVisibility(View.GONE);
		messageLayout2.setVisibility(View.GONE);

		// Only the first two notifications are shown. An empty or null list shows the no-messages
		// placeholder in the first row with a blank time.
		if (!Util.isEmpty(notifications)) {

			if(notifications.size() > 0) {
				messageLayout1.setVisibility(View.VISIBLE);
				NotifyBean mNotifyBean = notifications.get(0);
				messageTitle1.setText(mNotifyBean.getMsgSummary());
				messageTime1.setText(mNotifyBean.getRelativeNotifyTime());
			}
			if(notifications.size() > 1) {
				messageLayout2.setVisibility(View.VISIBLE);
				NotifyBean mNotifyBean = notifications.get(1);
				messageTitle2.setText(mNotifyBean.getMsgSummary());
				messageTime2.setText(mNotifyBean.getRelativeNotifyTime());
			}
		} else {
			messageLayout1.setVisibility(View.VISIBLE);
			messageTitle1.setText("暂无消息");
			messageTime1.setText("");
		}
	}

	@Override
	public void hidePerformanceLoading() {
		llPerformance.setVisibility(View.GONE);
	}

	@Override
	public void showPerformance(PerformancePredictShowBean performance) {
		if (performance.getHasAuth() != 1 || performance.getModel() == null) {
			llPerformance.setVisibility(View.GONE);
			return;
		}

		llPerformance.setVisibility(View.VISIBLE);
		String updateTime = performance.getModel().getUpdateTime();
		String month = performance.getModel().getMonth();
		String cullPredictResult = performance.getModel().getCullPredictResult();
		String currentPerformance = performance.getModel().getActualResult();

		if (currentPerformance == null || currentPerformance.isEmpty()) {
			currentPerformance = cullPredictResult == null ? "" : cullPredictResult;
		}

		// The month number is read from the characters after index 4, so a value ending in "11"
		// shows 11. Values of five characters or fewer leave the month text unchanged.
		if (month != null && month.length() > 5) {
			int monthNo = Integer.parseInt(performance.getModel().getMonth().substring(4));
			tvPerformanceMonth.setText(monthNo + "月预估绩效：" + currentPerformance);
		}

		// When there is no update time, a placeholder is shown and the detail text and arrow
		// appear; a real time hides both.
		if (updateTime == null || updateTime.isEmpty()) {
			updateTime = "暂无数据";
			tvPerformanceDetail.setVisibility(View.VISIBLE);
			ivPerformanceArrow.setVisibility(View.VISIBLE);
		} else {
			tvPerformanceDetail.setVisibility(View.GONE);
			ivPerformanceArrow.setVisibility(View.GONE);
		}
		tvPerformanceUpdateTime.setText("更新时间：" + updateTime);

		// The progress ring shows how far the current month has run, independent of the server
		// data. On day 12 of a 30-day month, the max is 30, the text reads "12/30" and the ring
		// animates to step 12.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthNo = calendar.get(Calendar.MONTH) + 1;
		int dayNo = calendar.get(Calendar.DAY_OF_MONTH);

		int daysOfMonth = CalendarUtil.getDaysOfMonth(year, monthNo);

		performanceProgressView.setMaxStepNum(daysOfMonth);
		performanceProgressView.setText(dayNo + "/" + daysOfMonth);
		performanceProgressView.animateToStep(dayNo);
	}

	@Override
	public void hideNotificationsLoading() {
		// The null checks let this run when the bound views are not available.
		if (messageLayout1 != null) {
			messageLayout1.setVisibility(View.VISIBLE);
		}
		if (messageTitle1 != null) {
			messageTitle1.setText("暂无消息");
		}
	}

	/**
	 * Shared between loadChartData and buildDateLabels; it is null until loadChartData first runs.
	 */
	private Calendar calendar;

	/**
	 * Set by loadChartData and read later in the chart callback to build labels, so the labels
	 * follow the most recent range computed.
	 */
	private long startTime = 0;
	private long endTime = 0;

	/**
	 * Computes a whole-day range ending at midnight yesterday and spanning the number of days in
	 * the chart's time filter. For a 7-day span on the 10th, endTime is midnight of the 9th and
	 * startTime is midnight of the 3rd (9 - 7 + 1). It then requests data for the chosen indicator
	 * and merchant type over that range.
	 */
	public void loadChartData() {
		calendar = Calendar.getInstance();
		// Seconds, minutes and milliseconds are cleared and the hour is set to 0 so both ends fall
		// on midnight.
		calendar.clear(Calendar.MILLISECOND);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MINUTE);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		endTime = calendar.getTimeInMillis();

		calendar.add(Calendar.DAY_OF_YEAR, -homeChartFilterSort.getFirstId(2) + 1);
		startTime = calendar.getTimeInMillis();
		DevUtil.d("startTime = "+startTime+" endTime = "+endTime);

		BdApi.getRestClientV2().getRegionRangeData(
				homeChartFilterSort.getFirstId(1),
				homeChartFilterSort.getFirstId(0),
				startTime, endTime
		).enqueue(new BdCallback() {
			@Override
			protected void onBusinessSuccess(ResponseBody body) {

				String dataStr = body.getContent();
				if (!TextUtils.isEmpty(dataStr)) {
					// Renames the region-specific keys so the payload parses as
					// DataCenterChartData. Matching is case-sensitive, so the first replacement
					// leaves "totalRegionCount" alone (its "R" is upper case), and the second one
					// maps it.
					dataStr = dataStr.replaceAll("regionCount", "count").replaceAll("totalRegionCount", "totalCount");
				}

				final DataCenterChartData chartData = Json.parseObject(dataStr, DataCenterChartData.class);

				chartHelper.setXAxisName(homeChartFilterSort.getFirstCode(1));
				chartHelper.showTopChart(chartData, buildDateLabels(startTime));

				// The landscape button is rebound on each load so it opens the latest data. The
				// click is ignored when there is no tag data. Otherwise the time scope runs from
				// the first entry's statistic date to the last entry's.
				homeChartLand.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if(chartData == null
                                || chartData.getTagDataList() == null
                                || chartData.getTagDataList().size() == 0){
                                return;
						}

						String timeScopeStr = chartData.getTagDataList().get(0).getStatisticDate() + " - " + chartData.getTagDataList().get(chartData.getTagDataList().size()-1).getStatisticDate();
						startActivity(ChartLandscapeActivity.createIntent(
								(Activity) v.getContext(),
								homeChartFilterSort.getFirstName(1),
								homeChartFilterSort.getFirstCode(1),
								chartHelper.getTopAxisYMax(),
								chartHelper.getAxisValueCount(),
								1,
								timeScopeStr, chartData.getTotalCount(),
								chartData.getTagDataList(),
								null, -1.0, null
						));
					}
				});

			}
		});
	}

	/**
	 * Filter titles are added in a fixed order that the rest of the class indexes by. The rank
	 * filter has one title (day count 1, 7 or 30). The chart filter has merchant type at index 0,
	 * indicator at index 1 and day span at index 2. A reset on either bar reloads its own section.
	 */
	public void setupFilters() {
		homeRankFilterSort.addTitle(FilterUtils.createBottomSortTitle(
				"选择时间",
				FilterUtils.createGroupFromItems("选择时间", FilterUtils.createItem(1, "昨日", true), FilterUtils.createItem(7, "近7日", false), FilterUtils.createItem(30, "近30日", false))
		));
		homeRankFilterSort.setOnFilterSortClickListener(new OnFilterSortClickListener() {
			@Override
			public void onReset() {
				loadSupplierRank();
			}

			@Override
			public void onTitleClick(FilterSortTitle title) {
			}
		});

		homeChartFilterSort.addTitle(FilterUtils.createBottomSortTitle(
				"商户类型",
				FilterUtils.createGroupFromItems("商户类型",
						FilterUtils.createItem(0, "全部商户", true),
						FilterUtils.createItem(4, "外单", false), FilterUtils.createItem(1, "B端", false), FilterUtils.createItem(2, "C端", false), FilterUtils.createItem(3, "到家", false))
		));
		homeChartFilterSort.addTitle(FilterUtils.createBottomSortTitle(
				"指标",
				FilterUtils.createGroupFromItems("指标",
						FilterUtils.createItemWithSubtitle(1, "基础运费", true, "元"),
						FilterUtils.createItemWithSubtitle(2, "完成单量", false, "单"),
						FilterUtils.createItemWithSubtitle(3, "15分钟未接单量", false, "单"),
						FilterUtils.createItemWithSubtitle(4, "15分钟未接单率", false, "%"))
		));
		homeChartFilterSort.setOnFilterSortClickListener(new OnFilterSortClickListener() {
			@Override
			public void onReset() {
				loadChartData();
			}

			@Override
			public void onTitleClick(FilterSortTitle title) {

				// Picking a merchant type swaps the indicator title at index 1 for the list that
				// type supports. Types 1 and 4 get five extra merchant-count indicators, type 3
				// leads with two on-time fulfilment indicators, and types 0 and 2 get the base
				// four. Inserting at index 1 keeps the day-span title at index 2.
				if (title.getTitle().equals("商户类型")) {
					homeChartFilterSort.removeTitle(1);
					switch (homeChartFilterSort.getFirstId(0)) {
						case 1: // B端
						case 4: // 外单
							homeChartFilterSort.addTitleAt(1, FilterUtils.createBottomSortTitle(
									"指标",
									FilterUtils.createGroupFromItems("指标",
											FilterUtils.createItemWithSubtitle(1, "基础运费", true, "元"),
											FilterUtils.createItemWithSubtitle(2, "完成单量", false, "单"),
											FilterUtils.createItemWithSubtitle(3, "15分钟未接单量", false, "单"),
                                            FilterUtils.createItemWithSubtitle(4, "15分钟未接单率", false, "%"),
											FilterUtils.createItemWithSubtitle(7, "流失商户数", false, "个"),
                                            FilterUtils.createItemWithSubtitle(8, "流失率", false, "%"),
                                            FilterUtils.createItemWithSubtitle(9, "新增商户数", false, "个"),
                                            FilterUtils.createItemWithSubtitle(10, "激活商户数", false, "个"),
                                            FilterUtils.createItemWithSubtitle(11, "流失激活率", false, "%")
                                            )
							));
							break;
						case 3: // 到家
							homeChartFilterSort.addTitleAt(1, FilterUtils.createBottomSortTitle(
									"指标",
									FilterUtils.createGroupFromItems("指标",
											FilterUtils.createItemWithSubtitle(5, "到家按时履约量", true, "单"),
											FilterUtils.createItemWithSubtitle(6, "到家按时履约率", false, "%"),
											FilterUtils.createItemWithSubtitle(2, "完成单量", false, "单"),
											FilterUtils.createItemWithSubtitle(3, "15分钟未接单量", false, "单"),
											FilterUtils.createItemWithSubtitle(4, "15分钟未接单率", false, "%"))
							));
							break;
						case 0: // 全部
						case 2: // C端
							homeChartFilterSort.addTitleAt(1, FilterUtils.createBottomSortTitle(
									"指标",
									FilterUtils.createGroupFromItems("指标",
											FilterUtils.createItemWithSubtitle(1, "基础运费", true, "元"),
											FilterUtils.createItemWithSubtitle(2, "完成单量", false, "单"),
											FilterUtils.createItemWithSubtitle(3, "15分钟未接单量", false, "单"),
											FilterUtils.createItemWithSubtitle(4, "15分钟未接单率", false, "%"))
							));
							break;
					}
				}
			}
		});
		// Added after the listener but still lands at index 2, which loadChartData and
		// buildDateLabels read as the day count.
		homeChartFilterSort.addTitle(FilterUtils.createBottomSortTitle(
				"选择时间",
				FilterUtils.createGroupFromItems("选择时间", FilterUtils.createItem(7, "近7日", true), FilterUtils.createItem(30, "近30日", false))
		));
	}

	/**
	 * Fills the pager up to three pages, attaches the titled adapter and tab strip, and reloads
	 * the ranking whenever the user switches pages.
	 */
	public void setupSupplierPager() {
		// One page per title below; the tab strip reads a title for every page.
		for (int i = fragments.size(); i < 3; i++) {
			HomeSupplierFragment fragment = new HomeSupplierFragment();
			fragments.add(fragment);
		}

		homeSupplierPager.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, java.util.Arrays.asList("完成单量", "取消单量", "未接单量")));

		slidingTab.setViewPager(homeSupplierPager);

		homeSupplierPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				loadSupplierRank();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Both loaders skip silently while the presenter is still null, so they can be called before
	 * it is set.
	 */
	public void loadMessages() {
		if (presenter != null) presenter.loadNotifications();
	}

	public void loadPerformance() {
		if (presenter != null) presenter.loadPerformance();
	}

	@Override
	public void setPresenter(@NonNull HomePageContract.Presenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * The pager's pages, in tab order. The index must match the pager position, because
	 * loadSupplierRank casts the entry at the current item.
	 */
	List<Fragment> fragments = new ArrayList<>();


	/**
	 * Sets up a 4-column grid with 26 dp spacing and nested scrolling turned off so it scrolls
	 * with the outer NestedScrollView. It starts with an empty adapter that loadFunctionModules
	 * replaces when its request succeeds.
	 */
	public void initFunctionRecycler() {
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
		homeFunctionRecycleview.setHasFixedSize(true);
		homeFunctionRecycleview.setNestedScrollingEnabled(false);
		homeFunctionRecycleview.setLayoutManager(layoutManager);
		homeFunctionRecycleview.addItemDecoration(new GridSpacingItemDecoration(4, Util.dip2px(getContext(), 26f), false));
		homeFunctionRecycleview.setAdapter(new ModelAdapter<>(getContext(), java.util.Arrays.asList(),MeFunctionRvHolder.class));

		loadFunctionModules();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.new_home_page;
	}

	/**
	 * Registers for EventBus events here and unregisters in onDestroyView, so a function-config
	 * save reloads the grid only while this fragment's view exists.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 34 matches the to-do list launch in onViewClicked, so returning from that
		// screen refreshes the notifications.
		if (requestCode == 34) {
			loadMessages();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread because it ends up replacing the RecyclerView adapter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HomeSaveFunctionSuccessEvent event) {
	    // 保存成功之后刷新module
		loadFunctionModules();
	}

	@OnClick({R.id.tv_rank_see_more, R.id.rb_0, R.id.rb_1,R.id.rb_2, R.id.rb_3, R.id.ll_performance, R.id.tv_data_see_more,R.id.ll_message})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_rank_see_more:

				startActivity(new Intent(getActivity(), RankTagListActivity.class));
				break;

			// Any rank-type radio button reloads the ranking, and radioIdToRankType reads the
			// newly checked button.
			case R.id.rb_0: case R.id.rb_1: case R.id.rb_2: case R.id.rb_3:
				loadSupplierRank();
				break;
			case R.id.ll_performance:
				startActivity(WebViewActivity.buildIntent(getActivity(), BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/myPerformance", false));
				break;
	        case R.id.ll_message:
	            startActivityForResult(new Intent(getActivity(),TodoListActivity.class), 34);
	            break;
			case R.id.tv_data_see_more:
				presenter.loadAnnouncement();
				break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new HomePagePresenter(this);

		chartHelper = new ChartDetailHelper(getContext(), homeSupplierChart, null, true);
		homeSupplierChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

		banner.setLoopTime(3000);
		loadBanners();
		initFunctionRecycler();
		setupSupplierPager();
		setupFilters();
		loadMessages();
		loadPerformance();
		loadChartData();
		loadSupplierRank();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment becomes visible, the performance card is refreshed. The presenter
		// null check in loadPerformance covers calls that arrive before onViewCreated.
		if (isVisibleToUser) {
			Log.i(tag, "setUserVisibleHint visible");
			loadPerformance();
		} else {
			Log.i(tag, "setUserVisibleHint gone");
		}

	}
	/**
	 * Maps the checked radio button to the rank type sent to the server: rb_1 to rb_3 give 1 to 3,
	 * and rb_0, no selection (-1) or any other ID gives 0.
	 */
	public int radioIdToRankType(int radioId) {
		switch (radioId) {
			case R.id.rb_1:     return 1;
			case R.id.rb_2:     return 2;
			case R.id.rb_3:     return 3;
			case R.id.rb_0:
			default:            return 0;
		}
	}
}
