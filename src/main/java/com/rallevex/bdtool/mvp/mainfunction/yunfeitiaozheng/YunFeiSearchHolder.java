/*
 * Shows one key-account search result, writing its merchant name and a labelled merchant id into
 * two bound text views whenever the adapter binds the row.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.yunfei.DakehuBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.yunfei_tiaozheng_search_holder)
public class YunFeiSearchHolder extends ModelAdapter.ViewHolder<DakehuBean> {

    @BindView(R.id.yunfei_add_supplier_name)
    TextView yunfeiAddSupplierName;
    @BindView(R.id.yunfei_add_supplier_id)
    TextView yunfeiAddSupplierId;

    @Override
    public void update(DakehuBean dakehuBean, ModelAdapter<DakehuBean> modelAdapter) {
        // A null item leaves both views with whatever text the recycled row last showed.
        if (dakehuBean != null) {
            yunfeiAddSupplierName.setText(dakehuBean.getMerchantName());
            yunfeiAddSupplierId.setText("大客户ID: " + dakehuBean.getMerchantId());
        }
    }
}
