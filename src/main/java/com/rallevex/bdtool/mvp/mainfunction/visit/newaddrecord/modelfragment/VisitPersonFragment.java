/*
 * Shows the record rows for the visit person without any extra interaction. Taps and text changes
 * are ignored, and the rows are the only content added. The module is valid when
 * itemView.checkRequired() returns true.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.RecordItem;

import java.util.ArrayList;

public class VisitPersonFragment extends BaseRecordFragment {

    public static VisitPersonFragment newInstance(int type,int supplierType, long supplierId, ArrayList<RecordItem> itemList) {
        VisitPersonFragment fragment = new VisitPersonFragment();
        fragment.setArguments(createArguments(type,supplierType, supplierId, itemList));
        return fragment;
    }

    @Override
    public boolean isValid() {
        // No state of its own is checked; validity rests wholly on the rows.
        return itemView.checkRequired();
    }

    @Override
    public void setupViews() {
        addContentView(itemView);
    }

    @Override
    public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View v, RecordItem item) {
    }
}
