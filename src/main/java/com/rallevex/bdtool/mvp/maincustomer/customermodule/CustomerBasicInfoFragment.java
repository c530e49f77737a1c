/*
 * Shows the basic-info part of a customer detail screen. It picks a layout by customer type and
 * fills it from one detail request. Once the view exists, loadSupplierDetail fetches JSON and
 * bindSupplierDetail parses it into the bean for that type, fills the views, wires the call, map
 * and navigation clicks, and copies key fields into the activity-scoped CustomerActionViewModel.
 * For supplier types it also writes two flags back into the host CustomerDetailActivity. It draws
 * a KA brand row whose modify action starts an activity for result, and onActivityResult redraws
 * that row from the brand the activity returns.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.BrandBean;
import com.rallevex.bdtool.entity.LuodipeiDetail;
import com.rallevex.bdtool.entity.NCKABrandBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.TransporterVisitInfo;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel.CustomerActionViewModel;
import com.rallevex.bdtool.mvp.maincustomer.ka.KAModifyActivity;
import com.rallevex.bdtool.mvp.maincustomer.ka.KASearchActivity;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.PrivateLogisticsListActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.tools.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * desc 客户详情 基本信息Fragment
 */
public class CustomerBasicInfoFragment extends CustomerBaseFragment {
  /**
   * Set in onViewCreated. Every findViewById in this class goes through it, so binding can only
   * happen after the view has been created.
   */
  View rootView;
  /**
   * Assigned only for types 1, 3, 7 and 102 in bindSupplierDetail. The click handlers and KA
   * launches read it when they run, so they use the most recently parsed value.
   */
  SupplierInfoBean supplierInfo;
  /**
   * One request code shared by all three KA launches; onActivityResult accepts a result only when
   * it carries this code.
   */
  private static int brandRequestCode = 1234;
  /**
   * Obtained in onCreate from the activity-scoped provider. bindSupplierDetail asks the same
   * provider for the same class, so both refer to one shared instance.
   */
  CustomerActionViewModel viewModel;

  /**
   * Packs the five values into the fragment arguments through the shared createArguments helper,
   * so they are kept when Android recreates the fragment.
   */
  public static CustomerBasicInfoFragment newInstance(int customerType, int moduleId, long entranceId, long taskId, long customerId) {
    CustomerBasicInfoFragment detailFragment = new CustomerBasicInfoFragment();
    Bundle args = createArguments(customerType, moduleId, entranceId, taskId, customerId);
    detailFragment.setArguments(args);
    return detailFragment;
  }

  @Override
  protected int getLayoutId() {
    // Types 10 and 11 share one layout, and types 1, 7 and 102 share the supplier layout. Any
    // other type gets 0, which is not a layout resource.
    switch (customerType) {
      case 4:
        return R.layout.customer_dada_basic_info_view;
      case 9:
        return R.layout.customer_luodipei_basic_info_view;
      case 3:
        return R.layout.customer_daojia_basic_info_view;
      case 10:
        return R.layout.customer_nkacka_basic_view;
      case 11:
        return R.layout.customer_nkacka_basic_view;
      case 1:
      case 7:
      case 102:
        return R.layout.customer_supplier_basic_info_view;
      default:
        return 0;
    }
  }

  /**
   * Type 9 calls getLandmatchDetail with only the customer id and the phone location. Every other
   * type sends the full module context (entrance, module, type, user, task). Both routes pass the
   * raw content string to bindSupplierDetail.
   */
  public void loadSupplierDetail() {
    if(customerType == 9) {
      BdApi.getRestClientV1()
          .getLandmatchDetail(customerId, PhoneInfo.lat, PhoneInfo.lng)
          .enqueue(new BdCallback(getActivity()) {
            // These overrides only delegate to BdCallback, so error handling is its default.
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
              super.showRequestError(retrofit2Error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
              super.onBusinessFailure(responseBody);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
              bindSupplierDetail(responseBody.getContent());
            }
          });
    } else {
      BdApi.getRestClientV1()
          .getCustomerModuleDetail(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId)
          .enqueue(new BdCallback(getActivity()) {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
              super.showRequestError(retrofit2Error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
              super.onBusinessFailure(responseBody);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
              bindSupplierDetail(responseBody.getContent());
            }
          });
    }
  }

  /**
   * Type 102 hides the whole KA row. For the other types the status picks the label and action: -1
   * (none) opens search, 0 (pending) and 1 (rejected) open modify, 2 (approved) hides modify, and
   * any other value shows "none" and hides modify. For example, status 1 with name "X" shows
   * "KA品牌:   X (已驳回)", and the modify link opens KAModifyActivity.
   */
  public void showKaBrand(int brandStatus, String brandName){
    LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.ll_ka_layout);
    if(customerType == 102){
      layout.setVisibility(View.GONE);
      return;
    }
    TextView tvName = (TextView) rootView.findViewById(R.id.tv_ka_name);
    TextView tvModify = (TextView) rootView.findViewById(R.id.tv_ka_modify);
    switch (brandStatus) {
      case -1://未绑定
        tvName.setText("KA品牌:   无");
        tvModify.setOnClickListener(this::startKaSearch);
        break;
      case 0://待审核
        tvName.setText("KA品牌:   " + brandName + " (待审核)");
        tvModify.setOnClickListener(this::startKaModifyForPending);
        break;
      case 1://已驳回
        tvName.setText("KA品牌:   " + brandName + " (已驳回)");
        tvModify.setOnClickListener(this::startKaModifyForRejected);
        break;
      case 2://已审核
        tvName.setText("KA品牌:   " + brandName + " (已审核)");
        tvModify.setVisibility(View.GONE);
        break;
      default:
        tvName.setText("KA品牌:   无");
        tvModify.setVisibility(View.GONE);
        break;
    }
  }

  public void bindSupplierDetail(String json) {
    // Gets the same activity-scoped view model as the viewModel field, so values set here are
    // visible to the other parts of the screen.
    CustomerActionViewModel viewmodel = new ViewModelProvider(requireActivity()).get(CustomerActionViewModel.class);

    // Only these supplier types fill supplierInfo. For other types it keeps whatever value it had
    // before.
    if (customerType == 1 || customerType == 3 || customerType == 102 || customerType == 7) {
      supplierInfo = Json.parseObject(json, SupplierInfoBean.class);
      // The view model is updated only when parsing produced a bean.
      if(supplierInfo != null) {
        viewmodel.setTargetInfo(supplierInfo.getSupplierName());
        viewmodel.setBudget(supplierInfo.getLat());
        viewmodel.setBalance(supplierInfo.getLng());
        viewmodel.setPhone(supplierInfo.getSupplierPhone());
        viewmodel.setTargetId(supplierInfo.getSupplierId());
        viewmodel.setActionType(supplierInfo.getCityId());
        viewmodel.setNeedConfirm(supplierInfo.isCanCoupon());
        viewmodel.setErrorMessage(supplierInfo.getCanNotCouponReason());

      }

      // Any exception while writing back to the host activity is printed and swallowed, so the
      // view binding below still runs.
      try {
        //将数据填充至主页面的类
        FragmentActivity activity = getActivity();
        // Copies the recentlyP1P2 and potential flags into whichever host copies exist, so the
        // activity's own data matches the fresh detail.
        if(activity instanceof CustomerDetailActivity) {
          if(((CustomerDetailActivity) activity).supplierInfoBean != null) {
            ((CustomerDetailActivity) activity).supplierInfoBean.setRecentlyP1P2(supplierInfo.isRecentlyP1P2());
            ((CustomerDetailActivity) activity).supplierInfoBean.setPotential(supplierInfo.isPotential());
          }
          if(((CustomerDetailActivity) activity).supplierDetail != null) {
            ((CustomerDetailActivity) activity).supplierDetail.getBasicInfo().setRecentlyP1P2(supplierInfo.isRecentlyP1P2());
            ((CustomerDetailActivity) activity).supplierDetail.getBasicInfo().setPotential(supplierInfo.isPotential());
          }
        }
      }catch (Exception e){
        e.printStackTrace();
      }
    }

    switch (customerType) {
      case 1:
      case 7:
      case 102:
        TextView tvSupplierName = (TextView) rootView.findViewById(R.id.tv_supplier_name);
        ViewGroup tagFlowLayout = (FlowLayout) rootView.findViewById(R.id.tag_flow_layout);
        TextView tv_supplier_risk = (TextView) rootView.findViewById(R.id.tv_supplier_risk);
        // The risk tag is taken out here and added back after the label tags, so it always ends up
        // last in the flow layout.
        tagFlowLayout.removeView(tv_supplier_risk);

        tvSupplierName.setText(supplierInfo.getSupplierName());
        TextView tv_supplier_distance = (TextView) rootView.findViewById(R.id.tv_supplier_distance);
        tv_supplier_distance.setText(Utils.formatDistance(supplierInfo.getDistance()));
        rootView.findViewById(R.id.iv_call_icon).setOnClickListener(view -> callSupplierPhone(viewmodel, view));

        TextView tv_supplier_id = (TextView) rootView.findViewById(R.id.tv_supplier_id);
        tv_supplier_id.setText("商户ID：" + supplierInfo.getSupplierId());

        TextView tv_supplier_tag = (TextView) rootView.findViewById(R.id.tv_supplier_tag);
        tv_supplier_tag.setText(supplierInfo.getDeliverLabelName());
        Utils.applyTextColorRounded(tv_supplier_tag, 10);

        TextView tv_supplier_industry = (TextView) rootView.findViewById(R.id.tv_supplier_industry);
        tv_supplier_industry.setText(supplierInfo.getIndustryName());
        Utils.applyTextColorRounded(tv_supplier_industry, 10);

        TextView tv_supplier_grade = (TextView) rootView.findViewById(R.id.tv_supplier_grade);
        Utils.setMerchantLevelView(getContext(), tv_supplier_grade, supplierInfo.getSupplierPrivilegeGrade());

        // createTime is in seconds and is multiplied by 1000 to get the milliseconds that Date
        // expects. The format uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        TextView tv_supplier_boss = (TextView) rootView.findViewById(R.id.tv_supplier_boss);
        tv_supplier_boss.setText("注册老板：" + supplierInfo.getSupplierBoss());
        TextView tv_supplier_register_time = (TextView) rootView.findViewById(R.id.tv_supplier_register_time);
        tv_supplier_register_time.setText("注册时间：" + sdf.format(new Date(supplierInfo.getCreateTime() * 1000L)));
        TextView tv_supplier_address = (TextView) rootView.findViewById(R.id.tv_supplier_address);
        TextView tvVisitAddress = (TextView) rootView.findViewById(R.id.tvVisitAddress);
        tv_supplier_address.setText(supplierInfo.getSupplierAddress());
        tv_supplier_address.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DialogUtils.showMapChooser(getContext(), "" + supplierInfo.getLat(), "" + supplierInfo.getLng(), supplierInfo.getSupplierName());
          }
        });

        TextView tvTagPerson = (TextView) rootView.findViewById(R.id.tvTagPerson);
        FragmentActivity activity = getActivity();
        // Person mode applies only when the host is CustomerDetailActivity with roleType 1 and
        // supplierType is 5. It changes the ID label, shows the high-frequency address and shows a
        // separate visit address that opens the map.
        if(activity instanceof CustomerDetailActivity && (((CustomerDetailActivity) activity).roleType == 1) && supplierInfo.getSupplierType() == 5) {
          tvSupplierName.setText(supplierInfo.getSupplierName());
          tv_supplier_id.setText("用户ID：" + supplierInfo.getSupplierId());
          tvTagPerson.setText("个人");
          Utils.applyTextColorRounded(tvTagPerson, 10);
          tvTagPerson.setVisibility(View.GONE);
          // A negative distance makes the view INVISIBLE rather than GONE, so the row keeps its
          // space.
          tv_supplier_distance.setVisibility(supplierInfo.getDistance() < 0 ? View.INVISIBLE : View.VISIBLE);
          tv_supplier_distance.setText(Utils.formatDistance(supplierInfo.getDistance()));
          String supplierHighAddress = supplierInfo.getSupplierHighAddress();
          tv_supplier_address.setText("高频地址:" + (TextUtils.isEmpty(supplierHighAddress) ? "" : supplierHighAddress));
          // Replaces the map-chooser listener set above, so in person mode tapping the address
          // does nothing.
          tv_supplier_address.setOnClickListener(view -> {

          });
          String supplierVisitAddress = supplierInfo.getSupplierVisitAddress();
          tvVisitAddress.setText("拜访地址:" + (!TextUtils.isEmpty(supplierVisitAddress) ? supplierVisitAddress : ""));
          tvVisitAddress.setVisibility(View.VISIBLE);
          tvVisitAddress.setOnClickListener(view -> openSupplierMap(view));
        } else {
          tvTagPerson.setVisibility(View.GONE);
          tvVisitAddress.setVisibility(View.GONE);
        }

        // Labels are split on commas, and the risk label is left out of the generic tags. For
        // example, "A,风险门店,B" adds tags A and B, and then the dedicated risk tag is shown.
        List<String> labelList = new ArrayList<>();
        if (!TextUtils.isEmpty(supplierInfo.getSupplierLabelNames()))
          labelList.addAll(Arrays.asList(supplierInfo.getSupplierLabelNames().split(",")));
        if (!Util.isEmpty(labelList))
          for (String str : labelList) {
            if(str.equals("风险门店"))
              continue;
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_textview, null);
            textView.setText(str);
            Utils.applyTextColorRounded(textView, 10);
            tagFlowLayout.addView(textView);
          }
        // Added back after the loop so the risk tag follows all the other tags.
        tagFlowLayout.addView(tv_supplier_risk);

        if(labelList.contains("风险门店")) {
          tv_supplier_risk.setText("风险门店");
          tv_supplier_risk.setVisibility(View.VISIBLE);
          Utils.applyTextColorRounded(tv_supplier_risk, 10);
        } else {
          tv_supplier_risk.setVisibility(View.GONE);
        }
        // Draws the KA row last, from the status and name in the parsed bean.
        showKaBrand(supplierInfo.getBrandStatus(), supplierInfo.getBrandName());

        break;

      // If the Picasso load call itself throws, the home logo is set directly. Otherwise Picasso
      // shows that same logo as the placeholder and on error.
      case 3:
        ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_daojia_icon);
        try {
          Picasso.get()
            .load(supplierInfo.getSupplierLogo())
            .placeholder(R.mipmap.ic_home_logo)
            .error(R.mipmap.ic_home_logo)
            .into(ivIcon);
        } catch (Exception e){
          e.printStackTrace();
          ivIcon.setImageResource(R.mipmap.ic_home_logo);
        }
        ((TextView) rootView.findViewById(R.id.tv_supplier_name)).setText(supplierInfo.getSupplierName());
        ((TextView) rootView.findViewById(R.id.tv_supplier_id)).setText("商户ID：" + supplierInfo.getSupplierId());
        ((TextView) rootView.findViewById(R.id.tv_supplier_distance)).setText(Utils.formatDistance(supplierInfo.getDistance()));
        TextView tvSupplierIndustry = ((TextView) rootView.findViewById(R.id.tv_supplier_industry));
        tvSupplierIndustry.setText(supplierInfo.getDaoJiaLabelName());
        Utils.applyTextColorRounded(tvSupplierIndustry, 10);

        rootView.findViewById(R.id.iv_call_icon).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The call dialog opens only when viewmodel.onSearchPhone() returns false.
            if (!viewmodel.onSearchPhone())
              DialogUtils.showBdCallDialog(getContext(), supplierInfo.getSupplierPhone());
          }
        });
        TextView tvSupplierAddress = ((TextView) rootView.findViewById(R.id.tv_supplier_address));
        tvSupplierAddress.setText(supplierInfo.getSupplierAddress());
        tvSupplierAddress.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            DialogUtils.showMapChooser(getContext(), "" + supplierInfo.getLat(), "" + supplierInfo.getLng(), supplierInfo.getSupplierName());
          }
        });
        break;

      // Type 9 parses its own bean and never touches supplierInfo. The phone and map data it needs
      // come from luodipeiDetail.
      case 9:
        LuodipeiDetail luodipeiDetail = Json.parseObject(json, LuodipeiDetail.class);
        ((TextView) rootView.findViewById(R.id.tv_luodipei_name)).setText(luodipeiDetail.getSupplierName());
        ((TextView) rootView.findViewById(R.id.tv_luodipei_distance)).setText(Utils.formatDistance(luodipeiDetail.getDistance()));
        ((TextView) rootView.findViewById(R.id.tv_supplier_id)).setText("ID:" + luodipeiDetail.getSupplierId());
        ((TextView) rootView.findViewById(R.id.tv_luodipei_boss)).setText("京东站长:" + luodipeiDetail.getBoss());
        ((TextView) rootView.findViewById(R.id.tv_luodipei_register_time)).setText("注册时间:" + luodipeiDetail.getRegisterTime());
        ((TextView) rootView.findViewById(R.id.tv_luodipei_lastvisit_time)).setText("最后一次拜访日期:" + luodipeiDetail.getLastVisitTime());
        ((TextView) rootView.findViewById(R.id.tv_luodipei_address)).setText("地址:" + luodipeiDetail.getAddress());
        rootView.findViewById(R.id.iv_call_icon).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!viewmodel.onSearchPhone())
              DialogUtils.showBdCallDialog(getActivity(), luodipeiDetail.getPhone() + "");
          }
        });

        // Pushes the target id, name, coordinates and phone into the shared view model for the
        // rest of the screen.
        viewmodel.setTargetId(luodipeiDetail.getSupplierId());
        viewmodel.setTargetInfo(luodipeiDetail.getSupplierName());
        viewmodel.setBudget(luodipeiDetail.getLat());
        viewmodel.setBalance(luodipeiDetail.getLng());
        viewmodel.setPhone(luodipeiDetail.getPhone());
        break;

      case 4:
        // Type 4 fills the name, id and grade, then pushes the name, id and phone as a string into
        // the view model.
        TransporterVisitInfo transporterVisitInfo = Json.parseObject(json, TransporterVisitInfo.class);
        ((TextView) rootView.findViewById(R.id.tv_dada_name)).setText(transporterVisitInfo.getRealName());
        ((TextView) rootView.findViewById(R.id.tv_transporter_id)).setText("骑士ID：" + transporterVisitInfo.getId());
        TextView tvTransporterTag = (TextView) rootView.findViewById(R.id.tv_dada_grade);
        viewmodel.setPhone("" + transporterVisitInfo.getPhone());
        Utils.setKnightLevelView(getContext(), tvTransporterTag, transporterVisitInfo.getGrade());

        viewmodel.setTargetInfo(transporterVisitInfo.getRealName());
        viewmodel.setTargetId(transporterVisitInfo.getId());
        viewmodel.setPhone(transporterVisitInfo.getPhone() + "");
        break;
      default:
        break;
    }
    // Types 10 and 11 fall through to the switch default, so they are handled here with their own
    // bean.
    if (customerType == 10 || customerType == 11) {
      NCKABrandBean nckaBrandBean = Json.parseObject(json, NCKABrandBean.class);

      ((TextView) rootView.findViewById(R.id.tv_nkacka_name)).setText(nckaBrandBean.getBrandName());
      ((TextView) rootView.findViewById(R.id.tv_nkacka_id)).setText("ID: " + nckaBrandBean.getBrandId());
      TextView tvNckaType = ((TextView) rootView.findViewById(R.id.tv_nkacka_type));
      // A brandType of 0 shows the headquarters label, and any other value shows the city label.
      tvNckaType.setText(nckaBrandBean.getBrandType() == 0 ? getResources().getString(R.string.headquarters_ka) : getResources().getString(R.string.city_ka));
      Utils.applyTextColorRounded(tvNckaType, 5);
      ((TextView) rootView.findViewById(R.id.tv_nkacka_supplier_count)).setText(nckaBrandBean.getSupplierCount() + "");
      Spinner spinner = (Spinner) rootView.findViewById(R.id.tv_nkacka_city_spinner);
      viewmodel.setTargetInfo(nckaBrandBean.getBrandName());
      viewmodel.setTargetId(nckaBrandBean.getBrandId());

      // City names come from the values of the cityids map. An empty map gets one placeholder
      // entry, so the spinner is never empty.
      ArrayList<String> list = new ArrayList<>(nckaBrandBean.getCityids().values());
      if (list.size() == 0)
        list.add("暂无城市");
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinner.setAdapter(adapter);
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        // The text of the selected city, including the placeholder, is passed to the host's
        // updateChartFragments.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          ((CustomerDetailActivity) getActivity()).updateChartFragments(list.get(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
      });

      // Tapping the supplier count opens the brand's supplier list.
      rootView.findViewById(R.id.ll_supplier_count).setOnClickListener(v -> openBrandSupplierList(nckaBrandBean, v));
    }

  }

  /**
   * Starts the list from the host activity, passing the current customer type and the brand id.
   */
  private void openBrandSupplierList(NCKABrandBean nckaBrandBean, View v) {
     getActivity().startActivity(PrivateLogisticsListActivity.newIntent(getActivity(), customerType, "品牌商户列表", nckaBrandBean.getBrandId()));
  }

  /**
   * Opens KA search with the current supplierInfo. The result returns through onActivityResult
   * under brandRequestCode.
   */
  private void startKaSearch(View v) {
    startActivityForResult(KASearchActivity.createIntent(getActivity(), supplierInfo, false), brandRequestCode);
  }

  /**
   * The pending and rejected cases open the same modify screen with supplierInfo and the shared
   * request code.
   */
  private void startKaModifyForPending(View v) {
    startActivityForResult(KAModifyActivity.createIntent(getActivity(), null, supplierInfo), brandRequestCode);
  }

  private void startKaModifyForRejected(View v) {
    startActivityForResult(KAModifyActivity.createIntent(getActivity(), null, supplierInfo), brandRequestCode);
  }

  /**
   * Uses supplierInfo as it is at click time, so it shows the phone from the latest parse.
   */
  private void callSupplierPhone(CustomerActionViewModel viewmodel, View view) {
    if (!viewmodel.onSearchPhone())
      DialogUtils.showBdCallDialog(getActivity(), supplierInfo.getSupplierPhone());
  }

  /**
   * Passes the coordinates as strings to the map chooser, labelled with the supplier name.
   */
  private void openSupplierMap(View view) {
    DialogUtils.showMapChooser(getContext(), supplierInfo.getLat() + "", supplierInfo.getLng() + "", supplierInfo.getSupplierName());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for the KA request code is used. The returned "brand" extra redraws the KA
    // row without reloading the detail.
    if (requestCode == brandRequestCode && resultCode == Activity.RESULT_OK) {
      BrandBean brandInfoBean = data.getParcelableExtra("brand");
      showKaBrand(brandInfoBean.getBrandStatus(), brandInfoBean.getBrandName());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the fragment to the activity-scoped view model before any view exists.
    viewModel = new ViewModelProvider(requireActivity()).get(CustomerActionViewModel.class);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // rootView must be stored before the request starts, because the callback looks up views
    // through it. A new request runs each time the view is created.
    this.rootView = view;
    loadSupplierDetail();
  }
}
