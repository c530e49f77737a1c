/*
 * Shows one fixed row that opens the coupon record list for the current customer. onViewCreated
 * stores the root view as container before addCouponRecordItem builds the row and appends it
 * there, so those two steps must stay in that order.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.mvp.maincustomer.coupon.CouponRecordListActivity;
import com.rallevex.bdtool.view.RecordItemView;

public class CustomerCouponRecordFragment extends CustomerBaseFragment {

    RecordItemView recordItemView;
    View container;

    public static CustomerCouponRecordFragment newInstance(int customerType, int tabModuleId, long entranceId, long customerId, long nextTaskId) {
        CustomerCouponRecordFragment fragment = new CustomerCouponRecordFragment();
        Bundle bundle = CustomerBaseFragment.createArguments(customerType, tabModuleId, entranceId, customerId, nextTaskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void addCouponRecordItem() {

        // Uses the host activity as context, so the fragment must be attached when this runs.
        recordItemView = new RecordItemView(getActivity());

        // Row id 10 keys setLeftTextColor below and only needs to be unique within this view.
        RecordItem item = new RecordItem(10, R.mipmap.icon_record, true,
                true, 1, RecordItem.RecordItemType.SELECT, "发券记录", "");
        recordItemView.addItem(item);
        recordItemView.setOnRecordItemListener(new RecordItemView.OnRecordItemListener() {
            @Override
            public void onItemClick(View view, RecordItem item) {

                // Passes the customer id from the base fragment, together with a fixed 1, to the
                // list screen.
                startActivity(CouponRecordListActivity.createIntent(getActivity(), customerId, 1));
            }

            @Override
            public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {

            }
        });
        // Colors the row through the same id 10 it was created with.
        recordItemView.setLeftTextColor(10, R.color.c_333333);
        ((ViewGroup) container).addView(recordItemView);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.container = view;

        addCouponRecordItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }
}
