/*
 * An empty event; posting one tells the list screen to reload.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

//使用EventBus监听刷新列表
public class TimeAdjustmentRefreshEvent{
    public TimeAdjustmentRefreshEvent(){
    }
}
