/*
 * Hosts the Flutter CRM screens. It starts the Dart entry point wlCrm with arguments chosen by the
 * launching intent's "page" extra and the record id read in onCreate. Dart calls arrive through
 * the wlCrmChannel handler and go to the companion's onMethodCall. That method either returns a
 * brand selection to the caller and closes, or opens a native child screen. For a child screen the
 * Flutter result is parked in pendingResult and answered in onActivityResult, matched by request
 * code 1001 or 1003.
 */
package com.rallevex.bdtool.flutter.crm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.rallevex.bdtool.flutter.FlutterChannel
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity
import com.rallevex.bdtool.http.BdApi
import com.rallevex.bdtool.mvp.WebViewActivity
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.v2.FollowUpAddActivityV2

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CrmActivity : BaseFlutterActivity() {

    companion object {

        @JvmStatic
        fun newListIntent(context: Context): Intent {
            return createListIntent(context)
        }

        fun createListIntent(activity: Context): Intent {
            // Only the "page" extra is set, and it selects the crmList branch of
            // createDartEntrypointArgs.
            return Intent(activity, CrmActivity::class.java).apply {
                putExtra("page", "crmList")
            }
        }

        /**
         * Receives every call from the wlCrmChannel handler. Method names other than the three
         * below match no branch and are ignored.
         */
        private fun onMethodCall(activity: CrmActivity, call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "assignFollower" -> {
                    // Parked before the web view opens, so the 1001 branch of onActivityResult can
                    // answer it with true.
                    activity.pendingResult = result
                    val id = call.argument<Number>("id")?.toLong()
                    val url = BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/crm/searchbd?id=$id&isapp=1"
                    activity.startActivityForResult(WebViewActivity.buildIntent(activity, url, false), 1001)
                }
                "selectedBrand" -> {
                    val brandId = call.argument<Number>("brandId")?.toLong()
                    val brandName = call.argument<String>("brandName")
                    val intent = Intent().apply {
                        putExtra("brandId", brandId)
                        putExtra("brandName", brandName)
                    }
                    // Hands the chosen brand id and name back to whichever activity started this
                    // one for a result, then closes this screen.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
                "followUpDetail" -> {
                    activity.pendingResult = result
                    val dataId = call.argument<Number>("dataId")?.toLong()
                    // No screen opens when dataId is missing.
                    if (dataId != null) {
                        activity.startActivityForResult(FollowUpAddActivityV2.createIntent(activity, -1L, dataId, 1, 2), 1003)
                    }
                }
            }
        }
    }

    /**
     * Flutter result of the latest assignFollower or followUpDetail call. Each such call replaces
     * it, and onActivityResult answers it.
     */
    private var pendingResult: MethodChannel.Result? = null
    /**
     * Null until onCreate, then the "id" extra, or -1 when that extra is absent.
     */
    private var recordId: Long? = null

    override fun getEntrypointFunctionName(): String {
        return "wlCrm"
    }

    override fun createDartEntrypointArgs(): List<String> {
        // A missing "page" extra falls through to the else branch and yields an empty list.
        val page = intent.getStringExtra("page") ?: ""
        val data: Map<String, Any?>
        return when (page) {
            "crmList" -> listOf(page)
            "customerDetail" -> {
                data = mapOf("id" to recordId)
                // Example: page customerDetail with recordId 42 gives the list customerDetail,
                // {"id":42}.
                listOf(page, JSON.toJSONString(data))
            }
            "opportunityDetail" -> {
                data = mapOf("id" to recordId)
                listOf(page, JSON.toJSONString(data))
            }
            "crmBusinessFollowUp" -> {
                data = mapOf("id" to recordId)
                listOf(page, JSON.toJSONString(data))
            }
            "crmBrandSearchPage" -> {
                listOf(page)
            }
            else -> ArrayList()
        }
    }

    override fun registerNativeInfoHandler() {
        super.registerNativeInfoHandler()
        // Added after the base class's own registration runs; the lambda passes this activity to
        // the companion's handler.
        methodCallHandlers[FlutterChannel.wlCrmChannel] = MethodChannel.MethodCallHandler { call, result -> onMethodCall(this, call, result) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Answers the parked call with true whatever the web view returned. RESULT_OK is
            // passed on to this activity's caller only when the web view reported it.
            1001 -> {
                pendingResult?.success(true)
                if (resultCode == Activity.RESULT_OK) setResult(Activity.RESULT_OK)
            }
            // Handled the same way as 1001.
            1002 -> {
                pendingResult?.success(true)
                if (resultCode == Activity.RESULT_OK) setResult(Activity.RESULT_OK)
            }
            // Any other result code from the follow-up screen leaves the parked call unanswered.
            1003 -> if (resultCode == Activity.RESULT_OK) {
                // Either ask the Flutter side to pop to its root page or just report success
                val isPopRoot = data?.getBooleanExtra("isPopRoot", false)
                if (isPopRoot == true) {
                    nativeInfoChannel.invokeMethod("popToRootPage", true)
                } else {
                    pendingResult?.success(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so recordId is already set if base-class startup builds the
        // Dart arguments during that call.
        recordId = intent.getLongExtra("id", -1L)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
