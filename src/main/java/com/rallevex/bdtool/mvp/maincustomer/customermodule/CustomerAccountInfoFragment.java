/*
 * Shows a main account's profile card, with name, ids, brand, distance, people, registration time
 * and address, plus tap actions to open a map or place a call. loadInfo fetches the module detail
 * and, for customer type 101, hands the parsed bean's fields to bindInfo, which writes them into
 * views bound by CustomerAccountInfoFragment_ViewBinding. Those views must be bound before a
 * response arrives, since bindInfo writes to them directly. loadInfo runs from both onViewCreated
 * and onResume, so the first display sends two requests and each later resume sends one.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;

import java.text.SimpleDateFormat;

public class CustomerAccountInfoFragment extends CustomerBaseFragment {
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_id)
    TextView tvSupplierId;
    @BindView(R.id.tv_supplier_brand)
    TextView tvSupplierBrand;
    @BindView(R.id.tv_supplier_audit_status)
    TextView tvSupplierAuditStatus;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistance;
    @BindView(R.id.tv_supplier_people_info)
    TextView tvSupplierPeopleInfo;
    @BindView(R.id.tv_supplier_contract_people)
    TextView tvSupplierContractPeople;
    @BindView(R.id.tv_supplier_time)
    TextView tvSupplierTime;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;
    @BindView(R.id.iv_supplier_call)
    ImageView ivSupplierCall;

    public static CustomerAccountInfoFragment newInstance(int customerType, int entranceId, long taskId, long customerId, long moduleId) {
        CustomerAccountInfoFragment customerMallFragment = new CustomerAccountInfoFragment();
        Bundle bundle = createArguments(customerType, entranceId, taskId, customerId, moduleId);
        customerMallFragment.setArguments(bundle);
        return customerMallFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_account_info;
    }

    /**
     * Coordinates become strings by plain concatenation, so 31.23 is passed to the map chooser as
     * "31.23".
     */
    private void openMap(double lat, double lng, String address, View view) {
        DialogUtils.showMapChooser(getContext(), lat + "", lng + "", address);
    }

    private void dialPhone(String phone, View view) {
        DialogUtils.showBdCallDialog(getContext(), phone);
    }

    public void loadInfo() {
        BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId).enqueue(new BdCallback(getActivity()) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Only customer type 101 is bound; for any other type a successful response
                // changes nothing on screen.
                if (customerType == 101) {
                    MainAccountInfoBean mainAccountInfoBean = responseBody.getContentAs(MainAccountInfoBean.class);
                    bindInfo(mainAccountInfoBean,
                            mainAccountInfoBean.getEnterpriseName(),
                            mainAccountInfoBean.getEnterpriseId(),
                            mainAccountInfoBean.getBrandName(),
                            mainAccountInfoBean.getBrandStatus(),
                            mainAccountInfoBean.getDistance(),
                            mainAccountInfoBean.getSigner(),
                            mainAccountInfoBean.getMaintainer(),
                            mainAccountInfoBean.getContactName(),
                            mainAccountInfoBean.getContactPhone(),
                            mainAccountInfoBean.getCreateTime(),
                            mainAccountInfoBean.getAddress(),
                            mainAccountInfoBean.getLat(),
                            mainAccountInfoBean.getLng());
                }
            }
        });
    }

    /**
     * Calling this again overwrites every text and replaces both click listeners, so each tap uses
     * the latest address, coordinates and phone.
     */
    public void bindInfo(MainAccountInfoBean mainSupplierBean, String name, long id, String brand, int status,
                         double distance, String signer, String maintainer, String contact, String phone, long createTime,
                         String address, final double lat, final double lng) {
        tvSupplierName.setText(name);
        tvSupplierId.setText("ID: " + id);
        tvSupplierBrand.setText("品牌: " + brand);

        // The audit status row is hidden on every bind.
        tvSupplierAuditStatus.setVisibility(View.GONE);

        // The cast truncates toward zero before formatting, so a distance of 1234.9 is passed as
        // 1234.
        tvSupplierDistance.setText(Utils.formatDistance((int) distance));
        tvSupplierPeopleInfo.setText("签约人: " + signer + "        维护人: " + maintainer);
        tvSupplierContractPeople.setText("联系人: " + contact);
        // createTime is read as milliseconds since the epoch and shown in the device's default
        // time zone as year/month/day hour:minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        tvSupplierTime.setText("注册时间: " + sdf.format(createTime));

        tvSupplierAddress.setText(address);

        // The lambdas capture this bind's address, coordinates and phone, which is why lat and lng
        // are final and address and phone stay effectively final.
        tvSupplierAddress.setOnClickListener(v -> openMap(lat, lng, address, v));
        ivSupplierCall.setOnClickListener(v -> dialPhone(phone, v));
    }

    /**
     * Each return to this screen refreshes the card from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInfo();
    }
}
