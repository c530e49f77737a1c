package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.view.View;

import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.flutter.visit.VisitRecordsActivity;
import com.rallevex.bdtool.mvp.mainfunction.record.TransporterRecordActivity;
import com.rallevex.bdtool.view.RecordItemView;

/**
 * Click handler for the history rows. Ids 21 and 22 open the same record screen with a different
 * last argument, and 38 opens visit records. Other ids do nothing.
 */
class CustomerDadaHistoryFragment$1$1 implements RecordItemView.OnRecordItemListener {
    final CustomerDadaHistoryFragment$1 callback;

    CustomerDadaHistoryFragment$1$1(CustomerDadaHistoryFragment$1 callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, RecordItem item) {
        if (item.getId() == 21) {
            callback.fragment.startActivity(TransporterRecordActivity.newIntent(callback.getActivity(), callback.fragment.customerId, 1));
        } else if (item.getId() == 22) {
            callback.fragment.startActivity(TransporterRecordActivity.newIntent(callback.getActivity(), callback.fragment.customerId, 2));
        } else if (item.getId() == 38) {
            callback.fragment.startActivity(VisitRecordsActivity.createTransporterIntent(callback.getActivity(), callback.fragment.customerId));
        }
    }

    @Override
    public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {

    }
}
