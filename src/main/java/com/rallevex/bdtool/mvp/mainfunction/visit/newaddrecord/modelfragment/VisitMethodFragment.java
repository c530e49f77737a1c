/*
 * Lets the user pick a visit method for a record row by opening ChooseVisitTypeActivity for a
 * result and writing the chosen type's name and id into that row. onItemClick stores the tapped
 * row's id and launches the chooser with typeId as the request code, and onActivityResult matches
 * that code to update the same row. Validation depends only on itemView's required check.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitTypeBean;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseVisitTypeActivity;

import java.util.ArrayList;

public class VisitMethodFragment extends BaseRecordFragment {

    /**
     * Last type returned by the chooser; it is set only after an OK result that carries the
     * matching request code.
     */
    VisitTypeBean visitType;

    public static VisitMethodFragment newInstance(int type,int supplierType, long supplierId, ArrayList<RecordItem> itemList) {
        VisitMethodFragment fragment = new VisitMethodFragment();
        fragment.setArguments(createArguments(type,supplierType, supplierId, itemList));
        return fragment;
    }

    @Override
    public boolean isValid() {
        return itemView.checkRequired();
    }

    @Override
    public void setupViews() {
        addContentView(itemView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the row and visitType unchanged.
        if(resultCode != getActivity().RESULT_OK)
            return;
        if (requestCode == typeId) {
            visitType = (VisitTypeBean) data.getSerializableExtra("extra_choose_visit_type");
            // itemIndex was set in onItemClick just before launching, so the result goes to the
            // row that was tapped.
            itemView.setRightText(itemIndex, visitType.getName(), visitType.getId());
        }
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
        itemIndex = item.getId();
        Intent intent = new Intent(getActivity(), ChooseVisitTypeActivity.class);
        // typeId doubles as the request code, so onActivityResult can tell this module's result
        // apart.
        startActivityForResult(intent, typeId);
    }
}
