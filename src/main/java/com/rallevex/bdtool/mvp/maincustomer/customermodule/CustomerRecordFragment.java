/*
 * Loads a customer module's child entries and shows each as a row; tapping a row opens either a
 * visit record list or an add-visit screen. Which screen opens depends on the row id, customerType
 * and supplierCategory, and for adding also on the activity-scoped CustomerActionViewModel and,
 * for type 9, the host activity's supplierDetail. onViewCreated copies supplier info, category and
 * the inspecting value from the arguments into fields before loadRecordItems, and the click
 * handler reads those fields. When the response holds no children, no view is added.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CustomerChildBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.SupplierDetail;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.flutter.visit.VisitRecordsActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel.CustomerActionViewModel;
import com.rallevex.bdtool.mvp.maincustomer.detail.NewVisitListActivity;
import com.rallevex.bdtool.mvp.mainfunction.daojiavisit.AddDaojiaVisitRecordActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.AddRecordActivity;
import com.rallevex.bdtool.view.RecordItemView;

import java.util.LinkedList;
import java.util.List;

public class CustomerRecordFragment extends CustomerBaseFragment {
    View rootView;
    RecordItemView recordItemView;
    SupplierBasicInfo supplierInfo;
    int supplierCategory;
    /**
     * The default of 3 lasts only until onViewCreated overwrites it with the "inspecting" argument
     * that newInstance stores.
     */
    int inspecting = 3;
    /**
     * Adds supplier info, category and the inspecting value to the common id arguments;
     * onViewCreated reads them back by the same keys.
     */
    public static CustomerRecordFragment newInstance(
            int customerType, int moduleId, long entranceId, long taskId, long customerId, SupplierBasicInfo supplierBasicInfo, int supplierCategory, int inspecting) {
        CustomerRecordFragment f = new CustomerRecordFragment();
        Bundle bundle = createArguments(customerType, moduleId, entranceId, taskId, customerId);
        bundle.putParcelable("supplierBasicInfo", supplierBasicInfo);
        bundle.putInt("supplierCategory", supplierCategory);
        bundle.putInt("inspecting", inspecting);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    /**
     * The response content is read as a flat list of CustomerChildBean, one row per child.
     */
    public void loadRecordItems() {
        BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, moduleId, customerId, customerType,
                PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId)
                .enqueue(new BdCallback(getActivity()) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        List<RecordItem> recordItemList = new LinkedList<>();
                        List<CustomerChildBean> children = responseBody.getContentAsList(CustomerChildBean.class);
                        // A null or empty list leaves the section with no rows and no listener.
                        if (children != null && children.size() > 0) {
                            recordItemView = new RecordItemView(getActivity());
                            for (CustomerChildBean childBean : children) {
                                int icon = 0;
                                // Children 1 and 35 get the record icon and 2 and 36 the add icon;
                                // any other child keeps icon 0.
                                if (childBean.getChildModuleId() == 1 || childBean.getChildModuleId() == 35) {
                                    icon = R.mipmap.icon_record;
                                } else if (childBean.getChildModuleId() == 2 || childBean.getChildModuleId() == 36) {
                                    icon = R.mipmap.icon_add_gray;
                                }
                                // The row id is the child module id, so the click switch below
                                // dispatches on the server's id.
                                RecordItem recordItem = new RecordItem(childBean.getChildModuleId(), icon, true, true, 0,
                                        RecordItem.RecordItemType.SELECT, childBean.getChildName(), "");
                                recordItemView.addItem(recordItem);
                                recordItemView.setLeftTextColor(recordItem.getId(), R.color.c_333333);
                            }
                            ((ViewGroup) rootView).addView(recordItemView);
                            recordItemView.setOnRecordItemListener(new RecordItemView.OnRecordItemListener() {
                                @Override
                                public void onItemClick(View v, RecordItem item) {
                                    // Ids 1 and 35 open the list and 2 and 36 add a visit; any
                                    // other id falls to default and does nothing.
                                    switch (item.getId()) {
                                        // visit record list
                                        case 1:
                                        case 35:
                                            // Type 9 opens VisitRecordsActivity by customer id;
                                            // every other type opens NewVisitListActivity with the
                                            // type, category and task id.
                                            if (CustomerRecordFragment.this.customerType == 9) {
                                                startActivity(VisitRecordsActivity.createLuodipeiIntent(getActivity(), customerId));
                                            } else {
                                                startActivity(NewVisitListActivity.buildIntent(getActivity(), customerType
                                                        , customerId, supplierCategory, taskId));
                                            }
                                            break;
                                        // add a visit record
                                        case 2:
                                        case 36:
                                            // A provider bound to requireActivity() returns the
                                            // activity-scoped view model, so state put there by
                                            // the host activity is visible here. Nothing opens
                                            // when validateIds() returns true.
                                            CustomerActionViewModel vm =
                                                    new ViewModelProvider(requireActivity()).get(CustomerActionViewModel.class);
                                            if (!vm.validateIds()) {
                                                // Type 4 adds a record by task and customer id with
                                                // the inspecting value; type 9 opens VisitActivity;
                                                // any other type adds a record from the supplier
                                                // info.
                                                if (customerType == 4) {
                                                    startActivity(AddRecordActivity.createIntentWithTransporter(
                                                            getActivity(), taskId, 0, customerId, inspecting));
                                                } else if (customerType == 9) {
                                                    // The view model's target, budget and balance come
                                                    // first. Without a target, the fallback uses the
                                                    // host activity's supplierDetail with budget and
                                                    // balance 0, and nothing opens if that is null as
                                                    // well.
                                                    if (vm.getTargetInfo() != null) {
                                                        startActivity(VisitActivity.newIntent(
                                                                getActivity(), 56, vm.getTargetId(),
                                                                vm.getTargetInfo(), vm.getBudget(), vm.getBalance()));
                                                    } else {
                                                        // The cast requires the host to be
                                                        // CustomerDetailActivity; any other host throws
                                                        // ClassCastException here.
                                                        SupplierDetail supplierDetail =
                                                                ((CustomerDetailActivity) getActivity()).supplierDetail;
                                                        if (null != supplierDetail) {
                                                            startActivity(VisitActivity.newIntent(
                                                                    getActivity(), 56,
                                                                    supplierDetail.getBasicInfo().getSupplierId(),
                                                                    supplierDetail.getBasicInfo().getSupplierName(),
                                                                    0, 0));
                                                        }
                                                    }
                                                } else {
                                                    // Only category 3 together with type 3 opens
                                                    // AddDaojiaVisitRecordActivity; all other pairs use
                                                    // AddRecordActivity with the inspecting value.
                                                    if (supplierCategory == 3
                                                            && customerType == 3) {
                                                        startActivity(AddDaojiaVisitRecordActivity.createIntent(
                                                                getActivity(), customerType, supplierInfo, supplierCategory));
                                                    } else {
                                                        startActivity(AddRecordActivity.createIntentWithSupplier(
                                                                getActivity(), customerType, supplierInfo, taskId, 0, supplierCategory, inspecting));
                                                    }
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields are set before the rows exist, so any click sees the caller's values.
        supplierInfo = getArguments().getParcelable("supplierBasicInfo");
        supplierCategory = getArguments().getInt("supplierCategory");
        inspecting = getArguments().getInt("inspecting");
        rootView = view;
        loadRecordItems();

    }
}
