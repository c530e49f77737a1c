/*
 * Binds one DaojiaAudit to a row of item_daojia_audit_list: init looks up the six text views once
 * per row view, and update fills them each time the adapter shows an item.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditdaojia.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.daojia.DaojiaAudit;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * One daojia application: shop, company, address, contact, audit type and status.
 */
@ItemViewId(R.layout.item_daojia_audit_list)
public class DaojiaAuditListHolder extends ModelAdapter.ViewHolder<DaojiaAudit> {

    TextView shopNameTv;
    TextView companyNameTv;
    TextView addressTv;
    TextView contactTv;
    TextView auditTypeTv;
    TextView statusTv;

    @Override
    public void init(View convertView) {
        super.init(convertView);
        shopNameTv = (TextView) convertView.findViewById(R.id.tv_shop_name);
        companyNameTv = (TextView) convertView.findViewById(R.id.tv_company_name);
        addressTv = (TextView) convertView.findViewById(R.id.tv_company_address);
        contactTv = (TextView) convertView.findViewById(R.id.tv_contact_man);
        auditTypeTv = (TextView) convertView.findViewById(R.id.tv_audit_type);
        statusTv = (TextView) convertView.findViewById(R.id.tv_audit_status);
    }

    @Override
    public void update(DaojiaAudit item, ModelAdapter<DaojiaAudit> modelAdapter) {
        shopNameTv.setText(item.getShopName());
        companyNameTv.setText(item.getCompanyName());
        // The company address is used when present; an empty or null one falls back to getAddress.
        // On the next line, the contact name falls back to getLinkName in the same way.
        addressTv.setText(TextUtils.isEmpty(item.getCompanyAddress()) ? item.getAddress() : item.getCompanyAddress());
        contactTv.setText(TextUtils.isEmpty(item.getContactMan()) ? item.getLinkName() : item.getContactMan());
        // Only AUDIT_TYPE_RENEW shows as a renewal; every other value, including unknown ones,
        // shows as a new application.
        auditTypeTv.setText(item.getAuditType() == DaojiaAudit.AUDIT_TYPE_RENEW ? "续签审核" : "新申请审核");
        // The pending status gets a local label; any other status shows getStatusText. Because
        // equals is called on the constant, a null status takes the else branch without throwing.
        statusTv.setText(DaojiaAudit.STATUS_NEED_AUDIT.equals(item.getStatus()) ? "待审核" : item.getStatusText());
    }
}
