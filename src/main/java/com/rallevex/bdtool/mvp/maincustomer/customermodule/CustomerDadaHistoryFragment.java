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
 * Lists the customer's history entries from the server as rows of one RecordItemView.
 */
public class CustomerDadaHistoryFragment extends CustomerBaseFragment {

    RecordItemView recordItemView;
    View container;

    public static CustomerDadaHistoryFragment newInstance(int customerType, int tabModuleId, long entranceId, long customerId, long nextTaskId) {
        CustomerDadaHistoryFragment fragment = new CustomerDadaHistoryFragment();
        Bundle bundle = CustomerBaseFragment.createArguments(customerType, tabModuleId, entranceId, customerId, nextTaskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadHistory() {
        // Sends location and user id with the request. The callback attaches its view to
        // container, so this must run after container is set.
        BdApi.getRestClientV1().getCustomerChildModules(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng,
                User.get().getUserId(), taskId).enqueue(new CustomerDadaHistoryFragment$1(this, getActivity()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before loadHistory() so the response has a parent to add to.
        this.container = view;
        loadHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }
}
