package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.flutter.visit.VisitRecordsActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel.CustomerActionViewModel;
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity;
import com.rallevex.bdtool.view.RecordItemView;

/**
 * Click handler for the rows built in CustomerBrandNewRecordFragment$1. The ids handled here must
 * match the ids that callback assigns icons for.
 */
class CustomerBrandNewRecordFragment$1$1 implements RecordItemView.OnRecordItemListener {
    final CustomerBrandNewRecordFragment$1 callback;

    CustomerBrandNewRecordFragment$1$1(CustomerBrandNewRecordFragment$1 callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, RecordItem item) {
        // Assumes the host activity is a CustomerDetailActivity. Any other host makes this cast
        // throw.
        int roleType = ((CustomerDetailActivity) callback.getActivity()).roleType;
        SupplierInfoBean supplierInfoBean = ((CustomerDetailActivity) callback.getActivity()).supplierInfoBean;

        switch (item.getId()) {
            // Ids 1 and 35 open the same screen, as do 2 and 36. Any other id does nothing.
            case 1:
            case 35:
                callback.fragment.startActivity(VisitRecordsActivity.createSupplierIntent(callback.getActivity(), callback.fragment.customerId));
                break;
            case 2:
            case 36:
                ViewModelProvider viewModelProvider = new ViewModelProvider(callback.fragment.requireActivity());
                CustomerActionViewModel customerActionViewModel = viewModelProvider.get(CustomerActionViewModel.class);
                // When validateIds() returns true, no visit screen is opened.
                if (customerActionViewModel.validateIds()) {
                    return;
                }
                // roleType 1 builds the visit from the supplier info. Every other role uses the
                // fragment's customerId.
                if (roleType == 1) {
                    callback.fragment.startActivity(KAAddVisitActivity.createVisitIntentWithSupplier(callback.getActivity(),
                            new KAVisitBean(-1, supplierInfoBean.getSupplierId(),
                                    8), supplierInfoBean, 1));
                } else {
                    callback.fragment.startActivity(KAAddVisitActivity.createVisitIntent(callback.getActivity(),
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
