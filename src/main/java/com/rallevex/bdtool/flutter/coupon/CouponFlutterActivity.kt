/*
 * Hosts the Flutter coupon entrypoint for three pages chosen by a page extra: a supplier's coupon
 * list, a supplier coupon detail, and a coupon search across several supplier ids. Each factory
 * stores a page name together with its ids. createDartEntrypointArgs turns these into the page
 * name followed by one JSON string. On the coupon channel, Dart either returns a picked coupon as
 * this activity's result and closes it, or asks native code to open a supplier's customer detail.
 */
package com.rallevex.bdtool.flutter.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.rallevex.bdtool.flutter.FlutterChannel
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity
import com.rallevex.bdtool.mvp.maincustomer.coupon.model.CouponSearchItem
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity

import io.flutter.plugin.common.MethodChannel

class CouponFlutterActivity : BaseFlutterActivity() {

    override fun createDartEntrypointArgs(): List<String> {
        val page = intent.getStringExtra("page") ?: ""
        return when (page) {
            "couponListOfSupplierPage" -> {
                // A missing supplierId is sent as -1 rather than dropped.
                val supplierId = intent.getLongExtra("supplierId", -1)
                listOf(page, JSON.toJSONString(mapOf<String, Any?>("supplierId" to supplierId)))

            }
            "couponSupplierDetailPage" -> {
                val supplierId = intent.getLongExtra("supplierId", -1)
                listOf(page, JSON.toJSONString(mapOf<String, Any?>("supplierId" to supplierId)))
            }
            "searchCouponPage" -> {
                val supplierIds = intent.getLongArrayExtra("ids") ?: longArrayOf()
                // fastjson writes the long array as a JSON array, so ids 3 and 8 give supplierIds
                // [3,8]. A missing array is sent as an empty one.
                listOf(page, JSON.toJSONString(mapOf<String, Any?>("supplierIds" to supplierIds)))
            }
            else -> {
                // An unknown page gets no arguments at all, not even its page name.
                mutableListOf()
            }
        }
    }

    override fun registerNativeInfoHandler() {
        super.registerNativeInfoHandler()
        val activity = this
        methodCallHandlers[FlutterChannel.couponChannel] = MethodChannel.MethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "selectedCoupon" -> {
                    // Most numeric fields are read as Number and converted because Dart may send
                    // either ints or doubles. couponType is read directly as Int. Any absent key
                    // becomes null in the item.
                    val couponSearchItem = CouponSearchItem(
                            methodCall.argument<Number>("ruleId")?.toInt(),
                            methodCall.argument<String>("couponName"),
                            methodCall.argument<Int>("couponType"),
                            methodCall.argument<Number>("couponValue")?.toDouble(),
                            methodCall.argument<Number>("upperValue")?.toDouble(),
                            methodCall.argument<String>("couponInstruction")
                    )
                    // Only a caller that started this activity for a result receives the item,
                    // under the key CouponSearchItem. The activity finishes straight after setting
                    // the result.
                    val data = Intent().putExtra("CouponSearchItem", couponSearchItem)
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
                "jumpSupplierDetailByCoupon" -> {
                    // The supplierId from Dart is the only value that varies; the other arguments
                    // are fixed.
                    activity.startActivity(CustomerDetailActivity.createCustomerIntent(activity, 1, null,
                            methodCall.argument<Number>("supplierId")?.toLong(), 3, null, null))
                }
            }
        }

    }

    /**
     * This does nothing beyond calling the base class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getEntrypointFunctionName(): String {
        return "coupon"
    }

    companion object {

        @JvmStatic
        fun createSupplierListIntent(activity: Context, supplierId: Long): Intent {
            val intent = Intent(activity, CouponFlutterActivity::class.java)
            intent.putExtra("supplierId", supplierId)
            intent.putExtra("page", "couponListOfSupplierPage")
            return intent
        }

        fun createSupplierDetailIntent(activity: Context, supplierId: Long): Intent {
            val intent = Intent(activity, CouponFlutterActivity::class.java)
            intent.putExtra("supplierId", supplierId)
            intent.putExtra("page", "couponSupplierDetailPage")
            return intent
        }

        fun createSearchIntent(activity: Context, supplierIds: LongArray): Intent {
            val intent = Intent(activity, CouponFlutterActivity::class.java)
            intent.putExtra("ids", supplierIds)
            intent.putExtra("page", "searchCouponPage")
            return intent
        }
    }
}
