/*
 * View contract on top of BaseView that receives a list of CouponBudgetModel items to show.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.presenter

import com.rallevex.bdtool.entity.coupon.CouponBudgetModel
import com.rallevex.bdtool.mvp.BaseView

interface BaseCouponView<T> : BaseView<T> {

    fun showBudgets(budgets: List<CouponBudgetModel>)

}
