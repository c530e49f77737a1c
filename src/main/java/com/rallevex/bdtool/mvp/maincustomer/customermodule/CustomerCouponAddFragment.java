/*
 * Shows a single fixed row that asks the activity-scoped CustomerActionViewModel to submit when
 * tapped. onViewCreated keeps the root view and then calls addCouponItem. That method builds the
 * row, installs its listener and appends it to that view.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel.CustomerActionViewModel;
import com.rallevex.bdtool.view.RecordItemView;

public class CustomerCouponAddFragment extends CustomerBaseFragment {

    RecordItemView recordItemView;
    View container;

    public static CustomerCouponAddFragment newInstance(int customerType, int tabModuleId, long entranceId, long customerId, long nextTaskId) {
        CustomerCouponAddFragment fragment = new CustomerCouponAddFragment();
        Bundle bundle = CustomerBaseFragment.createArguments(customerType, tabModuleId, entranceId, customerId, nextTaskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void addCouponItem() {

        // Requires container to be set already, which onViewCreated does before calling this
        // method.
        recordItemView = new RecordItemView(getActivity());
        // Row id 10 is also the key passed to setLeftTextColor.
        RecordItem item = new RecordItem(10, R.mipmap.icon_add_gray, true,
                true, 1, RecordItem.RecordItemType.SELECT, "新增发券", "");
        recordItemView.addItem(item);
        recordItemView.setOnRecordItemListener(new RecordItemView.OnRecordItemListener() {
            @Override
            public void onItemClick(View view, RecordItem item) {

                // The provider is scoped to the host activity, so this returns the same view model
                // instance that other fragments of that activity get. The submit therefore acts on
                // state they share.
                ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
                CustomerActionViewModel customerActionViewModel = viewModelProvider.get(CustomerActionViewModel.class);
                customerActionViewModel.submit();
            }

            @Override
            public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {

            }
        });
        // Keyed by the same id 10 that the row was created with.
        recordItemView.setLeftTextColor(10, R.color.c_333333);
        ((ViewGroup) container).addView(recordItemView);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.container = view;
        addCouponItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }
}
