/*
 * Base holder for the channel task grid: each subclass fills its own tile from the same
 * SupplierInfoBean passed to bindData.
 */
package com.rallevex.bdtool.mvp.mainfunction.task.gridItem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.bdtool.entity.SupplierInfoBean

abstract class ChannelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(supplierInfo: SupplierInfoBean)
}
