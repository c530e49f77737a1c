/*
 * Shows one Subordinate as a row in the visit-record filter list. init looks up the name label
 * once for the row's view, and update writes the subordinate's name field into it for each item
 * bound.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord;

import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.Subordinate;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * One subordinate in the visit-record filter list.
 */
@ItemViewId(R.layout.item_visit_record_filter)
public class VisitRecordFilterViewHolder extends ModelAdapter.ViewHolder<Subordinate> {
    TextView nameTv;

    @Override
    public void init(View view) {
        super.init(view);
        nameTv = (TextView) view.findViewById(R.id.tv_filter_name);
    }

    @Override
    public void update(Subordinate subordinate, ModelAdapter<Subordinate> adapter) {
        nameTv.setText(subordinate.name);
    }
}
