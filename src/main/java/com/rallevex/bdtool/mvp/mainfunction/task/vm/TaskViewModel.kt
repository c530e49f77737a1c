/*
 * Holds task screen state as LiveData: a loading state starting at -1 and a selected top tab index
 * starting at 0.
 */
package com.rallevex.bdtool.mvp.mainfunction.task.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TaskViewModel: ViewModel() {

    // 加载状态
    private val _loadingState = MutableLiveData<Int>(-1)
    val loadingState: MutableLiveData<Int> = _loadingState

    // 顶部Tab选中状态
    private val _selectedTab = MutableLiveData<Int>(0)
    val selectedTab: MutableLiveData<Int> = _selectedTab

}
