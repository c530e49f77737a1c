package com.rallevex.bdtool.mvp.mainfunction.audit.newcity;

import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.NewCityListBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * One new-city supplier: name, phone, address and its audit status.
 */
@ItemViewId(R.layout.item_new_city_audit)
public class NewCityAuditHolder extends ModelAdapter.ViewHolder<NewCityListBean.AccountSupplierInfosBean> {

    TextView nameTv;
    TextView phoneTv;
    TextView addressTv;
    TextView statusTv;

    @Override
    public void init(View convertView) {
        super.init(convertView);
        nameTv = (TextView) convertView.findViewById(R.id.tv_supplier_name);
        phoneTv = (TextView) convertView.findViewById(R.id.tv_supplier_phone);
        addressTv = (TextView) convertView.findViewById(R.id.tv_supplier_address);
        statusTv = (TextView) convertView.findViewById(R.id.tv_new_city_status);
    }

    @Override
    public void update(NewCityListBean.AccountSupplierInfosBean item, ModelAdapter<NewCityListBean.AccountSupplierInfosBean> modelAdapter) {
        nameTv.setText(item.getSupplierName());
        phoneTv.setText(item.getSupplierPhone());
        addressTv.setText(item.getAddress());
        statusTv.setText(item.getStatusDes());
    }
}
