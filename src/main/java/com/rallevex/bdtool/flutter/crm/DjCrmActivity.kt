/*
 * Hosts the Flutter screens for the djCrm entry point and picks an add, modify or visit-record
 * page from the "pageName" extra. onCreate stores that name before the base class starts.
 * createDartEntrypointArgs then turns the name and the "id" extra into the Dart arguments. Dart
 * sends djKaSubmit on djCrmChannel, which reports RESULT_OK to the caller and closes this
 * activity.
 */
package com.rallevex.bdtool.flutter.crm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.rallevex.bdtool.flutter.FlutterChannel
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DjCrmActivity : BaseFlutterActivity() {

    companion object {

        @JvmStatic
        fun newAddIntent(context: Context): Intent {
            return createAddIntent(context)
        }

        @JvmStatic
        fun newModifyIntent(context: Context, id: Long): Intent {
            return createModifyIntent(context, id)
        }

        @JvmStatic
        fun newVisitRecordIntent(context: Context, id: Long): Intent {
            return createVisitRecordIntent(context, id)
        }

        fun createAddIntent(activity: Context): Intent {
            return Intent(activity, DjCrmActivity::class.java).apply {
                putExtra("pageName", "add")
            }
        }

        /**
         * The id becomes the "id" extra that createDartEntrypointArgs sends to Dart.
         */
        fun createModifyIntent(activity: Context, id: Long): Intent {
            return Intent(activity, DjCrmActivity::class.java).apply {
                putExtra("pageName", "modify")
                putExtra("id", id)
            }
        }

        fun createVisitRecordIntent(activity: Context, id: Long): Intent {
            return Intent(activity, DjCrmActivity::class.java).apply {
                putExtra("pageName", "visitRecord")
                putExtra("id", id)
            }
        }

        /**
         * Only djKaSubmit is acted on; other method names are ignored.
         */
        private fun onMethodCall(activity: DjCrmActivity, call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "djKaSubmit" -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Read by createDartEntrypointArgs. Reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageName: String

    override fun getEntrypointFunctionName(): String {
        return "djCrm"
    }

    override fun createDartEntrypointArgs(): List<String> {
        // Example: modify with id 7 gives the list modify, {"id":7}, and a missing id is sent as
        // -1. onCreate defaults the name to add, so the else branch only runs for an unrecognised
        // extra value.
        return when (pageName) {
            "add" -> listOf(pageName)
            "modify" -> listOf(pageName, JSON.toJSONString(mapOf("id" to intent.getLongExtra("id", -1))))
            "visitRecord" -> listOf(pageName, JSON.toJSONString(mapOf("id" to intent.getLongExtra("id", -1))))
            else -> super.createDartEntrypointArgs()
        }

    }

    override fun registerNativeInfoHandler() {
        super.registerNativeInfoHandler()
        // Added after the base class's own registration runs; the lambda hands this activity to
        // the companion's handler.
        methodCallHandlers[FlutterChannel.djCrmChannel] = MethodChannel.MethodCallHandler { call, result -> onMethodCall(this, call, result) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because createDartEntrypointArgs reads it. A missing extra
        // opens the add page.
        pageName = intent.getStringExtra("pageName") ?: "add"
        super.onCreate(savedInstanceState)
    }
}
