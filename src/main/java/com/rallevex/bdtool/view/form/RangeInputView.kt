/*
 * A form row that edits one numeric range: a start shown read-only, an editable end, and an
 * adjustment value. Rows are chained through a shared mutable list. Editing an end pushes it into
 * the next row's start, and removing a row hands its own start to the next row. Text watchers
 * clean up the typed input and write it into rangeKV, then validation refreshes the warning text
 * and the listener is told that something changed.
 */
package com.rallevex.bdtool.view.form

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.rallevex.bdtool.R
import com.rallevex.bdtool.databinding.SingleRangeInputViewBinding
import kotlin.math.abs

class RangeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Notified after each end or value edit, after attachTo and after removal; it is cleared when
     * the row removes itself.
     */
    var hasAddListener: HasAddListener? = null
    /**
     * Rows in display order, shared by every row. Edits that propagate an end, and removal, throw
     * NullPointerException until attachTo has set this.
     */
    var rangeList: MutableList<RangeInputView>? = null

    private val binding: SingleRangeInputViewBinding =
        SingleRangeInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    var rangeUnit = ""
        set(value) {
            field = value
            updateDisplay(false)
        }

    var rangeValueUnit = ""
        set(value) {
            field = value
            updateDisplay(false)
        }

    /**
     * Slot 0 is the start, slot 1 the end (Float.MAX_VALUE stands for "∞"), slot 2 the value; null
     * means blank.
     */
    val rangeKV: Array<Float?> = arrayOfNulls(3)

    init {
        readAttributes(attrs, defStyleAttr)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.SingleRangeInputView,
            defStyle,
            0
        )
        rangeUnit = ta.getString(R.styleable.SingleRangeInputView_rangeUnit) ?: "km"
        rangeValueUnit = ta.getString(R.styleable.SingleRangeInputView_rangeValueUnit) ?: "元"
        (ta.getString(R.styleable.SingleRangeInputView_rangeLower) ?: "").let {
            if (it.isNotEmpty()) {
                rangeKV[0] = it.toFloat()
            }
        }
        (ta.getString(R.styleable.SingleRangeInputView_rangeUpper) ?: "").let {
            if (it.isNotEmpty()) {
                // The "∞" attribute maps to Float.MAX_VALUE, and updateDisplay turns it back into
                // "∞".
                if (it == "∞") {
                    rangeKV[1] = Float.MAX_VALUE
                } else {
                    rangeKV[1] = it.toFloat()
                }
            }
        }
        ta.recycle()
        // With isInit true the end is formatted through BigDecimal, so 5.0 shows as "5".
        updateDisplay(true)
        // Watchers are added only after the first setText calls, so the initial display fires no
        // callbacks.
        initListeners()
    }

    private fun initListeners() {
        RangeTextWatcher(binding.edtEnd) { value ->
            if (rangeKV[1] != value) {
                rangeKV[1] = value
                updateWarning()
                passEndToNext()
            }
            hasAddListener?.onRangeChanged()
        }
        RangeTextWatcher(binding.edtValue) { value ->
            if (rangeKV[2] != value) {
                rangeKV[2] = value
                updateWarning()
            }
            hasAddListener?.onRangeChanged()
        }

        binding.ivClose.setOnClickListener {
            removeSelf()
        }
    }

    private fun passEndToNext() {
        rangeList?.let {
            val index = it.indexOf(this)
            // Returns when this row is second-to-last, so the final entry never receives an end.
            // For example, with size 4 and index 2 it returns.
            if (it.size - 1 - 1 == index) return
            val nextView = it[index + 1]
            nextView.setCurrentStartOfPreviousEnd(rangeKV[1])
        } ?: throw NullPointerException("rangeList is not null")
    }

    /**
     * Uses the same index rule as passEndToNext and yields null for the second-to-last row.
     */
    private fun getNextView(): RangeInputView? {
        return rangeList?.let {
            it.run {
                val index = indexOf(this@RangeInputView)
                if (size - 1 - 1 == index) return null
                return get(index + 1)
            }
        } ?: throw NullPointerException("rangeList is not null")
    }

    private fun updateWarning() {
        val sb = StringBuilder()
        var isError = false
        // Bound checks run only when both start and end are set, while the value check runs on its
        // own; messages are joined with newlines.
        if (!hasMissingBound()) {
            if (!isEndGreaterThanStart()) {
                sb.append("后置数值不可小于前置数值，请重新填写")
                isError = true
            }
            if (!isEndWithinLimit()) {
                if (isError) {
                    sb.append("\n")
                }
                sb.append("数值不可超过5，请重新填写")
                isError = true
            }
        }
        if (!isValueMissing()) {
            if (!isValueWithinRange()) {
                if (isError) {
                    sb.append("\n")
                }
                sb.append("调价金额需在-3元~3元之间，请重新填写")
                isError = true
            }
        }
        if (sb.toString().isNotEmpty()) {
            binding.tvWarning.visibility = View.VISIBLE
            binding.tvWarning.text = sb.toString()
        } else {
            binding.tvWarning.visibility = View.GONE
        }
    }

    /**
     * updateDisplay(false) also rewrites edtEnd with the raw float text, which re-enters the end
     * watcher.
     */
    private fun setCurrentStartOfPreviousEnd(end: Float?) {
        rangeKV[0] = end
        updateWarning()
        updateDisplay(false)
    }

    private fun updateDisplay(isInit: Boolean) {
        binding.tvStartUnit.text = rangeUnit
        binding.tvEndUnit.text = rangeUnit
        binding.tvValueUnit.text = rangeValueUnit
        (rangeKV[0] ?: "").toString().let {
            if (it.isEmpty()) {
                binding.tvStart.text = ""
            } else {
                // BigDecimal drops trailing zeros, so 2.0 shows as "2".
                binding.tvStart.text = it.toBigDecimal().stripTrailingZeros().toString()
            }
        }
        if (rangeKV[1] == Float.MAX_VALUE) {
            binding.edtEnd.setText("∞")
        } else {
            (rangeKV[1] ?: "").toString().let {
                var text = ""
                if (isInit) {
                    if (it.isNotEmpty()) {
                        text = it.toBigDecimal().stripTrailingZeros().toString()
                    }
                } else {
                    // Outside init the raw Float text is used, so 2.0 shows as "2.0".
                    text = it
                }
                binding.edtEnd.setText(text)
            }
        }
    }

    /**
     * Needs at least two entries. The row goes in just before the last entry and takes its start
     * from the end of the entry at size-2: [A, Z] becomes [A, new, Z], with start equal to A's
     * end.
     */
    fun attachTo(rangeList: MutableList<RangeInputView>, hasAdd: HasAddListener) {
        this.rangeList = rangeList
        this.hasAddListener = hasAdd
        rangeKV[0] = rangeList[rangeList.size - 2].rangeKV[1]
        rangeList.add(rangeList.size - 1, this@RangeInputView)
        // Only attached rows get a close button and an editable end.
        binding.ivClose.visibility = View.VISIBLE
        binding.linearEnd.setBackgroundResource(R.drawable.bg_new_gray_solid_round)
        binding.edtEnd.isEnabled = true
        updateDisplay(false)
        hasAdd.onRangeChanged()
    }

    private fun removeSelf() {
        // The next row inherits this row's start, so the chain stays contiguous after removal.
        // Casting the parent requires the row to sit in a ViewGroup.
        getNextView()?.setCurrentStartOfPreviousEnd(rangeKV[0])
        rangeList?.remove(this)
        hasAddListener?.onRangeChanged()
        hasAddListener = null
        (parent as ViewGroup).removeView(this)
    }

    fun hasMissingBound(): Boolean {
        return rangeKV[0] == null || rangeKV[1] == null
    }

    fun isValueMissing(): Boolean {
        return rangeKV[2] == null
    }

    fun isEndGreaterThanStart(): Boolean {
        // Throws on null bounds, so callers check hasMissingBound first, as updateWarning does.
        return rangeKV[1]!! > rangeKV[0]!!
    }

    fun isEndWithinLimit(): Boolean {
        // The last entry in the list is exempt from the limit of 5.
        return if (rangeList!!.last() != this) {
            rangeKV[1]!! <= 5
        } else true
    }

    fun isValueWithinRange(): Boolean {
        // Passes when the magnitude is at most 3, so -3.0 passes and 3.1 fails.
        return abs(rangeKV[2]!!) <= 3
    }

    class RangeTextWatcher(private val editText: EditText, private val valueChange: (Float?) -> Unit) :
        TextWatcher {
        init {
            // Registering in init means constructing the watcher is enough to wire it up.
            editText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val sString = s.toString()
            if (sString == ".") {
                // setText re-enters afterTextChanged with "0.", which then parses.
                editText.setText("0.")
                return
            }
            // Keep at most one digit after the decimal point
            if (sString.contains(".")) {
                sString.indexOf(".").apply {
                    // Truncates to one decimal, so "1.234" becomes "1.2"; the setText re-enters
                    // and the shortened text is then processed.
                    if (sString.length - (this + 1) > 1) {
                        return editText.setText(sString.substring(0, this + 2))
                    }
                }
            }
            if (sString.isEmpty()) {
                // Clearing the field clears the slot.
                valueChange(null)
                return
            }
            if (sString == "-") {
                // A lone minus sign is left alone, keeping the previous value while a negative
                // number is being typed.
                return
            }
            try {
                sString.toFloat()
            } catch (ex: java.lang.Exception) {
                // Unparseable text is cleared, and re-entry with "" then reports null.
                editText.setText("")
                ex.printStackTrace()
                return
            }
            valueChange(sString.toFloat())
        }
    }

    /**
     * Called whenever any row's range or value changes, is attached or is removed.
     */
    interface HasAddListener {
        fun onRangeChanged()
    }

    companion object
}
