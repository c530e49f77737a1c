/*
 * Hosts the Flutter budgetDetail entrypoint with a budget type and a city id. The three public
 * factories differ only in the type they store. onCreate copies the intent values into fields
 * before base setup, and createDartEntrypointArgs packs them into one JSON string. On the coupon
 * budget channel, Dart can ask native code to open a coupon detail screen, and the coupon type
 * decides which screen opens.
 */
package com.rallevex.bdtool.flutter.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.rallevex.bdtool.flutter.FlutterChannel
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity
import com.rallevex.bdtool.mvp.maincustomer.coupon.CouponAuditDetailActivity
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.detail.RechargeCouponDetailActivity
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail.ReversalOrderDetailActivity

import io.flutter.plugin.common.MethodChannel

class CouponBudgetActivity : BaseFlutterActivity() {

    /**
     * Holds -1 until onCreate reads the intent.
     */
    private var type: Int = -1
    private var cityId: Int? = -1

    override fun createDartEntrypointArgs(): List<String> {
        // Both values go to Dart as a single JSON object string with the keys type and cityId, for
        // example type 1 with city 12.
        return listOf(JSON.toJSONString(mapOf<String, Any?>("type" to type, "cityId" to cityId)))
    }

    override fun registerNativeInfoHandler() {
        super.registerNativeInfoHandler()
        val activity = this
        methodCallHandlers[FlutterChannel.couponBudgetChannel] = MethodChannel.MethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "jumpCouponDetail" -> {
                    // Dart numbers may arrive as any Number subtype, so each is read as Number and
                    // narrowed. A missing id becomes 0.
                    val id = methodCall.argument<Number>("id")?.toInt() ?: 0
                    // Coupon type decides which detail screen opens
                    when(methodCall.argument<Number>("couponType")?.toInt() ?: 0) {
                        4 -> activity.startActivity(CouponAuditDetailActivity.newIntent(activity, id, 1))
                        5 -> activity.startActivity(RechargeCouponDetailActivity.newIntent(activity, id))
                        6 -> activity.startActivity(ReversalOrderDetailActivity.createIntent(activity, id))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both fields are filled before super.onCreate, so they hold the intent values before
        // base-class setup runs. A missing extra gives -1.
        type = intent.getIntExtra("type", -1)
        cityId = intent.getIntExtra("cityId", -1)
        super.onCreate(savedInstanceState)
    }

    override fun getEntrypointFunctionName(): String {
        return "budgetDetail"
    }

    companion object {

        @JvmStatic
        fun createIntent(activity: Context, cityId: Int?): Intent {
            // The three factories differ only in the type they store: 0 here, and 2 and 1 in the
            // next two.
            return createIntentWithType(activity, 0, cityId)
        }

        @JvmStatic
        fun createOfType2Intent(activity: Context, cityId: Int?): Intent {
            return createIntentWithType(activity, 2, cityId)
        }

        @JvmStatic
        fun createOfType1Intent(activity: Context, cityId: Int?): Intent {
            return createIntentWithType(activity, 1, cityId)
        }

        private fun createIntentWithType(activity: Context, type: Int, cityId: Int?): Intent {
            val intent = Intent(activity, CouponBudgetActivity::class.java)
            intent.putExtra("type", type)
            // A null cityId is stored as a null extra, and getIntExtra then reads it back as -1.
            intent.putExtra("cityId", cityId)
            return intent
        }
    }
}
