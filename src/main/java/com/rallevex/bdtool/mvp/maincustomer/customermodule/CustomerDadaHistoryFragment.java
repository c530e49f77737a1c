/*
 * Loads a customer's history child modules from the server and lists them as rows that open
 * transporter or visit record screens. onViewCreated keeps the root view and calls loadHistory.
 * Its callback builds one row per child module, titled with the child name plus any value in
 * parentheses, and appends the row view to the stored root. HistoryItemClickListener reaches the
 * fragment through the callback it holds and maps row ids 21, 22 and 38 to their screens; other
 * ids do nothing.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.view.RecordItemView;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.CustomerChildBean;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.flutter.visit.VisitRecordsActivity;
import com.rallevex.bdtool.mvp.mainfunction.record.TransporterRecordActivity;

import java.util.LinkedList;
import java.util.List;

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
        // enqueue runs the request asynchronously with the fragment's ids, the current latitude
        // and longitude and the logged-in user's id. The results arrive in LoadHistoryCallback.
        BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng,
                User.get().getUserId(), taskId).enqueue(new LoadHistoryCallback(this, getActivity()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.container = view;
        loadHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    /**
     * Keeps the fragment so that the click listener created here can later reach its customer id
     * and start activities from it.
     */
    static class LoadHistoryCallback extends BdCallback {
        final CustomerDadaHistoryFragment fragment;

        LoadHistoryCallback(CustomerDadaHistoryFragment fragment, Activity activity) {
            super(activity);
            this.fragment = fragment;
        }

        @Override
        protected void onBusinessSuccess(ResponseBody responseBody) {
            List<RecordItem> recordItems = new LinkedList<>();

            List<CustomerChildBean> recordItemBeans = responseBody.getContentAsList(CustomerChildBean.class);
            // Only a non-empty list creates the row view; otherwise the layout is left untouched.
            if (recordItemBeans.size() > 0) {
                fragment.recordItemView = new RecordItemView(getActivity());

                for (CustomerChildBean recordItemBean : recordItemBeans) {
                    // A blank value drops the parentheses. For example, child name "Orders" with
                    // value "12" gives "Orders(12)", and with no value just "Orders".
                    String title = recordItemBean.getChildName() + (TextUtils.isEmpty(recordItemBean.getValue()) ? "" : "(" + recordItemBean.getValue() +
                            ")");
                    // Every row uses the record icon, and its id is the child module id that the
                    // click listener compares against.
                    RecordItem item = new RecordItem(recordItemBean.getChildModuleId(), R.mipmap.icon_record, false,
                            true, 0, RecordItem.RecordItemType.SELECT, title, "");
                    fragment.recordItemView.addItem(item);
                    fragment.recordItemView.setLeftTextColor(item.getId(), R.color.c_333333);

                }

                ((ViewGroup) fragment.container).addView(fragment.recordItemView);

                // Installed after all rows exist, once for each successful response.
                fragment.recordItemView.setOnRecordItemListener(new HistoryItemClickListener(this));
            }
        }
    }

    static class HistoryItemClickListener implements RecordItemView.OnRecordItemListener {
        final LoadHistoryCallback callback;

        HistoryItemClickListener(LoadHistoryCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onItemClick(View view, RecordItem item) {
            // Ids 21 and 22 open the same transporter record screen and differ only in the mode
            // argument, 1 or 2.
            if (item.getId() == 21) {
                callback.fragment.startActivity(TransporterRecordActivity.newIntent(callback.fragment.getActivity(), callback.fragment.customerId, 1));
            } else if (item.getId() == 22) {
                callback.fragment.startActivity(TransporterRecordActivity.newIntent(callback.fragment.getActivity(), callback.fragment.customerId, 2));
            } else if (item.getId() == 38) {
                // Id 38 opens the transporter variant of visit records; taps on any other id are
                // ignored.
                callback.fragment.startActivity(VisitRecordsActivity.createTransporterIntent(callback.fragment.getActivity(), callback.fragment.customerId));
            }
        }

        @Override
        public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {

        }
    }
}
