/*
 * Hosts the "task" Flutter entrypoint on the "taskAgainCommunicatPage" page and lets the Dart side
 * drive native screens through the task channel. createIntent sets the page extra, and
 * createDartEntrypointArgs passes back only that page name. The registered handler dispatches
 * three method names: one opens a customer detail, one opens a task detail, and one shows a
 * call-request dialog. Numeric arguments are read as Number and then narrowed, so Int and Long
 * values from the channel are both accepted.
 */
package com.rallevex.bdtool.flutter.task

import android.content.Context
import android.content.Intent
import com.rallevex.bdtool.flutter.FlutterChannel
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity
import com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity
import com.rallevex.bdtool.utils.DialogUtils
import io.flutter.plugin.common.MethodChannel

class TaskFlutterActivity: BaseFlutterActivity() {

  companion object {

    @JvmStatic
    fun createIntent(
      activity: Context
    ): Intent {
      val intent = Intent(activity, TaskFlutterActivity::class.java)
      intent.putExtra("page", "taskAgainCommunicatPage")
      return intent
    }
  }

  override fun getEntrypointFunctionName(): String {
    return "task"
  }

  override fun createDartEntrypointArgs(): MutableList<String> {
    val page = intent.getStringExtra("page") ?: ""
    if (page == "taskAgainCommunicatPage") {
      // A single-element list holding only the page name, with no JSON payload after it.
      return arrayListOf(
        page,
      )
    }
    return arrayListOf()
  }

  override fun registerNativeInfoHandler() {
    super.registerNativeInfoHandler()
    methodCallHandlers[FlutterChannel.taskChannel] = MethodChannel.MethodCallHandler { methodCall, result ->
      when (methodCall.method) {
        "customerDetail" -> {
          val customerId = methodCall.argument<Number>("customerId")?.toLong()
          val customerType = methodCall.argument<Number>("customerType")
          // Only customer type 4 opens a detail screen; any other type, or a missing one, does
          // nothing. A null customerId is passed through as it is.
          if (customerType == 4) {
            startActivity(
              CustomerDetailActivity.createTransporterIntent(
                this,
                0L, customerId, 3, null
              )
            )
          }
        }

        "taskDetail" -> {
          val taskId = methodCall.argument<Number>("taskId")?.toLong()
          val taskObject = methodCall.argument<Number>("taskObject")?.toInt()
          // Only task object 1 opens the task detail. In that case Dart must send taskId, because
          // the !! throws if it is missing.
          if (taskObject == 1) {
            startActivity(
              TaskDetailActivity.newIntent(
                this,
                taskId!!,
                taskObject
              )
            )
          }
        }

        "callMiddlePhone" -> {
          val phoneNo = methodCall.argument<String>("phoneNo")
          val type = methodCall.argument<Number>("type")?.toInt()
          val taskId = methodCall.argument<Number>("taskId")?.toLong()
          val customInfo = methodCall.argument<Map<String, Any>>("customInfo")
          val businessId = methodCall.argument<Number>("businessId")?.toLong()
          // Only type is required, because the !! throws without it; the phone number, IDs and
          // customInfo may be null and are forwarded unchanged.
          DialogUtils.showCallRequestDialog(
            getContext(),
            taskId, businessId, 1, type!!, phoneNo, customInfo
          )
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }
}
