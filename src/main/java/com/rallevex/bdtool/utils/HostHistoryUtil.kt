/*
 * Lets a debug user pick or type the API host (type 0) or the web host (type 1) from a dialog, and
 * writes the choice into the debug API preferences. showHostPicker lists fixed entries followed by
 * remembered hosts, and choosing the first entry opens a text prompt instead. Custom API hosts are
 * recorded by saveHost as a JSON string array in a private preferences file, newest first, and
 * loadHostHistory reads that list back only when DevUtil.isDebug() is true.
 */
package com.rallevex.bdtool.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSON
import com.velvafen.mobile.library.utils.DebugUtil
import com.rallevex.bdtool.http.BdApi
import com.pelbeza.commons.tools.Container
import com.pelbeza.commons.tools.DevUtil

internal object HostHistoryUtil {

    /**
     * Opened lazily on first access, from the context that Container supplies.
     */
    private val hostHistoryPreference: SharedPreferences by lazy {
        Container.getContext().getSharedPreferences("host_History", Context.MODE_PRIVATE)
    }

    private fun saveHost(newHost: String?) {
        if (newHost.isNullOrEmpty()) return
        // An existing entry is moved to the front rather than duplicated. With more than seven
        // entries the last, oldest one is dropped: seven stored plus one new gives eight, which is
        // trimmed back to seven.
        val currentHosts = loadHostHistory().toMutableList()
        if (currentHosts.contains(newHost)) {
            currentHosts.remove(newHost)
        }
        currentHosts.add(0, newHost)
        if (currentHosts.size > 7) {
            currentHosts.removeLast()
        }
        val hostsJson = JSON.toJSONString(currentHosts)
        hostHistoryPreference.edit().putString("hostList", hostsJson).apply()
    }

    private fun loadHostHistory(): List<String> {
        // When DevUtil.isDebug() is false no history is read, so the picker shows only its fixed
        // entries.
        return if (!DevUtil.isDebug()) {
            emptyList()
        } else {
            val hostsJson = hostHistoryPreference.getString("hostList", "[]")
            JSON.parseArray(hostsJson).toJavaList(String::class.java)
        }
    }

    fun showHostPicker(context: Context, type: Int) {
        val hosts =
            mutableListOf("自定义", "https://api.example", "http://dev-api.example")
        hosts.addAll(loadHostHistory())
        // The title shows the host currently in effect for the chosen type, and which indexes
        // straight into hosts.
        AlertDialog.Builder(context).setTitle(if (type == 0) BdApi.getApiHost() else BdApi.getWebHost()).setItems(hosts.toTypedArray()) { _, which ->
            if (which == 0) {
                val editText = EditText(context)
                editText.setText("http://dev-api.example")
                editText.setSelection(12)
                AlertDialog.Builder(context).setTitle("请填写IP").setView(editText).setPositiveButton(
                    "确定"
                ) { _, _ ->
                    val host = editText.text.toString().trim { it <= ' ' }
                    // Blank input is ignored. Only API hosts (type 0) reinitialize BdApi and are
                    // added to history; web hosts are only stored.
                    if (!TextUtils.isEmpty(host)) {
                        if (type == 0) {
                            DebugUtil.bdApiPreferences.edit()
                                .putString("dev_api_host", host).apply()
                            BdApi.initH5Env()
                            BdApi.reset()
                            saveHost(host)
                        }
                        if (type == 1) {
                            DebugUtil.bdApiPreferences.edit()
                                .putString("dev_web_host", host).apply()
                        }
                    }
                }.create().show()
            } else {
                // Fixed and history entries are handled alike here, but they are not saved again,
                // so picking one does not move it to the front.
                if (type == 0) {
                    DebugUtil.bdApiPreferences.edit()
                        .putString("dev_api_host", hosts[which]).apply()
                    BdApi.initH5Env()
                    BdApi.reset()
                }
                if (type == 1) {
                    DebugUtil.bdApiPreferences.edit()
                        .putString("dev_web_host", hosts[which]).apply()
                }
            }
        }.create().show()
    }
}
