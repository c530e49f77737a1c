/*
 * Binds one OnlineAudit to a row of item_online_audit: init finds the four views, and update sets
 * name, phone and address and shows or hides the new-supplier mark.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.list;

import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.online.OnlineAudit;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * One supplier waiting for the online audit: name, phone, address, and a mark for new suppliers.
 */
@ItemViewId(R.layout.item_online_audit)
public class OnlineAuditHolder extends ModelAdapter.ViewHolder<OnlineAudit> {

    TextView nameTv;
    TextView phoneTv;
    TextView addressTv;
    TextView newTagTv;

    @Override
    public void init(View convertView) {
        super.init(convertView);
        nameTv = (TextView) convertView.findViewById(R.id.tv_name);
        phoneTv = (TextView) convertView.findViewById(R.id.tv_phone);
        addressTv = (TextView) convertView.findViewById(R.id.tv_address);
        newTagTv = (TextView) convertView.findViewById(R.id.tv_new_tag);
    }

    @Override
    public void update(OnlineAudit item, ModelAdapter<OnlineAudit> modelAdapter) {
        nameTv.setText(item.getName());
        phoneTv.setText(item.getPhone());
        addressTv.setText(item.getAddress());
        // GONE rather than INVISIBLE, so the mark takes no space for suppliers that are not new.
        // Rows are reused, so the else branch is what hides a mark left over from a previous item.
        newTagTv.setVisibility(item.getIsNew() ? View.VISIBLE : View.GONE);
    }
}
