/*
 * Shows one tappable row that opens DadaZhipaiDanActivity for the current customer. newInstance
 * packs the five ids into the arguments through createArguments. Once the view exists,
 * onViewCreated keeps it as rootView, and addDispatchQueryItem builds a RecordItemView holding a
 * single SELECT row with id 8 and appends it to that root.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.view.RecordItemView;

public class CustomerDadaZhipaiDanFragment extends CustomerBaseFragment {

    public static CustomerDadaZhipaiDanFragment newInstance(
            int customerType, int moduleId, long entranceId, long taskId, long customerId) {
        CustomerDadaZhipaiDanFragment f = new CustomerDadaZhipaiDanFragment();
        f.setArguments(createArguments(customerType, moduleId, entranceId, taskId, customerId));
        return f;
    }

    View rootView;
    RecordItemView recordItemView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    /**
     * Must run only after rootView is set, because the finished row is appended by casting
     * rootView to ViewGroup; onViewCreated keeps that order.
     */
    public void addDispatchQueryItem() {
        recordItemView = new RecordItemView(getActivity());
        RecordItem recordItem = new RecordItem(8, R.mipmap.icon_search, true,
                true, 1, RecordItem.RecordItemType.SELECT, "指派单查询", "");
        recordItemView.addItem(recordItem);
        recordItemView.setOnRecordItemListener(new RecordItemView.OnRecordItemListener() {
            @Override
            public void onItemClick(View v, RecordItem item) {
                // The tapped item is not checked because this view holds just the one row; the
                // fragment's customerId is passed on.
                startActivity(DadaZhipaiDanActivity.newIntent(getActivity(), customerId));
            }

            @Override
            public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {

            }
        });
        // The id 8 matches the id given to the RecordItem above, so the color lands on this row.
        recordItemView.setLeftTextColor(8, R.color.c_333333);
        ((ViewGroup) rootView).addView(recordItemView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        addDispatchQueryItem();
    }
}
