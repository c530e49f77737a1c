/*
 * Shows the user's monthly commission summary and a paged list of per-merchant commission details.
 * onInitViews inflates the summary header above the list, wires its month, sort, filter, search
 * and explanation controls, and sets up the month picker. Each control change stores its value in
 * month, sortType or supplierType and reloads from page 1. loadPage sends those three values with
 * the page to the commission detail endpoint, writes the totals into the header and passes the
 * rows to onListLoaded. A String posted on the EventBus also triggers a reload and marks the
 * result as OK for the caller.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.mytipping.NewTippingDetailListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.utils.DateFormatConstant;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.datepick.PhoneDatePickerDialog;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class NewMytippingActivity extends CommonListActivity {

  private TextView monthSelectView,monthMoneyView,filterView,sortView,addMerchantCommissionView,updateTimeView,chanceMerchantCommissionView,chanceTitleView;
  private LinearLayout declareLayout;
  private ImageView declareIcon;
  private PhoneDatePickerDialog datePicker;
  /**
   * Holds the integer form of yearMonthFormat's text, set by initDatePicker and onMonthPicked; it
   * stays 0 until initDatePicker runs.
   */
  private int month = 0;
  private int sortType=1;//默认按提成运费降序
  private int supplierType=-1;//提成商户类型 -1全部商户类型

  private List<IdNameBean> sortOptions = new ArrayList<>();//排序选择
  private List<IdNameBean> supplierTypeOptions = new ArrayList<>();//商户类型选择

  private void showDatePicker(View view) {
    if (datePicker != null) {
      try {
        SimpleDateFormat sdf1 = DateFormatConstant.yearMonthFormat;
        // The stored month is turned back into a Date so the picker opens on the month currently
        // shown.
        Date d = sdf1.parse("" + month);
        datePicker.showWithDate(getFragmentManager(), "start", d);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void showSortDialog(View view) {
    Boolean isEnableSearch=false;//是否支持搜索
    DialogUtils.showBottomCheckDialog(this, "选择排序方式", sortOptions,isEnableSearch, new SortSelectedListener(this));
  }

  public void onSortChosen(List<IdNameBean> options) {
    applySort(options);
  }

  /**
   * Expects at least one chosen option and uses only the first; applyFilter follows the same rule.
   */
  private void applySort(List<IdNameBean> options) {
    sortType=options.get(0).getId();
    sortView.setText(options.get(0).getName());
    loadPage(1);
  }

  private void showFilterDialog(View view) {
    Boolean isEnableSearch=false;//是否支持搜索
    DialogUtils.showBottomCheckDialog(this, "请选择提成商户类型", supplierTypeOptions,
        isEnableSearch, new FilterSelectedListener(this));
  }

  public void onFilterChosen(List<IdNameBean> options) {
    applyFilter(options);
  }

  private void applyFilter(List<IdNameBean> options) {
    supplierType=options.get(0).getId();
    filterView.setText(options.get(0).getName());
    loadPage(1);
  }

  private void openHistory(View view) {
    String url;
    url= BdApi.getWebHost()+"/v1/web/index?configKey=bd.address#/commission/history";
    startActivity(WebViewActivity.buildIntent(getActivity(),url,false));
  }

  private void openSearchSupplier(View view) {
    // The search screen receives the current supplier type and month, so it searches within the
    // same filter.
    startActivity(SearchMyTippingSuppplierActivity.createIntent(this,supplierType,month));
  }

  /**
   * The picked date always becomes the new month, but the label update and reload are skipped if
   * the header view is not yet bound.
   */
  private void onMonthPicked(Date date) {
    SimpleDateFormat sdf1 = DateFormatConstant.yearMonthFormat;
    String dateStr = sdf1.format(date);
    month = Integer.parseInt(dateStr);
    if (monthSelectView != null) {
      SimpleDateFormat sdf4 = DateFormatConstant.yearMonthChineseFormat;
      monthSelectView.setText(sdf4.format(date));
      loadPage(1);
    }
  }

  private void showRuleNotice() {
    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    int currentMonth = cal.get(Calendar.MONTH) + 1;

    // The notice only appears during one calendar month, checked against the device clock.
    if (year==2022 && currentMonth==7) {
      DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示",
          "7月提成规则调整，系统开发进行中，当前提成结果值仅供参考，不作为提成发放最终依据。提成数据最终可用时间，以正式通知为准。", "我知道了", null);
    }

  }

  private void openExplain(View view) {
    startActivity(new Intent(this, NewMyTippingExplainActivity.class));
  }

  @Override
  public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
    return NewTippingHolder.class;
  }

  @Override
  public void onItemClicked(Object model) {
  }

  @Override
  public String getTitleText() {
    return "我的提成";
  }

  @Override
  public int getTitleRes() {
    return 0;
  }

  public void initDatePicker() {
    Bundle bundle = new Bundle();
    // The picker's range runs from a fixed start instant up to the current time.
    bundle.putSerializable("START_TIME_MILLIS", 1588262400000L);
    bundle.putSerializable("END_TIME_MILLIS", System.currentTimeMillis());
    bundle.putSerializable("DATE_TYPE", 4);
    datePicker = PhoneDatePickerDialog.newInstance(bundle);

    SimpleDateFormat sdf2 = DateFormatConstant.yearMonthFormat;
    // Defaults month to the month containing the current time.
    month = Integer.parseInt(sdf2.format(Utils.getMonthStart(System.currentTimeMillis())));

    if (monthSelectView != null) {
      try {
        SimpleDateFormat sdf3 = DateFormatConstant.yearMonthFormat;
        Date analyDate = sdf3.parse("" + month);

        SimpleDateFormat sdf4 = DateFormatConstant.yearMonthChineseFormat;
        String analyDateText = sdf4.format(analyDate);

        monthSelectView.setText(analyDateText);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    datePicker.setOnDateSelectedListener(date -> onMonthPicked(date));
  }

  @Override
  public void onInitViews() {
    super.onInitViews();
    // This registration is balanced by unregister in onDestroy; without it,
    // onRepeatMerchantDeclareEvent would never be delivered.
    EventBus.getDefault().register(this);
    //初始化排序方式
    sortOptions.add(new IdNameBean(1,"提成运费降序",true));
    sortOptions.add(new IdNameBean(2,"提成金额降序"));
    sortOptions.add(new IdNameBean(3,"完成总单量降序"));
    sortOptions.add(new IdNameBean(4,"提成运费升序"));
    sortOptions.add(new IdNameBean(5,"提成金额升序"));
    sortOptions.add(new IdNameBean(6,"完成总单量升序"));

    //初始化商户类型
    supplierTypeOptions.add(new IdNameBean(-1,"全部商户",true));
    supplierTypeOptions.add(new IdNameBean(1,"新拓商户"));
    supplierTypeOptions.add(new IdNameBean(2,"机会商户"));

    View listHeader = LayoutInflater.from(this).inflate(R.layout.activity_new_tipping, null,
        false);
    // The header is added at index 0, above the list, so the findViewById calls below search it
    // rather than the activity layout.
    addViewAt(listHeader, 0);
    monthSelectView = (TextView) listHeader.findViewById(R.id.new_tipping_month_select);
    monthMoneyView = (TextView) listHeader.findViewById(R.id.new_tipping_month_money);
    addMerchantCommissionView = (TextView) listHeader.findViewById(R.id.newAddMerchantCommissionTv);
    chanceTitleView = (TextView) listHeader.findViewById(R.id.tvChanceTitle);
    filterView = (TextView) listHeader.findViewById(R.id.new_tipping_filter);
    chanceMerchantCommissionView = (TextView) listHeader.findViewById(R.id.chanceMerchantCommissionTv);
    updateTimeView = (TextView) listHeader.findViewById(R.id.updateDateTimeTv);
    sortView = (TextView) listHeader.findViewById(R.id.new_tipping_sort);
    declareLayout=(LinearLayout)listHeader.findViewById(R.id.declareLl);
    declareIcon=(ImageView)listHeader.findViewById(R.id.declareIv);
    TextView searchView = (TextView) listHeader.findViewById(R.id.new_tipping_month_search);

    declareIcon.setColorFilter(Color.WHITE);
    declareLayout.setOnClickListener(v -> openExplain(v));
    monthSelectView.setOnClickListener(v -> showDatePicker(v));
    sortView.setOnClickListener(v -> showSortDialog(v));
    filterView.setOnClickListener(v -> showFilterDialog(v));
    searchView.setOnClickListener(v -> openSearchSupplier(v));

    addHistoryButton();
    // initDatePicker must run after monthSelectView is found, or the initial month label stays
    // unset.
    initDatePicker();
    showRuleNotice();



    setRefreshMargins(Util.dip2px(this, 16), 0, Util.dip2px(this, 16), 0);
  }

  @Override
  public void loadPage(int page) {

    // month is compared as a number against a fixed threshold; below it, the chance-merchant title
    // and amount are made INVISIBLE, which keeps their space in the header.
    if(month>=202204){
      chanceTitleView.setVisibility(View.VISIBLE);
      chanceMerchantCommissionView.setVisibility(View.VISIBLE);
    }else{
      chanceTitleView.setVisibility(View.INVISIBLE);
      chanceMerchantCommissionView.setVisibility(View.INVISIBLE);
    }

    // Page 1 calls resetPage before requesting, which is how sort, filter and month changes start
    // the list over.
    if (page == 1) {
      resetPage();
    }
    BdApi.getRestClientV1()
     .getCommissionDetail(-1,supplierType,sortType,month,page,10).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    try {
                        // getDouble and getString throw JSONException when a key is missing, which
                        // skips the list update and shows a parse-error toast; only taskCommission
                        // falls back to 0.
                        double monthCommission = responseBody.getContentAsObject().getDouble("totalCommission");
                        double addMerchantCommission=responseBody.getContentAsObject().getDouble("newCommission");
                        double checkinMerchantCommission=responseBody.getContentAsObject().optDouble("taskCommission",0);
                        String updateTime=responseBody.getContentAsObject().getString("updateTime");

                        monthMoneyView.setText(""+monthCommission);
                        addMerchantCommissionView.setText(String.valueOf(addMerchantCommission));
                        chanceMerchantCommissionView.setText(String.valueOf(checkinMerchantCommission));
                        updateTimeView.setText(updateTime);

                        // Rows come from the data child of the content.
                        List<NewTippingDetailListBean> tippingDetailLists=responseBody.getContentChildsAs("data",NewTippingDetailListBean.class);
                        onListLoaded(tippingDetailLists);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toasts.shortToast("数据解析异常");
                    }
                }
            });
  }

  @Override
  public void loadNextPage(int page) {
    // Next pages use the same request; only page 1 resets first.
    loadPage(page);
  }

  @Override
  public String getEmptyText() {
    return "暂无数据";
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRepeatMerchantDeclareEvent(String s) {
    // Any String event, whatever its value, refreshes the list and sets RESULT_OK for the activity
    // that opened this screen.
    setResult(RESULT_OK);
    resetPage();
    loadPage(getPage());
  }

  public void addHistoryButton() {
    // The action bar text opens the commission history web page in WebViewActivity.
    addActionBarText("历史详情", v -> openHistory(v))
      .setTextColor(
        ContextCompat.getColor(this,
          R.color.c_blue_main));
  }
}
