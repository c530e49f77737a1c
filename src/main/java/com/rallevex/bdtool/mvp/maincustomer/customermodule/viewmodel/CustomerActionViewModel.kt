/*
 * Holds the form state of a customer action screen and turns it into UI signals. validateIds and
 * onSearchPhone check the ids and the phone, then push true into loadingState or phoneFound.
 * submit either toasts errorMessage or raises confirmEvent for the view. mode and getActionCode
 * are computed from channelType each time they are read, so channelType must be set before either
 * is used. budget and balance read as 0.0 while unset.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils

class CustomerActionViewModel : ViewModel() {

    var customerId: Long? = null
    var supplierId: Int? = null
    var channelType: Int? = null
    var actionType: Int? = null
    /** 传入 null 时保留原值。 */
    var targetId: Long? = null
        set(value) {
            field = value ?: field
        }
    var targetInfo: String? = null
    var budget: Double? = null
        get() = field ?: 0.0
    var balance: Double? = null
        get() = field ?: 0.0
    /** Follows channelType as it is when read. */
    val mode: Int
        get() = if (channelType == 4) MODE_VISIT else MODE_COMMUNICATE
    /** 为 true 时 [submit] 通过 [confirmEvent] 通知 View 弹确认框。 */
    var needConfirm: Boolean = false
    /** 不需要确认时提示的文案。 */
    var errorMessage: String? = null
    var phone: String? = null

    /** ID 校验通过后置为 true。 */
    val loadingState = MutableLiveData(false)
    /** 查到号码后置为 true。 */
    val phoneFound = MutableLiveData(false)
    /** 点击「提交」且需要确认时为 true，由 Activity 弹确认框。 */
    val confirmEvent = MutableLiveData<Boolean>()

    fun validateIds(): Boolean {
        val cid = customerId
        val sid = supplierId
        // Zero or negative ids count as missing, so loadingState is only set when both ids are
        // positive.
        if (cid == null || cid <= 0L || sid == null || sid <= 0) return false
        loadingState.value = true
        return true
    }

    fun onSearchPhone(): Boolean {
        // A null customerId becomes 0 and fails the check, so the method returns false before any
        // toast.
        val cid = customerId ?: 0L
        if (cid <= 0L) return false
        val phone = this.phone
        if (phone.isNullOrEmpty()) {
            ToastUtils.showShort("未找到号码")
        } else {
            phoneFound.value = true
        }
        // true means the search ran, not that a number was found; e.g. customerId 5 with an empty
        // phone shows the toast and still returns true.
        return true
    }

    /**
     * channelType 4 gives 1001, 9 gives 1008, and null or any other value gives 1002.
     */
    fun getActionCode(): Int = when {
        channelType == 4 -> 1001
        channelType == 9 -> 1008
        else -> 1002
    }

    companion object {
        private const val MODE_COMMUNICATE = 1
        private const val MODE_VISIT = 3
    }

    /**
     * 点击「提交」入口。
     * 不需要确认 → ToastUtils.showShort(errorMessage)；需要确认 → confirmEvent 置 true，交给 Activity 弹确认框。
     */
    fun submit() {
        if (!needConfirm) {
            errorMessage?.let { ToastUtils.showShort(it) }
            return
        }
        confirmEvent.value = true
    }
}
