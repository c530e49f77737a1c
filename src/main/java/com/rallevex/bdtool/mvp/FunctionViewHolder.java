/*
 * Draws one tile of the function grids from a FunctionItemType. The add tile, id 10000, gets its
 * own background, dark text and add icon. Other tiles show their own icon on no background; only
 * tiles of type one or two get divider lines plus an add badge (type one) or a delete badge (type
 * two). Both branches reset the background, text color, icon, lines and badge image, so a recycled
 * holder does not show its previous item's look.
 */
package com.rallevex.bdtool.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.FunctionItemType;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_function_layout)
public class FunctionViewHolder extends ModelAdapter.ViewHolder<FunctionItemType> {

    @BindView(R.id.v_right_line)
    View vRightLine;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.cl_function_item)
    ConstraintLayout clFunctionItem;
    @BindView(R.id.iv_function_icon)
    ImageView ivFunctionIcon;
    @BindView(R.id.iv_function_badge)
    ImageView ivFunctionBadge;
    @BindView(R.id.tv_function_title)
    TextView tvFunctionTitle;


    @Override
    public void update(FunctionItemType item,ModelAdapter<FunctionItemType> adapter) {
        tvFunctionTitle.setText(item.getName());

        if (item.getTitleRes() == 10000) {//添加按钮
            clFunctionItem.setBackgroundResource(R.drawable.shape_function_add_background);
            tvFunctionTitle.setTextColor(adapter.getContext().getResources().getColor(R.color.text_black));
            ivFunctionIcon.setImageResource(R.drawable.icon_add_function);
            vRightLine.setVisibility(View.GONE);
            vBottomLine.setVisibility(View.GONE);
            // Clearing the image hides any badge left over from a recycled item.
            ivFunctionBadge.setImageResource(0);
        } else {  //功能item
            clFunctionItem.setBackgroundResource(0);
            tvFunctionTitle.setTextColor(adapter.getContext().getResources().getColor(R.color.text_light_gray));
            ivFunctionIcon.setImageResource(item.getIconRes());

            if (!item.isTypeOneOrTwo()) { //无背景无边框的item
                vRightLine.setVisibility(View.GONE);
                vBottomLine.setVisibility(View.GONE);
                ivFunctionBadge.setImageResource(0);
            } else { //有边框背景的item
                vRightLine.setVisibility(View.VISIBLE);
                vBottomLine.setVisibility(View.VISIBLE);
                ivFunctionBadge.setImageResource(item.isTypeOne() ?
                        R.mipmap.ic_function_item_add : R.mipmap.ic_function_item_delete);
                // Made visible here in case an earlier bind changed its visibility.
                ivFunctionBadge.setVisibility(View.VISIBLE);
            }

        }

    }
}
