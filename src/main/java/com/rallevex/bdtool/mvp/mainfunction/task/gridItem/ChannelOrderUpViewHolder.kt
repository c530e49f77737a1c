/*
 * Fills the order tile. Yesterday's finished order count is compared with the goal to choose the
 * 已达标 or 未达标 styling. Both counts are listed on two lines.
 */
package com.rallevex.bdtool.mvp.mainfunction.task.gridItem

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.rallevex.bdtool.R
import com.rallevex.bdtool.databinding.ItemChannelOrderUpBinding
import com.rallevex.bdtool.entity.SupplierInfoBean

class ChannelOrderUpViewHolder(orderBinding: ItemChannelOrderUpBinding) : ChannelHolder(orderBinding.root) {
    private val binding: ItemChannelOrderUpBinding

    init {
        binding = orderBinding
    }

    override fun bindData(supplierInfoBean: SupplierInfoBean) {
        val finishedOrderCount = supplierInfoBean.finishedOrderCount
        val goalOrderCount = supplierInfoBean.goalOrderCount
        // The comparison is strict, so 10 finished against a goal of 10 still shows 未达标.
        if (finishedOrderCount > goalOrderCount) {
            binding.tvOrderStatus.text = "已达标"
            binding.tvOrderStatus.setTextColor(ContextCompat.getColor(Utils.getApp(),
                    R.color.color_FF00CB83))
            binding.layout.background = ContextCompat.getDrawable(Utils.getApp(),
                    R.drawable.selector_0a00cb83_solid_round)
        } else {
            binding.tvOrderStatus.text = "未达标"
            binding.tvOrderStatus.setTextColor(ContextCompat.getColor(Utils.getApp(),
                    R.color.color_3ca0ff))
            binding.layout.background = ContextCompat.getDrawable(Utils.getApp(),
                    R.drawable.selector_a3ca0ff_solid_round)
        }
        // The counts are shown as they are, without the division by 100 that the freight tile
        // applies.
        binding.tvOrderCount.text = "昨日:$finishedOrderCount\n目标:$goalOrderCount"
    }

}
