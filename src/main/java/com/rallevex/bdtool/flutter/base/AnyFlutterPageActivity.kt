/*
 * Hosts the Flutter entrypoint jumpAnyPage for any page. The caller supplies the page name and a
 * params string through the intent factory.
 */
package com.rallevex.bdtool.flutter.base

import android.content.Context
import android.content.Intent

class AnyFlutterPageActivity : BaseFlutterActivity() {

    private val pageName: String by lazy {
        intent.getStringExtra("page_name") ?: ""
    }

    private val params: String by lazy {
        intent.getStringExtra("params") ?: ""
    }

    /**
     * Both values are passed by position with the name first. A missing extra becomes an empty
     * string rather than null.
     */
    override fun createDartEntrypointArgs(): List<String> = listOf(pageName, params)

    override fun getEntrypointFunctionName(): String = "jumpAnyPage"

    companion object {

        @JvmStatic
        fun createIntent(activity: Context, pageName: String, params: String): Intent =
            Intent(activity, AnyFlutterPageActivity::class.java).apply {
                putExtra("page_name", pageName)
                putExtra("params", params)
            }

    }

}
