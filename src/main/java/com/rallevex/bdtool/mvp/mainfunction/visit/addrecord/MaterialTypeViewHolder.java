package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.MaterialType;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * Holder for MaterialType rows using item_material_type_list. It binds no fields of its own.
 */
@ItemViewId(R.layout.item_material_type_list)
public class MaterialTypeViewHolder extends ModelAdapter.ViewHolder<MaterialType> {
}
