package com.rallevex.bdtool.view

/**
 * @description 数据
 */
data class CouponBudgetItem(val cityName: String, val budgetAmount: String)
