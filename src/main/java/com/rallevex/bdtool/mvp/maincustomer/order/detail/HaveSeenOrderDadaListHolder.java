/*
 * Fills one row of the transporter list: name and id come from the item, and the phone view gets a
 * fixed label instead of the number, which the activity uses only when the row is tapped.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.HaveSeenOrderDada;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_have_seen_order_dada_list) public class HaveSeenOrderDadaListHolder
    extends ModelAdapter.ViewHolder<HaveSeenOrderDada> {

  @BindView(R.id.tv_dada_name) TextView tvDadaName;
  @BindView(R.id.tv_dada_phone) TextView tvDadaPhone;
  @BindView(R.id.tv_dada_id) TextView tvDadaId;

  @Override public void update(HaveSeenOrderDada item, ModelAdapter<HaveSeenOrderDada> adapter) {
    tvDadaName.setText(item.getTransporterName());
    // The id is converted to text so setText gets a character sequence, not a number it could take
    // as a resource id.
    tvDadaId.setText(String.valueOf(item.getTransporterId()));
    tvDadaPhone.setText(R.string.dada_phone);
  }
}
