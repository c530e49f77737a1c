/*
 * Drives the agent withdraw-audit entry from start to finish. A seeded user opens the apply-area
 * item, and the page must then start the Dart entry agentSupplier with the page name as its
 * argument list. The native-info channel must answer getBaseUrl with the stub backend's URL, and
 * getUserInfo with the seeded virtual BD id.
 */
package com.rallevex.bdtool.flutter.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The Flutter agent page: "代理商提现审批" starts agentSupplier on the withdraw-audit list; Dart gets the host and user it needs. */
@RunWith(RobolectricTestRunner.class)
public class AgentSupplierActivityTest {

    private AppRun run;
    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The 50 is passed through to FunctionRun.seedUser; the assertion below expects 1001 as
        // the virtual BD id of the user seeded here.
        FunctionRun.seedUser(run, 50);
    }

    @After
    public void tearDown() {
        // Stops the backend that setUp started for this test.
        run.stop();
    }

    @Test
    public void withdrawAuditPageGetsTheLogin() {
        AgentSupplierActivity page = ApplyArea.open("代理商提现审批", AgentSupplierActivity.class);
        String entry = ApplyArea.dartEntry("agentSupplier");
        // entry is passed as the failure message, so a mismatch prints the whole recorded entry.
        assertTrue(entry, entry.contains("[agentWithdrawAuditListPage]"));
        Map<?, ?> base = (Map<?, ?>) ApplyArea.dart(page, FlutterChannel.nativeInfoChannel, "getBaseUrl", null);
        assertEquals(run.backend.url(), base.get("baseUrl"));
        Map<?, ?> user = (Map<?, ?>) ApplyArea.dart(page, FlutterChannel.nativeInfoChannel, "getUserInfo", null);
        assertEquals(1001, user.get("virtualBdId"));
    }
}
