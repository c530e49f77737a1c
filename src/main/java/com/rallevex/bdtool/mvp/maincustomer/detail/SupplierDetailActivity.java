/*
 * Shows the detail screen for one supplier or, when type is 8, for one company: a header with
 * name, id, distance, phone, score, address and logo, optional sections inflated on demand from
 * ViewStubs, a visit-record count, and two order charts that switch between a 7-day range, a
 * 30-day range and, when a task id is set, a comparison view. onCreate reads the intent extras,
 * computes the day boundaries and axis labels the charts share, and constructs
 * SupplierDetailPresenter. The presenter field is filled only through setPresenter, which issues
 * the first loads. The contract callbacks showDaojiaDetail, showVisitRecords, showChart,
 * showChartData and showCompanyDetail fill the views from the data handed to them. The chart setup
 * methods must run before showChartData, because only they inflate the chart sections and create
 * the ChartDetailHelper instances it uses.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.ComPanyDetailBean;
import com.rallevex.bdtool.entity.DaojiaVisitItemBean;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.entity.HomeSale;
import com.rallevex.bdtool.entity.HomeShopDetail;
import com.rallevex.bdtool.entity.LogisticalSale;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierDetail;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.mvp.maincustomer.order.list.OrderListActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.detail.ChartDetailHelper;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape.ChartLandscapeActivity;
import com.rallevex.bdtool.utils.ButterKnife;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.LabelIcon;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.DateUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.view.LineChartView;

public class SupplierDetailActivity extends BaseToolbarActivity implements SupplierDetailContract.View {
    /**
     * Seven days in milliseconds (7 × 24 × 3600 × 1000); a chart range longer than this gets the
     * 30-day axis labels, a shorter one the 7-day labels.
     */
    private static final long ONE_WEEK = 604800000L;

    /**
     * Chart selectors sent to the presenter and received again by showChart and showChartData:
     * value 1 drives the finished-order chart section, value 2 the canceled-order chart section.
     */
    private static final int VISIT_TYPE_CALL_UNFINISHED = 1;
    private static final int VISIT_TYPE_CALL_ALL = 2;

    /**
     * Formats axis labels and landscape date ranges as month.day in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");

    @BindView(R.id.supplier_logo)
    RoundImageView supplierLogo;
    @BindView(R.id.tv_supplier_name)
    TextView supplierNameTv;
    @BindView(R.id.iv_supplier_tag)
    ImageView supplierTagIv;
    @BindView(R.id.tv_supplier_id)
    TextView supplierIdTv;
    @BindView(R.id.tv_distance_from_me)
    TextView distanceFromMeTv;
    @BindView(R.id.ll_score)
    LinearLayout scoreLl;
    @BindView(R.id.tv_score)
    TextView scoreTv;
    /**
     * These finished-order views sit inside a ViewStub, so ButterKnife cannot bind them;
     * setupFinishedOrderChart assigns them on the first inflate, and they stay null until then.
     */
    private TextView finishedTotalTv;
    private TextView finishedCompareDaysTv;
    private TextView finished7DaysTv;
    private TextView finished30DaysTv;
    @BindView(R.id.tv_contact_phone)
    TextView contactPhoneTv;
    @BindView(R.id.tv_addr)
    TextView addrTv;
    @BindView(R.id.tv_company_staffcount)
    TextView tvCompanyStaffcount;
    @BindView(R.id.tv_see_bdinfo)
    TextView tvSeeBDinfo;
    @BindView(R.id.tv_see_record)
    TextView tvSeeRecord;
    @BindView(R.id.tv_add_record)
    TextView tvAddRecord;
    @BindView(R.id.view_split_visit)
    View viewSplitVisit;
    @BindView(R.id.ll_visit_record_container)
    LinearLayout visitRecordContainerLl;
    @BindView(R.id.stub_logistical_sale)
    ViewStub logisticalSaleViewStub;
    @BindView(R.id.stub_finished_order)
    ViewStub finishedOrderViewStub;
    @BindView(R.id.stub_canceled_order)
    ViewStub canceledOrderViewStub;
    @BindView(R.id.stub_home_sale)
    ViewStub homeSaleViewStub;
    @BindView(R.id.stub_home_detail)
    ViewStub homeDetailViewStub;
    @BindView(R.id.tv_supplier_boss)
    TextView supplierBossTv;

    private LinearLayout finishedCompareLabelLl;
    private ImageView finishedLandscapeIv;
    private LineChartView finishedChartView;
    private ChartDetailHelper finishedChartHelper;
    private View finishedOrderView;

    /**
     * Canceled-order counterparts of the finished-order fields, assigned by
     * setupCanceledOrderChart when the canceled-order stub is first inflated.
     */
    private TextView canceledTotalTv;
    private TextView canceledCompareDaysTv;
    private TextView canceled7DaysTv;
    private TextView canceled30DaysTv;
    private LinearLayout canceledCompareLabelLl;
    private ImageView canceledLandscapeIv;
    private LineChartView canceledChartView;
    private ChartDetailHelper canceledChartHelper;
    private View canceledOrderView;

    /**
     * Each inflated stub view is kept so a later fill reuses it; a ViewStub can be inflated only
     * once, because inflating removes it from its parent.
     */
    private View logisticalSaleView;
    /**
     * Built once in initDateRanges: the 7-day array runs from seven days ago to yesterday, the
     * 30-day array from thirty days ago to yesterday.
     */
    private String[] last7DayLabels;
    private String[] last30DayLabels;
    private View homeSaleView;
    private View homeDetailView;
    /**
     * Latest total visit count; it is passed to presenter.loadStatistics whenever it changes and
     * again when the add-record button is tapped.
     */
    private int visitRecordCount;

    /**
     * Range bounds computed in onCreate as whole-day offsets from DateUtil.startTimeOfDay():
     * yesterdayMillis is one day back, sevenDaysAgoMillis seven, thirtyDaysAgoMillis thirty.
     */
    private long thirtyDaysAgoMillis;
    private int supplierCategory;
    private long yesterdayMillis;
    /**
     * Screen mode from the intent; value 8 switches to the company layout, skips the chart loads
     * in setPresenter and makes the address tap do nothing.
     */
    private int type;
    private long supplierId;
    /**
     * Number dialed by contactSupplier; fillBasicInfo sets it from the supplier phone or mobile
     * and showCompanyDetail from the company phone, so whichever ran last decides.
     */
    private String contactPhone;
    /**
     * Created and registered at most once, on the first tap of the see-all-orders link, and
     * unregistered in onDestroy only if it exists.
     */
    private BroadcastReceiver finishReceiver;
    /**
     * Assigned only in setPresenter; the instance constructed in onCreate is not stored here, so
     * every use below assumes setPresenter has already run.
     */
    private SupplierDetailContract.Presenter presenter;
    /**
     * A positive value enables the comparison tab on both charts; it is also forwarded to the
     * visit-list screens.
     */
    private long taskId;
    /**
     * The default of 3 is overwritten in onCreate by the intent extra, which getInt reads as 0
     * when absent; the newIntent helpers always supply it, with 3 unless a caller passes another
     * value.
     */
    private int inspectMode = 3;
    private long sevenDaysAgoMillis;

    /**
     * Opens the call dialog with the number stored by the last header fill; before any fill the
     * field is still null.
     */
    @OnClick(R.id.tv_contact_phone)
    void contactSupplier() {
        DialogUtils.showBdCallDialog(this, contactPhone);
    }

    @OnClick(R.id.tv_add_record)
    void addVisitRecord() {
        presenter.loadStatistics(visitRecordCount);
        presenter.loadChartData(inspectMode);
        presenter.onDestroyPresenter();
    }

    @OnClick(R.id.tv_addr)
    void clickAddr() {
        // Company mode ignores address taps; otherwise the tap asks the presenter to load company
        // detail.
        if (type==8){
            return;
        }
        presenter.loadCompanyDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request and result codes are forwarded; the returned intent is not read here.
        presenter.loadSupplierPage(requestCode, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras read as 0 or false, so an intent not built by the newIntent helpers
        // yields id 0, type 0, category 0 and no add-record button.
        supplierId = getIntentExtras().getLong("id");
        type = getIntentExtras().getInt("type");
        supplierCategory = getIntentExtras().getInt("supplierCategory");
        taskId = getIntentExtras().getLong("taskid");
        inspectMode = getIntentExtras().getInt("inspecting");
        boolean operate = getIntentExtras().getBoolean("operate");

        // 添加拜访记录按钮
        Drawable drawableAddr = getResources().getDrawable(R.mipmap.ic_add_blue);
        // Compound drawables are drawn only once bounds are set, so the icon is sized to an 18dp
        // square before it is attached.
        drawableAddr.setBounds(0,0, Util.dip2px(getActivity(),18),Util.dip2px(getActivity(),18));
        tvAddRecord.setCompoundDrawables(drawableAddr, null, null, null);

        // The button and its divider are only ever made visible here; when operate is false they
        // keep whatever visibility the layout gives them.
        if (operate) {
            tvAddRecord.setVisibility(View.VISIBLE);
            viewSplitVisit.setVisibility(View.VISIBLE);
        }


        // Company mode swaps the title and hides the category tag while showing the staff count
        // and the BD info link; supplier mode does the reverse.
        if (type==8){
            setTitle(R.string.company_detail);
            supplierTagIv.setVisibility(View.GONE);
            tvCompanyStaffcount.setVisibility(View.VISIBLE);
            tvSeeBDinfo.setVisibility(View.VISIBLE);
        }else {
            setTitle(R.string.supplier_detail);
            supplierTagIv.setVisibility(View.VISIBLE);
            tvCompanyStaffcount.setVisibility(View.GONE);
            tvSeeBDinfo.setVisibility(View.GONE);
        }


        // The loading state stays until a show callback calls showContent, or showEmpty finishes
        // the screen.
        progressOperation().showProgress();

        // Each step subtracts from the day already reached: -1 gives yesterday and a further -6
        // gives seven days before today. Setting DAY_OF_MONTH to zero or below rolls back into the
        // previous month because Calendar is lenient by default, so month boundaries need no
        // special case.
        long todayMillis = DateUtil.startTimeOfDay();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(todayMillis));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayMillis = calendar.getTimeInMillis();

        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 6);
        sevenDaysAgoMillis = calendar.getTimeInMillis();

        // 前面已减去7天，再减23天即为30天前
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 23);
        thirtyDaysAgoMillis = calendar.getTimeInMillis();

        // Must follow the assignments above, since the labels are generated from
        // sevenDaysAgoMillis and thirtyDaysAgoMillis.
        initDateRanges();

        // The presenter gets this view, the mode flags and the task id; the presenter field is
        // assigned later through setPresenter.
        new SupplierDetailPresenter(this, this, type, supplierId, supplierCategory, operate,taskId);
    }

    /**
     * 初始化7日、30日标签
     */
    private void initDateRanges() {
        last7DayLabels = new String[7];

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sevenDaysAgoMillis);

        // Seven labels starting seven days ago end at yesterday, offsets -7 through -1 from today,
        // the same span the 7-day queries request.
        for (int i = 0; i < 7; i++) {
            last7DayLabels[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        last30DayLabels = new String[30];

        calendar.setTimeInMillis(thirtyDaysAgoMillis);

        // Thirty labels starting thirty days ago likewise end at yesterday, offsets -30 through
        // -1.
        for (int i = 0; i < 30; i++) {
            last30DayLabels[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only if the order list was opened, so unregistering is skipped
        // otherwise.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail each time the screen returns to the foreground, so data changed in
        // screens opened from here is requested again; together with the call in setPresenter the
        // detail can be requested more than once.
        presenter.loadSupplierDetail(this);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_supplier_detail;
    }

    @Override
    public void setPresenter(@NonNull SupplierDetailContract.Presenter presenter) {
        this.presenter = presenter;
        // Starts the header load and, outside company mode, requests both order charts for the
        // 7-day range, which matches the 7-day tab each chart section selects on its first
        // inflate.
        presenter.loadSupplierDetail(this);

        if (type != 8) {
            this.presenter.loadDaojiaDetail(this, VISIT_TYPE_CALL_UNFINISHED, sevenDaysAgoMillis, yesterdayMillis);
            this.presenter.loadDaojiaDetail(this, VISIT_TYPE_CALL_ALL, sevenDaysAgoMillis, yesterdayMillis);
        }
    }

    public static Intent newIntent(Context context, long supplierId, int type) {
        // Defaults: category 0, operations allowed, no task id, inspect mode 3.
        return newIntentWithOptions(context, supplierId, type, 0, true,0);
    }

    public static Intent newIntentWithOptions(Context context, long supplierId, int type, int supplierCategory, boolean op,long taskId) {
        return newIntentFull(context, supplierId, type, supplierCategory, op,taskId,3);
    }

    /**
     * Every extra is written on each call, so the reads in onCreate always find a set value when
     * this builder is used.
     */
    public static Intent newIntentFull(Context context, long supplierId, int type, int supplierCategory,
                                       boolean operate,long taskId,int inspecting) {
        return new Intent(context, SupplierDetailActivity.class)
                .putExtra("id", supplierId)
                .putExtra("type", type)
                .putExtra("supplierCategory", supplierCategory)
                .putExtra("operate", operate)
                .putExtra("taskid",taskId)
                .putExtra("inspecting",inspecting);
    }

    /**
     * The receiver finishes this screen when the finish broadcast arrives; the null check keeps
     * repeated taps on the link from registering it twice.
     */
    private void registerFinishReceiver() {
        if (finishReceiver == null) {
            finishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finish();
                }
            };

            LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                    new IntentFilter(getString(R.string.broadcast_finish_supplier_detail)));
        }
    }

    private void fillLogisticalSale(LogisticalSale logisticalSale) {
        // A null section returns before inflating, so the section stays absent, or keeps its
        // earlier values if it was already shown.
        if (logisticalSale == null) {
            return;
        }

        if (logisticalSaleView == null) {
            logisticalSaleView = logisticalSaleViewStub.inflate();
        }

        TextView accept = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_pending_accept);
        TextView pickup = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_pending_pickup);
        TextView delivering = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_delivering);
        TextView finished = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_finished);
        TextView canceled = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_canceled);
        TextView expired = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_expired);
        TextView tv_today_order = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_today_order);
        TextView tv_unFinished = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_unFinished);
        TextView tv_appointed= (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_appointed);

        // 查看全部订单
        TextView seeAllOrder = (TextView) ButterKnife.findView(logisticalSaleView, R.id.tv_see_all_order);

        accept.setText(logisticalSale.getNeedAccepted());
        pickup.setText(logisticalSale.getNeedFetch());
        delivering.setText(logisticalSale.getDelivering());
        finished.setText(logisticalSale.getFinished());
        canceled.setText(logisticalSale.getCanceled());
        expired.setText(logisticalSale.getExpired());
        tv_unFinished.setText(logisticalSale.getUnFinished());
        tv_appointed.setText(logisticalSale.getAppointedNeedAccepted());
        tv_today_order.setText(logisticalSale.getTotal());

        // The receiver is registered before the order list starts, so a finish broadcast arriving
        // while that list is open also closes this screen; the list is opened with mode 2.
        seeAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerFinishReceiver();
                startActivity(OrderListActivity.newIntent(SupplierDetailActivity.this,
                        supplierId, 2));
            }
        });
    }

    private void fillHomeSale(HomeSale homeSale) {
        // Same pattern as fillLogisticalSale: skip on null, inflate the stub once, then write the
        // three ratios as delivered.
        if (homeSale == null) {
            return;
        }

        if (homeSaleView == null) {
            homeSaleView = homeSaleViewStub.inflate();
        }

        TextView cancelRate = homeSaleView.findViewById(R.id.tv_cancel_rate);
        TextView badReview = homeSaleView.findViewById(R.id.tv_bad_review);
        TextView pickupTimeOut = homeSaleView.findViewById(R.id.tv_pickup_time_out);

        cancelRate.setText(homeSale.getCancelRatio());
        badReview.setText(homeSale.getBadCommentRatio());
        pickupTimeOut.setText(homeSale.getPickOverTimeRatio());
    }

    private void fillHomeShopDetail(HomeShopDetail homeShopDetail) {
        // Same null check and single inflate; the owner shop, person in charge, goods category and
        // first-online time are written as delivered.
        if (homeShopDetail == null) {
            return;
        }

        if (homeDetailView == null) {
            homeDetailView = homeDetailViewStub.inflate();
        }

        TextView ownerShopTv = (TextView) ButterKnife.findView(homeDetailView, R.id.tv_owner_shop);
        TextView chargePersonTv = (TextView) ButterKnife.findView(homeDetailView, R.id.tv_charge_person);
        TextView categoryTv = (TextView) ButterKnife.findView(homeDetailView, R.id.tv_supplier_goods_category);
        TextView registerTime = (TextView) ButterKnife.findView(homeDetailView, R.id.tv_supplier_register_time);

        ownerShopTv.setText(homeShopDetail.getOwnerShop());
        chargePersonTv.setText(homeShopDetail.getChargePerson());
        categoryTv.setText(homeShopDetail.getSupplierCategory());
        registerTime.setText(homeShopDetail.getFirstOnlineTime());
    }

    @Override
    public void showDaojiaDetail(SupplierDetail supplierDetail, List<DaojiaVisitItemBean> daojiaVisitList,
                                 int totalVisitCount) {
        // A missing basic-info block ends the screen through showEmpty before any other section is
        // filled.
        SupplierBasicInfo basicInfo = supplierDetail.getBasicInfo();
        if (basicInfo == null) {
            showEmpty();
            return;
        }

        fillBasicInfo(basicInfo);

        // Each fill method ignores a null section, so only the sections present in this response
        // appear.
        fillLogisticalSale(supplierDetail.getDadaSaleData());
        fillHomeSale(supplierDetail.getDaoJiaSaleData());
        fillHomeShopDetail(supplierDetail.getDaoJiaShopDetail());

        // The visit_record format string takes the count as its argument; Locale.CHINA fixes how
        // the number is formatted.
        tvSeeRecord.setText(String.format(Locale.CHINA, getResources().getString(R.string.visit_record), totalVisitCount));
        visitRecordCount = totalVisitCount;
        presenter.loadStatistics(visitRecordCount);

        // The list link is wired only for a positive count; category 3 opens VisitListActivity,
        // any other category opens NewVisitListActivity with the task id.
        if (totalVisitCount > 0) {
            tvSeeRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (supplierCategory==3) {
                        startActivity(VisitListActivity.createIntent(SupplierDetailActivity.this, type, supplierId, supplierCategory));
                    }else {
                        startActivity(NewVisitListActivity.buildIntent(SupplierDetailActivity.this,type,supplierId,
                                supplierCategory,taskId));
                    }
                }
            });
        }

        // Reached only on the success path; the empty path finishes the screen instead.
        progressOperation().showContent();
    }

    @Override
    public void showVisitRecords(SupplierDetail supplierDetail, List<VisitRecord> recordList, int totalVisitCount) {
        SupplierBasicInfo basicInfo = supplierDetail.getBasicInfo();
        if (basicInfo == null) {
            showEmpty();
            return;
        }

        fillBasicInfo(basicInfo);

        fillLogisticalSale(supplierDetail.getDadaSaleData());
        fillHomeSale(supplierDetail.getDaoJiaSaleData());
        fillHomeShopDetail(supplierDetail.getDaoJiaShopDetail());

        // Here the count, label and statistics request go through fillVisitRecords rather than
        // being done inline as in showDaojiaDetail.
        fillVisitRecords(recordList, totalVisitCount);

        if (totalVisitCount > 0) {
            tvSeeRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens NewVisitListActivity whatever the supplier category is.
                    startActivity(NewVisitListActivity.buildIntent(SupplierDetailActivity.this,type,supplierId,supplierCategory,taskId));
                }
            });
        }

        progressOperation().showContent();
    }

    /**
     * 更新拜访记录数量
     */
    public void fillVisitRecords(List<VisitRecord> recordList, int totalVisitCount) {
        // Shared by showVisitRecords and showCompanyDetail: the count is stored first, then the
        // see-record label is updated and the presenter is asked for statistics with that count.
        visitRecordCount = totalVisitCount;
        tvSeeRecord.setText(String.format(Locale.CHINA, getResources().getString(R.string.visit_record), totalVisitCount));
        presenter.loadStatistics(visitRecordCount);
    }

    @Override
    public void showEmpty() {
        // The isFinishing check keeps a second empty callback from calling finish again.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void showChart(DataCenterChartData chartData, int chartType, long startMillis, long endMillis) {
        // Any chart type other than 1 is drawn in the canceled-order section.
        if (chartType == VISIT_TYPE_CALL_UNFINISHED) {
            setupFinishedOrderChart(chartData, startMillis, endMillis);
        } else {
            setupCanceledOrderChart(chartData, startMillis, endMillis);
        }
    }

    @Override
    public void showChartData(int tagType, DataCenterChartData compareChartData, DataCenterChartData currentChartData) {
        // Both series need at least one point; otherwise a short toast says there is no comparison
        // data and both charts keep what they already show.
        if (compareChartData == null || currentChartData == null ||
                Arrays.isEmpty(compareChartData.getTagDataList()) ||
                Arrays.isEmpty(currentChartData.getTagDataList())) {
            Toasts.shortToast("暂无对比数据");
            return;
        }
        // Relies on setupFinishedOrderChart having run, because the helper, total label and
        // landscape icon are created only there. The total shows the current series' count, and
        // the landscape tap now opens a view with both series.
        if (tagType == VISIT_TYPE_CALL_UNFINISHED) {
            finishedChartHelper.showCompareChart(currentChartData, compareChartData);
            finishedTotalTv.setText("共" + currentChartData.getTotalCount() + "单");
            finishedLandscapeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each range label joins the first and last point's statistic date with a
                    // dash; the emptiness check above means both lists have a first and a last
                    // element.
                    String leftDate = currentChartData.getTagDataList().get(0).getStatisticDate() + " - " +
                            currentChartData.getTagDataList().get(currentChartData.getTagDataList().size() - 1).getStatisticDate();
                    String rightDate = compareChartData.getTagDataList().get(0).getStatisticDate() + " - " +
                            compareChartData.getTagDataList().get(compareChartData.getTagDataList().size() - 1).getStatisticDate();
                    startActivity(ChartLandscapeActivity.createIntent(SupplierDetailActivity.this, "订单完成量", "单",
                            finishedChartHelper.getTopAxisYMax(), finishedChartHelper.getAxisValueCount(), 1,
                            leftDate, currentChartData.getTotalCount(), currentChartData.getTagDataList(), rightDate,
                            compareChartData.getTotalCount(), compareChartData.getTagDataList()));
                }
            });
        }
        // A separate if rather than an else, so a tag type other than 1 or 2 changes nothing.
        if (tagType == VISIT_TYPE_CALL_ALL) {
            // Mirrors the finished branch for the canceled-order chart, its helper and its
            // landscape icon.
            canceledChartHelper.showCompareChart(currentChartData, compareChartData);
            canceledTotalTv.setText("共" + currentChartData.getTotalCount() + "单");
            canceledLandscapeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String leftDate = currentChartData.getTagDataList().get(0).getStatisticDate() + " - " +
                            currentChartData.getTagDataList().get(currentChartData.getTagDataList().size() - 1).getStatisticDate();
                    String rightDate = compareChartData.getTagDataList().get(0).getStatisticDate() + " - " +
                            compareChartData.getTagDataList().get(compareChartData.getTagDataList().size() - 1).getStatisticDate();
                    startActivity(ChartLandscapeActivity.createIntent(SupplierDetailActivity.this, "订单取消量", "单",
                            canceledChartHelper.getTopAxisYMax(), canceledChartHelper.getAxisValueCount(), 1,
                            leftDate, currentChartData.getTotalCount(), currentChartData.getTagDataList(), rightDate,
                            compareChartData.getTotalCount(), compareChartData.getTagDataList()));
                }
            });
        }
    }

    @Override
    public void showCompanyDetail(ComPanyDetailBean data) {
        // The dialog is rebuilt on each tap from the data captured by this call, so it shows the
        // BD from the most recent company detail.
        tvSeeBDinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SupplierDetailActivity.this);
                // The builder only creates the dialog; the custom view is set on the dialog
                // itself.
                final AlertDialog dialog = builder.create();
                View view = LayoutInflater.from(SupplierDetailActivity.this).inflate(
                        R.layout.dialog_company_see_bdinfo_view, null);
                dialog.setView(view);

                TextView bdName = view.findViewById(R.id.dialog_bd_name);
                TextView bdId = view.findViewById(R.id.dialog_bd_id);
                TextView close = view.findViewById(R.id.dialog_bdinfo_close);
                bdName.setText(data.getBdName());
                bdId.setText(data.getBdId() + "");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                // Back presses and taps outside dismiss the dialog, as does the close button.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        // The supplier header views are reused for the company; the phone label switches to the
        // company label, and contactSupplier will now dial the company phone.
        tvCompanyStaffcount.setText(data.getStaffNum());
        supplierNameTv.setText(data.getCompanyName());
        supplierIdTv.setText(data.getSupplierId() + "");
        distanceFromMeTv.setText(data.getDistanceWithLabel());
        contactPhoneTv.setText(R.string.company_phone);
        this.contactPhone = data.getCompanyPhone();
        addrTv.setText(data.getCompanyAddress());
        // Content is shown before the records are converted, so a null record list returns with
        // the header already visible.
        progressOperation().showContent();
        if (data.getVisitRecordList() == null)
            return;
        // Each company visit record is copied into a VisitRecord; the BD name comes from the
        // company data, not from the record, and the id is set to -1.
        List<VisitRecord> visitRecordList = new ArrayList<>();
        for (ComPanyDetailBean.VisitRecordListBean visitRecordListBea : data.getVisitRecordList()) {
            VisitRecord visitRecord = new VisitRecord();

            // The time is parsed as year-month-day hour:minute in the default time zone and stored
            // in seconds, so a parsed value of 90,000 ms becomes 90; an unparsable time prints the
            // stack trace and leaves 0.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long mill = 0;
            try {
                Date date = format.parse(visitRecordListBea.getVisitTime());
                mill = date.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            visitRecord.setVisitTime(mill);
            visitRecord.setVisitAim(visitRecordListBea.getVisitAim());
            visitRecord.setFeedback(visitRecordListBea.getFeedback());
            // Only the exact text 成功 ("success") maps to result 1; every other text maps to 2.
            visitRecord.setVisitResult(visitRecordListBea.getVisitResult().equals("成功") ? 1 : 2);
            visitRecord.setBdName(data.getBdName());
            visitRecord.setInspectPhotos(visitRecordListBea.getInspectPhotos());
            visitRecord.setId(-1);

            visitRecord.setVisitName(visitRecordListBea.getVisitPerson());
            visitRecord.setVisitPhone(visitRecordListBea.getVisitPhone());
            visitRecord.setVisitJob(visitRecordListBea.getVisitJob());
            visitRecordList.add(visitRecord);
        }
        // The count is the number of converted records, and the see-record link is wired only when
        // there is at least one.
        fillVisitRecords(visitRecordList, visitRecordList.size());
        if (visitRecordList.size() > 0) {
            tvSeeRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(NewVisitListActivity.buildIntent(SupplierDetailActivity.this,type,supplierId,
                            supplierCategory,taskId));
                }
            });
        }
    }

    /**
     * The first call inflates the section, binds its views and creates the helper with the 7-day
     * tab selected. Every call then sets the total and rebinds all listeners, so the landscape
     * view always uses this call's data and range.
     */
    private void setupFinishedOrderChart(final DataCenterChartData chartData, final long startMillis, final long endMillis) {
        if (finishedOrderView == null) {
            finishedOrderView = finishedOrderViewStub.inflate();

            finishedTotalTv = finishedOrderView.findViewById(R.id.tv_total);
            finishedCompareDaysTv = finishedOrderView.findViewById(R.id.tv_compare_days);
            finished7DaysTv = finishedOrderView.findViewById(R.id.tv_7_days);
            finished30DaysTv = finishedOrderView.findViewById(R.id.tv_30_days);
            finishedLandscapeIv = finishedOrderView.findViewById(R.id.iv_top_landscape);
            finishedChartView = finishedOrderView.findViewById(R.id.lcv);
            finishedCompareLabelLl = finishedOrderView.findViewById(R.id.ll_compare_lable_layout);

            finished7DaysTv.setSelected(true);
            finished30DaysTv.setSelected(false);
            finishedChartHelper = new ChartDetailHelper(this, finishedChartView, null, true);
        }
        finishedTotalTv.setText("共" + chartData.getTotalCount() + "单");
        finished7DaysTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the already selected tab does nothing; otherwise the selection moves
                // here, the compare tab and its legend are cleared, and the 7-day range is
                // requested.
                if (!finished7DaysTv.isSelected()) {
                    finished7DaysTv.setSelected(true);
                    finished30DaysTv.setSelected(false);
                    finishedCompareDaysTv.setSelected(false);
                    finishedCompareLabelLl.setVisibility(View.GONE);
                    presenter.loadDaojiaDetail(SupplierDetailActivity.this, VISIT_TYPE_CALL_UNFINISHED,
                            sevenDaysAgoMillis, yesterdayMillis);
                }
            }
        });
        finished30DaysTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the 7-day tab, but it requests the range from thirty days ago to
                // yesterday.
                if (!finished30DaysTv.isSelected()) {
                    finished7DaysTv.setSelected(false);
                    finished30DaysTv.setSelected(true);
                    finishedCompareDaysTv.setSelected(false);
                    finishedCompareLabelLl.setVisibility(View.GONE);
                    presenter.loadDaojiaDetail(SupplierDetailActivity.this, VISIT_TYPE_CALL_UNFINISHED,
                            thirtyDaysAgoMillis, yesterdayMillis);
                }
            }
        });
        // The comparison tab appears only for a task; tapping it asks the presenter for visit data
        // of this task and chart type and shows the legend. The 7-day tab then gets the
        // compare-style background selector.
        if (taskId>0) {
            finishedCompareDaysTv.setVisibility(View.VISIBLE);
            finished7DaysTv.setBackground(getResources().getDrawable(R.drawable.selector_data_center_compare_bg));
            finishedCompareDaysTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!finishedCompareDaysTv.isSelected()) {
                        presenter.loadVisitRecords(taskId, VISIT_TYPE_CALL_UNFINISHED);
                        finishedCompareLabelLl.setVisibility(View.VISIBLE);
                        finishedCompareDaysTv.setSelected(true);
                        finished7DaysTv.setSelected(false);
                        finished30DaysTv.setSelected(false);
                    }
                }
            });
        }
        // This single-range listener is replaced by the two-range one when showChartData runs, and
        // a later setup call restores it.
        finishedLandscapeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the
                // long bounds format directly.
                String dateRange = dateFormat.format(startMillis) + " - " + dateFormat.format(endMillis);
                // The comparison arguments are null, -1.0 and null because only one series is
                // passed.
                startActivity(ChartLandscapeActivity.createIntent(SupplierDetailActivity.this, "订单完成量", "单",
                        finishedChartHelper.getTopAxisYMax(), finishedChartHelper.getAxisValueCount(),
                        1, dateRange, chartData.getTotalCount(), chartData.getTagDataList(), null, -1.0,null));
            }
        });

        // Example: a 7-day request runs from seven days ago to yesterday, six days apart, and gets
        // the 7 labels; a 30-day request spans 29 days and gets the 30 labels. The labels were
        // fixed in onCreate, so they match only ranges built from those same bounds.
        if (endMillis - startMillis > ONE_WEEK) {
            finishedChartHelper.showTopChartNoZoom(chartData, last30DayLabels);
        } else {
            finishedChartHelper.showTopChartNoZoom(chartData, last7DayLabels);
        }
    }

    /**
     * Same structure as setupFinishedOrderChart, using chart type 2 with its own stub, views and
     * helper; chartData is used by the landscape listener because, though not declared final, it
     * is never reassigned.
     */
    private void setupCanceledOrderChart(DataCenterChartData chartData, final long startMillis, final long endMillis) {
        if (canceledOrderView == null) {
            canceledOrderView = canceledOrderViewStub.inflate();

            canceledTotalTv = canceledOrderView.findViewById(R.id.tv_total);
            canceledCompareDaysTv = canceledOrderView.findViewById(R.id.tv_compare_days);
            canceled7DaysTv = canceledOrderView.findViewById(R.id.tv_7_days);
            canceled30DaysTv = canceledOrderView.findViewById(R.id.tv_30_days);
            canceledLandscapeIv = canceledOrderView.findViewById(R.id.iv_top_landscape);
            canceledChartView = canceledOrderView.findViewById(R.id.lcv);
            canceledCompareLabelLl = canceledOrderView.findViewById(R.id.ll_compare_lable_layout);
            canceled7DaysTv.setSelected(true);
            canceled30DaysTv.setSelected(false);
            canceledChartHelper = new ChartDetailHelper(this, canceledChartView, null, true);
        }
        canceledTotalTv.setText("共" + chartData.getTotalCount() + "单");
        canceled7DaysTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!canceled7DaysTv.isSelected()) {
                    canceled7DaysTv.setSelected(true);
                    canceled30DaysTv.setSelected(false);
                    canceledCompareDaysTv.setSelected(false);
                    canceledCompareLabelLl.setVisibility(View.GONE);
                    presenter.loadDaojiaDetail(SupplierDetailActivity.this, VISIT_TYPE_CALL_ALL, sevenDaysAgoMillis,
                            yesterdayMillis);
                }
            }
        });
        canceled30DaysTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!canceled30DaysTv.isSelected()) {
                    canceled7DaysTv.setSelected(false);
                    canceled30DaysTv.setSelected(true);
                    canceledCompareDaysTv.setSelected(false);
                    canceledCompareLabelLl.setVisibility(View.GONE);
                    presenter.loadDaojiaDetail(SupplierDetailActivity.this, VISIT_TYPE_CALL_ALL, thirtyDaysAgoMillis,
                            yesterdayMillis);
                }
            }
        });
        if (taskId>0) {
            canceledCompareDaysTv.setVisibility(View.VISIBLE);
            canceled7DaysTv.setBackground(getResources().getDrawable(R.drawable.selector_data_center_compare_bg));
            canceledCompareDaysTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canceledCompareDaysTv.isSelected()) {
                        presenter.loadVisitRecords(taskId, VISIT_TYPE_CALL_ALL);
                        canceledCompareDaysTv.setSelected(true);
                        canceled7DaysTv.setSelected(false);
                        canceled30DaysTv.setSelected(false);
                        canceledCompareLabelLl.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // As in the finished section, showChartData replaces this single-range listener once
        // comparison data is drawn.
        canceledLandscapeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dateRange = dateFormat.format(startMillis) + " - " + dateFormat.format(endMillis);
                startActivity(ChartLandscapeActivity.createIntent(SupplierDetailActivity.this, "订单取消量", "单",
                        canceledChartHelper.getTopAxisYMax(), canceledChartHelper.getAxisValueCount(),
                        1, dateRange, chartData.getTotalCount(), chartData.getTagDataList(), null, -1.0,null));
            }
        });
        // Same label choice as in the finished chart: ranges longer than a week get the 30-day
        // labels.
        if (endMillis - startMillis > ONE_WEEK) {
            canceledChartHelper.showTopChartNoZoom(chartData, last30DayLabels);
        } else {
            canceledChartHelper.showTopChartNoZoom(chartData, last7DayLabels);
        }
    }

    /**
     * The tag icon comes from the delivery label for logistical shops and otherwise from the
     * daojia label; the same flag chooses the logo placeholder.
     */
    private void fillBasicInfo(SupplierBasicInfo basicInfo) {
        supplierNameTv.setText(basicInfo.getSupplierName());
        if (basicInfo.isLogisticalShop()) {
            supplierTagIv.setImageResource(LabelIcon.instance
                    .getLogisticsIcon(basicInfo.getDeliverLabel()));
        } else {
            supplierTagIv.setImageResource(LabelIcon.instance
                    .getCategoryIcon(basicInfo.getDaojiaLabel()));
        }

        supplierIdTv.setText(String.valueOf(basicInfo.getSupplierId()));

        distanceFromMeTv.setText(Utils.formatDistance(basicInfo.getDistance()));

        // An empty phone falls back to the mobile number, which may itself be empty.
        String phone = basicInfo.getSupplierPhone();
        if (TextUtils.isEmpty(phone)) {
            phone = basicInfo.getSupplierMobile();
        }

        contactPhoneTv.setText(R.string.supplier_phone);
        this.contactPhone = phone;

        // The score row is only ever made visible here, never hidden, so it stays shown once any
        // score of zero or more has appeared; negative scores leave it as it was.
        if (basicInfo.getScore() >= 0.0f) {
            scoreLl.setVisibility(View.VISIBLE);
            scoreTv.setText(String.valueOf(basicInfo.getScore()));
        }

        addrTv.setText(basicInfo.getSupplierAddress());

        int holderResId = basicInfo.isLogisticalShop() ?
                R.mipmap.ic_shop_logo : R.mipmap.ic_home_logo;
        // An empty logo URL shows the placeholder directly; otherwise Picasso loads it and uses
        // the placeholder both while loading and on failure.
        if (TextUtils.isEmpty(basicInfo.getSupplierLogo())) {
            supplierLogo.setImageResource(holderResId);
        } else {
            Picasso.get()
                    .load(basicInfo.getSupplierLogo())
                    .placeholder(holderResId)
                    .error(holderResId)
                    .into(supplierLogo);
        }

        supplierBossTv.setText(basicInfo.getSupplierBoss());
    }
}
