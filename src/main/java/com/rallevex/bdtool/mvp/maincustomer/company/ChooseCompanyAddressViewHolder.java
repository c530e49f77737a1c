/*
 * Fills one company address row: the name and address always, and then either a current-address
 * flag or a distance in metres.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CompanyAddressBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_choose_company_address)
public class ChooseCompanyAddressViewHolder extends ModelAdapter.ViewHolder<CompanyAddressBean> {
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_current_addr_flag)
    TextView tvCurrentAddrFlag;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_address_distance)
    TextView tvAddressDistance;

    @Override
    public void update(CompanyAddressBean model, ModelAdapter<CompanyAddressBean> adapter) {
        tvCompanyName.setText(model.getName());
        // For the current address the distance text is cleared rather than left alone, because a
        // recycled row may still show a previous item's distance.
        if (model.isCurrentAddress()) {
            tvCurrentAddrFlag.setVisibility(View.VISIBLE);
            tvAddressDistance.setText("");
        } else {
            tvCurrentAddrFlag.setVisibility(View.GONE);
            // A zero or negative distance counts as unknown and is shown blank. Any positive value
            // gets the metre suffix, so 350 is shown as "350米".
            if (model.getDistance() <= 0) {
                tvAddressDistance.setText("");
            } else {
                tvAddressDistance.setText(model.getDistance() + "米");
            }
        }
        tvCompanyAddress.setText(model.getAddress());
    }


}
