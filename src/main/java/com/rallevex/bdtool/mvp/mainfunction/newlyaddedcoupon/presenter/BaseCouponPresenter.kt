/*
 * Presenter contract with a single entry point that asks for coupons to be loaded.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.presenter

interface BaseCouponPresenter {

    fun loadCoupons()

}
