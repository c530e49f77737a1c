/*
 * Adapter that gives the grid one tile per goal the supplier has. The comma-separated goalSet is
 * parsed once, at construction, into an ordered list of ChannelItemType. A position's view type is
 * its type's ordinal, which onCreateViewHolder maps back to the matching holder. Every holder
 * binds from the same SupplierInfoBean. The list is never changed after init, so a new goalSet
 * needs a new adapter.
 */
package com.rallevex.bdtool.mvp.mainfunction.task.gridItem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.bdtool.databinding.ItemChannelBindingBinding
import com.rallevex.bdtool.databinding.ItemChannelFrieghtBinding
import com.rallevex.bdtool.databinding.ItemChannelOrderUpBinding
import com.rallevex.bdtool.databinding.ItemChannelVisiterBinding
import com.rallevex.bdtool.entity.SupplierInfoBean

class ChannelItemAdapter(private val supplierInfo: SupplierInfoBean) : RecyclerView.Adapter<ChannelHolder>() {

    private val itemTypes = arrayListOf<ChannelItemType>()

    init {
        val goalStr = supplierInfo.goalSet
        // A null or empty goalSet leaves the list empty, and the grid shows no tiles.
        if (!goalStr.isNullOrEmpty()) {
            // 绑定BD码：2；拜访：1；补单：3；运费：4
            val goals = goalStr.split(",")
            if (goals.contains("2")) {
                itemTypes.add(ChannelItemType.BD_BIND)
            }
            if (goals.contains("1")) {
                itemTypes.add(ChannelItemType.VISITER)
            }
            if (goals.contains("3")) {
                itemTypes.add(ChannelItemType.ORDER_UP)
            }
            if (goals.contains("4")) {
                itemTypes.add(ChannelItemType.FRIEGHT)
            }
        }
    }

    override fun onBindViewHolder(holder: ChannelHolder, position: Int) {
        holder.bindData(supplierInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelHolder {
        return when (viewType) {
            ChannelItemType.BD_BIND.ordinal -> {
                val binding = ItemChannelBindingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChannelBindingViewHolder(binding)
            }
            ChannelItemType.VISITER.ordinal -> {
                val visitBinding = ItemChannelVisiterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChannelVisitBindingViewHolder(visitBinding)
            }
            ChannelItemType.ORDER_UP.ordinal -> {
                val orderBinding = ItemChannelOrderUpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChannelOrderUpViewHolder(orderBinding)
            }
            ChannelItemType.FRIEGHT.ordinal -> {
                val frieghtBinding = ItemChannelFrieghtBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChannelFrieghtViewHolder(frieghtBinding)
            }
            else -> {
                val binding = ItemChannelBindingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChannelBindingViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = itemTypes.size

    /**
     * View types are enum ordinals, and onCreateViewHolder reads the same ordinals, so the two
     * stay in step if the enum is reordered.
     */
    override fun getItemViewType(position: Int): Int = itemTypes[position].ordinal
}
