/*
 * Fills one supplier row from a rank record: a medal image for ranks 1 to 3, then the name, store
 * ID and a tag line. The item layout is given by the class annotation.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RankDetail;
import com.rallevex.bdtool.utils.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.home_supplier_holder)
public class HomeSupplierHolder extends ModelAdapter.ViewHolder<RankDetail> {

    @BindView(R.id.iv_home_supplier_rank)
    ImageView ivHomeSupplierRank;
    @BindView(R.id.tv_home_supplier_name)
    TextView tvHomeSupplierName;
    @BindView(R.id.tv_home_supplier_id)
    TextView tvHomeSupplierId;
    @BindView(R.id.tv_home_supplier_data)
    TextView tvHomeSupplierData;
    @BindView(R.id.v_home_supplier_line)
    public View vHomeSupplierLine;

    @Override
    public void bindItem(RankDetail data, ModelAdapter<RankDetail> adapter) {
        // Only ranks 1, 2 and 3 have an image; any other rank, including 0 or negative values,
        // hides it.
        switch (data.getSupplierRank()) {
            case 1:
                ivHomeSupplierRank.setVisibility(View.VISIBLE);
                ivHomeSupplierRank.setImageResource(R.mipmap.home_rank_1);
                break;
            case 2:
                ivHomeSupplierRank.setVisibility(View.VISIBLE);
                ivHomeSupplierRank.setImageResource(R.mipmap.home_rank_2);
                break;
            case 3:
                ivHomeSupplierRank.setVisibility(View.VISIBLE);
                ivHomeSupplierRank.setImageResource(R.mipmap.home_rank_3);
                break;
            default:
                // INVISIBLE rather than GONE keeps the image's space, so rows with and without a
                // medal stay aligned.
                ivHomeSupplierRank.setVisibility(View.INVISIBLE);
        }
        tvHomeSupplierName.setText(data.getSupplierName());
        // Prefixes the id with a literal "store ID" label.
        tvHomeSupplierId.setText("店铺ID: "+data.getSupplierId());
        // Joins name, value and unit, so name "Sales", value 120 and unit "元" give "Sales: 120元";
        // there is no space before the unit.
        tvHomeSupplierData.setText(data.getTagName()+": "+data.getTagValue()+data.getTagUnit());
    }
}
