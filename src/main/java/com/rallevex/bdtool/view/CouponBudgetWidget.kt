/*
 * Renders one text row per CouponBudgetItem inside cityGroup, each showing a city's budget for the
 * current month in yuan. setCouponData replaces all earlier rows on each call.
 */
package com.rallevex.bdtool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rallevex.bdtool.databinding.ItemCouponBudgetBinding
import com.rallevex.bdtool.databinding.ViewCouponBudgetBinding

class CouponBudgetWidget constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ViewCouponBudgetBinding =
        ViewCouponBudgetBinding.inflate(LayoutInflater.from(context), this, true)

    // --- Public API ---

    fun setCouponData(couponBudgetItems: List<CouponBudgetItem>) {
        if (binding.cityGroup.childCount > 0) {
            binding.cityGroup.removeAllViews()
        }
        for (item in couponBudgetItems) {
            // attachToRoot is false so that the row gets the container's layout params and is
            // added explicitly below.
            val itemBinding = ItemCouponBudgetBinding.inflate(
                LayoutInflater.from(context),
                binding.cityGroup,
                false
            )
            itemBinding.tvItemValue.text = item.cityName + "当月可用预算 ：" + item.budgetAmount + "元"
            binding.cityGroup.addView(itemBinding.root)
        }
    }
}
