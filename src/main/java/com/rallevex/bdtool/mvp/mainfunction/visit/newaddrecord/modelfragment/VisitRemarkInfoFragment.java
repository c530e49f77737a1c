/*
 * Holds one remark bean for the visit record. The bean comes from the arguments in onCreate and is
 * replaced by fillValues or by the bean returned from VisitRemarkInfoActivity. Tapping a row opens
 * that activity with the current bean. The module is valid whenever a bean is present, and
 * buildBeans submits that bean unchanged as a one-element list.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitModule;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.VisitRemarkInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class VisitRemarkInfoFragment extends BaseRecordFragment {

    /**
     * Null until supplied by the arguments, fillValues or an activity result; isValid depends only
     * on it being non-null.
     */
    VisitModule.VisitModuleBean remarkBean;

    public static VisitRemarkInfoFragment newInstance(int type,int supplierType, long supplierId, ArrayList<RecordItem> items, VisitModule.VisitModuleBean remarkBean) {
        VisitRemarkInfoFragment fragment = new VisitRemarkInfoFragment();
        Bundle args = createArguments(type,supplierType, supplierId, items);
        args.putParcelable("remarkinfo", remarkBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isValid() {
        return remarkBean != null;
    }

    @Override
    public List<VisitModule.VisitModuleBean> buildBeans() {
        List<VisitModule.VisitModuleBean> beans = new ArrayList<>();
        // The list holds the remark bean itself rather than beans built by the base class.
        beans.add(remarkBean);
        return beans;
    }

    @Override
    public void setupViews() {
        addContentView(itemView);
    }

    @Override
    public void onTextChanged(RecordItem item, CharSequence s, int start, int before, int count) {
    }

    @Override
    public void fillValues(VisitModule.VisitModuleBean... values) {
        remarkBean = values[0];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == typeId) {
            // Only an OK result whose request code equals typeId overwrites the bean with the one
            // returned under the key remarkinfo.
            remarkBean = data.getParcelableExtra("remarkinfo");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remarkBean = getArguments().getParcelable("remarkinfo");
    }

    @Override
    public void onItemClick(View v, RecordItem item) {
        // The current bean, possibly null, is passed in so that the activity can edit it.
        Intent intent = VisitRemarkInfoActivity.newIntent(getActivity(), remarkBean);
        startActivityForResult(intent, 16);
    }
}
