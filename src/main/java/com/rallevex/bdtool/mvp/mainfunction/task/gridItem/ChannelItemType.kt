/*
 * Tile kinds of the channel task grid, whose ordinals act as adapter view types.
 */
package com.rallevex.bdtool.mvp.mainfunction.task.gridItem

enum class ChannelItemType {
    BD_BIND, VISITER, ORDER_UP, FRIEGHT
}
