/*
 * Provides the shared coupon behaviour for screens that show a coupon budget widget and let gear
 * item inputs pick a coupon. A subclass first supplies shop ids through setShopIds. A pick then
 * records the requesting GearItemInputView and launches the search screen. The result callback
 * writes the returned CouponSearchItem into that same view. On every start, the budget widget is
 * shown or hidden by the user's agent flag, and its clicks are routed to the subclass's
 * onCouponClick.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.rallevex.bdtool.R
import com.rallevex.bdtool.base.BaseToolbarActivity
import com.rallevex.bdtool.entity.User
import com.rallevex.bdtool.entity.coupon.CouponBudgetModel
import com.rallevex.bdtool.flutter.coupon.CouponFlutterActivity
import com.rallevex.bdtool.mvp.maincustomer.coupon.model.CouponSearchItem
import com.rallevex.bdtool.view.CouponBudgetItem
import com.rallevex.bdtool.view.CouponBudgetWidget
import com.rallevex.bdtool.view.form.multiinputview.GearItemInputView
import com.pelbeza.commons.tools.Toasts

abstract class BaseCouponActivity : BaseToolbarActivity() {

    // Hands the picked coupon back to the gear item that started the pick
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && currentGearItemView != null) {
                // If the result carries no data or no parcelable under this key, the callback
                // returns and the view keeps its old coupon.
                val item = result.data?.getParcelableExtra<CouponSearchItem>("CouponSearchItem")
                    ?: return@registerForActivityResult
                currentGearItemView?.couponSearchItem = item
            }
        }
    /**
     * Stays empty until setShopIds runs; while it is empty, pickCoupon refuses to launch.
     */
    private var shopIds = longArrayOf()
    /**
     * Set before each launch so the result callback knows which view to fill.
     */
    private var currentGearItemView: GearItemInputView? = null

    protected fun getBudgetWidget() = findViewById<CouponBudgetWidget>(R.id.coupon_budget)

    protected fun openCouponFlutter(cityId: Long) {
        startActivity(CouponFlutterActivity.createSupplierListIntent(this, cityId))
    }

    fun pickCoupon(itemView: GearItemInputView) {
        // With no shops set, the user gets a short toast and no search screen opens.
        if (shopIds.isEmpty()) {
            Toasts.shortToast("请选择商户")
            return
        }
        currentGearItemView = itemView
        launcher.launch(CouponFlutterActivity.createSearchIntent(this, shopIds))
    }

    protected fun showCouponBudgets(couponBudgetList: List<CouponBudgetModel>) {
        // Each budget model becomes one widget item holding its city name and remaining amount,
        // copied into an ArrayList.
        getBudgetWidget().setCouponData(ArrayList(couponBudgetList.map {
            CouponBudgetItem(it.cityName, it.restAmount)
        }))
    }

    protected fun setShopIds(idList: List<String>) {
        // Each id is parsed with toLong, so ["12", "7"] becomes [12, 7], and a non-numeric id
        // throws NumberFormatException.
        shopIds = idList.map { it.toLong() }.toLongArray()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart rather than onCreate, so visibility and the listener are reapplied
        // each time the screen returns to the foreground.
        if (User.get().isAgent) {
            getBudgetWidget().visibility = View.GONE
        } else {
            getBudgetWidget().visibility = View.VISIBLE
        }
        getBudgetWidget().setOnClickListener { onCouponClick() }
    }

    abstract fun onCouponClick()

    companion object {
        @JvmStatic
        fun GearItemInputView.startCouponPick() {
            // If the view's context is not a BaseCouponActivity, the call does nothing.
            val activity = context
            if (activity is BaseCouponActivity) {
                activity.pickCoupon(this)
            }
        }
    }
}
