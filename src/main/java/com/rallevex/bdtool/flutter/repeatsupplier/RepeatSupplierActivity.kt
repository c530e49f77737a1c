/*
 * Opens a Flutter screen for the "selectionReasonPage" page, carrying repeated supplier IDs and an
 * optional confirmed supplier ID from the launching Intent. createIntent packs these values as
 * extras, and onCreate reads them back into fields before the base class is created.
 * createDartEntrypointArgs then sends the page name followed by a JSON object of both values. When
 * Dart calls "confirmRepeatSupplierSuccess" on the repeat-supplier channel, the activity returns
 * RESULT_OK and closes.
 */
package com.rallevex.bdtool.flutter.repeatsupplier

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.rallevex.bdtool.flutter.FlutterChannel
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity
import io.flutter.plugin.common.MethodChannel

class RepeatSupplierActivity: BaseFlutterActivity() {

  private var repeatSupplierIds: String? = null
  /**
   * Null means no confirmed supplier; onCreate uses -1 to stand for this.
   */
  private var confirmSupplierId: Long? = null

  companion object {

    @JvmStatic
    fun createIntent(
      activity: Context,
      repeatSupplierIds: String?,
      confirmSupplierId: Long?
    ): Intent {
      val intent = Intent(activity, RepeatSupplierActivity::class.java)
      intent.putExtra("page", "selectionReasonPage")
      intent.putExtra("repeatSupplierIds", repeatSupplierIds)
      // Passed as a nullable Long, so a null ID is stored as a null extra, and onCreate reads that
      // back as the -1 default.
      intent.putExtra("confirmSupplierId", confirmSupplierId)
      return intent
    }
  }

  override fun createDartEntrypointArgs(): MutableList<String> {
    val page = intent.getStringExtra("page") ?: ""
    if (page == "selectionReasonPage") {
      var args = JSON.toJSONString(
        mapOf(
          Pair("repeatSupplierIds", repeatSupplierIds),
          Pair("confirmSupplierId", confirmSupplierId)
        )
      )
      return arrayListOf(
        page, args
      )
    }
    // Any other page gives Dart an empty argument list.
    return arrayListOf()
  }

  override fun registerNativeInfoHandler() {
    super.registerNativeInfoHandler()
    // Only "confirmRepeatSupplierSuccess" is acted on; other method names are ignored, and the
    // result callback is never answered.
    methodCallHandlers[FlutterChannel.repeatSupplierChannel] =
      MethodChannel.MethodCallHandler { methodCall, result ->
        if (methodCall.method == "confirmRepeatSupplierSuccess") {
          setResult(Activity.RESULT_OK)
          finish()
        }
      }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun getEntrypointFunctionName(): String {
    return "repeatSupplier"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    repeatSupplierIds = intent.getStringExtra("repeatSupplierIds")
    confirmSupplierId = intent.getLongExtra("confirmSupplierId", -1)
    // A missing extra and a real ID of -1 both become null here, so -1 cannot be passed as an
    // actual supplier ID.
    if (confirmSupplierId == -1L) {
      confirmSupplierId = null
    }
    super.onCreate(savedInstanceState)
  }
}
