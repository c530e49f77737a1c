/*
 * Shows one row that opens PointManageActivity with the SupplierBasicInfo given to newInstance.
 * newInstance stores that info under "basicInfo" next to the common ids. Once the view exists,
 * onViewCreated keeps it as rootView, and addPointManageItem appends a RecordItemView with one
 * SELECT row whose id is 10.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.PointManageActivity;
import com.rallevex.bdtool.view.RecordItemView;

public class CustomerPointManageFragment extends CustomerBaseFragment {

    public static CustomerPointManageFragment newInstance(
            int customerType, int moduleId, long entranceId, long taskId, long customerId, SupplierBasicInfo info) {
        CustomerPointManageFragment f = new CustomerPointManageFragment();
        Bundle bundle = createArguments(customerType, moduleId, entranceId, taskId, customerId);
        // The click handler reads the info back under this same key, so the two strings must
        // match.
        bundle.putParcelable("basicInfo", info);
        f.setArguments(bundle);
        return f;
    }

    View rootView;
    RecordItemView recordItemView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_record_empty;
    }

    /**
     * Needs rootView to be set first, since the row is appended by casting it to ViewGroup.
     */
    public void addPointManageItem() {
        recordItemView = new RecordItemView(getActivity());

        RecordItem recordItem = new RecordItem(10, R.mipmap.point_manage, true,
                true, 1, RecordItem.RecordItemType.SELECT, "点位管理", "");
        recordItemView.addItem(recordItem);
        recordItemView.setOnRecordItemListener(new RecordItemView.OnRecordItemListener() {
            @Override
            public void onItemClick(View v, RecordItem item) {
                // The info is read from the arguments on each tap; if newInstance was given null,
                // null is passed on.
                startActivity(PointManageActivity.createIntent(
                        getActivity(), (SupplierBasicInfo) getArguments().getParcelable("basicInfo")));
            }

            @Override
            public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {
            }
        });
        // Uses id 10, the same id given to the RecordItem above, so this row gets the color.
        recordItemView.setLeftTextColor(10, R.color.c_333333);
        ((ViewGroup) rootView).addView(recordItemView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        addPointManageItem();
    }
}
