package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CustomerChildBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.view.RecordItemView;

import java.util.LinkedList;
import java.util.List;

/**
 * Response callback for loadHistory(). It builds one row per child module, all with the record
 * icon.
 */
class CustomerDadaHistoryFragment$1 extends BdCallback {
    final CustomerDadaHistoryFragment fragment;

    CustomerDadaHistoryFragment$1(CustomerDadaHistoryFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected void onBusinessSuccess(ResponseBody responseBody) {
        List<RecordItem> recordItems = new LinkedList<>();

        List<CustomerChildBean> recordItemBeans = responseBody.getContentAsList(CustomerChildBean.class);
        // An empty list adds nothing, leaving the empty layout as it is.
        if (recordItemBeans.size() > 0) {
            fragment.recordItemView = new RecordItemView(getActivity());

            for (CustomerChildBean recordItemBean : recordItemBeans) {
                // A non-empty value is appended in parentheses: name "A" with value "3" gives
                // "A(3)". A null or empty value gives just "A".
                String title = recordItemBean.getChildName() + (TextUtils.isEmpty(recordItemBean.getValue()) ? "" : "(" + recordItemBean.getValue() +
                        ")");
                RecordItem item = new RecordItem(recordItemBean.getChildModuleId(), R.mipmap.icon_record, false,
                        true, 0, RecordItem.RecordItemType.SELECT, title, "");
                fragment.recordItemView.addItem(item);
                fragment.recordItemView.setItemTextColor(item.getId(), R.color.c_333333);

            }

            ((ViewGroup) fragment.container).addView(fragment.recordItemView);

            // Clicked rows are routed by their child module id, which is the row id set above.
            fragment.recordItemView.setOnRecordItemListener(new CustomerDadaHistoryFragment$1$1(this));
        }
    }
}
