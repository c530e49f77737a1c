/*
 * Fills the BD-code binding tile of a supplier task grid. The status text and colours follow
 * isFinishedBindBd. The label shows supplierBindBdInfo, or a default prompt when that is empty. A
 * tap opens a guide dialog, and taps are ignored while isBindPending holds. Without a login phone,
 * the dialog offers to set one up and opens the next screen with the bean serialized to JSON and
 * the static TaskDetailChannelActivity.taskId.
 */
package com.rallevex.bdtool.mvp.mainfunction.task.gridItem

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.rallevex.bdtool.R
import com.rallevex.bdtool.databinding.ItemChannelBindingBinding
import com.rallevex.bdtool.entity.SupplierInfoBean
import com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailChannelActivity
import com.rallevex.bdtool.mvp.modulelogin.channel.change.detail.AccountChangeDetailActivity
import com.rallevex.bdtool.mvp.modulelogin.channel.verify.VerifyActivity
import com.rallevex.bdtool.utils.DialogUtils
import com.rallevex.bdtool.utils.gson.GsonUtils

class ChannelBindingViewHolder(val binding: ItemChannelBindingBinding) : ChannelHolder(binding.root) {
    override fun bindData(supplierInfoBean: SupplierInfoBean) {
        val content = supplierInfoBean.supplierBindBdInfo
        val finishBindBd = supplierInfoBean.isFinishedBindBd
        val modifySupplierPhoneApplyId = supplierInfoBean.modifySupplierPhoneApplyId
        var status = "未完成"
        // Only the finished branch replaces the layout background; the unfinished branch changes
        // text colours and leaves the background as it is.
        if (finishBindBd) {
            status = "已完成"
            binding.tvBind.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_tips))
            binding.layout.background = ContextCompat.getDrawable(Utils.getApp(),
                    R.drawable.selector_0a00cb83_solid_round)
            binding.tvBDStatus.setTextColor(ContextCompat.getColor(Utils.getApp(),
                    R.color.color_FF00CB83))
        } else {
            binding.tvBind.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_3ca0ff))
            binding.tvBDStatus.setTextColor(ContextCompat.getColor(Utils.getApp(),
                    R.color.color_3ca0ff))
        }
        // A null or empty supplierBindBdInfo falls back to the 立即绑定 label.
        if (TextUtils.isEmpty(content)) {
            binding.tvBind.text = "立即绑定"
        } else {
            binding.tvBind.text = content
        }
        binding.tvBDStatus.text = status
        //未完成，点击弹出引导
        val supplierLoginPhone = supplierInfoBean.supplierLoginPhone
        // The phone check runs once at bind time, and its result is captured by the click listener
        // below.
        var hasLoginPhone = false
        if (!TextUtils.isEmpty(supplierLoginPhone)) {
            hasLoginPhone = true
        }
        binding.layout.setOnClickListener {
            // When isFinish is 1 and binding is not finished, the tap does nothing at all.
            if (isBindPending(supplierInfoBean)) {
                return@setOnClickListener
            }
            val spanUtils = SpanUtils()
            if (hasLoginPhone) {
                // With a login phone, the guide appears only while binding is unfinished, so
                // tapping a finished tile that has a phone shows nothing.
                if (!finishBindBd) {
                    spanUtils.append("绑定BD码说明")
                            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_black))
                            .setFontSize(18, true)
                            .setBold().append("\n\n需请客户登录「达达快送」APP，进入我的-系统设置-填写邀请码页面，进行BD码的绑定。")
                            .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_gray)) //字体颜色
                            .setFontSize(15, true)
                    DialogUtils.showSimpleTipsDialog(binding.root.context, -1,
                            spanUtils.create(), "我知道了", null)
                }
            } else {
                // With no login phone, the two-button dialog appears whether or not binding is
                // finished, and explains that a login account must be set first.
                spanUtils.append("绑定BD码说明")
                        .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_black))
                        .setFontSize(18, true)
                        .setBold().append("\n\n需请客户登录「达达快送」APP进行绑码。目前该客户还未设置「登录账号」暂无法登录，请先设置登录账号。")
                        .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_gray)) //字体颜色
                        .setFontSize(15, true)
                DialogUtils.showTipsDialogWithTwoButtons(
                        binding.root.context,
                        -1,
                        spanUtils.create(),
                        "立即设置",
                        "稍后设置",
                        { //跳到填写
                            // A positive modifySupplierPhoneApplyId opens
                            // AccountChangeDetailActivity. Zero or less opens VerifyActivity with
                            // 1 as its extra argument. Both screens receive the same JSON bean and
                            // taskId.
                            if (modifySupplierPhoneApplyId > 0) {
                                binding.root.context.startActivity(AccountChangeDetailActivity.createIntent(binding.root.context, GsonUtils.getInstance().toJson(supplierInfoBean), TaskDetailChannelActivity.taskId))
                            } else {
                                binding.root.context.startActivity(VerifyActivity.createIntent(binding.root.context, GsonUtils.getInstance().toJson(supplierInfoBean), 1, TaskDetailChannelActivity.taskId))
                            }
                        },
                        null
                )
            }
        }
    }

    /**
     * Returns true only when isFinish equals 1 and isFinishedBindBd is false. For example,
     * isFinish 1 with binding not done gives true and the tap is ignored, while isFinish 0 gives
     * false.
     */
    private fun isBindPending(bean: SupplierInfoBean): Boolean {
        val finish = bean.isFinishedBindBd
        return bean.isFinish == 1 && !finish
    }
}
