/*
 * Shows a Flutter list of visit records for one record ID and one HistoryType, and sends each
 * tapped entry to the native screen that matches the type. Each companion factory puts the record
 * ID and the enum constant's name into the Intent. onCreate turns these back into recordId and
 * historyType before super.onCreate runs. createDartEntrypointArgs sends both as a single JSON
 * string, using the enum's value rather than its name. Supplier visits open the KA visit editor,
 * luodipei visits open the add-record page, and transporter and no-task visits open nothing.
 */
package com.rallevex.bdtool.flutter.visit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.rallevex.bdtool.entity.kavisit.KAVisitBean
import com.rallevex.bdtool.flutter.FlutterChannel
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity
import com.rallevex.bdtool.mvp.maincustomer.kavisit.KAAddVisitActivity
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.LuodipeiAddRecordActivity
import io.flutter.plugin.common.MethodChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VisitRecordsActivity : BaseFlutterActivity() {

  /**
   * The Intent carries the constant's name (for example "LUODIPEI"), while Dart receives value
   * ("luodipei"). No factory creates NO_TASK.
   */
  enum class HistoryType(val value: String) {
    NO_TASK("noTask"),
    SUPPLIER("supplier"),
    LUODIPEI("luodipei"),
    TRANSPORTER("transporter"),
  }

  /**
   * Replaced in onCreate by getLongExtra, which returns a primitive, so it is never null
   * afterwards and the !! uses below cannot throw. A missing id extra gives -1.
   */
  private var recordId: Long? = 0L
  /**
   * Set in onCreate before super.onCreate; any read before that point throws.
   */
  private lateinit var historyType: HistoryType

  companion object {
    @JvmStatic
    fun createLuodipeiIntent(
      activity: Context,
      recordId: Long,
    ): Intent {
      val intent = Intent(activity, VisitRecordsActivity::class.java)
      intent.putExtra("id", recordId)
      intent.putExtra("type", HistoryType.LUODIPEI.name)
      return intent
    }

    @JvmStatic
    fun createSupplierIntent(
      activity: Context,
      recordId: Long,
    ): Intent {
      val intent = Intent(activity, VisitRecordsActivity::class.java)
      intent.putExtra("id", recordId)
      intent.putExtra("type", HistoryType.SUPPLIER.name)
      return intent
    }

    @JvmStatic
    fun createTransporterIntent(
      activity: Context,
      recordId: Long,
    ): Intent {
      val intent = Intent(activity, VisitRecordsActivity::class.java)
      intent.putExtra("id", recordId)
      intent.putExtra("type", HistoryType.TRANSPORTER.name)
      return intent
    }
  }

  /**
   * Combines the activity's recordId with the tapped visit's ID; the remaining arguments are fixed
   * values.
   */
  private fun startLuodipeiAddRecord(visitId: Long) {
    startActivity(
      LuodipeiAddRecordActivity.newIntent(
        this, recordId!!,
        0.0, 0.0, visitId, false
      )
    )
  }

  private fun handleTransporterVisit(visitId: Long, visitTime: Long) {
    // Transporter visits open no detail page.
  }

  private fun openKaVisitEdit(visitId: Long, visitTime: Long) {
    val visitBean = KAVisitBean(visitId, recordId!!, 1)
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    // Editing is allowed only when the visit falls on today's calendar day in the device's default
    // time zone. For example, a visit at 23:30 yesterday formats to a different yyyyMMdd string
    // than today, so isCanEdit is false.
    visitBean.isCanEdit =
      sdf.format(Date(visitTime)) == sdf.format(Date(System.currentTimeMillis()))
    startActivity(KAAddVisitActivity.createVisitIntent(activity, visitBean))
  }

  override fun getEntrypointFunctionName(): String {
    return "visitTaskRecords"
  }

  override fun createDartEntrypointArgs(): MutableList<String> {
    val args = JSON.toJSONString(
      mapOf(
        Pair("id", recordId),
        Pair("type", historyType.value)
      )
    )
    return arrayListOf(
      args
    )
  }

  override fun registerNativeInfoHandler() {
    super.registerNativeInfoHandler()
    methodCallHandlers[FlutterChannel.visitTaskRecordsChannel] =
      MethodChannel.MethodCallHandler { methodCall, result ->
        when (methodCall.method) {
          "checkVisitDetail" -> {
            val dataId = methodCall.argument<Number>("dataId")?.toLong()
            val visitTime = methodCall.argument<Number>("visitTime")?.toLong()

            // If either argument is missing, the call is silently ignored.
            if (dataId != null && visitTime != null) {
              when (historyType) {
                HistoryType.SUPPLIER -> openKaVisitEdit(dataId, visitTime)
                HistoryType.TRANSPORTER -> handleTransporterVisit(dataId, visitTime)
                HistoryType.LUODIPEI -> startLuodipeiAddRecord(dataId)
                else -> {}
              }
            }
          }
        }
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    recordId = intent.getLongExtra("id", -1)
    // The type extra is required, and it must be an exact constant name as the factories write it;
    // an unknown name makes valueOf throw IllegalArgumentException.
    val typeStr = intent.getStringExtra("type")!!
    historyType = HistoryType.valueOf(typeStr)
    super.onCreate(savedInstanceState)
  }
}
