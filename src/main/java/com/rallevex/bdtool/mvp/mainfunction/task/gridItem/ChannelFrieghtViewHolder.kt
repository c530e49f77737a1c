/*
 * Fills the freight tile. Yesterday's finished freight is compared with the goal to choose the 已达标
 * or 未达标 text, colour and background. Both amounts are then shown in yuan on two lines.
 */
package com.rallevex.bdtool.mvp.mainfunction.task.gridItem

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.Utils
import com.rallevex.bdtool.R
import com.rallevex.bdtool.databinding.ItemChannelFrieghtBinding
import com.rallevex.bdtool.entity.SupplierInfoBean

class ChannelFrieghtViewHolder (frieghtBinding: ItemChannelFrieghtBinding) : ChannelHolder(frieghtBinding.root) {
    private val binding: ItemChannelFrieghtBinding

    init {
        binding = frieghtBinding
    }

    override fun bindData(supplierInfoBean: SupplierInfoBean) {
        val finishedFreight = supplierInfoBean.finishedFreight
        val goalFreight = supplierInfoBean.goalFreight
        // The comparison is strict, so freight exactly equal to the goal still shows 未达标.
        if (finishedFreight > goalFreight) {
            binding.tvFreightStatus.text = "已达标"
            binding.tvFreightStatus.setTextColor(ContextCompat.getColor(Utils.getApp(),
                    R.color.color_FF00CB83))
            binding.layout.background = ContextCompat.getDrawable(Utils.getApp(),
                    R.drawable.selector_0a00cb83_solid_round)
        } else {
            binding.tvFreightStatus.text = "未达标"
            binding.tvFreightStatus.setTextColor(ContextCompat.getColor(Utils.getApp(),
                    R.color.color_3ca0ff))
            binding.layout.background = ContextCompat.getDrawable(Utils.getApp(),
                    R.drawable.selector_a3ca0ff_solid_round)
        }
        //昨日运费
        val yestorday = NumberUtils.format(finishedFreight / 100.0f, 2)
        //目标运费
        val target = NumberUtils.format(goalFreight / 100.0f, 2)
        // Both values are divided by 100 and formatted to two decimals, e.g. 12345 shows as
        // 123.45. trimIndent removes the shared indent, leaving exactly two lines.
        binding.tvFreightCount.text = """
                    昨日:${yestorday}元
                    目标:${target}元
                    """.trimIndent()
    }

}
