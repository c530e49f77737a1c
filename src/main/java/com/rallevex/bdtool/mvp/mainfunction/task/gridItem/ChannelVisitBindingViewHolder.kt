/*
 * Fills the visit tile: any phone or on-site visit marks it 已完成, otherwise 未完成, and the text shows
 * both counts.
 */
package com.rallevex.bdtool.mvp.mainfunction.task.gridItem

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.rallevex.bdtool.R
import com.rallevex.bdtool.databinding.ItemChannelVisiterBinding
import com.rallevex.bdtool.entity.SupplierInfoBean

class ChannelVisitBindingViewHolder (visiter: ItemChannelVisiterBinding) : ChannelHolder(visiter.root) {
    private val binding: ItemChannelVisiterBinding

    init {
        binding = visiter
    }

    override fun bindData(supplierInfoBean: SupplierInfoBean) {
        val finishedOnsite = supplierInfoBean.indeedVisitCount
        val finishedPhone = supplierInfoBean.phoneVisitCount
        // One visit of either kind is enough: phone 0 and on-site 1 shows 已完成. Only when both
        // counts are zero or below does the tile show 未完成.
        if (finishedOnsite <= 0 && finishedPhone <= 0) {
            binding.tvVisitor.text = "未完成"
            binding.tvVisitor.setTextColor(ContextCompat.getColor(Utils.getApp(),
                    R.color.color_3ca0ff))
            binding.layout.background = ContextCompat.getDrawable(Utils.getApp(),
                    R.drawable.selector_a3ca0ff_solid_round)
        } else {
            binding.tvVisitor.text = "已完成"
            binding.tvVisitor.setTextColor(ContextCompat.getColor(Utils.getApp(),
                    R.color.color_FF00CB83))
            binding.layout.background = ContextCompat.getDrawable(Utils.getApp(),
                    R.drawable.selector_0a00cb83_solid_round)
        }
        // The phone count is shown first, then the on-site count, matching the 电话 and 上门 labels.
        binding.tvVisitorCount.text = "电话:$finishedPhone / 上门:$finishedOnsite"
    }

}
