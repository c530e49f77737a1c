/*
 * View holder for one assignment row: ModelAdapter inflates the item layout named in ItemViewId
 * and calls update for each item, which copies the bean's name, value and description into the
 * three text views.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CommonNameValueBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_list_zhipai)
public class ZhipaiHolder extends ModelAdapter.ViewHolder<CommonNameValueBean> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @Override
    public void update(CommonNameValueBean object, ModelAdapter<CommonNameValueBean> adapter) {
        tvName.setText(object.getName());
        tvValue.setText(object.getValue());
        tvDes.setText(object.getDes());
    }


}
