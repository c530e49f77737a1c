/*
 * Shows a brand's name, ID and main-account count on the customer detail screen and links to
 * main-account pages. onViewCreated loads the module detail and binds the update button. The
 * response fills Butter Knife-bound views and only then wires the add action. The update button
 * sends a contractor-change request and shows a toast on success. The count row opens a list
 * through the annotated click handler.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.ckanka.BrandInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.PrivateLogisticsListActivity;
import com.rallevex.bdtool.mvp.search.brand.SearchMainAccountActivity;
import com.pelbeza.commons.tools.Toasts;

public class CustomerBrandInfoFragment extends CustomerBaseFragment {


  /**
   * These views are bound by Butter Knife and are only usable after the base class has bound them
   * to the inflated layout.
   */
  @BindView(R.id.bt_update_brand_info)
  Button btUpdateBrandInfo;
  @BindView(R.id.tv_brand_info_name)
  TextView tvBrandInfoName;
  @BindView(R.id.tv_brand_info_id)
  TextView tvBrandInfoId;
  @BindView(R.id.tv_mainaccount_count)
  TextView tvMainaccountCount;
  @BindView(R.id.ll_mainaccount_count_layout)
  LinearLayout llMainaccountCountLayout;
  @BindView(R.id.tv_mainaccount_add)
  TextView tvMainaccountAdd;
  View rootView;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_customer_brand_info;
  }

  /**
   * Packs the five values into the fragment arguments through the shared createArguments helper.
   */
  public static CustomerBrandInfoFragment newInstance(int customerType, int moduleId,
                                                      long entranceId, long taskId, long customerId) {
    CustomerBrandInfoFragment detailFragment = new CustomerBrandInfoFragment();
    Bundle args = createArguments(customerType, moduleId, entranceId, taskId, customerId);
    detailFragment.setArguments(args);
    return detailFragment;
  }

  /**
   * Sends only the customer id. On success it shows a toast and does not reload, so the values on
   * screen stay as they were.
   */
  private void updateBrandInfo(View view) {
    BdApi.getRestClientV1()
        .getBrandContractorChange(customerId)
        .enqueue(new BdCallback() {
          @Override
          protected void onBusinessSuccess(ResponseBody responseBody) {
            Toasts.shortToast("更新成功");
          }
        });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.rootView = view;
    loadBrandInfo();
    btUpdateBrandInfo.setOnClickListener(this::updateBrandInfo);
  }

  /**
   * Uses the same module endpoint as the basic-info fragment. If the content does not parse into a
   * BrandInfoBean, the views keep their layout text and the add action stays unwired.
   */
  public void loadBrandInfo() {
    BdApi.getRestClientV1()
        .getCustomerModuleDetail(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId)
        .enqueue(new BdCallback(getActivity()) {
          @Override
          protected void onBusinessSuccess(ResponseBody responseBody) {
            BrandInfoBean brandInfoBean = responseBody.getContentAs(BrandInfoBean.class);
            if (brandInfoBean != null) {
              tvBrandInfoName.setText(brandInfoBean.getBrand());
              tvBrandInfoId.setText("ID " + brandInfoBean.getId());
              tvMainaccountCount.setText("" + brandInfoBean.getMainCount());

              // The add action captures this response's bean, so it opens the main-account search
              // for the brand loaded here.
              tvMainaccountAdd.setOnClickListener(v -> openMainAccountList(brandInfoBean, v));
            }
          }
        });
  }

  private void openMainAccountList(BrandInfoBean brandInfoBean, View v) {
    startActivity(SearchMainAccountActivity.createIntent(getActivity(), 101, 101, false, 1, brandInfoBean));
  }

  @OnClick({R.id.ll_mainaccount_count_layout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The count row opens the main-account list with type 101 and the customer id, not the
      // loaded brand id.
      case R.id.ll_mainaccount_count_layout:
        startActivity(PrivateLogisticsListActivity.newIntent(getContext(), 101, "查看主账号", customerId));
        break;
    }
  }
}
