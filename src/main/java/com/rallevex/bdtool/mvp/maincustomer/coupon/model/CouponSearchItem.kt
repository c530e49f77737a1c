/*
 * Carries one coupon search result as a Parcelable, so it can travel in an Intent extra and be
 * read back by the pick callback. Every field is nullable. Equality and hashing compare all six
 * fields by value.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CouponSearchItem(
    val ruleId: Int?,
    val couponName: String?,
    val couponType: Int?,
    val couponValue: Double?,
    val upperValue: Double?,
    val couponInstruction: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals a CouponSearchItem.
        if (javaClass != other?.javaClass) return false

        other as CouponSearchItem

        if (ruleId != other.ruleId) return false
        if (couponName != other.couponName) return false
        if (couponType != other.couponType) return false
        if (couponValue != other.couponValue) return false
        if (upperValue != other.upperValue) return false
        if (couponInstruction != other.couponInstruction) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, and Int fields are used directly. For example, ruleId = 1
        // with everything else null gives 1 × 31^5 = 28629151.
        var result = ruleId ?: 0
        result = 31 * result + (couponName?.hashCode() ?: 0)
        result = 31 * result + (couponType ?: 0)
        result = 31 * result + (couponValue?.hashCode() ?: 0)
        result = 31 * result + (upperValue?.hashCode() ?: 0)
        result = 31 * result + (couponInstruction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CouponSearchItem(ruleId=$ruleId, couponName=$couponName, couponType=$couponType, couponValue=$couponValue, upperValue=$upperValue, couponInstruction=$couponInstruction)"
    }

    companion object
}
