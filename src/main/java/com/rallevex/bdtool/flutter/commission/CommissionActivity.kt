/*
 * Hosts the Flutter commission entrypoint and answers calls on the commission channel. When Dart
 * asks for the commission history detail, native code builds a URL from the web host and opens it
 * in a WebView. The intent factory always sets page to myCommissionPage, which is the only value
 * forwarded as an entrypoint argument.
 */
package com.rallevex.bdtool.flutter.commission

import android.content.Context
import android.content.Intent

import com.rallevex.bdtool.flutter.FlutterChannel
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity
import com.rallevex.bdtool.http.BdApi
import com.rallevex.bdtool.mvp.WebViewActivity

import io.flutter.plugin.common.MethodChannel

class CommissionActivity : BaseFlutterActivity(){

    override fun createDartEntrypointArgs(): List<String> {
        val page = intent.getStringExtra("page") ?: ""
        // A missing or unrecognised page gives an empty argument list.
        return when (page) {
            "myCommissionPage" -> {
                listOf(page)
            }
            else -> {
                mutableListOf()
            }
        }
    }

    override fun registerNativeInfoHandler() {
        super.registerNativeInfoHandler()
        val activity = this
        // Replaces any handler already stored under the commission channel key. Unknown methods
        // are answered as not implemented.
        methodCallHandlers[FlutterChannel.commissionChannel] = MethodChannel.MethodCallHandler {
            methodCall, result ->
            when (methodCall.method) {
                "commissionHistoryDetail" -> {
                    // The URL is built from BdApi's current web host, so it follows whichever host
                    // that call returns.
                    val url = BdApi.getWebHost() +
                            "/v1/web/index?configKey=bd.address#/commission/history"
                    activity.startActivity(WebViewActivity.buildIntent(activity, url, false))
                    // Dart gets a null reply once the launch has been requested; no data is sent
                    // back.
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }

    override fun getEntrypointFunctionName(): String {
        return "commission"
    }

    /**
     * This only forwards to the base class; no request codes are handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Context): Intent {
            val intent = Intent(activity, CommissionActivity::class.java)
            intent.putExtra("page", "myCommissionPage")
            return intent
        }
    }
}
