/*
 * Edits a list of freight distance ranges, each a RangeInputView holding a start, an end and a
 * price adjustment, and reports them as FreightDistance objects through FormControl. Two ranges
 * come from the layout, and more are appended to multiItemsLayout when the add button passes
 * validation. All views share the rangeViews list, whose order is the order of the ranges.
 * validateAll gates adding without contiguity checks and without the last range, and it validates
 * the form in full, gap checks included.
 */
package com.rallevex.bdtool.view.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.rallevex.bdtool.R
import com.rallevex.bdtool.databinding.MultiRangeInputViewBinding
import com.rallevex.bdtool.entity.yunfei.FreightDistance

class MultiRangeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FormControl {

    private val binding = MultiRangeInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept below binding because the getters it calls read binding, which is set only after the
     * line above has run.
     */
    private val rangeViews: MutableList<RangeInputView> = mutableListOf(rangeStart, rangeEnd)
    private val rangeStart: RangeInputView get() = binding.rangeStart
    private val rangeEnd: RangeInputView get() = binding.rangeEnd

    /**
     * Set in setupListeners, which init calls before anything reads it; addRangeView hands it to
     * every new range.
     */
    private lateinit var hasAdd: RangeInputView.HasAddListener

    private fun addRangeView() {
        val newRangeInputView = RangeInputView(context)
        binding.multiItemsLayout.addView(newRangeInputView)
        newRangeInputView.attachTo(rangeViews, hasAdd)
    }

    private fun validateRangeLimit(showErrorToast: Boolean): Boolean {
        if (!validateAll(false, showErrorToast, true)) return false
        // The check above skips the last range, so the limit is read from the second-to-last
        // range's end (rangeKV index 1). If that range ends at 5, adding is refused.
        val endValue = rangeViews[rangeViews.size - 2].rangeKV[1]!!
        if (endValue >= 5f) {
            if (showErrorToast) ToastUtils.showShort("仅支持编辑1-5KM范围内的区间值调整")
            return false
        }
        return true
    }

    init {
        applyStyleAttrs(attrs, defStyleAttr)
        setupListeners()
    }

    private fun applyStyleAttrs(attrs: AttributeSet?, defStyle: Int) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MultiRangeInputView, defStyle, 0)
        ta.recycle()
    }

    private fun setupListeners() {
        hasAdd = object : RangeInputView.HasAddListener {
            override fun onRangeChanged() {
                // Recomputed on each range change without toasts, so the add button's color tracks
                // whether adding is allowed.
                if (validateRangeLimit(false)) {
                    binding.multiItemAdd.setTextColor(ContextCompat.getColor(context, R.color.text_black))
                } else {
                    binding.multiItemAdd.setTextColor(ContextCompat.getColor(context, R.color.text_30_black))
                }
            }
        }
        rangeStart.rangeList = rangeViews
        rangeEnd.rangeList = rangeViews
        binding.multiItemAdd.setOnClickListener {
            if (validateRangeLimit(true)) {
                this@MultiRangeInputView.addRangeView()
            }
        }
        rangeStart.hasAddListener = hasAdd
        // Sets the initial color once, before any edit.
        hasAdd.onRangeChanged()
    }

    private fun validateAll(rangeVerify: Boolean, showErrorToast: Boolean, ignoreLast: Boolean): Boolean {
        for (i in rangeViews.indices) {
            val rangeInputView = rangeViews[i]
            // With ignoreLast the loop ends successfully on reaching the last view, which is left
            // unchecked.
            if (ignoreLast && rangeInputView == rangeViews.last()) return true
            // The checks run in this order, and the first failure decides the single toast shown.
            if (rangeInputView.hasMissingBound()) {
                if (showErrorToast) ToastUtils.showShort("请先填写距离数值")
                return false
            }
            if (!rangeInputView.isEndGreaterThanStart()) {
                if (showErrorToast) ToastUtils.showShort("后置数值不可小于前置数值，请重新填写")
                return false
            }
            if (!rangeInputView.isEndWithinLimit()) {
                if (showErrorToast) ToastUtils.showShort("数值不可超过5，请重新填写")
                return false
            }
            if (rangeInputView.isValueMissing()) {
                if (showErrorToast) ToastUtils.showShort("请先填写调价数值")
                return false
            }
            if (!rangeInputView.isValueWithinRange()) {
                if (showErrorToast) ToastUtils.showShort("调价金额需在-3元~3元之间，请重新填写")
                return false
            }
            // Ranges must be contiguous, so each start must equal the previous end. For example,
            // 0–2 followed by 3–5 fails and names the 2.0 to 3.0 gap.
            if (rangeVerify && i != 0) {
                if (rangeViews[i].rangeKV[0] != rangeViews[i - 1].rangeKV[1]) {
                    if (showErrorToast) ToastUtils.showShort(rangeViews[i - 1].rangeKV[1].toString() + "KM~" + rangeViews[i].rangeKV[0] + "KM区间遗漏，请补充填写")
                    return false
                }
            }
        }
        return true
    }

    override fun validate(toast: Boolean): Boolean {
        // Full check for submission: every range, the last one included, plus contiguity.
        return validateAll(true, toast, false)
    }

    override fun getValueType(): InputValueType = InputValueType.LIST

    override fun getValue(): Any {
        val freightDistanceList = ArrayList<FreightDistance>(rangeViews.size)
        for (rangeInputView in rangeViews) {
            val freightDistance = FreightDistance()
            freightDistance.start = rangeInputView.rangeKV[0]
            // An end of Float.MAX_VALUE is reported as -1, and index 2 carries the price
            // adjustment.
            if (rangeInputView.rangeKV[1] == Float.MAX_VALUE) {
                freightDistance.end = -1f
            } else {
                freightDistance.end = rangeInputView.rangeKV[1]
            }
            freightDistance.addition = rangeInputView.rangeKV[2]
            freightDistanceList.add(freightDistance)
        }
        return freightDistanceList
    }

    override fun setValue(formKey: String, o: Any?) = FormControlUtils.setControlValue(this, formKey, o)


    override fun setEditable(isEditable: Boolean) {
        FormControlUtils.setControlEditable(this, isEditable)
    }

    override fun setCheckSelf(checkSelf: Boolean) {
        // 不需要额外处理
    }

    override fun getDefaultValue(): Any = FormControlUtils.defaultValueOf(this)

    /**
     * Fixed key identifying this control in the form.
     */
    override fun getFormKey(): String = "wholeFreightRuleDesc"

    override fun getInputType(): Int = FormControlUtils.textInputType(this)
}
