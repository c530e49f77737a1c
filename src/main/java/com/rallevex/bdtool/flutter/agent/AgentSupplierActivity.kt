/*
 * Runs the Flutter entrypoint agentSupplier and chooses its arguments from a page name carried in
 * the launching intent. The only page with its own arguments is agentWithdrawAuditListPage. The
 * factory always sets that name, and a missing extra falls back to it as well. Any other name gets
 * the base class's default arguments.
 */
package com.rallevex.bdtool.flutter.agent

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.rallevex.bdtool.flutter.base.BaseFlutterActivity

class AgentSupplierActivity : BaseFlutterActivity() {

    private lateinit var pageName: String

    /**
     * A page name other than agentWithdrawAuditListPage takes the base class arguments.
     */
    override fun createDartEntrypointArgs(): List<String> =
        if (pageName == "agentWithdrawAuditListPage") {
            listOf("agentWithdrawAuditListPage")
        } else {
            super.createDartEntrypointArgs()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lateinit is assigned before super.onCreate so it holds a value before any base-class
        // setup runs.
        pageName = intent.getStringExtra("pageName") ?: "agentWithdrawAuditListPage"
        super.onCreate(savedInstanceState)
    }

    override fun getEntrypointFunctionName(): String = "agentSupplier"

    companion object {

        @JvmStatic
        fun createIntent(activity: Context): Intent =
            Intent(activity, AgentSupplierActivity::class.java).apply {
                putExtra("pageName", "agentWithdrawAuditListPage")
            }
    }
}
