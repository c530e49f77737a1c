/*
 * Shows the entry rows of a customer's brand record module, loaded from the server once the
 * fragment's view exists, and sends row taps to visit record or add-visit screens. onViewCreated
 * saves the root view as container and calls loadRecords, which requests the module detail using
 * the base fragment's ids, the current location and the user id. On success the callback builds
 * one row per child module, appends the row view to container and installs the click listener.
 * That listener reaches the fragment again through the callback's fragment field.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.view.RecordItemView;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.CustomerChildBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.flutter.visit.VisitRecordsActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel.CustomerActionViewModel;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;

import java.util.LinkedList;
import java.util.List;

public class CustomerBrandNewRecordFragment extends CustomerBaseFragment {

    RecordItemView recordItemView;
    View container;

    /**
     * Only packs the arguments; stored through setArguments, they are kept when the system
     * recreates the fragment.
     */
    public static CustomerBrandNewRecordFragment newInstance(int customerType, int tabModuleId, long entranceId, long customerId, long nextTaskId) {
        CustomerBrandNewRecordFragment fragment = new CustomerBrandNewRecordFragment();
        Bundle bundle = CustomerBaseFragment.createArguments(customerType, tabModuleId, entranceId, customerId, nextTaskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * enqueue makes the call asynchronous, and the result arrives in LoadRecordsCallback after
     * onViewCreated has returned.
     */
    public void loadRecords() {
        BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng,
                User.get().getUserId(), taskId).enqueue(new LoadRecordsCallback(this, getActivity()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before the request is sent, because the success callback casts this view to
        // ViewGroup and appends its rows to it.
        this.container = view;
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    /**
     * Holds the fragment in a field so that both this callback and the click listener it creates
     * can reach its views and ids.
     */
    static class LoadRecordsCallback extends BdCallback {
        final CustomerBrandNewRecordFragment fragment;

        LoadRecordsCallback(CustomerBrandNewRecordFragment fragment, Activity activity) {
            super(activity);
            this.fragment = fragment;
        }

        @Override
        protected void onBusinessSuccess(ResponseBody responseBody) {
            List<RecordItem> recordItems = new LinkedList<>();

            List<CustomerChildBean> recordItemBeans = responseBody.getContentAsList(CustomerChildBean.class);
            // A null or empty list adds nothing and installs no listener, so the empty layout
            // stays as it is.
            if (recordItemBeans != null && recordItemBeans.size() > 0) {
                fragment.recordItemView = new RecordItemView(getActivity());

                for (CustomerChildBean recordItemBean : recordItemBeans) {
                    // The icon stays 0 for any child id other than 1, 35, 2 or 36. For example, id
                    // 36 gets the gray add icon and id 35 the record icon.
                    int icon = 0;
                    if (recordItemBean.getChildModuleId() == 1 || recordItemBean.getChildModuleId() == 35) {
                        icon = R.mipmap.icon_record;
                    }
                    if (recordItemBean.getChildModuleId() == 2 || recordItemBean.getChildModuleId() == 36) {
                        icon = R.mipmap.icon_add_gray;
                    }
                    // The row id is the child module id, which RecordItemClickListener switches
                    // on. The same id keys setLeftTextColor on the next line.
                    RecordItem item = new RecordItem(recordItemBean.getChildModuleId(), icon, true,
                            true, 0, RecordItem.RecordItemType.SELECT, recordItemBean.getChildName(), "");
                    fragment.recordItemView.addItem(item);
                    fragment.recordItemView.setLeftTextColor(item.getId(), R.color.c_333333);

                }

                ((ViewGroup) fragment.container).addView(fragment.recordItemView);

                // Set after every row has been added; the listener keeps this callback so it can
                // get back to the fragment.
                fragment.recordItemView.setOnRecordItemListener(new RecordItemClickListener(this));
            }
        }
    }

    /**
     * Click handler for the rows built in LoadRecordsCallback. The ids handled here must
     * match the ids that callback assigns icons for.
     */
    static class RecordItemClickListener implements RecordItemView.OnRecordItemListener {
        final LoadRecordsCallback callback;

        RecordItemClickListener(LoadRecordsCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onItemClick(View view, RecordItem item) {
            // Both values come from the host activity, which must be a CustomerDetailActivity for
            // these casts to succeed.
            int roleType = ((CustomerDetailActivity) callback.fragment.getActivity()).roleType;
            SupplierInfoBean supplierInfoBean = ((CustomerDetailActivity) callback.fragment.getActivity()).supplierInfoBean;

            switch (item.getId()) {
                case 1:
                case 35:
                    callback.fragment.startActivity(VisitRecordsActivity.createSupplierIntent(callback.fragment.getActivity(), callback.fragment.customerId));
                    break;
                case 2:
                case 36:
                    ViewModelProvider viewModelProvider = new ViewModelProvider(callback.fragment.requireActivity());
                    CustomerActionViewModel customerActionViewModel = viewModelProvider.get(CustomerActionViewModel.class);
                    // When validateIds() returns true, the tap ends here and no add-visit screen
                    // opens.
                    if (customerActionViewModel.validateIds()) {
                        return;
                    }
                    // Role type 1 builds the visit bean from the supplier id and also passes the
                    // supplier info. Any other role uses the customer id instead.
                    if (roleType == 1) {
                        callback.fragment.startActivity(KAAddVisitActivity.createVisitIntentWithSupplier(callback.fragment.getActivity(),
                                new KAVisitBean(-1, supplierInfoBean.getSupplierId(),
                                        8), supplierInfoBean, 1));
                    } else {
                        callback.fragment.startActivity(KAAddVisitActivity.createVisitIntent(callback.fragment.getActivity(),
                                new KAVisitBean(-1, callback.fragment.customerId,
                                        1)));
                    }
                    break;
            }
        }

        @Override
        public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {

        }
    }
}
