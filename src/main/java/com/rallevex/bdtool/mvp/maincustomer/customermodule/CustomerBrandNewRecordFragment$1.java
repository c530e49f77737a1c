package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.app.Activity;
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
 * Response callback for loadRecords(). It builds one row per child module and attaches them to the
 * fragment's container.
 */
class CustomerBrandNewRecordFragment$1 extends BdCallback {
    final CustomerBrandNewRecordFragment fragment;

    CustomerBrandNewRecordFragment$1(CustomerBrandNewRecordFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected void onBusinessSuccess(ResponseBody responseBody) {
        List<RecordItem> recordItems = new LinkedList<>();

        List<CustomerChildBean> recordItemBeans = responseBody.getContentAsList(CustomerChildBean.class);
        // A null or empty list adds nothing, leaving the empty layout as it is.
        if (recordItemBeans != null && recordItemBeans.size() > 0) {
            fragment.recordItemView = new RecordItemView(getActivity());

            for (CustomerChildBean recordItemBean : recordItemBeans) {
                // Ids other than 1, 35, 2 and 36 keep icon 0.
                int icon = 0;
                if (recordItemBean.getChildModuleId() == 1 || recordItemBean.getChildModuleId() == 35) {
                    icon = R.mipmap.icon_record;
                }
                if (recordItemBean.getChildModuleId() == 2 || recordItemBean.getChildModuleId() == 36) {
                    icon = R.mipmap.icon_add_gray;
                }
                RecordItem item = new RecordItem(recordItemBean.getChildModuleId(), icon, true,
                        true, 0, RecordItem.RecordItemType.SELECT, recordItemBean.getChildName(), "");
                fragment.recordItemView.addItem(item);
                // The color is keyed by the same child module id, so it must be set after addItem.
                fragment.recordItemView.setItemTextColor(item.getId(), R.color.c_333333);

            }

            ((ViewGroup) fragment.container).addView(fragment.recordItemView);

            // The listener is set once all rows exist. Each successful response creates a new
            // RecordItemView and appends it to container.
            fragment.recordItemView.setOnRecordItemListener(new CustomerBrandNewRecordFragment$1$1(this));
        }
    }
}
