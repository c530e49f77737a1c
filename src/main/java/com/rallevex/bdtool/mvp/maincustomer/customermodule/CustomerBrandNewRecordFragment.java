package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.view.RecordItemView;

/**
 * Shows the customer's child modules as rows of one RecordItemView, built only after the server
 * list arrives.
 */
public class CustomerBrandNewRecordFragment extends CustomerBaseFragment {

    RecordItemView recordItemView;
    View container;

    public static CustomerBrandNewRecordFragment newInstance(int customerType, int tabModuleId, long entranceId, long customerId, long nextTaskId) {
        CustomerBrandNewRecordFragment fragment = new CustomerBrandNewRecordFragment();
        Bundle bundle = CustomerBaseFragment.createArguments(customerType, tabModuleId, entranceId, customerId, nextTaskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadRecords() {
        // Sends current location and user id with the request. The callback adds its view to
        // container, so this must run after container is set.
        BdApi.getRestClientV1().getCustomerChildModules(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng,
                User.get().getUserId(), taskId).enqueue(new CustomerBrandNewRecordFragment$1(this, getActivity()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before loadRecords(), because the response callback adds its view here.
        this.container = view;
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }
}
