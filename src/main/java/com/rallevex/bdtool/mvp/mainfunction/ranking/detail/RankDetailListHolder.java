/*
 * Fills one row of the supplier ranking list from a RankDetail: name, id, distance, tag label, tag
 * value with its unit, address and rank. ModelAdapter creates the holder for the annotated item
 * layout and calls update for each item it shows.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RankDetail;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_rank_detail_list)
public class RankDetailListHolder extends ModelAdapter.ViewHolder<RankDetail> {

    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_id)
    TextView tvSupplierId;
    @BindView(R.id.tv_distance_from_me)
    TextView tvDistanceFromMe;
    @BindView(R.id.tv_supplier_orders_desc)
    TextView tvSupplierOrdersDesc;
    @BindView(R.id.tv_supplier_orders)
    TextView tvSupplierOrders;
    @BindView(R.id.tv_supplier_addr)
    TextView tvSupplierAddr;
    @BindView(R.id.tv_supplier_rank)
    TextView tvSupplierRank;

    @Override
    public void update(RankDetail model, ModelAdapter<RankDetail> adapter) {

        tvSupplierName.setText(model.getSupplierName());
        // Concatenating with an empty string yields a String, so the text overload of setText is
        // used.
        tvSupplierId.setText(""+model.getSupplierId());
        tvDistanceFromMe.setText(model.getDistance());
        // The label always ends in a colon and a space, so the value in the next field reads as
        // "name: value".
        tvSupplierOrdersDesc.setText(model.getTagName()+": ");
        // Value and unit are joined with no separator between them.
        tvSupplierOrders.setText(model.getTagValue()+model.getTagUnit());
        tvSupplierAddr.setText(model.getSupplierAddress());
        tvSupplierRank.setText(""+model.getSupplierRank());
    }
}
