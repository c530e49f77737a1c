/*
 * Binds one MaterialType row by writing its material name into the row's text view.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.MaterialType;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * Holder for MaterialType rows using item_material_type_list; the row shows the material name.
 */
@ItemViewId(R.layout.item_material_type_list)
public class MaterialTypeViewHolder extends ModelAdapter.ViewHolder<MaterialType> {
    /**
     * Package-private so the view binder can assign it when the row is inflated.
     */
    @BindView(R.id.tv_material_type_name)
    TextView materialTypeNameTv;

    @Override
    public void update(MaterialType item, ModelAdapter<MaterialType> adapter) {
        materialTypeNameTv.setText(item.getMaterialName());
    }
}
