/*
 * Binds one function tile in the profile grids. The item layout comes from the ItemViewId
 * annotation, and bindItem fills the icon and label from a FunctionItemType. Tapping the tile
 * passes the item's title code to NewFunctionFragment.handleFunctionClick, which does the
 * dispatch.
 */
package com.rallevex.bdtool.mvp.mainme;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.FunctionItemType;
import com.rallevex.bdtool.mvp.mainfunction.NewFunctionFragment;
import com.rallevex.bdtool.utils.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import me.grantland.widget.AutofitTextView;

@ItemViewId(R.layout.item_me_function_view)
public class MeFunctionRvHolder extends ModelAdapter.ViewHolder<FunctionItemType> {
    @BindView(R.id.item_function_icon)
    ImageView itemFunctionIcon;
    @BindView(R.id.item_function_name)
    AutofitTextView itemFunctionName;
    @BindView(R.id.function_item_layout)
    LinearLayout functionItemLayout;

    /**
     * The listener is set again on every bind, so a recycled holder always acts on the item it now
     * shows. The adapter's context must be an Activity for the cast to succeed.
     */
    @Override
    public void bindItem(FunctionItemType data, ModelAdapter<FunctionItemType> adapter) {
        this.itemFunctionIcon.setImageResource(data.getIconRes());
        this.itemFunctionName.setText(data.getName());
        this.functionItemLayout.setOnClickListener(view -> NewFunctionFragment.handleFunctionClick((Activity) adapter.getContext(), data.getTitleRes()));
    }
}
